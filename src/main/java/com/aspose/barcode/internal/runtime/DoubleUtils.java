/*
 * Compares doubles so that NaN takes a fixed place in the order among other values, and wraps the
 * Java checks for NaN and the infinities.
 */
package com.aspose.barcode.internal.runtime;

/**
 * Double helpers with .NET semantics.
 */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /**
     * Orders values with NaN below every other value and equal to itself.
     */
    public static int compare(double a, double b) {
        if (a < b) {
            return -1;
        }
        if (a > b) {
            return 1;
        }
        // Here 0.0 and -0.0 compare equal; reaching the NaN test means at least one side is NaN,
        // so compare(NaN, 1) gives -1 and compare(1, NaN) gives 1.
        if (a == b) {
            return 0;
        }
        if (Double.isNaN(a)) {
            return Double.isNaN(b) ? 0 : -1;
        }
        return 1;
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isInfinity(double value) {
        return Double.isInfinite(value);
    }

    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    public static boolean isNegativeInfinity(double value) {
        return value == Double.NEGATIVE_INFINITY;
    }
}
