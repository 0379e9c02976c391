package com.aspose.barcode.internal.runtime;

/**
 * Parses ints.
 */
public final class CoreExtensions {

    private CoreExtensions() {
    }

    /**
     * A decimal integer with optional sign and surrounding white space.
     */
    public static int parseInt(String text) {
        // Null throws ArgumentNullException, as in BigIntegerConverter.parse.
        return BigIntegerConverter.parse(text);
    }
}
