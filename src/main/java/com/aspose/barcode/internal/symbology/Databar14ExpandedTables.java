/*
 * Holds the fixed lookup data for DATABAR_EXPANDED decoding as one shared instance, built when the
 * class loads. The constructor fills two pattern sets of six five-width segments, then the 8-by-24
 * weight table, the row descriptor cache and the per-row value sequences, all inherited or held as
 * fields. The decode type is set first because both pattern sets are grouped with it. After
 * construction, callers look up a row's allowed value order with getSequence and step through it
 * with getNextValue.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;

class Databar14ExpandedTables extends BitmapRowProcessor {
    /**
     * Built once during class loading; the protected constructor keeps it the only instance
     * created inside this class.
     */
    public static final Databar14ExpandedTables INSTANCE = new Databar14ExpandedTables();
    public PatternSet leftTable = null;
    public PatternSet rightTable = null;
    /**
     * Maps row keys 4 through 22 to the order in which segment values may appear; filled once by
     * createSequenceMap.
     */
    protected Dictionary<Integer, int[]> sequenceMap = null;

    /** Forbid external instantiation */
    protected Databar14ExpandedTables() {
        // Must come before the groupByLengthAndSum calls below, which receive this decode type.
        this.decodeType = DecodeType.DATABAR_EXPANDED;

        // initialize the tables
        ItemList<Segment> leftSegments = new ItemList<Segment>();
        // Every left segment's five widths sum to 15 and end in 1, 1; values are the odd numbers 1
        // through 11.
        leftSegments.add(new Segment(new int[]{1, 8, 4, 1, 1}, 1));
        leftSegments.add(new Segment(new int[]{3, 6, 4, 1, 1}, 3));
        leftSegments.add(new Segment(new int[]{3, 4, 6, 1, 1}, 5));
        leftSegments.add(new Segment(new int[]{3, 2, 8, 1, 1}, 7));
        leftSegments.add(new Segment(new int[]{2, 6, 5, 1, 1}, 9));
        leftSegments.add(new Segment(new int[]{2, 2, 9, 1, 1}, 11));

        ItemList<Segment> rightSegments = new ItemList<Segment>();
        // Each right pattern is its left counterpart's widths reversed, with value one higher,
        // e.g. {1,8,4,1,1}=1 becomes {1,1,4,8,1}=2.
        rightSegments.add(new Segment(new int[]{1, 1, 4, 8, 1}, 2));
        rightSegments.add(new Segment(new int[]{1, 1, 4, 6, 3}, 4));
        rightSegments.add(new Segment(new int[]{1, 1, 6, 4, 3}, 6));
        rightSegments.add(new Segment(new int[]{1, 1, 8, 2, 3}, 8));
        rightSegments.add(new Segment(new int[]{1, 1, 5, 6, 2}, 10));
        rightSegments.add(new Segment(new int[]{1, 1, 9, 2, 2}, 12));

        // initialize the Left table
        leftTable = new PatternSet();
        leftTable.addAll(leftSegments);
        leftTable.groupByLengthAndSum(this.decodeType);

        // initialize the Right table
        rightTable = new PatternSet();
        rightTable.addAll(rightSegments);
        rightTable.groupByLengthAndSum(this.decodeType);

        // All three tables are filled here, so getSequence and the inherited lookups work as soon
        // as INSTANCE exists.
        this.bitmap = createGroupTable();
        this.cache = createRowTable();
        this.sequenceMap = createSequenceMap();
    }


    /**
     * Plain constants with no instance state, so every caller gets the same 0.7 to 0.8 bounds and
     * scale 22.
     */
    public float getMinRatio() {
        return 0.7f;
    }

    public float getMaxRatio() {
        return 0.8f;
    }

    public float getScale() {
        return 22f;
    }

    public int getIndexOffset(int row, boolean isLeft) {
        // Right segments get even offsets and left ones the odd offset below, matching the segment
        // values: row 3 gives 5 for left and 6 for right.
        int offset = 2 * row;

        if (isLeft) {
            offset -= 1;
        }

        return offset;
    }

    /**
     * Get a sequence according to the data.
     * @param row  Row index
     * @return Array of possible sequences for the given row
     */
    public Integer[] getSequence(int row) {
        // One-element array used as the out parameter that tryGetValue fills.
        int[][] inputArray = {null};

        boolean check = sequenceMap.tryGetValue((row), inputArray);

        int[] outputArray = inputArray[0];
        // Keys outside 4 through 22 yield null; otherwise the ints are copied into a new boxed
        // array.
        if (check) {
            Integer[] outputArrayOfIntegers = new Integer[outputArray.length];
            for (int i = 0; i < outputArray.length; i++) {
                outputArrayOfIntegers[i] = outputArray[i];
            }
            return outputArrayOfIntegers;
        } else {
            return null;
        }
    }

    /**
     * Get next value after the given one in the given sequence.
     * @param row  Row index
     * @param value  The last value before sought
     * @return  The next value, or -1 if there is none
     */
    public int getNextValue(int row, int value) {
        int nextVal = -1;
        Integer[] sequence = getSequence(row);
        if (null == sequence) return nextVal;

        // Returns the element after the first match, or -1 if the value is absent or last. Row 7
        // {1,6,3,8}: value 6 gives 3, and value 8 gives -1.
        for (int i = 0; i < sequence.length; i++) {
            if (sequence[i] == value && i < (sequence.length - 1)) {
                nextVal = sequence[i + 1];
                break;
            }
        }
        return nextVal;
    }

    /** Create possible sequences for all rows */
    protected Dictionary<Integer, int[]> createSequenceMap() {
        Dictionary<Integer, int[]> m = new Dictionary<Integer, int[]>();

        // Sequence length is (key + 1) / 2 with integer division: key 4 gives 2 and key 22 gives
        // 11. Each odd key from 5 shares its sequence with the next even key.
        m.put(4, new int[]{1, 2});
        m.put(5, new int[]{1, 4, 3});
        m.put(6, new int[]{1, 4, 3});
        m.put(7, new int[]{1, 6, 3, 8});
        m.put(8, new int[]{1, 6, 3, 8});
        m.put(9, new int[]{1, 10, 3, 8, 5});
        m.put(10, new int[]{1, 10, 3, 8, 5});
        m.put(11, new int[]{1, 10, 3, 8, 7, 12});
        m.put(12, new int[]{1, 10, 3, 8, 7, 12});
        m.put(13, new int[]{1, 10, 3, 8, 9, 12, 11});
        m.put(14, new int[]{1, 10, 3, 8, 9, 12, 11});
        m.put(15, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
        m.put(16, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
        m.put(17, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 9});
        m.put(18, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 9});
        m.put(19, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 11, 12});
        m.put(20, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 11, 12});
        m.put(21, new int[]{1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11});
        m.put(22, new int[]{1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11});
        return m;
    }

    /** Create the row descriptor table */
    protected SymbolCache createRowTable() {
        SymbolCache t = new SymbolCache();

        // Across the five descriptors, the third and fourth arguments form adjacent ranges 0-347,
        // 348-1387, 1388-2947, 2948-3987 and 3988-4191. The fifth argument repeats each range
        // start.
        t.add(new RowDescriptor(17, 1, 0, 347, 0, 12, 5, 7, 2, 87, 4));

        t.add(new RowDescriptor(17, 2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));

        t.add(new RowDescriptor(17, 3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));

        t.add(new RowDescriptor(17, 4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));

        t.add(new RowDescriptor(17, 5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));

        return t;
    }


    /**
     * Create the checksum weight table.
     */
    protected IntBitmap createGroupTable() {

        // Sized for 24 data rows of eight entries each, added under keys 1 through 24. Row 1 is
        // all zeros.
        IntBitmap t = new IntBitmap(8, 24);

        addDataRow(1, t, new int[]{0, 0, 0, 0, 0, 0, 0, 0});

        addDataRow(2, t, new int[]{1, 3, 9, 27, 81, 32, 96, 77});

        addDataRow(3, t, new int[]{20, 60, 180, 118, 143, 7, 21, 63});

        addDataRow(4, t, new int[]{189, 145, 13, 39, 117, 140, 209, 205});

        addDataRow(5, t, new int[]{193, 157, 49, 147, 19, 57, 171, 91});

        addDataRow(6, t, new int[]{62, 186, 136, 197, 169, 85, 44, 132});

        addDataRow(7, t, new int[]{185, 133, 188, 142, 4, 12, 36, 108});

        addDataRow(8, t, new int[]{113, 128, 173, 97, 80, 29, 87, 50});

        addDataRow(9, t, new int[]{150, 28, 84, 41, 123, 158, 52, 156});

        addDataRow(10, t, new int[]{46, 138, 203, 187, 139, 206, 196, 166});

        addDataRow(11, t, new int[]{76, 17, 51, 153, 37, 111, 122, 155});

        addDataRow(12, t, new int[]{43, 129, 176, 106, 107, 110, 119, 146});

        addDataRow(13, t, new int[]{16, 48, 144, 10, 30, 90, 59, 177});

        addDataRow(14, t, new int[]{109, 116, 137, 200, 178, 112, 125, 164});

        addDataRow(15, t, new int[]{70, 210, 208, 202, 184, 130, 179, 115});

        addDataRow(16, t, new int[]{134, 191, 151, 31, 93, 68, 204, 190});

        addDataRow(17, t, new int[]{148, 22, 66, 198, 172, 94, 71, 2});

        addDataRow(18, t, new int[]{6, 18, 54, 162, 64, 192, 154, 40});

        addDataRow(19, t, new int[]{120, 149, 25, 75, 14, 42, 126, 167});

        addDataRow(20, t, new int[]{79, 26, 78, 23, 69, 207, 199, 175});

        addDataRow(21, t, new int[]{103, 98, 83, 38, 114, 131, 182, 124});

        addDataRow(22, t, new int[]{161, 61, 183, 127, 170, 88, 53, 159});

        addDataRow(23, t, new int[]{55, 165, 73, 8, 24, 72, 5, 15});

        addDataRow(24, t, new int[]{45, 135, 194, 160, 58, 174, 100, 89});

        return t;
    }

    /**
     * Row descriptor whose match score is startIndex + m0 * middleIndex + m1.
     */
    static class RowDescriptor extends SymbolPattern {
        @Override
        public int matchScore(int m0, int m1) {
            // Treats m0 and m1 as mixed-radix digits with m1 as the low digit: for example,
            // startIndex 348, middleIndex 20, m0 2 and m1 5 give 348 + 40 + 5 = 393.
            return startIndex + (m0 * middleIndex) + m1;
        }

        public RowDescriptor(int typeOrLength, int lowBoundaryOrValue0, int highBoundaryOrValue1, int zeroBoundaryOrValue2, int searchIndex, int weight, int height, int leftBits, int rightBits, int valueMinimum, int valueMaximum) {
            super(typeOrLength, lowBoundaryOrValue0, highBoundaryOrValue1, zeroBoundaryOrValue2, searchIndex, weight, height, leftBits, rightBits, valueMinimum, valueMaximum);
        }
    }
}
