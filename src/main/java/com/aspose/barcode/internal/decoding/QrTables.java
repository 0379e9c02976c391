package com.aspose.barcode.internal.decoding;

/**
 * QR Code and Micro QR Code tables of ISO/IEC 18004 for the readers: symbol sizes, codeword
 * counts, and the BCH-coded format and version information, computed from their generator
 * polynomials.
 */
public class QrTables {

    /** QR sides in modules, versions 1..40. */
    public static final int[] matrixSizes = new int[40];

    /** {masked 15-bit format code, 5 data bits (error level bits, mask)} for QR. */
    public static final int[][] formatInfoCodes = new int[32][];

    /** 18-bit version information of QR versions 7..40: 6 version bits, 12 check bits. */
    public static final int[] versionInfoCodes = new int[34];

    /** {masked 15-bit format code, 5 data bits (symbol number, mask)} for Micro QR. */
    public static final int[][] formatInfoTable = new int[32][];

    /** Micro QR sides in modules, M1..M4. */
    public static final int[] symbolSizes = {11, 13, 15, 17};

    /** Micro QR codewords, M1..M4. */
    public static final int[] totalCodewordCounts = {5, 10, 17, 24};

    /**
     * Micro QR data codewords by version and level (L, M, Q); 0 where the level is not available.
     * The last data codeword of M1 and M3 holds 4 bits.
     */
    public static final int[][] dataCodewordCounts = {{3, 0, 0}, {5, 4, 0}, {11, 9, 0}, {16, 14, 10}};

    static {
        for (int v = 1; v <= 40; v++) {
            // Four modules per version step: version 1 is 21, version 40 is 177.
            matrixSizes[v - 1] = 17 + 4 * v;
        }
        for (int data = 0; data < 32; data++) {
            // The 5 data bits shifted past the 10 check bits give a 15-bit code; the index is kept
            // as the second entry.
            int code = data << 10 | bchRemainder(data, 0x537, 10);
            formatInfoCodes[data] = new int[]{code ^ 0x5412, data};
            // Micro QR uses another mask on the same BCH code, so the two tables differ only by
            // the XOR.
            formatInfoTable[data] = new int[]{code ^ 0x4445, data};
        }
        for (int v = 7; v <= 40; v++) {
            // Example: version 7 gives remainder 0xC94 and code 0x7C94.
            versionInfoCodes[v - 7] = v << 12 | bchRemainder(v, 0x1F25, 12);
        }
    }

    // remainder of value * x^degree divided by the generator polynomial over GF(2)
    private static int bchRemainder(int value, int generator, int degree) {
        int r = value << degree;
        // The generator's top bit must sit at position degree, so each step clears bit `bit`. A
        // value of 0 makes bit -1, skips the loop and returns 0.
        for (int bit = 31 - Integer.numberOfLeadingZeros(r); bit >= degree; bit--) {
            if ((r >> bit & 1) != 0) {
                r ^= generator << (bit - degree);
            }
        }
        return r;
    }
}
