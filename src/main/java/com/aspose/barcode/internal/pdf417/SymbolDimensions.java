/*
 * Describes one symbol size by its row and column counts plus up to three pairs of 1-based bounds.
 * find picks the matching size from DimensionsTable, and each range method expands one bound pair
 * through rangeFor, which wraps past maxValue back to 1 when the end is not above the start.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.numerics.IntList;

import java.util.Iterator;

public class SymbolDimensions {
    private static final int maxValue = 52;

    public final int rows;
    public final int columns;

    private final int firstStart;
    private final int firstEnd;

    private final int secondStart;
    private final int secondEnd;

    private final int thirdStart;
    private final int thirdEnd;

    public SymbolDimensions(int rows, int columns, int firstStart, int firstEnd, int secondStart, int secondEnd) {
        // With no third pair the third bounds are -1, which makes thirdRange return an empty
        // array.
        this(rows, columns, firstStart, firstEnd, secondStart, secondEnd, -1, -1);
    }

    public SymbolDimensions(int rows, int columns, int firstStart, int firstEnd, int secondStart, int secondEnd, int thirdStart, int thirdEnd) {
        this.rows = rows;
        this.columns = columns;

        this.firstStart = firstStart;
        this.firstEnd = firstEnd;

        this.secondStart = secondStart;
        this.secondEnd = secondEnd;

        this.thirdStart = thirdStart;
        this.thirdEnd = thirdEnd;
    }

    /**
     * Returns the first table entry whose rows and columns both match exactly; throws
     * BarCodeException when none fits.
     */
    public static SymbolDimensions find(int rows, int columns) {
        Iterator iterator = DimensionsTable.getInstance().dimensionsIterator();
        while (iterator.hasNext()) {
            SymbolDimensions dimensions = (SymbolDimensions) iterator.next();
            if (dimensions.rows == rows && dimensions.columns == columns) {
                return dimensions;
            }
        }

        throw new BarCodeException("Incorrect rows and columns numbers");
    }

    private int[] rangeFor(int rowPatternNumber) {
        int start = 0;
        int end = 0;

        // Subtracting 1 turns the stored bounds into the start and end used below; any number
        // other than 0, 1 or 2 leaves both at 0.
        if (rowPatternNumber == 0) {
            start = firstStart - 1;
            end = firstEnd - 1;
        }

        if (rowPatternNumber == 1) {
            start = secondStart - 1;
            end = secondEnd - 1;
        }

        if (rowPatternNumber == 2) {
            start = thirdStart - 1;
            end = thirdEnd - 1;
        }

        IntList ints = new IntList();

        // Bounds 1 and 3 give start 0, end 2 and the values 0, 1, 2; bounds 50 and 3 give start
        // 49, end 2, so the else branch yields 49, 50, 51, 52, 1, 2.
        if (end > start) {
            for (int i = start; i <= end; i++) {
                ints.add(i);
            }
        } else {
            // the range wraps around past the maximum value
            for (int i = start; i <= maxValue; i++) {
                ints.add(i);
            }

            for (int i = 1; i <= end; i++) {
                ints.add(i);
            }
        }

        return ints.toIntArray();
    }

    public int[] firstRange() {
        return rangeFor(0);
    }

    public int[] secondRange() {
        return rangeFor(1);
    }

    public int[] thirdRange() {
        // A third range applies only to symbols with at least three rows and both third bounds at
        // 1 or more.
        if (rows < 3 || thirdStart < 1 || thirdEnd < 1) {
            return new int[0];
        }

        return rangeFor(2);
    }
}
