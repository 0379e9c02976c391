package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.ResourceHandle;

import java.util.Iterator;

/**
 * Tests whether an iterator holds resources to dispose.
 */
public final class TypeCheck {

    private TypeCheck() {
    }

    /**
     * The type is passed on unchanged; this class adds no test of its own.
     */
    public static boolean isIterator(Iterator iterator, Class<ResourceHandle> type) {
        return ObjectConverter.isIterator(iterator, type);
    }
}
