package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.drawing.FloatPoint;

/**
 * Distances between points.
 */
public final class Distances {

    private Distances() {
    }

    /**
     * The straight-line distance.
     */
    public static double distance(FloatPoint a, FloatPoint b) {
        double dx = a.getX() - b.getX();
        double dy = a.getY() - b.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The Manhattan distance |dx| + |dy|: cheap, never below the straight-line distance and at
     * most sqrt(2) times it.
     */
    public static double roughDistance(FloatPoint a, FloatPoint b) {
        // For (0,0) and (3,4) this gives 7, against a straight-line distance of 5.
        return Math.abs(a.getX() - b.getX()) + Math.abs(a.getY() - b.getY());
    }
}
