package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * Copies value types when they are boxed; see ObjectConverter.cloneIfCloneable.
 */
public final class ObjectExtensions {

    private ObjectExtensions() {
    }

    public static Object cloneIfCloneable(Object value) {
        // Which values get copied is decided by ObjectConverter.
        return ObjectConverter.cloneIfCloneable(value);
    }
}
