package com.aspose.barcode.internal.runtime;

/**
 * Converts text to int; null gives 0.
 */
public final class Int32Converter {

    private Int32Converter() {
    }

    public static int toInt32(String text) {
        return BigIntegerConverter.toInt(text);
    }
}
