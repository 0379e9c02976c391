package com.aspose.barcode.internal.queue;

/**
 * <p>
 * Exposes an enumerator that iterates over a collection.
 */
public interface NetCollection<T> extends Iterable<T> {
    /**
     * Returns an enumerator that, unlike a plain Iterator, can be reset.
     */
    NetEnumerator<T> getEnumerator();
}
