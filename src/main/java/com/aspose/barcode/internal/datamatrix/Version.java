/*
 * Looks up Data Matrix ECC 200 symbol sizes by their dimensions and exposes each size's module
 * counts, data region size and Reed-Solomon block layout. Instances come only from forDimensions,
 * which finds the matching VERSION_TABLE row and hands its index to the private constructor. The
 * constructor keeps that row and sums data and check codewords over its block groups into the
 * total codeword count. getAlignmentSpacing derives how many data regions the symbol has in each
 * direction.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.runtime.NetArray;

public class Version {

	/**
	 * Row index into VERSION_TABLE as passed to the constructor; forDimensions passes the 0-based
	 * row, so it is one less than the number in that row's first entry.
	 */
	private final int versionNumber;
    private final int[] versionData;
    private final int codewordCount;

    private static final int WIDTH_INDEX = 1;
    private static final int HEIGHT_INDEX = 2;
    private static final int ALIGN_WIDTH_INDEX = 3;
    private static final int ALIGN_HEIGHT_INDEX = 4;
    private static final int ECB_COUNT_INDEX = 5;
    private static final int BLOCK_COUNT_INDEX = 6;

    /**
     * Each row holds number, width, height, region width, region height, check codewords per block
     * and group count, then a block count and data codewords per block for each group; only the
     * 144x144 row has two groups.
     */
    private static final int[][] VERSION_TABLE = {
            // 1
            {1,  10, 10, 8, 8, 5, 1, 1, 3 },
            {2,  12, 12, 10, 10, 7, 1, 1, 5 },
            {3,  14, 14, 12, 12, 10, 1, 1, 8 },
            {4,  16, 16, 14, 14, 12, 1, 1, 12 },
            {5,  18, 18, 16, 16, 14, 1, 1, 18 },
            {6,  20, 20, 18, 18, 18, 1, 1, 22 },
            {7,  22, 22, 20, 20, 20, 1, 1, 30 },
            {8,  24, 24, 22, 22, 24, 1, 1, 36 },
            {9,  26, 26, 24, 24, 28, 1, 1, 44 },
            {10, 32, 32, 14, 14, 36, 1, 1, 62 },
            {11, 36, 36, 16, 16, 42, 1, 1, 86 },
            {12, 40, 40, 18, 18, 48, 1, 1, 114 },
            {13, 44, 44, 20, 20, 56, 1, 1, 144 },
            {14, 48, 48, 22, 22, 68, 1, 1, 174 },
            {15, 52, 52, 24, 24, 42, 1, 2, 102 },
            {16, 64, 64, 14, 14, 56, 1, 2, 140 },
            {17, 72, 72, 16, 16, 36, 1, 4, 92 },
            {18, 80, 80, 18, 18, 48, 1, 4, 114 },
            {19, 88, 88, 20, 20, 56, 1, 4, 144 },
            {20, 96, 96, 22, 22, 68, 1, 4, 174},
            {21, 104, 104, 24, 24, 56, 1, 6, 136},
            {22, 120, 120, 18, 18, 68, 1, 6, 175},
            {23, 132, 132, 20, 20, 62, 1, 8, 163},
            {24, 144, 144, 22, 22, 62, 2, 8, 156, 2, 155},

            // 25
            {25, 8, 18, 6, 16, 7, 1, 1, 5},
            {26, 8, 32, 6, 14, 11, 1, 1, 10},
            {27, 12, 26, 10, 24, 14, 1, 1, 16},
            {28, 12, 36, 10, 16, 18, 1, 1, 22},
            {29, 16, 36, 14, 16, 24, 1, 1, 32},
            {30, 16, 48, 14, 22, 28, 1, 1, 49},
    };

    private Version(int versionNumber) {
        this.versionNumber = versionNumber;

        versionData = VERSION_TABLE[this.versionNumber];
        int total = 0;
        int ecCodewords = getEcCodewordsPerBlock();
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            // Example for 144x144: 8 * (156 + 62) + 2 * (155 + 62) = 2178; for 10x10: 1 * (3 + 5)
            // = 8.
            total += getBlockCount(group) * (getDataCodewordsPerBlock(group) + ecCodewords);
        }
        codewordCount = total;
    }

    public int getGroupCount() {
        return versionData[BLOCK_COUNT_INDEX];
    }

    public int getEcCodewordsPerBlock() {
        return versionData[ECB_COUNT_INDEX];
    }

    /**
     * Group fields come in pairs after the group count, so group g's block count is at 7 + 2g and
     * its data codewords per block at 8 + 2g.
     */
    public int getBlockCount(int groupId) {
        return versionData[BLOCK_COUNT_INDEX + 1 + 2 * groupId];
    }

    public int getDataCodewordsPerBlock(int groupId) {
        return versionData[BLOCK_COUNT_INDEX + 2 + 2 * groupId];
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getWidth() {
        return versionData[WIDTH_INDEX];
    }

    public int getHeight() {
        return versionData[HEIGHT_INDEX];
    }

    public int getAlignmentWidth() {
        return versionData[ALIGN_WIDTH_INDEX];
    }

    public int getAlignmentHeight() {
        return versionData[ALIGN_HEIGHT_INDEX];
    }

    public int getCodewordCount() {
        return codewordCount;
    }

    public static Version forDimensions(int width, int height) {
        // Every size in the table has even sides, so an odd side can match no row.
        if ((width & 1) != 0 || (height & 1) != 0) {
            return null;
        }
        int count = NetArray.wrapRankedJagged(VERSION_TABLE, 1, true).getDimensionLength(0);
        for (int i = 0; i < count; i++) {
            // Width is compared with the second entry and height with the third, so 8 by 18
            // matches a row but 18 by 8 returns null.
            if (VERSION_TABLE[i][WIDTH_INDEX] == width && VERSION_TABLE[i][HEIGHT_INDEX] == height) {
                return new Version(i);
            }
        }
        return null;
    }

    public Pair<Integer, Integer> getAlignmentSpacing() {
        // Each region is framed by two modules of finder and timing pattern, so a 32x32 side gives
        // 32 / (14 + 2) = 2 regions and 10x10 gives 10 / (8 + 2) = 1; the pair is (vertical,
        // horizontal).
        int verticalSpacing = getHeight() / (getAlignmentHeight() + 2);
        int horizontalSpacing = getWidth() / (getAlignmentWidth() + 2);
        return new Pair<Integer, Integer>(verticalSpacing, horizontalSpacing);
    }
}
