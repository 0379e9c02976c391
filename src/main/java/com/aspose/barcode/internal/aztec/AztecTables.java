/*
 * Supplies the constant tables that the Aztec encoder classes read: symbol sizes, per-mode
 * character code tables, latch and shift token sequences with their bit costs, and per-mode
 * character widths. Modes are indexed 0 upper, 1 lower, 2 mixed, 3 punct, 4 digit and 5 binary, as
 * in TokenState. EncoderState and TokenState take the LATCH_TOKENS or SHIFT_TOKENS entry for a
 * (from, to) mode pair, append its tokens and add each token's bitCount to their running totals.
 * TokenState.getBitCount also reads LATCH_COSTS to price a second binary latch. getSymbolInfo
 * turns one SYMBOL_TABLE row into a SymbolInfo.
 */
package com.aspose.barcode.internal.aztec;

/**
 * Helper class for Aztec encoder contains some predefined arrays and constants.
 */
public class AztecTables {
    // symbol table, each row has 10 elements:
    // 0. count of layers;
    // 1, 2. count of rows and columns in symbol;
    // 3. count of codewords;
    // 4. count of bits per codeword;
    // 5. total bits in a symbol;
    // 6 - 8. other per-symbol values;
    // 9. compact flag (see SymbolInfo).
    public final static int[][] SYMBOL_TABLE = new int[][]{
            new int[]{1, 15, 15, 17, 6, 102, 13, 12, 6, 0},
            new int[]{1, 19, 19, 21, 6, 126, 18, 15, 8, 1},
            new int[]{2, 19, 19, 40, 6, 240, 40, 33, 19, 0},
            new int[]{2, 23, 23, 48, 6, 288, 49, 40, 24, 1},
            new int[]{3, 23, 23, 51, 8, 408, 70, 57, 33, 0},
            new int[]{3, 27, 27, 60, 8, 480, 84, 68, 40, 1},
            new int[]{4, 27, 27, 76, 8, 608, 110, 89, 53, 0},
            new int[]{4, 31, 31, 88, 8, 704, 128, 104, 62, 1},
            new int[]{5, 37, 37, 120, 8, 960, 178, 144, 87, 1},
            new int[]{6, 41, 41, 156, 8, 1248, 232, 187, 114, 1},
            new int[]{7, 45, 45, 196, 8, 1568, 294, 236, 145, 1},
            new int[]{8, 49, 49, 240, 8, 1920, 362, 291, 179, 1},
            new int[]{9, 53, 53, 230, 10, 2300, 433, 348, 214, 1},
            new int[]{10, 57, 57, 272, 10, 2720, 516, 414, 256, 1},
            new int[]{11, 61, 61, 316, 10, 3160, 601, 482, 298, 1},
            new int[]{12, 67, 67, 364, 10, 3640, 691, 554, 343, 1},
            new int[]{13, 71, 71, 416, 10, 4160, 793, 636, 394, 1},
            new int[]{14, 75, 75, 470, 10, 4700, 896, 718, 446, 1},
            new int[]{15, 79, 79, 528, 10, 5280, 1008, 808, 502, 1},
            new int[]{16, 83, 83, 588, 10, 5880, 1123, 900, 559, 1},
            new int[]{17, 87, 87, 652, 10, 6520, 1246, 998, 621, 1},
            new int[]{18, 91, 91, 720, 10, 7200, 1378, 1104, 687, 1},
            new int[]{19, 95, 95, 790, 10, 7900, 1511, 1210, 753, 1},
            new int[]{20, 101, 101, 864, 10, 8640, 1653, 1324, 824, 1},
            new int[]{21, 105, 105, 940, 10, 9400, 1801, 1442, 898, 1},
            new int[]{22, 109, 109, 1020, 10, 10200, 1956, 1566, 976, 1},
            new int[]{23, 113, 113, 920, 12, 11040, 2116, 1694, 1056, 1},
            new int[]{24, 117, 117, 992, 12, 11904, 2281, 1826, 1138, 1},
            new int[]{25, 121, 121, 1066, 12, 12792, 2452, 1963, 1224, 1},
            new int[]{26, 125, 125, 1144, 12, 13728, 2632, 2107, 1314, 1},
            new int[]{27, 131, 131, 1224, 12, 14688, 2818, 2256, 1407, 1},
            new int[]{28, 135, 135, 1306, 12, 15672, 3007, 2407, 1501, 1},
            new int[]{29, 139, 139, 1392, 12, 16704, 3205, 2565, 1600, 1},
            new int[]{30, 143, 143, 1480, 12, 17760, 3409, 2728, 1702, 1},
            new int[]{31, 147, 147, 1570, 12, 18840, 3616, 2894, 1806, 1},
            new int[]{32, 151, 151, 1664, 12, 19968, 3832, 3067, 1914, 1},
    };

    // character codes for upper mode, index 1 contains code for space char
    public final static int[] UPPER_CODES = new int[]{
            -1, 32, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, -1,
            -1, -1, -1
    };

    // character codes for lower mode, index 1 contains code for space char
    public final static int[] LOWER_CODES = new int[]{
            -1, 32, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118,
            119, 120, 121, 122, -1, -1, -1, -1
    };

    // character codes for mixed mode, index 1 contains code for space char
    public final static int[] MIXED_CODES = new int[]{
            -1, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127, -1, -1, -1, -1
    };

    // character codes for punct mode, index 1 contains code for \r char, indexes 2 - 5 are the pairs
    public final static int[] PUNCT_CODES = new int[]{
            -1, 13, -1, -1, -1, -1, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93,
            123, 125, -1
    };

    // simple puncts chars tokens
    public final static Token[] PUNCT_PAIRS = new Token[]{
            new Token(2, 5, "\r\n"),
            new Token(3, 5, ". "),
            new Token(4, 5, ", "),
            new Token(5, 5, ": ")};

    /**
     * Character codes for digit mode, in the same layout as the other code tables: index 1 is
     * space, indexes 2 to 11 hold '0' to '9', 12 is ',' and 13 is '.'. Index 0 is -1 because value
     * 0 is the P/S shift in SHIFT_TOKENS. Indexes 14 and 15 are -1 because they are the U/L and
     * U/S token values. Everything from 16 up is -1 because a digit-mode character is only 4 bits
     * wide (CHAR_BITS[4]) and cannot reach it.
     */
    public final static int[] DIGIT_CODES = new int[]{
            -1, 32, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 44, 46, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };

    /**
     * Marks a transition that is not allowed. It is far above any real bit total, since the
     * largest SYMBOL_TABLE capacity is 19968 bits, so any sum through such an entry stays larger
     * than every path that fits a symbol. TokenState(int) seeds each new state with a token of
     * this many bits, so a fresh state counts as unreachable until reset clears it.
     */
    public static int INFINITY_COST = 1000000;

    /**
     * Bit cost of latching from the row mode to the column mode. Each finite entry equals the
     * summed bitCount of the LATCH_TOKENS for the same pair, plus 5 in the binary column. For
     * example, lower to upper is D/L (5) + U/L (4) = 9, and punct to binary is U/L (5) + B/S (5) +
     * 5 = 15. The diagonal is infinite, and so is the whole binary row, for which LATCH_TOKENS has
     * no entries. TokenState.getBitCount reads LATCH_COSTS[lastMode][5] when a binary run of more
     * than 31 bytes needs a second latch.
     */
    public final static int LATCH_COSTS[][] = {
            {INFINITY_COST, 5, 5, 10, 5, 10},
            {9, INFINITY_COST, 5, 10, 5, 10},
            {5, 5, INFINITY_COST, 5, 10, 10},
            {5, 10, 10, INFINITY_COST, 10, 15},
            {4, 9, 9, 14, INFINITY_COST, 14},
            {INFINITY_COST, INFINITY_COST, INFINITY_COST, INFINITY_COST, INFINITY_COST, INFINITY_COST}
    };

    /**
     * Bit cost of a one-character shift from the row mode to the column mode, covering modes 0 to
     * 4 only. The six finite entries equal the bitCount of the matching SHIFT_TOKENS entry; for
     * example, digit to upper is U/S at 4 bits. EncoderState.applyShift emits tokens only where
     * the cost is finite and a token entry exists, so a pair with an infinite entry adds nothing.
     */
    public final static int[][] SHIFT_COSTS = new int[][]{
            new int[]{INFINITY_COST, INFINITY_COST, INFINITY_COST, 5, INFINITY_COST},
            new int[]{5, INFINITY_COST, INFINITY_COST, 5, INFINITY_COST},
            new int[]{INFINITY_COST, INFINITY_COST, INFINITY_COST, 5, INFINITY_COST},
            new int[]{INFINITY_COST, INFINITY_COST, INFINITY_COST, INFINITY_COST, INFINITY_COST},
            new int[]{4, INFINITY_COST, INFINITY_COST, 4, INFINITY_COST},
    };

    /**
     * Bits per character for modes 0 to 5: 5 for upper, lower, mixed and punct, 4 for digit, and 8
     * per byte in binary. The binary width matches the 8 bits per binary token that
     * TokenState.getBitCount adds.
     */
    public final static int[] CHAR_BITS = new int[]{5, 5, 5, 5, 4, 8};

    // latch tokens indexed by source mode and target mode
    public final static Token LATCH_TOKENS[][][] = new Token[][][]{
            new Token[][]{
                    new Token[]{},
                    new Token[]{new Token(28, 5, "L/L")},
                    new Token[]{new Token(29, 5, "M/L")},
                    new Token[]{
                            new Token(29, 5, "M/L"),
                            new Token(30, 5, "P/L")
                    },
                    new Token[]{new Token(30, 5, "D/L")},
                    new Token[]{new Token(31, 5, "B/S")}
            },
            new Token[][]{
                    new Token[]{
                            new Token(30, 5, "D/L"),
                            new Token(14, 4, "U/L")
                    },
                    new Token[]{},
                    new Token[]{new Token(29, 5, "M/L")},
                    new Token[]{
                            new Token(29, 5, "M/L"),
                            new Token(30, 5, "P/L")
                    },
                    new Token[]{new Token(30, 5, "D/L")},
                    new Token[]{new Token(31, 5, "B/S")}
            },
            new Token[][]{
                    new Token[]{new Token(29, 5, "U/L")},
                    new Token[]{new Token(28, 5, "L/L")},
                    new Token[]{},
                    new Token[]{new Token(30, 5, "P/L")},
                    new Token[]{
                            new Token(29, 5, "U/L"),
                            new Token(30, 5, "D/L")
                    },
                    new Token[]{new Token(31, 5, "B/S")}
            },
            new Token[][]{
                    new Token[]{new Token(31, 5, "U/L")},
                    new Token[]{
                            new Token(31, 5, "U/L"),
                            new Token(28, 5, "L/L")
                    },
                    new Token[]{
                            new Token(31, 5, "U/L"),
                            new Token(29, 5, "M/L")
                    },
                    new Token[]{},
                    new Token[]{
                            new Token(31, 5, "U/L"),
                            new Token(30, 5, "D/L")
                    },
                    new Token[]{
                            new Token(31, 5, "U/L"),
                            new Token(31, 5, "B/S")
                    }
            },
            new Token[][]{
                    new Token[]{new Token(14, 4, "U/L")},
                    new Token[]{
                            new Token(14, 4, "U/L"),
                            new Token(28, 5, "L/L")
                    },
                    new Token[]{
                            new Token(14, 4, "U/L"),
                            new Token(29, 5, "M/L")
                    },
                    new Token[]{
                            new Token(14, 4, "U/L"),
                            new Token(29, 5, "M/L"),
                            new Token(30, 5, "P/L")
                    },
                    new Token[]{},
                    new Token[]{
                            new Token(14, 4, "U/L"),
                            new Token(31, 5, "B/S")
                    }
            }
    };

    // shift tokens indexed by source mode and target mode, null where no shift exists
    public final static Token SHIFT_TOKENS[][][] = new Token[][][]{
            new Token[][]{
                    null,
                    null,
                    null,
                    new Token[]{new Token(0, 5, "P/S")},
                    null,
                    null
            },
            new Token[][]{
                    new Token[]{new Token(28, 5, "U/S")},
                    null,
                    null,
                    new Token[]{new Token(0, 5, "P/S")},
                    null,
                    null
            },
            new Token[][]{
                    null,
                    null,
                    null,
                    new Token[]{new Token(0, 5, "P/S")},
                    null,
                    null
            },
            new Token[][]{
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            },
            new Token[][]{
                    new Token[]{new Token(15, 4, "U/S")},
                    null,
                    null,
                    new Token[]{new Token(0, 4, "P/S")},
                    null,
                    null
            }
    };

    public final static int _MODE_BITS = 11;


    /**
     * Builds a SymbolInfo from the row at index layer of SYMBOL_TABLE, not from a layer count:
     * rows run from 0 to 35, and layer counts 1 to 4 each appear twice, once per compact flag
     * value. For example, getSymbolInfo(2) reads 2 layers, 19 modules, 40 codewords of 6 bits and
     * flag 0, giving a capacity of 240, which equals column 5. Columns 2 and 5 to 8 are not
     * copied. An index outside 0 to 35 throws ArrayIndexOutOfBoundsException.
     */
    public static SymbolInfo getSymbolInfo(int layer) {
        // Only a stored 1 yields compact; any other value gives false.
        boolean compact = (SYMBOL_TABLE[layer][9] == 1);
        // Column 1 supplies the matrix size; every row has equal row and column counts, so column
        // 2 is not needed.
        return new SymbolInfo(SYMBOL_TABLE[layer][0], SYMBOL_TABLE[layer][1], SYMBOL_TABLE[layer][3], SYMBOL_TABLE[layer][4],
                compact);
    }

}
