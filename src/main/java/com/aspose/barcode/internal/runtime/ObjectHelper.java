/*
 * Tests reference identity, ignoring any equals override; two nulls count as identical.
 */
package com.aspose.barcode.internal.runtime;

/**
 * Identity of two references.
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
