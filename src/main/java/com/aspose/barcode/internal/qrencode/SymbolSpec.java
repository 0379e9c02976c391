package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.QRErrorLevel;

/**
 * QR Code and Micro QR Code symbol data from ISO/IEC 18004: function patterns, bit lengths of the
 * segment headers, and the symbol versions with their error correction block structure.
 */
class SymbolSpec {

    /**
     * 1 is dark: a 7x7 dark ring, a light ring, then a 3x3 dark centre.
     */
    static final int[][] FINDER_PATTERN = {
            {1, 1, 1, 1, 1, 1, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 1, 1, 1, 1, 1, 1}};

    static final int[][] ALIGNMENT_PATTERN = {
            {1, 1, 1, 1, 1},
            {1, 0, 0, 0, 1},
            {1, 0, 1, 0, 1},
            {1, 0, 0, 0, 1},
            {1, 1, 1, 1, 1}};

    // light separators around a finder pattern: one row of 8, one column of 7
    static final int[][] SEPARATOR_HORIZONTAL = {{0, 0, 0, 0, 0, 0, 0, 0}};

    static final int[][] SEPARATOR_VERTICAL = {{0}, {0}, {0}, {0}, {0}, {0}, {0}};

    // sides in modules: QR versions 1..40 (17 + 4v), Micro QR M1..M4 (9 + 2v)
    static final int[] QR_SIZES = new int[40];

    static final int[] MICRO_SIZES = new int[4];

    // Micro QR terminator lengths in bits, M1..M4
    static final int[] DATA_CODEWORDS = {3, 5, 7, 9};

    // alignment pattern centres per version (index version-1; version 1 has none)
    static final int[][] ALIGNMENT_POSITIONS = new int[40][];

    // {column, row} of format bits 0..14 beside the top left finder: QR and Micro QR
    static final int[][] FORMAT_INFO_COPY_COORDS = {
            {8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8},
            {7, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}};

    /**
     * Unlike the list above, this one starts at row 1 and includes (8, 6) and (6, 8).
     */
    static final int[][] FORMAT_INFO_COORDS = {
            {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 6}, {8, 7}, {8, 8},
            {7, 8}, {6, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}};

    // alphanumeric mode values by character, -1 for characters outside the set
    static final int[] CHAR_TABLE = new int[128];

    /**
     * This name and CHAR_TABLE are the same array, so a write through one shows through the other.
     */
    static final int[] alphanumericValues = CHAR_TABLE;

    // Shift JIS double-byte ranges of Kanji mode
    static final int[] kanjiRangeOne = {0x8140, 0x9FFC};

    static final int[] kanjiRangeTwo = {0xE040, 0xEBBF};

    /**
     * These are aliases of the Kanji range arrays, not copies.
     */
    static final int[] EXT_RANGE_A = kanjiRangeOne;

    static final int[] EXT_RANGE_B = kanjiRangeTwo;

    // character count indicator bits [versions 1-9, 10-26, 27-40][numeric, alphanumeric, byte, kanji]
    static final int[][] charCountBits = {{10, 9, 8, 8}, {12, 11, 16, 10}, {14, 13, 16, 12}};

    // mode indicator bits of M1..M4
    static final int[] microModeBits = {0, 1, 2, 3};

    // character count indicator bits [M1..M4][numeric, alphanumeric, byte, kanji]; 0 where the mode is absent
    static final int[][] microCharCountBits = {{3, 0, 0, 0}, {4, 3, 0, 0}, {5, 4, 4, 3}, {6, 5, 5, 4}};

    /**
     * Error correction blocks of QR versions 1..40 for levels L, M, Q, H: check codewords per
     * block, then (block count, data codewords) of the first and second block group.
     */
    private static final int[][] QR_BLOCKS = {
            {7, 1, 19, 0, 0, 10, 1, 16, 0, 0, 13, 1, 13, 0, 0, 17, 1, 9, 0, 0},
            {10, 1, 34, 0, 0, 16, 1, 28, 0, 0, 22, 1, 22, 0, 0, 28, 1, 16, 0, 0},
            {15, 1, 55, 0, 0, 26, 1, 44, 0, 0, 18, 2, 17, 0, 0, 22, 2, 13, 0, 0},
            {20, 1, 80, 0, 0, 18, 2, 32, 0, 0, 26, 2, 24, 0, 0, 16, 4, 9, 0, 0},
            {26, 1, 108, 0, 0, 24, 2, 43, 0, 0, 18, 2, 15, 2, 16, 22, 2, 11, 2, 12},
            {18, 2, 68, 0, 0, 16, 4, 27, 0, 0, 24, 4, 19, 0, 0, 28, 4, 15, 0, 0},
            {20, 2, 78, 0, 0, 18, 4, 31, 0, 0, 18, 2, 14, 4, 15, 26, 4, 13, 1, 14},
            {24, 2, 97, 0, 0, 22, 2, 38, 2, 39, 22, 4, 18, 2, 19, 26, 4, 14, 2, 15},
            {30, 2, 116, 0, 0, 22, 3, 36, 2, 37, 20, 4, 16, 4, 17, 24, 4, 12, 4, 13},
            {18, 2, 68, 2, 69, 26, 4, 43, 1, 44, 24, 6, 19, 2, 20, 28, 6, 15, 2, 16},
            {20, 4, 81, 0, 0, 30, 1, 50, 4, 51, 28, 4, 22, 4, 23, 24, 3, 12, 8, 13},
            {24, 2, 92, 2, 93, 22, 6, 36, 2, 37, 26, 4, 20, 6, 21, 28, 7, 14, 4, 15},
            {26, 4, 107, 0, 0, 22, 8, 37, 1, 38, 24, 8, 20, 4, 21, 22, 12, 11, 4, 12},
            {30, 3, 115, 1, 116, 24, 4, 40, 5, 41, 20, 11, 16, 5, 17, 24, 11, 12, 5, 13},
            {22, 5, 87, 1, 88, 24, 5, 41, 5, 42, 30, 5, 24, 7, 25, 24, 11, 12, 7, 13},
            {24, 5, 98, 1, 99, 28, 7, 45, 3, 46, 24, 15, 19, 2, 20, 30, 3, 15, 13, 16},
            {28, 1, 107, 5, 108, 28, 10, 46, 1, 47, 28, 1, 22, 15, 23, 28, 2, 14, 17, 15},
            {30, 5, 120, 1, 121, 26, 9, 43, 4, 44, 28, 17, 22, 1, 23, 28, 2, 14, 19, 15},
            {28, 3, 113, 4, 114, 26, 3, 44, 11, 45, 26, 17, 21, 4, 22, 26, 9, 13, 16, 14},
            {28, 3, 107, 5, 108, 26, 3, 41, 13, 42, 30, 15, 24, 5, 25, 28, 15, 15, 10, 16},
            {28, 4, 116, 4, 117, 26, 17, 42, 0, 0, 28, 17, 22, 6, 23, 30, 19, 16, 6, 17},
            {28, 2, 111, 7, 112, 28, 17, 46, 0, 0, 30, 7, 24, 16, 25, 24, 34, 13, 0, 0},
            {30, 4, 121, 5, 122, 28, 4, 47, 14, 48, 30, 11, 24, 14, 25, 30, 16, 15, 14, 16},
            {30, 6, 117, 4, 118, 28, 6, 45, 14, 46, 30, 11, 24, 16, 25, 30, 30, 16, 2, 17},
            {26, 8, 106, 4, 107, 28, 8, 47, 13, 48, 30, 7, 24, 22, 25, 30, 22, 15, 13, 16},
            {28, 10, 114, 2, 115, 28, 19, 46, 4, 47, 28, 28, 22, 6, 23, 30, 33, 16, 4, 17},
            {30, 8, 122, 4, 123, 28, 22, 45, 3, 46, 30, 8, 23, 26, 24, 30, 12, 15, 28, 16},
            {30, 3, 117, 10, 118, 28, 3, 45, 23, 46, 30, 4, 24, 31, 25, 30, 11, 15, 31, 16},
            {30, 7, 116, 7, 117, 28, 21, 45, 7, 46, 30, 1, 23, 37, 24, 30, 19, 15, 26, 16},
            {30, 5, 115, 10, 116, 28, 19, 47, 10, 48, 30, 15, 24, 25, 25, 30, 23, 15, 25, 16},
            {30, 13, 115, 3, 116, 28, 2, 46, 29, 47, 30, 42, 24, 1, 25, 30, 23, 15, 28, 16},
            {30, 17, 115, 0, 0, 28, 10, 46, 23, 47, 30, 10, 24, 35, 25, 30, 19, 15, 35, 16},
            {30, 17, 115, 1, 116, 28, 14, 46, 21, 47, 30, 29, 24, 19, 25, 30, 11, 15, 46, 16},
            {30, 13, 115, 6, 116, 28, 14, 46, 23, 47, 30, 44, 24, 7, 25, 30, 59, 16, 1, 17},
            {30, 12, 121, 7, 122, 28, 12, 47, 26, 48, 30, 39, 24, 14, 25, 30, 22, 15, 41, 16},
            {30, 6, 121, 14, 122, 28, 6, 47, 34, 48, 30, 46, 24, 10, 25, 30, 2, 15, 64, 16},
            {30, 17, 122, 4, 123, 28, 29, 46, 14, 47, 30, 49, 24, 10, 25, 30, 24, 15, 46, 16},
            {30, 4, 122, 18, 123, 28, 13, 46, 32, 47, 30, 48, 24, 14, 25, 30, 42, 15, 32, 16},
            {30, 20, 117, 4, 118, 28, 40, 47, 7, 48, 30, 43, 24, 22, 25, 30, 10, 15, 67, 16},
            {30, 19, 118, 6, 119, 28, 18, 47, 31, 48, 30, 34, 24, 34, 25, 30, 20, 15, 61, 16}};

    /**
     * Micro QR M1..M4 for levels L, M, Q: check codewords and data bits (0 where the level is not
     * available; M1 has error detection only). The last data codeword of M1 and M3 has 4 bits.
     */
    private static final int[][] MICRO_BLOCKS = {
            {2, 20, 0, 0, 0, 0},
            {5, 40, 6, 32, 0, 0},
            {6, 84, 8, 68, 0, 0},
            {8, 128, 10, 112, 14, 80}};

    static {
        for (int v = 1; v <= 40; v++) {
            // Version 1 is 21 modules and version 40 is 177; M1 is 11 and M4 is 17.
            QR_SIZES[v - 1] = 17 + 4 * v;
            ALIGNMENT_POSITIONS[v - 1] = alignmentPositions(v);
        }
        for (int v = 1; v <= 4; v++) {
            MICRO_SIZES[v - 1] = 9 + 2 * v;
        }
        String alphanumeric = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        // Filling with -1 first marks every character outside the set; the table covers only chars
        // below 128.
        java.util.Arrays.fill(CHAR_TABLE, -1);
        for (int i = 0; i < alphanumeric.length(); i++) {
            CHAR_TABLE[alphanumeric.charAt(i)] = i;
        }
    }

    // Centres of the alignment patterns: 6, then evenly spaced (even steps) up to 4v+10.
    private static int[] alignmentPositions(int version) {
        if (version == 1) {
            return new int[0];
        }
        // Centres per axis: 2 for versions 2..6, 3 from 7, up to 7 at version 40.
        int count = version / 7 + 2;
        // Version 7: (28 + 6 + 1) / 4 * 2 = 16, giving 6, 22, 38. Version 32 needs 26, where the
        // formula gives 28.
        int step = version == 32 ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
        int[] result = new int[count];
        result[0] = 6;
        // Filled from the last centre, 4v + 10 (side minus 7), downwards, so only the gap after 6
        // may differ.
        for (int i = count - 1, pos = version * 4 + 10; i >= 1; i--, pos -= step) {
            result[i] = pos;
        }
        return result;
    }

    // Codewords of a QR version: its data modules (all but the function patterns and format and
    // version info) divided by 8.
    private static int totalCodewords(int version) {
        // Version 1 has 208 modules, or 26 codewords. Version 7: 1744 minus 140 for the alignment
        // patterns, minus 36 for the two version info blocks, is 1568, or 196.
        int modules = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int count = version / 7 + 2;
            modules -= (25 * count - 10) * count - 55;
            if (version >= 7) {
                modules -= 36;
            }
        }
        // Leftover remainder bits are dropped.
        return modules / 8;
    }

    private static int levelIndex(QRErrorLevel level) {
        switch (level) {
            case LEVEL_L:
                return 0;
            case LEVEL_M:
                return 1;
            case LEVEL_Q:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * One symbol version at one error level. isMicro is true for a regular QR symbol and false
     * for Micro QR, as the flag is passed through the encoder.
     */
    static class SymbolInfo {
        public boolean isMicro;
        public int version;
        public QRErrorLevel errorLevel;
        public int totalCodewords;
        public int ecCodewordsPerBlock;
        public int countBlock1;
        public int dataSizeBlock1;
        public int countBlock2;
        public int dataSizeBlock2;
        private int dataBits;

        /** Data capacity in bits. */
        public int getDataBits() {
            return dataBits;
        }

        public int capacity() {
            return dataBits;
        }
    }

    /**
     * All symbol versions and levels, built once.
     */
    static class SymbolTable {
        private static SymbolTable instance;
        private final SymbolInfo[][] qr = new SymbolInfo[40][4];
        private final SymbolInfo[][] micro = new SymbolInfo[4][3];

        private SymbolTable() {
            QRErrorLevel[] levels = {QRErrorLevel.LEVEL_L, QRErrorLevel.LEVEL_M, QRErrorLevel.LEVEL_Q, QRErrorLevel.LEVEL_H};
            for (int v = 1; v <= 40; v++) {
                for (QRErrorLevel level : levels) {
                    int[] row = QR_BLOCKS[v - 1];
                    // Each row holds 5 values per level, in L, M, Q, H order.
                    int o = levelIndex(level) * 5;
                    SymbolInfo info = new SymbolInfo();
                    info.isMicro = true;
                    info.version = v;
                    info.errorLevel = level;
                    info.totalCodewords = totalCodewords(v);
                    info.ecCodewordsPerBlock = row[o];
                    info.countBlock1 = row[o + 1];
                    info.dataSizeBlock1 = row[o + 2];
                    info.countBlock2 = row[o + 3];
                    info.dataSizeBlock2 = row[o + 4];
                    // Version 1 at L: 8 * 1 * 19 = 152 bits.
                    info.dataBits = 8 * (info.countBlock1 * info.dataSizeBlock1 + info.countBlock2 * info.dataSizeBlock2);
                    qr[v - 1][levelIndex(level)] = info;
                }
            }
            for (int v = 1; v <= 4; v++) {
                for (int l = 0; l < 3; l++) {
                    int[] row = MICRO_BLOCKS[v - 1];
                    // 0 data bits means the level does not exist; the slot stays null, and find
                    // throws for it.
                    if (row[2 * l + 1] == 0) {
                        continue;
                    }
                    SymbolInfo info = new SymbolInfo();
                    info.isMicro = false;
                    info.version = v;
                    info.errorLevel = levels[l];
                    info.ecCodewordsPerBlock = row[2 * l];
                    info.dataBits = row[2 * l + 1];
                    info.countBlock1 = 1;
                    // M1: 20 bits round up to 3 codewords, plus 2 check codewords, for 5 in all.
                    info.dataSizeBlock1 = (info.dataBits + 7) / 8;
                    info.totalCodewords = info.dataSizeBlock1 + info.ecCodewordsPerBlock;
                    micro[v - 1][l] = info;
                }
            }
        }

        static SymbolTable load() {
            // The table is built on the first call and reused after that.
            if (instance == null) {
                instance = new SymbolTable();
            }
            return instance;
        }

        static SymbolTable getInstance() {
            return load();
        }

        /**
         * macro is true for QR versions 1..40, false for Micro QR M1..M4 (M1 stands for any level).
         */
        SymbolInfo find(boolean macro, int version, QRErrorLevel level) {
            if (macro) {
                if (version < 1 || version > 40) {
                    throw new InvalidCodeException("Impossible to encode current data to the selected QR version");
                }
                return qr[version - 1][levelIndex(level)];
            }
            if (version < 1 || version > 4) {
                throw new InvalidCodeException("Impossible to encode current data to the selected MicroQR version");
            }
            // M1 always takes slot 0, whatever level is asked for; H (index 3) has no Micro slot
            // and is rejected.
            int l = version == 1 ? 0 : levelIndex(level);
            SymbolInfo info = l < 3 ? micro[version - 1][l] : null;
            if (info == null) {
                throw new BarCodeException("MicroQR M" + version + " does not support error level " + level);
            }
            return info;
        }

        SymbolInfo lookup(boolean isMicro, int version, QRErrorLevel level) {
            return find(isMicro, version, level);
        }
    }
}
