package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Type objects and checked casts; see ObjectConverter.
 */
public final class TypeHelper {

    private TypeHelper() {
    }

    /**
     * Forwards to ObjectConverter.getTypeInfo, as TypeResolver.getTypeInfo does.
     */
    public static TypeInfo getTypeInfo(Class<?> type) {
        return ObjectConverter.getTypeInfo(type);
    }

    /**
     * The object as the given type, or null when it is null or of another type.
     */
    public static <T> T castTo(Object obj, Class<T> type) {
        return ObjectConverter.castTo(obj, type);
    }

    /**
     * The object as the given type; null throws NullReferenceException.
     */
    public static <T> T requireNonNull(Object obj, Class<T> type) {
        return ObjectConverter.requireNonNull(obj, type);
    }
}
