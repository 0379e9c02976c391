package com.aspose.barcode.internal.runtime;

/**
 * An operation on one argument that returns nothing.
 */
public interface Action<T> {

    /**
     * Returns nothing, so any result must travel through side effects.
     */
    void accept(T item);
}
