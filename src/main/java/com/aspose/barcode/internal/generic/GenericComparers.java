package com.aspose.barcode.internal.generic;

import java.util.Comparator;

/**
 * The default order of values: their natural order, with null before every other value.
 */
public final class GenericComparers {
    private static final Comparator<Object> DEFAULT = new Comparator<Object>() {
        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object x, Object y) {
            if (x == null) {
                return y == null ? 0 : -1;
            }
            if (y == null) {
                return 1;
            }
            // With both values non-null, x must be Comparable with y's type, otherwise a
            // ClassCastException is thrown.
            return ((Comparable<Object>) x).compareTo(y);
        }
    };

    private GenericComparers() {
    }

    /**
     * One shared instance, so callers may test for it by identity.
     */
    @SuppressWarnings("unchecked")
    public static <T> Comparator<T> getDefault() {
        return (Comparator<T>) DEFAULT;
    }
}
