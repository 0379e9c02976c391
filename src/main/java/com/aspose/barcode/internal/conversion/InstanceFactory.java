package com.aspose.barcode.internal.conversion;

/**
 * Makes new instances of T.
 */
public interface InstanceFactory<T> {

    /**
     * Takes no arguments, so anything an instance needs must be held by the factory.
     */
    T create();
}
