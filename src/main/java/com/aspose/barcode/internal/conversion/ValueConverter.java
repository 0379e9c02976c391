package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.numbers.Int64Parser;

/**
 * Conversions to int: a cast of a boxed number (see ObjectConverter.toInt), or a parse.
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    public static int toInt(Object value, int typeCode) {
        return ObjectConverter.toInt(value, typeCode);
    }

    /**
     * Parses a decimal integer in the current culture; null gives 0.
     */
    public static int toInt32(String value) {
        if (value == null) {
            return 0;
        }
        // The int range and a width of 32 are handed to the 64-bit parser; intValue then narrows
        // its result.
        return Int64Parser.parseIntegral(value, Int64Parser.INTEGER, null, Integer.MIN_VALUE, Integer.MAX_VALUE, 32).intValue();
    }
}
