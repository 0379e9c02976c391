package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * Presents an object as another class; see ObjectConverter.adaptTo.
 */
public final class TypeAdapter {

    private TypeAdapter() {
    }

    /**
     * Forwards unchanged to ObjectConverter.adaptTo, which decides how null and unconvertible
     * values are handled.
     */
    public static <T> T AdaptTo(Object value, Class<T> type) {
        return ObjectConverter.adaptTo(value, type);
    }
}
