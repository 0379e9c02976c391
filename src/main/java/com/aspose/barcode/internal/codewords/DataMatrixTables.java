package com.aspose.barcode.internal.codewords;

/**
 * The encodation tables of DataMatrix ECC 000-140 for format IDs 1 to 4 (base 11, 27, 41 and 37):
 * characters per group, bits per group, and the bits of a shorter last group.
 * Stand-in for the format signatures: they are not available here (see CodewordReader).
 */
public final class DataMatrixTables {
    public static final int[] radix = {11, 27, 41, 37};
    public static final int[] groupSize = {6, 5, 4, 4};
    public static final int[] groupBytes = {21, 24, 22, 21};
    /** tailLengths[format][k]: bits that hold k characters, the least that can hold radix^k values. */
    public static final int[][] tailLengths = new int[4][];
    public static final byte[][] eccSignatures = {};

    static {
        for (int f = 0; f < 4; f++) {
            tailLengths[f] = new int[groupSize[f]];
            for (int k = 0; k < groupSize[f]; k++) {
                // Example for radix 11: one character takes ceil(3.46) = 4 bits, two take
                // ceil(6.92) = 7. The small subtraction stops floating-point error from pushing a
                // whole-number bit count up by one.
                tailLengths[f][k] = (int) Math.ceil(k * Math.log(radix[f]) / Math.log(2) - 1e-9);
            }
        }
    }

    private DataMatrixTables() {
    }
}
