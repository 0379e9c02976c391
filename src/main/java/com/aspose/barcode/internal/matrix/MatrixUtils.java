package com.aspose.barcode.internal.matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for module matrices.
 */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** The modules row after row, as one list. */
    public static List<Byte> flatten(byte[][] matrix) {
        // Rows may differ in length, and each module is boxed. A null row throws
        // NullPointerException.
        List<Byte> result = new ArrayList<Byte>();
        for (byte[] row : matrix) {
            for (byte module : row) {
                result.add(module);
            }
        }
        return result;
    }
}
