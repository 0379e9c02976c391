package com.aspose.barcode.internal.conversion;

/**
 * Supplies a value of type T on demand.
 */
public interface Provider<T> {
    T get();
}
