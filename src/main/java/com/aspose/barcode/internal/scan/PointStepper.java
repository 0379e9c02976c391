/*
 * Base for steppers that map an integer step index to a pixel position along a line set by an
 * origin and an angle in radians.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.drawing.IntPoint;

public abstract class PointStepper {
    protected IntPoint origin = new IntPoint();
    protected double angle;


    public PointStepper(IntPoint origin, double angle) {
        // The stepper keeps its own IntPoint, filled via copyTo, rather than the caller's
        // reference.
        origin.copyTo(this.origin);
        this.angle = angle;
    }

    public abstract IntPoint pointAt(int index);
}
