package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * Type tests and the int cast of a boxed number (see ObjectConverter).
 */
public final class TypeOps {

    private TypeOps() {
    }

    /**
     * Uses ObjectConverter.isInstanceOf, not Class.isInstance.
     */
    public static <T> boolean is(Object obj, Class<T> type) {
        return ObjectConverter.isInstanceOf(obj, type);
    }

    /**
     * The same conversion as TypeOperators.convertToInt32.
     */
    public static int toInt32(Object value, int typeCode) {
        return ObjectConverter.toInt(value, typeCode);
    }
}
