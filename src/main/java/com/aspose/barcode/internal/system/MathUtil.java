package com.aspose.barcode.internal.system;

/**
 * The larger of two numbers.
 */
public final class MathUtil {

    private MathUtil() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * NaN when either value is NaN.
     */
    public static float max(float a, float b) {
        // As Math.max does, -0.0f counts as smaller than 0.0f.
        return Math.max(a, b);
    }
}
