package com.aspose.barcode.internal.datamatrix;

/**
 * Data Matrix ECC 200 symbol sizes (ISO/IEC 16022 Table 7): symbol rows and columns, data region
 * size, data and error correction codewords and the number of interleaved Reed-Solomon blocks.
 * Square sizes come first, 10x10 to 144x144, then the rectangular ones.
 */
public final class SymbolTable {
    /** {rows, columns, region rows, region columns, data codewords, ecc codewords, blocks} */
    public static final int[][] SIZES = {
            {10, 10, 8, 8, 3, 5, 1}, {12, 12, 10, 10, 5, 7, 1}, {14, 14, 12, 12, 8, 10, 1},
            {16, 16, 14, 14, 12, 12, 1}, {18, 18, 16, 16, 18, 14, 1}, {20, 20, 18, 18, 22, 18, 1},
            {22, 22, 20, 20, 30, 20, 1}, {24, 24, 22, 22, 36, 24, 1}, {26, 26, 24, 24, 44, 28, 1},
            {32, 32, 14, 14, 62, 36, 1}, {36, 36, 16, 16, 86, 42, 1}, {40, 40, 18, 18, 114, 48, 1},
            {44, 44, 20, 20, 144, 56, 1}, {48, 48, 22, 22, 174, 68, 1}, {52, 52, 24, 24, 204, 84, 2},
            {64, 64, 14, 14, 280, 112, 2}, {72, 72, 16, 16, 368, 144, 4}, {80, 80, 18, 18, 456, 192, 4},
            {88, 88, 20, 20, 576, 224, 4}, {96, 96, 22, 22, 696, 272, 4}, {104, 104, 24, 24, 816, 336, 6},
            {120, 120, 18, 18, 1050, 408, 6}, {132, 132, 20, 20, 1304, 496, 8}, {144, 144, 22, 22, 1558, 620, 10},
            {8, 18, 6, 16, 5, 7, 1}, {8, 32, 6, 14, 10, 11, 1}, {12, 26, 10, 24, 16, 14, 1},
            {12, 36, 10, 16, 22, 18, 1}, {16, 36, 14, 16, 32, 24, 1}, {16, 48, 14, 22, 49, 28, 1}};

    /** Number of square sizes at the head of SIZES. */
    public static final int SQUARE_COUNT = 24;

    /** Data codewords of the square sizes, 10x10 to 144x144. */
    public static final int[] dataCapacities = new int[SQUARE_COUNT];

    static {
        // The square sizes are the first SQUARE_COUNT rows, so column 4 lists their data codewords
        // in size order. For example, dataCapacities[0] is 3 for 10x10 and dataCapacities[23] is
        // 1558 for 144x144.
        for (int i = 0; i < SQUARE_COUNT; i++) {
            // Regions and their two-module borders tile the symbol. For example, 32x32 holds 2 by
            // 2 regions of 14, and 2 * (14 + 2) = 32.
            dataCapacities[i] = SIZES[i][4];
        }
    }

    private SymbolTable() {
    }
}
