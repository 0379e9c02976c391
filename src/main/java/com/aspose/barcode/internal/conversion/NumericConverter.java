package com.aspose.barcode.internal.conversion;

/**
 * The int cast of a boxed number; the type code says which box it is (see ObjectConverter).
 */
public final class NumericConverter {

    private NumericConverter() {
    }

    /**
     * Same call as NumberConverter.toInt32 and ValueConverter.toInt; all three share
     * ObjectConverter.toInt.
     */
    public static int toInt(Object value, int typeCode) {
        return ObjectConverter.toInt(value, typeCode);
    }
}
