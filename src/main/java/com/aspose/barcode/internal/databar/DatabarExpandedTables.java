/*
 * Holds fixed DataBar Expanded lookup data in one instance that is created on first use. It has 24
 * row patterns, each with a value, an odd flag and eight weights. It also has ten symbol-count
 * ranges that map to finder-type sequences, and twelve check patterns of five widths each.
 * calculateChecksum asks getPatternValue for a weight at each codeword position; getPatternValue
 * picks a finder type through getSymbolRange, then scans the row patterns for a match.
 */
package com.aspose.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;

/// <summary>
/// This class is a singleton that contains all the lookup tables
/// used to generate Data Bar Expanded barcodes.
/// </summary>
public class DatabarExpandedTables {
    /**
     * Holds pairs for each value from 1 to 12, flagged true and then false; getPatternValue
     * returns the first entry that matches both value and flag, so each pair must stay unique.
     */
    private ItemList<DatabarRowPattern> patterns = new ItemList<DatabarRowPattern>();
    /**
     * Ranges are checked in order and do not overlap, covering symbol counts 4 through 22 with no
     * gaps.
     */
    private ItemList<DatabarSymbolRange> ranges;
    private ItemList<DatabarPattern> checkPatterns;

    /**
     * Filled by getInstance on the first call and then reused for every lookup.
     */
    private static DatabarExpandedTables instance;

    public static DatabarExpandedTables getInstance() {
        DatabarExpandedTables i = instance;

        if (null == i) {
            i = instance = new DatabarExpandedTables();
        }

        return i;
    }

    /// Initializes a new instance of the <see cref="com.aspose.barcode.internal.databar.DatabarExpandedTables"/> class.
    private DatabarExpandedTables() {
        patterns.add(new DatabarRowPattern(1, true, new int[]{0, 0, 0, 0, 0, 0, 0, 0}));
        patterns.add(new DatabarRowPattern(1, false, new int[]{1, 3, 9, 27, 81, 32, 96, 77}));
        patterns.add(new DatabarRowPattern(2, true, new int[]{20, 60, 180, 118, 143, 7, 21, 63}));
        patterns.add(new DatabarRowPattern(2, false, new int[]{189, 145, 13, 39, 117, 140, 209, 205}));
        patterns.add(new DatabarRowPattern(3, true, new int[]{193, 157, 49, 147, 19, 57, 171, 91}));
        patterns.add(new DatabarRowPattern(3, false, new int[]{62, 186, 136, 197, 169, 85, 44, 132}));
        patterns.add(new DatabarRowPattern(4, true, new int[]{185, 133, 188, 142, 4, 12, 36, 108}));
        patterns.add(new DatabarRowPattern(4, false, new int[]{113, 128, 173, 97, 80, 29, 87, 50}));
        patterns.add(new DatabarRowPattern(5, true, new int[]{150, 28, 84, 41, 123, 158, 52, 156}));
        patterns.add(new DatabarRowPattern(5, false, new int[]{46, 138, 203, 187, 139, 206, 196, 166}));
        patterns.add(new DatabarRowPattern(6, true, new int[]{76, 17, 51, 153, 37, 111, 122, 155}));
        patterns.add(new DatabarRowPattern(6, false, new int[]{43, 129, 176, 106, 107, 110, 119, 146}));
        patterns.add(new DatabarRowPattern(7, true, new int[]{16, 48, 144, 10, 30, 90, 59, 177}));
        patterns.add(new DatabarRowPattern(7, false, new int[]{109, 116, 137, 200, 178, 112, 125, 164}));
        patterns.add(new DatabarRowPattern(8, true, new int[]{70, 210, 208, 202, 184, 130, 179, 115}));
        patterns.add(new DatabarRowPattern(8, false, new int[]{134, 191, 151, 31, 93, 68, 204, 190}));
        patterns.add(new DatabarRowPattern(9, true, new int[]{148, 22, 66, 198, 172, 94, 71, 2}));
        patterns.add(new DatabarRowPattern(9, false, new int[]{6, 18, 54, 162, 64, 192, 154, 40}));
        patterns.add(new DatabarRowPattern(10, true, new int[]{120, 149, 25, 75, 14, 42, 126, 167}));
        patterns.add(new DatabarRowPattern(10, false, new int[]{79, 26, 78, 23, 69, 207, 199, 175}));
        patterns.add(new DatabarRowPattern(11, true, new int[]{103, 98, 83, 38, 114, 131, 182, 124}));
        patterns.add(new DatabarRowPattern(11, false, new int[]{161, 61, 183, 127, 170, 88, 53, 159}));
        patterns.add(new DatabarRowPattern(12, true, new int[]{55, 165, 73, 8, 24, 72, 5, 15}));
        patterns.add(new DatabarRowPattern(12, false, new int[]{45, 135, 194, 160, 58, 174, 100, 89}));

        ranges = new ItemList<DatabarSymbolRange>();
        // getPatternValue indexes each finder-type array at codewordNumber / 2, so that index must
        // stay below the array's length.
        ranges.add(new DatabarSymbolRange(4, 4, new int[]{1, 2}));
        ranges.add(new DatabarSymbolRange(5, 6, new int[]{1, 4, 3}));
        ranges.add(new DatabarSymbolRange(7, 8, new int[]{1, 6, 3, 8}));
        ranges.add(new DatabarSymbolRange(9, 10, new int[]{1, 10, 3, 8, 5}));
        ranges.add(new DatabarSymbolRange(11, 12, new int[]{1, 10, 3, 8, 7, 12}));
        ranges.add(new DatabarSymbolRange(13, 14, new int[]{1, 10, 3, 8, 9, 12, 11}));
        ranges.add(new DatabarSymbolRange(15, 16, new int[]{1, 2, 3, 4, 5, 6, 7, 8}));
        ranges.add(new DatabarSymbolRange(17, 18, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 9}));
        ranges.add(new DatabarSymbolRange(19, 20, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 11, 12}));
        ranges.add(new DatabarSymbolRange(21, 22, new int[]{1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11}));

        checkPatterns = new ItemList<DatabarPattern>();
        // getCheckPattern numbers these from 1 in this order, so number n returns the entry at
        // index n - 1.
        checkPatterns.add(new DatabarPattern(new int[]{1, 8, 4, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 4, 8, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{3, 6, 4, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 4, 6, 3}));
        checkPatterns.add(new DatabarPattern(new int[]{3, 4, 6, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 6, 4, 3}));
        checkPatterns.add(new DatabarPattern(new int[]{3, 2, 8, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 8, 2, 3}));
        checkPatterns.add(new DatabarPattern(new int[]{2, 6, 5, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 5, 6, 2}));
        checkPatterns.add(new DatabarPattern(new int[]{2, 2, 9, 1, 1}));
        checkPatterns.add(new DatabarPattern(new int[]{1, 1, 9, 2, 2}));
    }

    /// <summary>
    /// Calculates checksum by Databar expanded algothims.
    /// </summary>
    /// <param name="codewords">The codewords.</param>
    /// <param name="databarExpandedTable">The databar expanded table.</param>
    /// <returns>The calculated checksum.</returns>
    /// <exception cref="BarCodeException">Unable to calculate checksum.</exception>
    public static int calculateChecksum(IntList codewords, IntListCollection databarExpandedTable) {
        int index;
        int patternValue;
        int checksum = 0;

        DatabarExpandedTables tables = DatabarExpandedTables.getInstance();

        // The codeword number passed on is the one-based position of this list within the
        // collection, as found by indexOf; the element id is the position inside the list.
        for (index = 0; index < codewords.size(); index++) {
            patternValue = tables.getPatternValue(databarExpandedTable.indexOf(codewords) + 1, index,
                    databarExpandedTable.size());

            // -1 means no row pattern has the chosen finder value and flag, so no weight exists
            // and the sum stops with an exception.
            if (patternValue == -1) {
                throw new BarCodeException(
                        StringUtil.format("Unable to calculate databarExpandedChecksum for {0} symbology.",
                                new Object[]{EncodeTypes.DATABAR_EXPANDED}));
            }

            // Builds a weighted sum; for example, codewords {2, 5} with weights 113 and 128 give
            // 2*113 + 5*128 = 866. No modulo is applied here.
            checksum += codewords.get(index) * patternValue;
        }

        return checksum;
    }

    /// <summary>
    /// Returns the checksum weight for a given codeword number, element, and group size.
    /// </summary>
    /// <param name="codewordNumber">The odd/even pattern number.</param>
    /// <param name="elementId">The element ID (a value between 0 and 7).</param>
    /// <param name="groupSize">The number of characters in this group.</param>
    /// <returns>The weight of the element, or -1 if no pattern matches.</returns>
    public int getPatternValue(int codewordNumber, int elementId, int groupSize) {
        // The odd flag is true for even codeword numbers. For example, codewordNumber 3 with
        // groupSize 5 gives odd false and nbrElements 2. getSymbolRange(6) returns the 5–6 range,
        // whose finder types {1, 4, 3} give 4 at index 1. The row with value 4 and odd false then
        // supplies weights that start 113, 128.
        boolean odd = codewordNumber % 2 == 0;
        int nbrElements = codewordNumber / 2 + 1;

        // The symbol count looked up is groupSize + 1; a count with no range throws inside
        // getSymbolRange before any row is scanned.
        int value = getSymbolRange(groupSize + 1).finderTypes[nbrElements - 1];

        for (DatabarRowPattern row : patterns) {
            if (row.value == value && row.odd == odd) {
                // elementId indexes the row's eight weights directly, so it must be from 0 to 7.
                return row.elements[elementId];
            }
        }
        return -1;
    }

    /// <summary>
    /// Returns a <c>DatabarSymbolRange</c> based on the number of symbol characters.
    /// </summary>
    /// <param name="numberOfCharacters">The number of symbol characters.</param>
    /// <returns>The corresponding symbol range.</returns>
    /// <exception cref="BarCodeException">Unexpected symbols count.</exception>
    public DatabarSymbolRange getSymbolRange(int numberOfCharacters) {
        // The first range whose inclusive bounds hold the count wins; for example, 4 matches the
        // 4–4 range and 12 matches the 11–12 range.
        for (DatabarSymbolRange range : ranges) {
            if (numberOfCharacters >= range.symbolStart && numberOfCharacters <= range.symbolEnd) {
                return range;
            }
        }

        // Counts below 4 or above 22, including zero and negative counts, end up here.
        throw new BarCodeException("Databar Expanded - unexpected symbols count.");
    }

    /// <summary>
    /// Returns a <c>DatabarPattern</c> object based on the pattern number.
    /// </summary>
    /// <param name="number">The one-based pattern number.</param>
    /// <returns>The corresponding pattern.</returns>
    /// <exception cref="BarCodeException">Unexpected pattern's number.</exception>
    public DatabarPattern getCheckPattern(int number) {
        // The number is one-based: 1 to 12 are valid, and 0, negatives or anything past the list
        // size throw instead of indexing out of range.
        if (number <= 0 || number > checkPatterns.size()) {
            throw new BarCodeException("Databar Expanded - unexpected pattern's number.");
        }

        return checkPatterns.getItem(number - 1);
    }
}
