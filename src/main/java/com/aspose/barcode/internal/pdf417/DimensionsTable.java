package com.aspose.barcode.internal.pdf417;

import java.util.Iterator;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * The MicroPDF417 symbol sizes of ISO/IEC 24728 with the row address patterns that start their
 * left, centre and right columns.
 */
public final class DimensionsTable
{
    /**
     * Columns, rows, error correction codewords, then the numbers (1..52) of the left, centre (0 =
     * none) and right row address patterns of the first row; each later row takes the next number.
     */
    static final int[][] SIZES = {
        {1, 11, 7, 1, 0, 9}, {1, 14, 7, 8, 0, 8}, {1, 17, 7, 36, 0, 36}, {1, 20, 8, 19, 0, 19},
        {1, 24, 8, 9, 0, 17}, {1, 28, 8, 25, 0, 33},
        {2, 8, 8, 1, 0, 1}, {2, 11, 9, 1, 0, 9}, {2, 14, 9, 8, 0, 8}, {2, 17, 10, 36, 0, 36},
        {2, 20, 11, 19, 0, 19}, {2, 23, 13, 9, 0, 17}, {2, 26, 15, 27, 0, 35},
        {3, 6, 12, 1, 1, 1}, {3, 8, 14, 7, 7, 7}, {3, 10, 16, 15, 15, 15}, {3, 12, 18, 25, 25, 25},
        {3, 15, 21, 37, 37, 37}, {3, 20, 26, 1, 17, 33}, {3, 26, 32, 1, 9, 17}, {3, 32, 38, 21, 29, 37},
        {3, 38, 44, 15, 31, 47}, {3, 44, 50, 1, 25, 49},
        {4, 4, 8, 47, 19, 43}, {4, 6, 12, 1, 1, 1}, {4, 8, 14, 7, 7, 7}, {4, 10, 16, 15, 15, 15},
        {4, 12, 18, 25, 25, 25}, {4, 15, 21, 37, 37, 37}, {4, 20, 26, 1, 17, 33}, {4, 26, 32, 1, 9, 17},
        {4, 32, 38, 21, 29, 37}, {4, 38, 44, 15, 31, 47}, {4, 44, 50, 1, 25, 49}
    };

    /**
     * Built once when the class loads. The list is filled only by the constructor, so every caller
     * shares the same entries.
     */
    private static final DimensionsTable instance = new DimensionsTable();

    private final ItemList<SymbolDimensions> dimensions = new ItemList<SymbolDimensions>();

    private DimensionsTable()
    {
        // Entries are added in the order of SIZES, and dimensionsIterator returns them in that
        // order.
        for (int[] size : SIZES)
        {
            // SymbolDimensions is looked up as find(columns, rows): columns go first, and the
            // first range is the left column, the second the right one, the third the centre.
            int rows = size[1];
            // A centre number of 0 marks the one and two column sizes. They use the six-argument
            // form, with no centre range.
            if (size[4] == 0)
            {
                dimensions.add(new SymbolDimensions(size[0], rows, size[3], lastRow(size[3], rows), size[5], lastRow(size[5], rows)));
            }
            else
            {
                dimensions.add(new SymbolDimensions(size[0], rows, size[3], lastRow(size[3], rows), size[5], lastRow(size[5], rows),
                    size[4], lastRow(size[4], rows)));
            }
        }
    }

    /** Number of the pattern on the last row, counting on from first and going from 52 back to 1. */
    private static int lastRow(int first, int rows)
    {
        // Wraps past 52 back to 1. Example: first 49 on 44 rows gives (48 + 43) % 52 + 1 = 40, and
        // first 1 on 11 rows gives 11.
        return (first - 1 + rows - 1) % 52 + 1;
    }

    public static DimensionsTable getInstance()
    {
        return instance;
    }

    public Iterator<SymbolDimensions> dimensionsIterator()
    {
        return dimensions.iterator();
    }
}
