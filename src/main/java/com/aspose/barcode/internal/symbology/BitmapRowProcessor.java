/*
 * Collects helpers for row-based symbol matching: a cache that looks up a symbol pattern by
 * weight, width and height, a routine that writes one row of ints into a bitmap, and a routine
 * that mirrors each segment's width sequence. SymbolPattern holds a pattern's size, offsets, index
 * positions and value limits, and each subclass decides through matchScore how a left and right
 * value score against it.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.Iterator;

abstract class BitmapRowProcessor extends ScanSequenceBase {
    public SymbolCache cache;
    public IntBitmap bitmap;

    /**
     * Searched linearly in insertion order; duplicates are kept, and find returns the first
     * pattern whose weight, width and height all match, or null when none does.
     */
    static class SymbolCache {
        protected ItemList<SymbolPattern> candidates = new ItemList<SymbolPattern>();

        public void add(SymbolPattern pattern) {
            this.candidates.addItem(pattern);
        }

        public SymbolPattern find(int weight, int width, int height) {
            Iterator<SymbolPattern> it = this.candidates.getIterator();
            while (it.hasNext()) {
                SymbolPattern symbol = it.next();
                if (symbol.weight == weight && symbol.width == width && symbol.height == height) {
                    return symbol;
                }
            }
            return null;
        }
    }

    /**
     * The index is 1-based, so index 1 writes row 0; an index outside 1..height or data whose
     * length differs from the bitmap width throws ArgumentException. Example: with width 4, index
     * 3 fills positions 8 to 11 of the array from getData.
     */
    public static void addDataRow(int index, IntBitmap bitmap, int[] data) {
        int laidx = index - 1;
        if (laidx < 0 || bitmap.getHeight() <= laidx) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect index");
        }
        if (bitmap.getWidth() != data.length) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect data width");
        }
        int[] bd = bitmap.getData();
        int bw = bitmap.getWidth();
        for (int i = 0; i < data.length; i++) {
            bd[(laidx * bw) + i] = data[i];
        }
    }

    /**
     * Returns new segments and leaves the input unchanged. Example: widths {1,2,3} at position 10
     * with offset 5 become {3,2,1} at position 15.
     */
    protected ItemList<Segment> reverseRows(ItemList<Segment> rows, int offset) {
        ItemList<Segment> result = new ItemList<Segment>();
        for (int i = 0; i < rows.size(); i++) {
            Segment row = rows.get_Item(i);
            byte[] rData = new byte[row.widths.length];
            for (int j = 0; j < rData.length; j++) {
                rData[j] = row.widths[(row.widths.length - 1) - j];
            }
            result.addItem(new Segment(rData, row.position + offset));
        }
        return result;
    }

    /**
     * The start, end and middle indices are fixed at construction; every other field stays
     * assignable.
     */
    abstract static class SymbolPattern {
        public int weight;
        public int width;
        public int height;
        public int leftOffset;
        public int rightOffset;
        protected final int startIndex;
        protected final int endIndex;
        protected final int middleIndex;
        protected int minValue;
        protected int maxValue;
        protected int tolerance;

        public SymbolPattern(int _weight, int _minValue, int _maxValue, int _tolerance, int _startIndex, int _width, int _height, int _leftOffset, int _rightOffset, int _endIndex, int _middleIndex) {
            this.weight = _weight;
            this.minValue = _minValue;
            this.maxValue = _maxValue;
            this.tolerance = _tolerance;
            this.startIndex = _startIndex;
            this.width = _width;
            this.height = _height;
            this.leftOffset = _leftOffset;
            this.rightOffset = _rightOffset;
            this.endIndex = _endIndex;
            this.middleIndex = _middleIndex;
        }

        public abstract int matchScore(int left, int right);
    }
}
