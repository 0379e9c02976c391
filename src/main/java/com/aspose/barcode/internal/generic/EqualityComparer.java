package com.aspose.barcode.internal.generic;

import java.util.Objects;

/**
 * Decides whether two values of type T are equal.
 */
public abstract class EqualityComparer<T> {

    public abstract boolean areEqual(T x, T y);

    /**
     * Equality by equals, where two nulls are equal.
     */
    public static class DefaultEqualityComparer<T> extends EqualityComparer<T> {
        @Override
        public boolean areEqual(T x, T y) {
            // Objects.equals makes two nulls equal and never calls equals on a null x.
            return Objects.equals(x, y);
        }
    }
}
