/*
 * Steps from the origin by +cos(angle) in x and -sin(angle) in y per index, which is the opposite
 * of UpLeftStepper.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;

public class DownRightStepper extends PointStepper {

    public DownRightStepper(IntPoint origin, double angle) {
        super(origin, angle);
    }

    @Override
    public IntPoint pointAt(int index) {
        // At angle 0, index 5 gives (x+5, y), and at angle π/2 it gives (x, y-5), both before the
        // toInt conversion.
        return new IntPoint(ObjectConverter.toInt(origin.getX() + Math.cos(angle) * index, 14), ObjectConverter.toInt(origin.getY() - Math.sin(angle) * index, 14));
    }
}
