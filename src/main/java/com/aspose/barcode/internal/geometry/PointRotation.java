package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.FloatSize;

/**
 * Sizes of rectangles turned by an angle in degrees.
 */
public final class PointRotation {
    private PointRotation() {
    }

    /**
     * Bounding size of a rectangle of the given size turned by angle degrees.
     */
    public static FloatSize rotate(float angle, FloatSize size) {
        double rad = Math.toRadians(angle);
        // Absolute values make the result the same for angle and -angle and for every quadrant; 90
        // degrees swaps width and height.
        double cos = Math.abs(Math.cos(rad));
        double sin = Math.abs(Math.sin(rad));
        return new FloatSize((float) (size.getWidth() * cos + size.getHeight() * sin),
                (float) (size.getWidth() * sin + size.getHeight() * cos));
    }

    /**
     * The size that, turned by angle degrees (0 to 90), has the given bounding size: solves
     * w = w' cos + h' sin, h = w' sin + h' cos. Near 45 degrees no single answer exists and
     * (0, 0) is returned; a box too narrow for the angle gives a negative side.
     */
    public static FloatSize solveOffset(float angle, FloatSize bounds) {
        double rad = Math.toRadians(angle);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        // det equals cos(2 * angle), which is 0 at 45 degrees, where both equations describe the
        // same line.
        double det = cos * cos - sin * sin;
        if (Math.abs(det) < 1e-6) {
            return new FloatSize(0, 0);
        }
        double w = bounds.getWidth();
        double h = bounds.getHeight();
        return new FloatSize((float) ((w * cos - h * sin) / det), (float) ((h * cos - w * sin) / det));
    }
}
