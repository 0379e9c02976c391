/*
 * Steps from the origin by +sin(angle) in x and +cos(angle) in y per index, which is the opposite
 * of DownLeftStepper.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;

public class UpRightStepper extends PointStepper {

    public UpRightStepper(IntPoint origin, double angle) {
        super(origin, angle);
    }

    @Override
    public IntPoint pointAt(int index) {
        // At angle 0, index 5 gives (x, y+5), and at angle π/2 it gives (x+5, y), both before the
        // toInt conversion.
        return new IntPoint(ObjectConverter.toInt(origin.getX() + Math.sin(angle) * index, 14), ObjectConverter.toInt(origin.getY() + Math.cos(angle) * index, 14));
    }
}
