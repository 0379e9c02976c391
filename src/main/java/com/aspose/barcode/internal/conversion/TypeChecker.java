/*
 * A single static entry point that passes each type test straight to ObjectConverter.isInstanceOf.
 */
package com.aspose.barcode.internal.conversion;

/**
 * Type tests; see ObjectConverter.isInstanceOf.
 */
public final class TypeChecker {

    private TypeChecker() {
    }

    public static <T> boolean isInstanceOf(Object obj, Class<T> type) {
        return ObjectConverter.isInstanceOf(obj, type);
    }
}
