/*
 * Builds a stacked GS1 DataBar Expanded symbol from the width lists produced by
 * DatabarExpandedEncoder. The list is cut into rows of columns + columns/2 items, and each row is
 * turned into a bit string whose start colour and direction depend on row parity. A separator row
 * from SeparatorRowBuilder goes between each pair of rows, and every row is finally padded with
 * '0' to the widest. The column count comes from the options, or is derived from the requested row
 * count through computeColumns. mergeRows and the flags messedUp and sequence carry separator
 * offsets from one row to the next, so rows must be built in order.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.DataBarOptions;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.separator.SeparatorRowBuilder;
import com.aspose.barcode.internal.text.StringHelper;

/// <summary>
/// Encodes GS1 DataBar Expanded Stacked barcode strings
/// </summary>
public class DataBarExpandedStackedEncoder extends TwoRowEncoder
{
    /// <summary>
    /// Creates an instance of this class
    /// </summary>
    /// <param name="options">Options for the encoder</param>
    public DataBarExpandedStackedEncoder(DataBarOptions options)
    {
        super(options);
        fixedColumns = options.getColumns();
        fixedRows = options.getRows();
    }

    /**
     * Set by each encodeText call and reported by getColumns; fixedColumns and fixedRows keep the
     * requested values, where 0 means not set.
     */
    private int columns;

    private final int fixedColumns;

    private final int fixedRows;

    /// <summary>
    /// Encodes the transmitted barcode text into a stacked GS1 DataBar Expanded barcode
    /// </summary>
    /// <param name="codetext">Codetext to encode</param>
    /// <returns>Stacked GS1 DataBar Expanded barcode output</returns>
    @Override
    public String encodeText(String codetext)
    {
        String pattern = StringUtil.Empty;
        DatabarExpandedEncoder encoder = new DatabarExpandedEncoder(getOptions());

        IntListCollection widths = encoder.buildSymbolBits(codetext);
        IntListCollection currentList = new IntListCollection();
        String lastRow = StringUtil.Empty;
        String previousRow = StringUtil.Empty;
        int currentVal;

        if (fixedColumns == 0)
        {
            // With neither value fixed the default is 4 columns; with only rows fixed, the columns
            // are derived from the item count.
            columns = 4;
            if (fixedRows != 0)
                columns = computeColumns(widths);
        }
        else
        {
            // Requested columns are rounded up to even and clamped to 2–20, e.g. 5 becomes 6 and
            // 25 becomes 20.
            columns = fixedColumns;
            if (columns % 2 != 0)
                columns++;
            if (columns < 2)
                columns = 2;
            if (columns > 20)
                columns = 20;
        }

        // Items per row, e.g. 4 columns give 6 items and 8 columns give 12.
        currentVal = columns + (columns / 2);

        int[] originalWidth = new int[11];
        int i, distinctRows = 0;
        // Records up to 11 segment widths starting at items 1, 4, 7 and so on, stopping at the
        // first zero width or one equal to the previous width.
        for (i = 0; i < 11; i++)
        {
            int patternLength = measureSegment(widths, (i * 3) + 1, currentVal);
            if (patternLength != 0 && (i <= 0 || patternLength != originalWidth[i - 1]))
            {
                originalWidth[i] = patternLength;
                distinctRows++;
            }
            else
                break;
        }

        // currentRow is the 1-based number of the row being built, modWidth the widest row so far,
        // maxOnes the five-item count of the first row, and onesCount the five-item count of the
        // current row.
        int currentRow = 1, modWidth = 0, maxOnes = 0, onesCount = 0;
        boolean sequence = false, messedUp = false;
        int[] testing = new int[originalWidth.length];

        for (i = 0; i < widths.size(); i++)
        {
            currentList.addItem(widths.getItem(i));
            if (widths.getItem(i).size() == 5)
                onesCount++;

            // Stack the row
            if (i > 0 && (i == currentVal - 1 || ((i > (currentVal - 1)) && (currentList.size() == currentVal)) || i == widths.size() - 1))
            {
                // The first row has no row above it, so no separator is built for it.
                if (StringUtil.equals(lastRow, StringUtil.Empty))
                {
                    if (maxOnes < onesCount)
                        maxOnes = onesCount;

                    lastRow = buildSegment(currentList);
                    String[] buffer = new String[] { pattern };
                    // The one-element array lets appendLines hand back the extended pattern.
                    StringHelper.appendLines(buffer, lastRow, 1);
                    pattern = buffer[0];
                    currentList = new IntListCollection();
                    if (modWidth < lastRow.length())
                        modWidth = lastRow.length();
                    currentRow++;
                    onesCount = 0;
                }
                else
                {
                    // After a reversed row, the offsets in testing are kept until mergeRows has
                    // used them for the following separator.
                    if (!messedUp)
                        testing = new int[originalWidth.length];
                    String nextRow;
                    // Even rows are built with the other start colour; when the columns are a
                    // multiple of 4, even rows with an even count of finders (five-item segments)
                    // are reversed instead, which sets sequence for the next separator.
                    if (currentRow % 2 == 0)
                    {
                        String interimRow = DatabarExpandedEncoder.toBitStringWithStart(currentList, '1');
                        // The closing "1" or "01" is chosen so the row always ends in "01".
                        nextRow = StringUtil.concat(new String[] { "10", interimRow, interimRow.endsWith("0") ? "1" : "01" });
                    }
                    else
                        nextRow = buildSegment(currentList);

                    if (columns % 4 == 0 && onesCount % 2 == 0 && currentRow % 2 == 0)
                    {
                        String interimRow = StringHelper.reverse(DatabarExpandedEncoder.toBitStringWithStart(currentList, '0'));
                        nextRow = StringUtil.concat(new String[] { "10", interimRow, "1" });

                        for (int matchMe = 0; matchMe < originalWidth.length; matchMe++)
                        {
                            // For each recorded segment width shorter than the reversed row, this
                            // stores the row length minus that width minus 13, for the next
                            // separator.
                            if (originalWidth[matchMe] < nextRow.length())
                                testing[matchMe] = nextRow.length() - originalWidth[matchMe] - 13;
                        }
                        sequence = true;
                    }

                    // With columns a multiple of 4, a short final even-numbered row with an odd
                    // finder count gets a leading '0' to shift it by one module.
                    if (columns % 4 == 0 && currentRow % 2 == 0 && i == widths.size() - 1 && onesCount < maxOnes && onesCount % 2 != 0 && !sequence)
                    {
                        String interimRow = buildSegment(currentList);
                        nextRow = StringUtil.concat(new String[] { "0", interimRow });
                    }

                    // One-element arrays let mergeRows update messedUp and sequence in place.
                    boolean[] buffer = new boolean[] { messedUp };
                    boolean[] secondaryBuffer = new boolean[] { sequence };
                    String result = mergeRows(lastRow, nextRow, originalWidth, originalWidth, testing, buffer, secondaryBuffer);
                    messedUp = buffer[0];
                    sequence = secondaryBuffer[0];
                    // The separator line goes before the new row, so rows and separators alternate
                    // in the output.
                    pattern = StringUtil.concat(pattern, StringUtil.concat(new String[] { "\n", result }));
                    String[] secondBuffer = new String[] { pattern };
                    StringHelper.appendLines(secondBuffer, nextRow, 1);
                    pattern = secondBuffer[0];

                    lastRow = nextRow;
                    currentList = new IntListCollection();
                    if (modWidth < lastRow.length())
                        modWidth = lastRow.length();
                    currentRow++;
                    onesCount = 0;
                }
            }
        }

        // currentRow - 1 is the number of rows built; a requested row count that the data does not
        // produce exactly is rejected.
        if (fixedRows != 0 && fixedRows != currentRow - 1)
            throw new BarCodeException("Databar Expanded Stacked - can't create barcode with specified Rows count.");

        // Pad every row with '0' up to the widest row
        String outputRow = "";
        int onesInOutputRow = 0;
        // onesInOutputRow counts every character on the current line, not only ones, so modWidth
        // minus it is the padding needed.
        for (int number = 0; number < pattern.length(); number++)
        {
            if (pattern.charAt(number) != '\n')
            {
                outputRow = StringUtil.concat(outputRow, CharHelper.toString(pattern.charAt(number)));
                onesInOutputRow++;
            }
            else
            {
                outputRow = StringUtil.concat(StringUtil.concat(outputRow, StringUtil.repeat('0', modWidth - onesInOutputRow)), CharHelper.toString(pattern.charAt(number)));
                onesInOutputRow = 0;
            }

            // The last line has no trailing '\n', so it is padded here.
            if (number == pattern.length() - 1)
                outputRow = StringUtil.concat(outputRow, StringUtil.repeat('0', modWidth - onesInOutputRow));
        }

        return outputRow;
    }

    /**
     * Odd-row framing with start colour '0': "01" in front, then "1" or "01" at the end, so the
     * row always ends in "01".
     */
    private String buildSegment(IntListCollection collection)
    {
        String result;
        String interimRow = DatabarExpandedEncoder.toBitStringWithStart(collection, '0');
        if (interimRow.charAt(interimRow.length() - 1) == '0')
            result = StringUtil.concat(new String[] { "01", interimRow, "1" });
        else
            result = StringUtil.concat(new String[] { "01", interimRow, "01" });

        return result;
    }

    /**
     * Divides the item count, less a third of it, by the requested rows and rounds up. Odd results
     * are raised to even and the value is clamped to 2–20. E.g. 21 items and 2 rows give (21 - 7)
     * / 2 = 7, returned as 8. It is only called when fixedRows is nonzero.
     */
    private int computeColumns(IntListCollection widths)
    {
        int columns;
        float count = ((widths.size() - (widths.size() / 3.0f)) / fixedRows);

        columns = ObjectConverter.toInt(MathUtils.ceiling(count), 14);
        if (columns >= 2 && columns <= 20)
        {
            if (columns % 2 == 0)
                return columns;
            else
                return columns + 1;
        }

        if (columns < 2)
            columns = 2;
        else
            columns = 20;

        return columns;
    }

    /**
     * Three modes: normally the recorded widths are passed for both sides. Right after a reversed
     * row (sequence), the offsets in weirdWidth are passed for the lower side and messedUp is set.
     * On the next call, while messedUp is set, they are passed for the upper side and the flag is
     * cleared. If both flags are set, the messedUp branch wins.
     */
    private String mergeRows(String previousRow, String newRow, int[] aggregatedWidth, int[] singleWidth, int[] weirdWidth, boolean[] messedUp, boolean[] sequence)
    {
        String provisional = null;

        if (!messedUp[0] && !sequence[0])
        {
            provisional = SeparatorRowBuilder.build(previousRow, newRow, aggregatedWidth, singleWidth);
        }
        else if (messedUp[0])
        {
            provisional = SeparatorRowBuilder.build(previousRow, newRow, weirdWidth, singleWidth);
            messedUp[0] = false;
        }
        else if (sequence[0])
        {
            provisional = SeparatorRowBuilder.build(previousRow, newRow, aggregatedWidth, weirdWidth);
            messedUp[0] = true;
            sequence[0] = false;
        }

        return provisional;
    }

    /// <summary>
    /// Gets the number of columns as computed by this encoder
    /// </summary>
    public int getColumns()
    {
        return columns;
    }
}
