package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.numbers.Int64Parser;

/**
 * Parses 64-bit integers.
 */
public final class LongConverter {

    private LongConverter() {
    }

    /**
     * A decimal integer with optional sign and surrounding white space.
     */
    public static long parse(String text) {
        // Overflow and bad text are left to Int64Parser.
        return Int64Parser.parse(text);
    }
}
