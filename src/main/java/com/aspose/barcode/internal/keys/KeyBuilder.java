package com.aspose.barcode.internal.keys;

import com.aspose.barcode.internal.hashing.HashUtil;

/**
 * Builds lookup keys from data.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /**
     * A 64-bit hash of the bytes; equal bytes give equal keys.
     */
    public static long fromBytes(byte[] bytes) {
        // Different byte arrays can still give the same key, since a key is a 64-bit hash.
        return HashUtil.hashBytes(bytes);
    }
}
