package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.NullReferenceException;
import com.aspose.barcode.internal.types.TypeUtils;

/**
 * Takes a value out of its box: the boxed object is returned as the box class of the requested
 * type, so unbox(x, int.class) gives an Integer. A null box throws NullReferenceException.
 */
public final class Unboxing {

    private Unboxing() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T unbox(Object value, Class<T> type) {
        // Checked first because Class.cast returns null for a null argument instead of throwing.
        if (value == null) {
            throw new NullReferenceException();
        }
        // Class.cast never accepts an object for a primitive class, so int.class is swapped for
        // Integer.class; a Long asked for as int throws ClassCastException, with no widening.
        Class<?> box = type.isPrimitive() ? TypeUtils.getWrapperType(type) : type;
        return (T) box.cast(value);
    }
}
