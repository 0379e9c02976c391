package com.aspose.barcode.internal.hashing;

/**
 * 64-bit FNV-1a hashes of arrays: equal contents give equal hashes.
 */
public final class ArrayHasher {

    private ArrayHasher() {
    }

    /**
     * A null element counts as 0.
     */
    public static long hash(Integer[] values) {
        // Elements are fed in order, each as four bytes, so arrays with the same values in a
        // different order hash differently.
        long hash = HashUtil.OFFSET_BASIS;
        for (Integer value : values) {
            // A null element hashes the same as 0, so {null} and {0} collide.
            hash = HashUtil.mix(hash, value == null ? 0 : value);
        }
        return hash;
    }
}
