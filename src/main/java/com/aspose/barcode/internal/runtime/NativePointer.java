package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.cache.CacheKey;

/**
 * A pointer-sized value. Memory it points to is a Java array, reached through its cache key; a
 * pointer made from a number has no memory behind it.
 */
public final class NativePointer {
    private final long value;
    private final CacheKey cacheKey;

    public NativePointer(long value) {
        this.value = value;
        this.cacheKey = null;
    }

    public NativePointer(CacheKey cacheKey) {
        // The value is 0, but isNull is still false while a key is held.
        this.value = 0L;
        this.cacheKey = cacheKey;
    }

    public CacheKey getCacheKey() {
        return cacheKey;
    }

    public long getValue() {
        return value;
    }

    /**
     * True for a pointer to nothing: no memory behind it and a value of 0.
     */
    public boolean isNull() {
        // A pointer built from a null key counts as null too.
        return cacheKey == null && value == 0L;
    }
}
