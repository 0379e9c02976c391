package com.aspose.barcode.internal.conversion;

/**
 * Type tests and the int cast of a boxed number; the type code says which box the value is (see
 * ObjectConverter).
 */
public final class Operators {

    private Operators() {
    }

    /**
     * is and isInstanceOf are the same test; both forward to ObjectConverter.isInstanceOf.
     */
    public static <T> boolean is(Object obj, Class<T> type) {
        return ObjectConverter.isInstanceOf(obj, type);
    }

    public static <T> boolean isInstanceOf(Object obj, Class<T> type) {
        return ObjectConverter.isInstanceOf(obj, type);
    }

    /**
     * The value cast to int; fractions are cut toward zero.
     */
    public static int castTo(Object value, int typeCode) {
        // Same conversion as NumericConverter.toInt and ValueConverter.toInt.
        return ObjectConverter.toInt(value, typeCode);
    }
}
