package com.aspose.barcode.internal.runtime;

import java.util.Objects;

/**
 * Equality of two objects, where two nulls are equal.
 */
public final class ObjectComparer {

    private ObjectComparer() {
    }

    public static boolean areEqual(Object a, Object b) {
        // A null and a non-null never compare equal. Otherwise a.equals(b) decides.
        return Objects.equals(a, b);
    }
}
