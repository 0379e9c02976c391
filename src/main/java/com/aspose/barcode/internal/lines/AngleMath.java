package com.aspose.barcode.internal.lines;

/**
 * Angle helpers in radians.
 */
public final class AngleMath {
    private AngleMath() {
    }

    /**
     * Unsigned difference of two directions, folded into [0, pi]: 0.1 and 6.2 give about 0.18.
     */
    public static double difference(double angle1, double angle2) {
        // Taking the absolute value first keeps the remainder non-negative: 7 and 0.5 give about
        // 0.22.
        double d = Math.abs(angle1 - angle2) % (2 * Math.PI);
        return d > Math.PI ? 2 * Math.PI - d : d;
    }
}
