package com.aspose.barcode.internal.runtime;

/**
 * Decimal text of an int.
 */
public final class IntegerExtensions {

    private IntegerExtensions() {
    }

    public static String toString(int value) {
        // For example, -42 gives "-42".
        return Integer.toString(value);
    }
}
