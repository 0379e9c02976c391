package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * The type object of a Java class.
 */
public final class TypeResolver {

    private TypeResolver() {
    }

    /**
     * Forwards to ObjectConverter.getTypeInfo, as TypeHelper.getTypeInfo does.
     */
    public static TypeInfo getTypeInfo(Class<?> type) {
        return ObjectConverter.getTypeInfo(type);
    }
}
