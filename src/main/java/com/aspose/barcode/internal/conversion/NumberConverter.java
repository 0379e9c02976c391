package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.NumberParser;

/**
 * Number conversions: the int cast of a boxed number, and parsing in a given base.
 */
public final class NumberConverter {

    private NumberConverter() {
    }

    /**
     * Forwards to ObjectConverter.toInt; the type code names the box that value is in.
     */
    public static int toInt32(Object value, int typeCode) {
        return ObjectConverter.toInt(value, typeCode);
    }

    /**
     * Value and base go to NumberParser unchanged.
     */
    public static short parseInt16(String value, int fromBase) {
        return NumberParser.parseInt16(value, fromBase);
    }
}
