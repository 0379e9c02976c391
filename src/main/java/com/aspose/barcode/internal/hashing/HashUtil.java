package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * 64-bit FNV-1a hashes of contents: equal contents give equal hashes.
 */
public final class HashUtil {
    static final long OFFSET_BASIS = 0xcbf29ce484222325L;
    static final long PRIME = 0x100000001b3L;

    private HashUtil() {
    }

    public static long hashBytes(byte[] data) {
        long hash = OFFSET_BASIS;
        for (byte b : data) {
            // Masking to 0..255 stops negative bytes from sign-extending into the high bits before
            // the xor.
            hash = (hash ^ (b & 0xFF)) * PRIME;
        }
        return hash;
    }

    /**
     * Hashes the bitmap's size and pixels.
     */
    public static long hashBitmap(ByteBitmap bitmap) {
        // Width and height go in first, so two bitmaps with the same pixel bytes but different
        // shapes differ.
        long hash = mix(OFFSET_BASIS, bitmap.width);
        hash = mix(hash, bitmap.height);
        for (byte b : bitmap.data) {
            hash = (hash ^ (b & 0xFF)) * PRIME;
        }
        return hash;
    }

    /**
     * Feeds the four bytes of value, low byte first.
     */
    static long mix(long hash, int value) {
        for (int i = 0; i < 4; i++) {
            // Unsigned shift and mask take one byte at a time: 0x01020304 feeds 4, 3, 2, 1.
            hash = (hash ^ ((value >>> (8 * i)) & 0xFF)) * PRIME;
        }
        return hash;
    }
}
