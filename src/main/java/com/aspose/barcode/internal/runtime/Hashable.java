package com.aspose.barcode.internal.runtime;

/**
 * A value type of T with value equality; implementations override equals and hashCode together.
 */
public interface Hashable<T> {

    /**
     * Values that are equal must give the same hash code.
     */
    @Override
    int hashCode();

    @Override
    boolean equals(Object other);
}
