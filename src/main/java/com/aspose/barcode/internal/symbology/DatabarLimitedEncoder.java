/*
 * Encodes a numeric GTIN as a DataBar Limited bit string for the symbology base class. encodeText
 * first brings the text to 13 digits and records a checksum string and the display codetext
 * through the base class. It then splits the numeric value into a quotient and a remainder by
 * 2013571. encodeGroup turns each part into 14 widths: it finds the part's RangeTable row, splits
 * the part again by that row's divisor, builds seven widths for each piece with enumerateWidths
 * and its binomial counts, and interleaves them. A weighted sum of both lists, modulo 89, picks a
 * 14-width pattern from ChecksumTable, and toBits writes left, checksum pattern and right as
 * alternating runs of '0' and '1'. Both tables are lazily built singletons shared by every encoder
 * instance.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.text.TextPadder;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.barcode.internal.conversion.TypeCheck;

/// <summary>
/// Encodes a numeric text (GTIN) into a databar limited RSS barcode
/// </summary>
public class DatabarLimitedEncoder
        extends SymbologyBase
{
    /**
     * Serves two roles: encodeText strips this prefix from the padded text, and toBits uses the
     * same two characters as the first two bits of every output string.
     */
    private final static String GTIN_AI = "01";
    /**
     * Appended after the last width run by toBits, so every bit string ends with these seven
     * characters.
     */
    private final static String SUFFIX_BITS = "0100000";

    public DatabarLimitedEncoder(LinearOptions options)
    {
        super(options);
    }

    /// <summary>
    /// Represents an entire checksum calculation table
    /// </summary>
    private static class ChecksumTable
    {
        /// <summary>
        /// Represent the x series of checksum values in the calculation table
        /// </summary>
        private final ItemList<ChecksumEntry> entries = new ItemList<ChecksumEntry>();
        /// <summary>
        /// Represents a complete table of all possible injective 14-character linear symbols
        /// </summary>
        private final ItemList<WidthPattern> patterns;
        /// <summary>
        /// Singleton instance
        /// </summary>
        private static ChecksumTable instance;

        /// <summary>
        /// hidden constructor
        /// </summary>
        private ChecksumTable()
        {
            // Row 1 weights are applied by checksumPattern to the left group's 14 widths and row 2
            // weights to the right group's. Column n weights the nth width of the interleaved list
            // produced by encodeGroup. Only rows 1 and 2 and columns 1 to 14 exist, so any other
            // lookup misses.
            entries.add(new ChecksumEntry(1, 1, 1));
            entries.add(new ChecksumEntry(1, 2, 3));
            entries.add(new ChecksumEntry(1, 3, 9));
            entries.add(new ChecksumEntry(1, 4, 27));
            entries.add(new ChecksumEntry(1, 5, 81));
            entries.add(new ChecksumEntry(1, 6, 65));
            entries.add(new ChecksumEntry(1, 7, 17));
            entries.add(new ChecksumEntry(1, 8, 51));
            entries.add(new ChecksumEntry(1, 9, 64));
            entries.add(new ChecksumEntry(1, 10, 14));
            entries.add(new ChecksumEntry(1, 11, 42));
            entries.add(new ChecksumEntry(1, 12, 37));
            entries.add(new ChecksumEntry(1, 13, 22));
            entries.add(new ChecksumEntry(1, 14, 66));

            entries.add(new ChecksumEntry(2, 1, 20));
            entries.add(new ChecksumEntry(2, 2, 60));
            entries.add(new ChecksumEntry(2, 3, 2));
            entries.add(new ChecksumEntry(2, 4, 6));
            entries.add(new ChecksumEntry(2, 5, 18));
            entries.add(new ChecksumEntry(2, 6, 54));
            entries.add(new ChecksumEntry(2, 7, 73));
            entries.add(new ChecksumEntry(2, 8, 41));
            entries.add(new ChecksumEntry(2, 9, 34));
            entries.add(new ChecksumEntry(2, 10, 13));
            entries.add(new ChecksumEntry(2, 11, 39));
            entries.add(new ChecksumEntry(2, 12, 28));
            entries.add(new ChecksumEntry(2, 13, 84));
            entries.add(new ChecksumEntry(2, 14, 74));

            // Indexes run from 0 to 88, which is exactly the range of the checksum modulo 89 that
            // checksumPattern looks up. getPattern matches on the stored index, not on list
            // position. Each pattern has 14 widths, so the checksum part of the symbol has the
            // same width count as each group.
            patterns = new ItemList<ChecksumTable.WidthPattern>();
            patterns.add(new WidthPattern(0, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}));
            patterns.add(new WidthPattern(1, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}));
            patterns.add(new WidthPattern(2, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(3, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}));
            patterns.add(new WidthPattern(4, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(5, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(6, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.add(new WidthPattern(7, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(8, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(9, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(10, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.add(new WidthPattern(11, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(12, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(13, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(14, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(15, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.add(new WidthPattern(16, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(17, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(18, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(19, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(20, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.add(new WidthPattern(21, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}));
            patterns.add(new WidthPattern(22, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(23, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(24, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(25, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(26, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(27, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(28, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(29, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(30, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(31, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(32, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(33, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(34, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(35, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(36, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(37, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(38, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(39, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(40, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(41, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(42, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}));
            patterns.add(new WidthPattern(43, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}));
            patterns.add(new WidthPattern(44, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}));
            patterns.add(new WidthPattern(45, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            patterns.add(new WidthPattern(46, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            patterns.add(new WidthPattern(47, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}));
            patterns.add(new WidthPattern(48, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(49, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(50, new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(51, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(52, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(53, new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(54, new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(55, new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(56, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            patterns.add(new WidthPattern(57, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(58, new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.add(new WidthPattern(59, new int[]{
                    1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2,
                    3, 1, 1
            }));
            patterns.add(new WidthPattern(60, new int[]{
                    1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(61, new int[]{
                    1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(62, new int[]{
                    1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(63, new int[]{
                    1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(64, new int[]{
                    1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(65, new int[]{
                    1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(66, new int[]{
                    1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(67, new int[]{
                    1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(68, new int[]{
                    1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(69, new int[]{
                    1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(70, new int[]{
                    1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(71, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2,
                    3, 1, 1
            }));
            patterns.add(new WidthPattern(72, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(73, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(74, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(75, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(76, new int[]{
                    1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(77, new int[]{
                    1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(78, new int[]{
                    1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(79, new int[]{
                    1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(80, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(81, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(82, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2,
                    2, 1, 1
            }));
            patterns.add(new WidthPattern(83, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(84, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(85, new int[]{
                    2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(86, new int[]{
                    2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(87, new int[]{
                    2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2,
                    1, 1, 1
            }));
            patterns.add(new WidthPattern(88, new int[]{
                    2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1,
                    2, 1, 1
            }));
        }

        /// <summary>
        /// Singleton implementation
        /// </summary>
        /// <returns>Singleton instance</returns>
        public static ChecksumTable getInstance()
        {
            // The table is created on the first call and then reused by every later call and every
            // encoder. A local copy of the field is returned, so the method yields a table even
            // when the field was null on entry.
            ChecksumTable result = instance;
            if (result == null)
                result = instance = new ChecksumTable();
            return result;
        }

        /// <summary>
        /// Reads a checksum calculation value
        /// </summary>
        /// <param name="row">Row series number (1 | 2)</param>
        /// <param name="col">Column series number (1 - 14)</param>
        /// <returns>Checksum calculation value</returns>
        public int getValue(int row, int col)
        {
            // Linear search through the 28 entries. Returns the first entry whose row and column
            // both match.
            Iterator<DatabarLimitedEncoder.ChecksumTable.ChecksumEntry> iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    ChecksumEntry item = iterator.next();
                    if (item.row == row && item.column == col)
                        return item.value;
                }
            } finally {
                // The iterator is disposed only when it also implements ResourceHandle. The
                // finally block runs both when a match returns early and when the loop ends. The
                // same clean-up pattern appears after every loop over an ItemList below.
                if (com.aspose.barcode.internal.conversion.TypeCheck.isIterator(iterator, ResourceHandle.class))
                    ((ResourceHandle) iterator).dispose();
            }

            // -1 is returned when no entry matches, that is, for a row other than 1 or 2 or a
            // column outside 1 to 14. calculateChecksum turns this sentinel into an exception.
            return -1;
        }

        /// <summary>
        /// Reads the width pattern
        /// </summary>
        /// <param name="checksum">Checksum index value - range: 0 - 88</param>
        /// <returns>Width pattern</returns>
        public IntList getPattern(int checksum)
        {
            // Linear search by the pattern's stored index.
            Iterator<DatabarLimitedEncoder.ChecksumTable.WidthPattern> iterator = patterns.iterator();
            try {
                while (iterator.hasNext()) {
                    WidthPattern item = iterator.next();
                    if (item.index == checksum)
                        return item.getWidths();
                }
            } finally {
                if (com.aspose.barcode.internal.conversion.TypeCheck.isIterator(iterator, ResourceHandle.class))
                    ((ResourceHandle) iterator).dispose();
            }

            // Reached only when the index is outside 0 to 88. checksumPattern passes a value
            // modulo 89, which lands in that range whenever the weighted sum is non-negative.
            return null;
        }

        /// <summary>
        /// Calculates a checksum value
        /// </summary>
        /// <param name="widths">7 module pairs</param>
        /// <param name="row">Row identifier</param>
        /// <returns>Weighted sum of the widths</returns>
        public static int calculateChecksum(IntList widths, int row)
        {
            // Computes the weighted sum of widths, where position i uses the weight at column i +
            // 1 of the given row. Example: for row 1 with widths starting 2, 1, the first two
            // terms are 2×1 + 1×3 = 5.
            ChecksumTable instance = ChecksumTable.getInstance();

            int result = 0;
            for (int i = 0; i < widths.size(); i++) {
                int num = instance.getValue(row, i + 1);
                // Throws when the list has more than 14 widths or the row is not 1 or 2. A shorter
                // list just uses the leading columns.
                if (num == -1)
                    throw new BarCodeException(StringUtil.format("Unable to calculate checksum for {0} symbology.", new Object[]{EncodeTypes.DATABAR_LIMITED}));

                result += widths.get(i) * num;
            }
            return result;
        }

        /// <summary>
        /// Represents a checksum calculation table entry
        /// </summary>
        private static class ChecksumEntry
        {
            /// <summary>
            /// Row series number (1 | 2)
            /// </summary>
            public int row;
            /// <summary>
            /// Column series number (1 - 14)
            /// </summary>
            public int column;
            /// <summary>
            /// Checksum calculation integer
            /// </summary>
            public int value;

            /// <summary>
            /// Constructor
            /// </summary>
            /// <param name="row">Row series number (1 | 2)</param>
            /// <param name="column">Column series number (1 - 14)</param>
            /// <param name="value">Checksum calculation integer</param>
            public ChecksumEntry(int row, int column, int value)
            {
                this.row = row;
                this.column = column;
                this.value = value;
            }
        }

        /// <summary>
        /// Represents a complete width pattern as defined by the standard
        /// </summary>
        private static class WidthPattern
        {
            /// <summary>
            /// The checksum index as represented by the left and right component (range: 0 - 88)
            /// </summary>
            public int index;
            /// <summary>
            /// 14 integers, representing the left and right component of the injective linear symbol
            /// </summary>
            public int[] widths;

            /// <summary>
            /// Constructor
            /// </summary>
            /// <param name="index">Checksum index value</param>
            /// <param name="widths">14 integer values (7 for the left component, 7 for the right component)</param>
            public WidthPattern(int index, int[] widths)
            {
                // Keeps the array as passed. getWidths hands out copies of it.
                this.index = index;
                this.widths = widths;
            }

            /**
             * Builds a new IntList on every call, in the order the widths were given to the
             * constructor.
             */
            public IntList getWidths()
            {
                IntList result = new IntList();
                for (int i : widths)
                    result.add(i);
                return result;
            }
        }
    }

    /// <summary>
    /// Represents an entire range table
    /// </summary>
    private static class RangeTable
    {
        /// <summary>
        /// Represents the table rows
        /// </summary>
        private final ItemList<RangeEntry> ranges;
        /// <summary>
        /// Singleton instance
        /// </summary>
        private static RangeTable instance;

        /// <summary>
        /// hidden constructor
        /// </summary>
        private RangeTable()
        {
            // Seven rows together cover every value from 0 to 2013570 without gaps or overlaps. In
            // each row the lower bound equals the offset, leftWidth plus rightWidth is 26, and
            // limit times divisor equals the row's span. For row 1 that is 6538 × 28 = 183064, and
            // for row 2 it is 875 × 728 = 820063 − 183064 + 1 = 637000. So the quotient stays
            // below limit and the remainder below divisor.
            ranges = new ItemList<RangeEntry>();
            ranges.add(new RangeEntry(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            ranges.add(new RangeEntry(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            ranges.add(new RangeEntry(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            ranges.add(new RangeEntry(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            ranges.add(new RangeEntry(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            ranges.add(new RangeEntry(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            ranges.add(new RangeEntry(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }

        /// <summary>
        /// Singleton implementation
        /// </summary>
        /// <returns>Singleton instance</returns>
        public static RangeTable getInstance()
        {
            // Built on first use and then shared by every encoder. There is no locking around the
            // null check.
            if (instance == null)
                instance = new RangeTable();
            return instance;
        }

        /// <summary>
        /// Finds a corresponding range row for the given value
        /// </summary>
        /// <param name="value">The value to be encoded</param>
        /// <returns>RangeEntry instance corresponding to the value</returns>
        public RangeEntry findRange(int value)
        {
            // Returns the first row whose bounds contain the value. Because the rows are
            // contiguous, at most one row can match. A negative value or one above 2013570
            // exhausts the iterator and yields null, which encodeGroup passes on and encodeText
            // turns into an exception.
            Iterator<DatabarLimitedEncoder.RangeEntry> iterator = ranges.iterator();
            try {
                RangeEntry entry;
                do {
                    if (!iterator.hasNext())
                        return null;
                    entry = iterator.next();
                } while (entry.lowerBound > value || entry.upperBound < value);
                return entry;
            } finally {
                if (com.aspose.barcode.internal.conversion.TypeCheck.isIterator(iterator, ResourceHandle.class))
                    ((ResourceHandle) iterator).dispose();
            }
        }
    }

    /// <summary>
    /// Represents a range table entry
    /// </summary>
    private static class RangeEntry
    {
        /// <summary>
        /// The corresponding row group
        /// </summary>
        private int group;
        /// <summary>
        /// The entry lower bound
        /// </summary>
        public int lowerBound;
        /// <summary>
        /// The entry upper bound
        /// </summary>
        public int upperBound;
        /// <summary>
        /// The entry offset
        /// </summary>
        private int offset;
        /// <summary>
        /// The left component modules count
        /// </summary>
        public int leftWidth;
        /// <summary>
        /// The right component modules count
        /// </summary>
        public int rightWidth;
        /// <summary>
        /// The left component maximum element width
        /// </summary>
        public int leftModules;
        /// <summary>
        /// The right component maximum element width
        /// </summary>
        public int rightModules;
        /// <summary>
        /// the entry limit
        /// </summary>
        private int limit;
        /// <summary>
        /// The entry divisor
        /// </summary>
        private int divisor;

        /// <summary>
        /// Constructor
        /// </summary>
        /// <param name="group">The corresponding row group</param>
        /// <param name="lowerBound">The entry lower bound</param>
        /// <param name="upperBound">The entry upper bound</param>
        /// <param name="offset">The entry offset</param>
        /// <param name="leftWidth">The left component modules count</param>
        /// <param name="rightWidth">The right component modules count</param>
        /// <param name="leftModules">The left component maximum element width</param>
        /// <param name="rightModules">The right component maximum element width</param>
        /// <param name="limit">The entry limit</param>
        /// <param name="divisor">The entry divisor</param>
        public RangeEntry(int group, int lowerBound, int upperBound, int offset, int leftWidth, int rightWidth, int leftModules, int rightModules, int limit, int divisor)
        {
            this.group = group;
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
            this.offset = offset;
            this.leftWidth = leftWidth;
            this.rightWidth = rightWidth;
            this.leftModules = leftModules;
            this.rightModules = rightModules;
            this.limit = limit;
            this.divisor = divisor;
        }

        /// <summary>
        /// Computes the quotient for the value
        /// </summary>
        /// <param name="value">The value to be encoded</param>
        /// <returns>Quotient integer</returns>
        public int computeQuotient(int value)
        {
            // Integer division of the value's offset within its row. For example, 234270 falls in
            // row 2, and (234270 − 183064) / 728 = 51206 / 728 = 70. Every divisor in the table is
            // positive, so the division is always defined.
            return (value - this.offset) / this.divisor;
        }

        /// <summary>
        /// Computes the reminder for the value
        /// </summary>
        /// <param name="value">The value to be encoded</param>
        /// <returns>Reminder integer</returns>
        public int computeRemainder(int value)
        {
            // Pairs with computeQuotient: for the same 234270, 51206 % 728 = 246, and 70 × 728 +
            // 246 = 51206.
            return (value - this.offset) % this.divisor;
        }
    }

    /// <summary>
    /// Converts a value to a bit string, usable by the symbology base class
    /// </summary>
    /// <param name="elements">List of width values</param>
    /// <returns>Bit string</returns>
    private static String toBits(ByteCollection<IntList> elements)
    {
        // First copies every width from all lists into one sequence, so that the colour
        // alternation below continues across list boundaries instead of restarting for each list.
        IntList flattenedElements = new IntList();
        Iterator<IntList> iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                IntList element = iterator.next();
                Iterator<Integer> iterator1 = element.iterator();
                while (iterator1.hasNext()) {
                    int value = iterator1.next();
                    flattenedElements.add(value);
                }
            }
        } finally {
            if (com.aspose.barcode.internal.conversion.TypeCheck.isIterator(iterator, ResourceHandle.class))
                ((ResourceHandle) iterator).dispose();
        }

        // The output starts with the two characters of GTIN_AI, and the width runs follow them.
        String result = GTIN_AI;
        // The colour is held as a char code, and the first width is written as '0' characters.
        int color = '0';
        Iterator<Integer> iterator2 = flattenedElements.iterator();
        while (iterator2.hasNext()) {
            int fe = iterator2.next();
            // Appends fe copies of the current colour. For widths 2, 1, 3 the runs are "00", "1",
            // "000".
            result = StringUtil.padRight(result, result.length() + fe, (char) color);
            // The colour flips after every width, including a width of 0 that appended nothing.
            color = color == '0' ? '1' : '0';
        }
        // With the 42 widths that encodeText supplies (14 left, 14 checksum, 14 right), the last
        // run is written in '1' and the suffix follows it.
        return StringUtil.concat(new String[]{result, SUFFIX_BITS});
    }

    /// <summary>
    /// Encodes a GTIN value into a bit string usable by the symbology base class
    /// </summary>
    /// <param name="text">GTIN (14 characters)</param>
    /// <returns>Bit string usable by the symbology base class</returns>
    @Override
    public String encodeText(String text)
    {
        // process the text
        String gtin = TextPadder.pad(text, TextPadder.PAD_CHAR, 15);
        // Once the text has been padded to 15 characters, a leading "01" is dropped, so only the
        // digits after that prefix go on.
        if (StringUtil.startsWith(gtin, GTIN_AI))
            gtin = StringUtil.remove(gtin, 0, 2);

        // The GTIN body is brought to 13 characters, and this string is what both the checksum
        // encoder and the numeric conversion receive.
        gtin = TextPadder.pad(gtin, TextPadder.PAD_CHAR, 13);

        // process checksum
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            // A checksum is computed only in DEFAULT or YES mode, and only when the factory
            // returns an encoder for this encode type. When the factory or calculate returns null,
            // the base class's checksum is left as it was.
            Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), gtin);
            if (checksum != null) {
                String checksumResult = checksum.calculate();
                if (checksumResult != null)
                    setChecksum(checksumResult);
            }
        }

        // The checksum string is not part of this number; only the 13 characters of gtin are
        // converted.
        long gtinVal = ObjectConverter.toInt64(gtin);
        // Only a leading 0 or 1 is accepted. For a 13-digit body this keeps the value below
        // 2000000000000, so the quotient by 2013571 is at most 993260 and always falls inside the
        // range table.
        if ((gtin.charAt(0) != '0') && (gtin.charAt(0) != '1'))
            throw new BarCodeException("GTIN must start with 0 or 1 in DatabarLimited. For example (01)08888888888888 or (01)17777777777779.");

        // update internal _codetext value
        setCodetext(StringUtil.concat(new String[]{"(01)", gtin, getChecksum()}));
        // When the text held by the base class after this update differs from the caller's text,
        // an exception is raised only if the options ask for it. Otherwise encoding continues with
        // the normalized value.
        if (!StringUtil.equals(getText(), text))
        {
            if (getOptions().isThrowOnInvalidText())
                throw new BarCodeException(getInvalidCodetextMessage());
        }

        // One more than the top bound of the range table, so both the quotient and the remainder
        // are valid group values. For example, 1000000000000 splits into 496630 and 234270,
        // because 496630 × 2013571 + 234270 = 1000000000000.
        final int limit = 2013571;
        int group1 = (int)(gtinVal / limit);
        int group2 = (int)(gtinVal % limit);

        // encode the symbol
        IntList left = encodeGroup(group1);
        // Each group yields 14 interleaved widths. The left group is weighted with checksum row 1
        // and the right group with row 2.
        IntList right = encodeGroup(group2);

        // A null result means the group value matched no range row.
        if (left == null || right == null)
            throw new BarCodeException("Databar Limited - unable to encode symbol.");

        // The checksum pattern is derived from both groups, so it can only be computed after both
        // have been encoded.
        IntList checksumPattern = checksumPattern(left, right);

        // return its data
        IntListCollection elements = new IntListCollection();
        // The order is left group, checksum pattern, right group, so the checksum widths sit
        // between the two data groups in the bit string.
        elements.add(left);
        elements.add(checksumPattern);
        elements.add(right);

        return toBits(elements);
    }

    /// <summary>
    /// Finds the encoded group pattern
    /// </summary>
    /// <param name="value">Group value</param>
    /// <returns>Symbol pattern - width integers, 14 entries - 7 left, 7 right</returns>
    private static IntList encodeGroup(int value)
    {
        // get the appropriate range entry
        RangeEntry entry = RangeTable.getInstance().findRange(value);
        // Null signals an out-of-range value to encodeText, which throws.
        if (entry == null)
            return null;
        // compute quotient and reminder
        int quotient = entry.computeQuotient(value);
        int reminder = entry.computeRemainder(value);

        // calculate parities and values
        int evenPassCount = 7;
        int evenModulesLimit = 1;
        // Seven widths built from the quotient, with the row's leftWidth as the total module count
        // and leftModules as the largest allowed width. Because the last argument is not 0,
        // combinations without a width-1 element are kept.
        IntList leftPatterns = enumerateWidths(quotient, entry.leftWidth, evenPassCount, entry.leftModules, evenModulesLimit);

        evenPassCount = 7;
        evenModulesLimit = 0;
        // Seven widths built from the remainder. Because the last argument is 0, combinations with
        // no width-1 element are excluded from the counting.
        IntList rightPatterns = enumerateWidths(reminder, entry.rightWidth, evenPassCount, entry.rightModules, evenModulesLimit);

        // merge the results
        IntList result = new IntList();
        // Interleaves the two lists as left[0], right[0], left[1], right[1] and so on. The loop
        // length comes from the left list.
        for (int i = 0; i < leftPatterns.size(); i++) {
            result.add(leftPatterns.get(i));
            result.add(rightPatterns.get(i));
        }

        return result;
    }

    /// <summary>
    /// Finds the checksum symbol width series
    /// </summary>
    /// <param name="left">Left component widths</param>
    /// <param name="right">Right component widths</param>
    /// <returns>Checksum symbol width series</returns>
    private static IntList checksumPattern(IntList left, IntList right)
    {
        // Row 1 weights apply to the left group and row 2 weights to the right group. Either call
        // throws if its list has more than 14 widths.
        int checksum = ChecksumTable.calculateChecksum(left, 1);
        checksum += ChecksumTable.calculateChecksum(right, 2);

        // index the checksum value
        checksum = checksum % 89;

        // The sum has been reduced modulo 89, so for a non-negative sum the index is between 0 and
        // 88 and a pattern is found.
        return ChecksumTable.getInstance().getPattern(checksum);
    }

    /// <summary>
    /// Enumerates the element widths for the given value
    /// </summary>
    /// <param name="value">Value</param>
    /// <param name="modules">Total modules count</param>
    /// <param name="symbolLength">Elements count</param>
    /// <param name="maxWidth">Maximum element width</param>
    /// <param name="noNarrow">0 to exclude combinations without a narrow element</param>
    /// <returns>Element widths series</returns>
    public static IntList enumerateWidths(int value, int modules, int symbolLength, int maxWidth, int noNarrow)
    {
        // Scratch space for up to 100 widths. Unused slots stay 0, and the result loop below
        // relies on that to know where the widths end.
        int[] widths = new int[100];
        // Bit i is set while element i is being tried at width 1 and cleared once it grows. So bar
        // == 0 means no element chosen so far, nor the current one, is narrow.
        int bar = 0;
        int i = 0;

        // Fixes the first symbolLength − 1 widths one at a time. Each width starts at 1 and grows
        // while value is at least the number of combinations that width allows. The last element
        // then takes whatever modules remain.
        while (i < symbolLength - 1)
        {
            int elementWidth = 1;
            bar |= 1 << i;

            while (true)
            {
                // Counts the ways to split the modules left after this element among the remaining
                // elements, each element at least 1 wide.
                int sub = binomial(modules - elementWidth - 1, symbolLength - i - 2);
                // When narrow-less combinations must be excluded and no narrow element has
                // appeared yet, the combinations in which every remaining element is at least 2
                // wide are removed from the count.
                if (noNarrow == 0 && bar == 0 && modules - elementWidth - (symbolLength - i - 1) >= symbolLength - i - 1)
                    sub -= binomial(modules - elementWidth - (symbolLength - i), symbolLength - i - 2);

                // With more than one element still to follow, combinations in which some later
                // element would exceed maxWidth are removed, multiplied by the number of positions
                // that element could take.
                if (symbolLength - i - 1 > 1)
                {
                    int external = 0;

                    for (int maxVal = modules - elementWidth - (symbolLength - i - 2); maxVal > maxWidth; maxVal--)
                        external += binomial(modules - elementWidth - maxVal - 1, symbolLength - i - 3);

                    sub -= external * (symbolLength - 1 - i);
                }
                else if (modules - elementWidth > maxWidth)
                    sub--;

                // Subtracting sub skips every combination that starts with the current width. A
                // negative result means the wanted combination is among them.
                value -= sub;
                if (value < 0)
                {
                    // Restores value to its index within the chosen width's combinations, then
                    // commits the width and moves on. Example with modules 4, two elements and
                    // maxWidth 2: width 1 would leave 3 > 2, so its count is 0, and value 0 picks
                    // the widths 2, 2.
                    value += sub;
                    modules -= elementWidth;
                    widths[i] = elementWidth;
                    i++;
                    break;
                }

                // Moves to the next wider candidate, which is no longer narrow, so this element's
                // bit in bar is cleared.
                elementWidth++;
                bar &= ~(1 << i);
            }
        }

        // The final element takes all remaining modules, so the widths always sum to the starting
        // module count.
        widths[i] = modules;
        IntList result = new IntList();
        // Copies the widths from the last array slot to the first, starting at the first non-zero
        // slot, so the trailing unused zeros are dropped. The list is then normalized by IntList.
        for (i = widths.length - 1; i >= 0; i--)
            if (widths[i] != 0 || result.size() != 0)
                result.add(widths[i]);

        result.normalize();

        return result;
    }

    /// <summary>
    /// Finds the binomial coefficient Cnk
    /// </summary>
    /// <param name="n">n integer</param>
    /// <param name="k">k integer</param>
    /// <returns>Binomial coefficient Cnk</returns>
    private static int binomial(int n, int k)
    {
        // s becomes the smaller of k and n − k, and k the larger, so the loop multiplies the n − k
        // factors from n down to k + 1 and divides by 1 to s. Example: C(5, 2) runs 1×5/1 = 5,
        // then 5×4/2 = 10.
        int s = n - k;
        if (s > k)
        {
            s = k;
            k = n - k;
        }
        int result = 1;
        int i = 1;

        // The loop multiplies and divides in step. After each pass the result is a product of
        // consecutive integers divided by a factorial of equal length, so each division is exact
        // and the intermediate values stay small. When n equals k or s is 0, the loop does not run
        // and the result is 1.
        while ((i <= s) || (n > k))
        {
            if (n > k)
                result *= n--;

            if (i <= s)
                result /= i++;
        }

        return result;
    }
}
