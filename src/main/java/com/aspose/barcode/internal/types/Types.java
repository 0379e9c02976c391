package com.aspose.barcode.internal.types;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * The type object of a Java class.
 */
public final class Types {

    private Types() {
    }

    public static TypeInfo typeOf(Class<?> type) {
        // Every type lookup goes through ObjectConverter.getTypeInfo.
        return ObjectConverter.getTypeInfo(type);
    }
}
