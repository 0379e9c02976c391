/*
 * Holds a table of 30 DataMatrix symbol sizes and wraps one row as an object that exposes the
 * row's dimensions, data region size and error-correction block layout. A row can be found by an
 * exact even width and height with findVersion. For measured sizes, matchVersion filters each row
 * by the larger per-axis difference and scores it by Euclidean distance. findNearest keeps the
 * lowest score, and findCandidates returns every passing row in ascending distance. Each instance
 * reads its row from the shared static table and computes the total codeword count once, at
 * construction.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.Comparator;

public class DataMatrixVersion
{
    /**
     * Zero-based row position in VERSION_TABLE, one less than the number stored in that row's slot
     * 0.
     */
    private final int versionIndex;
    /**
     * The table row itself, shared with VERSION_TABLE rather than copied, since only the array
     * reference is assigned.
     */
    private final int[] sizeInfo;
    /**
     * Data plus error-correction codewords over all blocks.
     */
    private final int totalCodewords;
    private static final int SLOT_SYMBOL_WIDTH = 1;
    private static final int SLOT_SYMBOL_HEIGHT = 2;
    private static final int SLOT_REGION_WIDTH = 3;
    private static final int SLOT_REGION_HEIGHT = 4;
    private static final int SLOT_EC_PER_BLOCK = 5;
    /**
     * Slot 6 holds the group count; group i's block count sits at slot 7+2i and its data codewords
     * per block at slot 8+2i.
     */
    private static final int SLOT_BLOCK_GROUPS = 6;
    // row layout: index, symbol width, symbol height, region width, region height,
    // EC codewords per block, block group count, then (block count, codewords per block) per group
    private static final int[][] VERSION_TABLE = {{1, 10, 10, 8, 8, 5, 1, 1, 3}, {2, 12, 12, 10, 10, 7, 1, 1, 5},
            {3, 14, 14, 12, 12, 10, 1, 1, 8}, {4, 16, 16, 14, 14, 12, 1, 1, 12}, {5, 18, 18, 16, 16, 14, 1, 1, 18},
            {6, 20, 20, 18, 18, 18, 1, 1, 22}, {7, 22, 22, 20, 20, 20, 1, 1, 30}, {8, 24, 24, 22, 22, 24, 1, 1, 36},
            {9, 26, 26, 24, 24, 28, 1, 1, 44}, {10, 32, 32, 14, 14, 36, 1, 1, 62}, {11, 36, 36, 16, 16, 42, 1, 1, 86},
            {12, 40, 40, 18, 18, 48, 1, 1, 114}, {13, 44, 44, 20, 20, 56, 1, 1, 144},
            {14, 48, 48, 22, 22, 68, 1, 1, 174}, {15, 52, 52, 24, 24, 42, 1, 2, 102},
            {16, 64, 64, 14, 14, 56, 1, 2, 140}, {17, 72, 72, 16, 16, 36, 1, 4, 92},
            {18, 80, 80, 18, 18, 48, 1, 4, 114}, {19, 88, 88, 20, 20, 56, 1, 4, 144},
            {20, 96, 96, 22, 22, 68, 1, 4, 174}, {21, 104, 104, 24, 24, 56, 1, 6, 136},
            {22, 120, 120, 18, 18, 68, 1, 6, 175}, {23, 132, 132, 20, 20, 62, 1, 8, 163},
            {24, 144, 144, 22, 22, 62, 2, 8, 156, 2, 155}, {25, 8, 18, 6, 16, 7, 1, 1, 5},
            {26, 8, 32, 6, 14, 11, 1, 1, 10}, {27, 12, 26, 10, 24, 14, 1, 1, 16}, {28, 12, 36, 10, 16, 18, 1, 1, 22},
            {29, 16, 36, 14, 16, 24, 1, 1, 32}, {30, 16, 48, 14, 22, 28, 1, 1, 49}};

    private DataMatrixVersion(int index)
    {
        versionIndex = index;
        sizeInfo = VERSION_TABLE[versionIndex];

        // Each block carries its data codewords plus ecPerBlock EC codewords. The 144x144 row
        // gives 8*(156+62) + 2*(155+62) = 1744 + 434 = 2178, and the 10x10 row gives 1*(3+5) = 8.
        int total = 0;
        int ecPerBlock = getEcCodewordsPerBlock();
        int groupCount = getBlockGroupCount();
        for (int g = 0; g < groupCount; g++)
            total += getBlockCount(g) * (getCodewordsPerBlock(g) + ecPerBlock);

        totalCodewords = total;
    }

    public final int getBlockGroupCount()
    {
        return sizeInfo[SLOT_BLOCK_GROUPS];
    }

    public final int getEcCodewordsPerBlock()
    {
        return sizeInfo[SLOT_EC_PER_BLOCK];
    }

    /**
     * Groups are numbered from 0, and i must be below getBlockGroupCount(). Only the 144x144 row
     * has a group 1.
     */
    public final int getBlockCount(int i)
    {
        return sizeInfo[SLOT_BLOCK_GROUPS + (i * 2) + 1];
    }

    public final int getCodewordsPerBlock(int i)
    {
        return sizeInfo[SLOT_BLOCK_GROUPS + (i * 2) + 2];
    }

    /**
     * Returns the zero-based row position, not the slot-0 number; the 10x10 row gives 0.
     */
    public final int getVersion()
    {
        return versionIndex;
    }

    public final int getSymbolWidth()
    {
        return sizeInfo[SLOT_SYMBOL_WIDTH];
    }

    public final int getSymbolHeight()
    {
        return sizeInfo[SLOT_SYMBOL_HEIGHT];
    }

    public final int getRegionWidth()
    {
        return sizeInfo[SLOT_REGION_WIDTH];
    }

    public final int getRegionHeight()
    {
        return sizeInfo[SLOT_REGION_HEIGHT];
    }

    public final int getTotalCodewords()
    {
        return totalCodewords;
    }

    public static DataMatrixVersion findVersion(int width, int height)
    {
        // Odd dimensions are rejected up front; every table row has an even width and height, so
        // they could not match anyway.
        if ((width & 1) != 0 || (height & 1) != 0)
            return null;

        int total = NetArray.wrapRankedJagged(VERSION_TABLE, 1, true).getDimensionLength(0);
        for (int i = 0; i < total; i++)
        {
            // Both width and height must match exactly, and the first matching row wins. Returns
            // null when none matches, e.g. for 10x12.
            if (VERSION_TABLE[i][SLOT_SYMBOL_WIDTH] == width
                    && VERSION_TABLE[i][SLOT_SYMBOL_HEIGHT] == height)
            {
                return new DataMatrixVersion(i);
            }
        }
        return null;
    }

    public static Pair<DataMatrixVersion, Double> findNearest(double width, double height,
                                                                                  double maxDistance)
    {
        // Holds the (row index, distance) of the best row so far.
        Pair<Integer, Double> closest = null;
        int total = NetArray.wrapRankedJagged(VERSION_TABLE, 1, true).getDimensionLength(0);

        for (int i = 0; i < total; i++)
        {
            Pair<Integer, Double> candidate = matchVersion(width, height, i, maxDistance);
            if (null != candidate)
            {
                // The first passing row seeds closest; later rows replace it only when strictly
                // nearer, so on ties the earlier row is kept.
                if (null == closest) closest = candidate;
                if (candidate.second < closest.second) closest = candidate;
            }
        }
        // Requires at least one row within maxDistance on both axes; otherwise closest is still
        // null at this point.
        return new Pair<DataMatrixVersion, Double>(new DataMatrixVersion(closest.first), closest.second);
    }

    public static ItemList<Pair<DataMatrixVersion, Double>> findCandidates(double width,
                                                                                               double height, double threshold)
    {
        ItemList<Pair<DataMatrixVersion, Double>> results = new ItemList<Pair<DataMatrixVersion, Double>>();
        int total = NetArray.wrapRankedJagged(VERSION_TABLE, 1, true).getDimensionLength(0);

        for (int i = 0; i < total; i++)
        {
            Pair<Integer, Double> candidate = matchVersion(width, height, i, threshold);
            if (null != candidate)
            {
                results.addItem(new Pair<DataMatrixVersion, Double>(new DataMatrixVersion(
                        candidate.first), candidate.second));
            }
        }
        // Sorted ascending by distance, so the nearest candidate comes first.
        results.sort(new DistanceComparator());
        return results;
    }

    private static Pair<Integer, Double> matchVersion(double width, double height, int index,
                                                       double threshold)
    {
        double targetHeight = VERSION_TABLE[index][SLOT_SYMBOL_HEIGHT];
        double dx = MathUtils.abs(width - VERSION_TABLE[index][SLOT_SYMBOL_WIDTH]);
        double dy = MathUtils.abs(height - targetHeight);

        // A row passes only if both axis differences are within threshold. For example, size 11 x
        // 10.5 against the 10x10 row gives dx 1 and dy 0.5, which passes a threshold of 1.
        if (threshold < MathUtils.max(dx, dy)) return null;

        // The score is the Euclidean distance, sqrt(1 + 0.25) ≈ 1.118 in that example, so a
        // passing row can score up to threshold times the square root of 2.
        double distance = MathUtils.sqrt((dx * dx) + (dy * dy));
        return new Pair<Integer, Double>(index, distance);
    }

    public final Pair<Integer, Integer> getAlignmentPitch()
    {
        // Counts data regions per axis, each region plus 2 border modules. A 32x32 symbol with
        // 14x14 regions gives 32/16 = 2 rows and 2 columns; a 10x10 symbol gives 1 and 1.
        int rows = getSymbolHeight() / (getRegionHeight() + 2);
        int cols = getSymbolWidth() / (getRegionWidth() + 2);
        return new Pair<Integer, Integer>(rows, cols);
    }

    private static class DistanceComparator implements Comparator<Pair<DataMatrixVersion, Double>>
    {
        @Override
        public int compare(Pair<DataMatrixVersion, Double> o1, Pair<DataMatrixVersion, Double> o2) {
            return compareByDistance(o1, o2);
        }

        public final int compareByDistance(Pair<DataMatrixVersion, Double> b1, Pair<DataMatrixVersion, Double> b2) {
            // Orders pairs by their distance value, ascending.
            return DoubleUtils.compare(b1.second.doubleValue(), b2.second.doubleValue());
        }
    }
}
