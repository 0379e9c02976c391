package com.aspose.barcode.internal.queue;

/**
 * An interface for getting an index for a key.
 * 
 */
@Deprecated
public interface KeyIndexer
{
    /**
     * Produce an index for a key.
     * 
     * @param key
     *          The key.
     * @return The index produced for this key.
     */
    int keyOf(Object key);
}
