package com.aspose.barcode.internal.imaging;

/**
 * Hamming distances between bit patterns.
 */
public final class BitDistance {
    private BitDistance() {
    }

    /**
     * Number of bit positions in which the two values differ: 0b1011 and 0b0010 give 2.
     */
    public static int hamming(int a, int b) {
        // Counts over all 32 bits, so hamming(-1, 0) is 32.
        return Integer.bitCount(a ^ b);
    }

    /**
     * Same as hamming.
     */
    public static int between(int a, int b) {
        return hamming(a, b);
    }

    /**
     * Number of positions where two arrays of one bit per byte differ, over the shorter length;
     * any nonzero byte counts as a set bit.
     */
    public static int betweenBits(byte[] a, byte[] b) {
        int n = Math.min(a.length, b.length);
        int count = 0;
        for (int i = 0; i < n; i++) {
            // Only set or unset matters: bytes 1 and 5 count as equal.
            if ((a[i] != 0) != (b[i] != 0)) {
                count++;
            }
        }
        return count;
    }
}
