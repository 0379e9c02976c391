/*
 * Turns a 20-digit numeric code with an optional 5-, 9- or 11-digit tail into 65 four-state bar
 * symbols, and sets a spaced display codetext. encodeBarStates packs the digits into the 13-byte
 * big-endian integer in codewords with multiplyCodewords and addToCodewords, then takes an 11-bit
 * CRC of it with crc11. assignCounts then splits that integer into ten mixed-radix cell values
 * through repeated divideCodewords calls. Each cell value picks a 13-bit pattern from the tables
 * fillTables builds, CRC bits may invert patterns, and the fixed index and shift tables scatter
 * the 130 pattern bits over the halves of the 65 bars. The per-encode state lives in instance
 * fields, so two encodes running at once on one instance would overwrite each other.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.LongConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.DecodedText;

public class AustraliaPostEncoder extends SymbologyBase
{
    /**
     * Message used for every rejection in encodeBarStates, whether the cause is length, a digit
     * range or a failed division.
     */
    public static String sInvalidCodetext = "Invalid codetext was specified. Expected codetext is 20, 25, 29 or 31 digits.";
    /**
     * Ten rows of [divisor, value]: column 0 holds the radix a cell is divided by, and column 1
     * receives the remainder assignCounts extracts for that cell.
     */
    private final double[][] cellRanges;

    /**
     * Column 1 of each row holds the cell's 13-bit pattern taken from the tables, possibly
     * inverted by a CRC bit; the array is recreated on each encode.
     */
    private double[][] cellValues;
    /**
     * Upper and lower half of each of the 65 bars, each 0 or 1, read out of cellValues through the
     * index and shift tables.
     */
    private final int[] upperBits = new int[65];
    private final int[] lowerBits = new int[65];
    /**
     * For bar i, upperIndices[i] names the cell and upperShifts[i] the bit (0..12) that decides
     * its upper half, and the lower pair of tables does the same for the lower half. Together they
     * read 130 = 10 x 13 pattern bits.
     */
    private static final int[] upperIndices = { 4, 0, 2, 6, 3, 5, 1, 9, 8, 7, 1, 2, 0, 6, 4, 8, 2, 9, 5, 3, 0, 1, 3, 7, 4, 6, 8, 9, 2, 0, 5, 1, 9, 4, 3, 8, 6, 7, 1, 2, 4, 3, 9, 5, 7, 8, 3, 0, 2, 1, 4, 0, 9, 1, 7, 0, 2, 4, 6, 3, 7, 1, 9, 5, 8 };
    private static final int[] upperShifts = { 3, 0, 8, 11, 1, 12, 8, 11, 10, 6, 4, 12, 2, 7, 9, 6, 7, 9, 2, 8, 4, 0, 12, 7, 10, 9, 0, 7, 10, 5, 7, 9, 6, 8, 2, 12, 1, 4, 2, 0, 1, 5, 4, 6, 12, 1, 0, 9, 4, 7, 5, 10, 2, 6, 9, 11, 2, 12, 6, 7, 5, 11, 0, 3, 2 };
    private static final int[] lowerIndices = { 7, 1, 9, 5, 8, 0, 2, 4, 6, 3, 5, 8, 9, 7, 3, 0, 6, 1, 7, 4, 6, 8, 9, 2, 5, 1, 7, 5, 4, 3, 8, 7, 6, 0, 2, 5, 4, 9, 3, 0, 1, 6, 8, 2, 0, 4, 5, 9, 6, 7, 5, 2, 6, 3, 8, 5, 1, 9, 8, 7, 4, 0, 2, 6, 3 };
    private static final int[] lowerShifts = { 2, 10, 12, 5, 9, 1, 5, 4, 3, 9, 11, 5, 10, 1, 6, 3, 4, 1, 10, 0, 2, 11, 8, 6, 1, 12, 3, 8, 6, 4, 4, 11, 0, 6, 1, 9, 11, 5, 3, 7, 3, 10, 7, 11, 8, 2, 10, 3, 5, 8, 0, 3, 12, 11, 8, 4, 5, 1, 3, 0, 7, 12, 9, 8, 10 };

    /**
     * A 104-bit unsigned integer stored big-endian, one byte per element, with element 0 most
     * significant; it is built, then divided in place by divideCodewords.
     */
    private int[] codewords;

    /// <summary>
    /// Instantiate a new <see cref="AustraliaPostEncoder"/> from the specified
    /// <see cref="LinearOptions"/> object.
    /// </summary>
    /// <param name="options"><see cref="LinearOptions"/> to initialize this
    /// <see cref="AustraliaPostEncoder"/> from.</param>
    public AustraliaPostEncoder(com.aspose.barcode.internal.settings.LinearOptions options)
    {
        super(options);
        // Each row is [divisor, value]; encodeBarStates resets the divisors before every division
        // pass.
        this.cellRanges = new double[10][];
        for (int i = 0; i < 10; i++)
        {
            this.cellRanges[i] = new double[2];
        }
    }

    /// <summary>
    /// Encodes the specified codetext into the Australia Post format.
    /// </summary>
    /// <param name="text">The text to encode in the Australia Post format.</param>
    /// <returns>Returns the encoded representation of <paramref name="text"/> in
    /// the Australia Post symbology.</returns>
    @Override
    public String encodeText(String text)
    {
        return encodeBarStates(text);
    }
    private String encodeBarStates(String text)
    {
        // The sizes equal the number of 13-bit values with exactly two set bits (78) and exactly
        // five set bits (1287), so fillTables fills every slot.
        int[] upperTable = new int[78];
        int[] lowerTable = new int[1287];
        int index;

        this.cellValues = new double[10][];
        for (index = 0; index < 10; index++)
        {
            this.cellValues[index] = new double[2];
        }

        fillTables(lowerTable, 5, 1287);
        fillTables(upperTable, 2, 78);
        try
        {
            text = com.aspose.barcode.internal.normalization.TextNormalizer.normalize(text, com.aspose.barcode.internal.normalization.TextNormalizer.validChars);

            // Check for valid text
            if (text.length() < 20)
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            String postalCode = StringUtil.substring(text, 0, 20);
            text = StringUtil.substringFrom(text, 20);

            // The second digit is folded in with radix 5 further down, so it must be 0..4; a 7
            // would spill into the range of the following digits.
            if (BigIntegerConverter.parseInt(StringUtil.substring(postalCode, 1, 1)) > 4)
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            // Pad the codeword with the appropriate value
            long codeword = 0;
            // Offsets keep the tail lengths in disjoint ranges: no tail gives 0, "00000" gives 1,
            // "99999" gives 100000, and "000000000" gives 100001.
            if (text.length() == 5)
            {
                codeword = LongConverter.parse(text) + 0L + 1L;
            }
            else if (text.length() == 9)
            {
                codeword = LongConverter.parse(text) + 100000L + 1L;
            }
            else if (text.length() == 11)
            {
                codeword = LongConverter.parse(text) + 1000000000L + 100000L + 1L;
            }
            else if (text.length() > 0)
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            // Store the trailing value as 8-bit words, then fold in the 20 leading digits
            this.codewords = new int[13];
            // The largest tail value, 10^11 - 1 + 10^9 + 10^5 + 1 = 101000100000, is below 2^40,
            // so five bytes hold it.
            this.codewords[12] = ((int)(codeword & 0xff));
            this.codewords[11] = ((int)((codeword >> 8) & 0xff));
            this.codewords[10] = ((int)((codeword >> 16) & 0xff));
            this.codewords[9] = ((int)((codeword >> 24) & 0xff));
            this.codewords[8] = ((int)((codeword >> 32) & 0xff));

            // The result is ((tail*10 + d0)*5 + d1)*10^18 plus digits 2..19 in base 10, built one
            // digit at a time by multiply-then-add.
            multiplyCodewords(this.codewords, 10);
            addToCodewords(this.codewords, BigIntegerConverter.parseInt(StringUtil.substring(postalCode, 0, 1)));

            multiplyCodewords(this.codewords, 5);
            addToCodewords(this.codewords, BigIntegerConverter.parseInt(StringUtil.substring(postalCode, 1, 1)));

            for (index = 2; index < 20; index++)
            {
                multiplyCodewords(this.codewords, 10);
                addToCodewords(this.codewords, BigIntegerConverter.parseInt(StringUtil.substring(postalCode, index, 1)));
            }
            // Calculate the CRC
            int crc = AustraliaPostEncoder.crc11(this.codewords);

            for (index = 0; index < 10; index++)
            {
                // Radices 636, 1365 x 8 and 659 give the mixed-radix split; 1365 = 1287 + 78
                // covers both pattern tables.
                this.cellRanges[index][0] = 1365;
                this.cellRanges[index][1] = 0;
            }

            this.cellRanges[0][0] = 659;
            this.cellRanges[9][0] = 636;

            // Cell 9 takes the first remainder (radix 636) and cell 0 the last (radix 659); what
            // remains in codewords afterwards is not used.
            if (!assignCounts())
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            if (this.cellRanges[0][1] >= 659)
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            if (this.cellRanges[9][1] >= 636)
            {
                throw new BarCodeException(sInvalidCodetext);
            }

            // Doubling makes cell 9 even, with a range of 0..1270.
            this.cellRanges[9][1] = this.cellRanges[9][1] * 2;

            // CRC bit 10 lifts cell 0 into 659..1317; CRC bits 0..9 are used below to invert
            // patterns.
            if ((crc & 0x400) != 0)
            {
                this.cellRanges[0][1] += 659;
            }

            for (index = 0; index < 10; index++)
            {
                if (this.cellRanges[index][1] >= 1365)
                {
                    throw new BarCodeException(sInvalidCodetext);
                }

                // Values 0..1286 index the five-bit table, and 1287..1364 index the two-bit table
                // from its start; for example, 1300 selects upperTable[13].
                if (this.cellRanges[index][1] >= 1287)
                {
                    this.cellValues[index][0] = 8192;
                    this.cellValues[index][1] = (double)(upperTable[ObjectConverter.toInt(this.cellRanges[index][1] - 1287, 14)]);
                }
                else
                {
                    this.cellValues[index][0] = 8192;
                    this.cellValues[index][1] = (double)(lowerTable[ObjectConverter.toInt(this.cellRanges[index][1], 14)]);
                }
            }

            for (index = 0; index < 10; index++)
            {
                // Inverting a pattern keeps it within 13 bits, so a five-bit pattern becomes an
                // eight-bit one and a two-bit pattern an eleven-bit one.
                if ((crc & (1 << index)) != 0)
                {
                    this.cellValues[index][1] = (~ObjectConverter.toInt(this.cellValues[index][1], 14)) & 0x1fff;
                }
            }

            for (index = 0; index < 65; index++)
            {
                // Each bar half is one bit of one cell's pattern, chosen by the static tables at
                // the same position.
                this.upperBits[index] = (ObjectConverter.toInt(this.cellValues[upperIndices[index]][1], 14) >> upperShifts[index]) & 0x01;
                this.lowerBits[index] = (ObjectConverter.toInt(this.cellValues[lowerIndices[index]][1], 14) >> lowerShifts[index]) & 0x01;
            }

            // Map each pair of upper and lower bits to a bar state, separated by spaces
            DecodedText barData = new DecodedText();
            for (index = 0; index < 65; index++)
            {
                // Upper and lower both 0 gives 'T', lower only gives 'D', upper only gives 'A',
                // and both give '1'.
                if (this.upperBits[index] == 0)
                {
                    barData.append(this.lowerBits[index] == 0 ? 'T' : 'D');
                }
                else
                {
                    if (this.lowerBits[index] == 0)
                    {
                        barData.append('A');
                    }
                    else
                    {
                        barData.append('1');
                    }
                }
                // A '0' separates neighbouring bars, giving 65 symbols plus 64 separators, 129
                // characters in all.
                if (index < 64)
                {
                    barData.append('0');
                }
            }

            // Build the display text from the leading digits
            setCodetext(postalCode);

            // Append the trailing digits, if any
            if (text.length() > 1)
            {
                // Runs only when a 5-, 9- or 11-digit tail was accepted; an empty tail leaves the
                // 20 digits alone.
                setCodetext(getText() + text);
            }

            // Spaces are inserted from the rightmost position leftward so that earlier insertions
            // do not shift later positions. For 31 digits the groups come out as 2, 3, 6, 9, 5, 4
            // and 2.
            if (text.length() == 11)
            {
                setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 29), " ", StringUtil.substringFrom(getText(), 29) }));
            }
            if (text.length() >= 9)
            {
                setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 25), " ", StringUtil.substringFrom(getText(), 25) }));
            }
            if (text.length() >= 5)
            {
                setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 20), " ", StringUtil.substringFrom(getText(), 20) }));
            }
            // Separate the leading digit groups
            setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 11), " ", StringUtil.substringFrom(getText(), 11) }));
            setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 5), " ", StringUtil.substringFrom(getText(), 5) }));
            setCodetext(com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] { StringUtil.substring(getText(), 0, 2), " ", StringUtil.substringFrom(getText(), 2) }));

            return barData.toString();
        }
        catch (com.aspose.barcode.internal.fileio.FileException error)
        {
            // On a FileException the bar string is empty and the codetext keeps whatever it held
            // before.
            return "";
        }
    }

    // Lists the 13-bit values with the given number of set bits; each value is
    // followed by its bit-reversal, symmetric values are stored from the end.
    private static void fillTables(int[] lowerTable, int value, int maximum)
    {
        int i;
        int index = 0;
        // Palindromic patterns are written downward from the end of the table while pairs grow
        // upward from the start; the two regions meet exactly when the table is full.
        int upperIndex = maximum - 1;

        for (i = 0; i < 8192; i++)
        {
            int ones = 0;

            for (int j = 0; j < 13; j++)
            {
                if ((i & (1 << j)) != 0)
                {
                    ones++;
                }
            }

            if (ones == value)
            {
                // reverseBits reverses 16 bits, so shifting right by 3 leaves the 13-bit mirror;
                // 31 (0b0000000011111) mirrors to 7936.
                int inversionCode = AustraliaPostEncoder.reverseBits(i) >> 3;
                boolean symmetrical = i == inversionCode;

                // A non-palindromic pair is stored once, when its smaller member is reached, and
                // its two values are stored side by side. The first five-bit entries are therefore
                // 31 then 7936.
                if (inversionCode >= i)
                {
                    if (symmetrical)
                    {
                        lowerTable[upperIndex] = i;
                        upperIndex--;
                    }
                    else
                    {
                        lowerTable[index] = i;
                        index++;
                        lowerTable[index] = inversionCode;
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Reverses the low 16 bits of value and drops any higher bits; for example, 1 becomes 0x8000.
     */
    private static int reverseBits(int value)
    {
        int reversed = 0;
        int counter = 0;

        while (counter < 16)
        {
            reversed = (reversed << 1) | (value & 0x01);
            value >>= 1;
            counter++;
        }

        return reversed;
    }

    /**
     * Divides the 104-bit codewords value by each cell's radix from cell 9 down to cell 0, storing
     * each remainder in column 1. It returns false as soon as divideCodewords signals bad input.
     */
    private boolean assignCounts()
    {
        int codewordCount = 13;
        int index;
        for (index = 9; index >= 0; index--)
        {
            short value = divideCodewords(codewordCount, ObjectConverter.toInt((this.cellRanges[index][0]), 14));

            if (value < 0)
            {
                return false;
            }

            this.cellRanges[index][1] = value;
        }

        return true;
    }

    // Divides the codeword number in place and returns the remainder, or -1 on invalid input.
    private short divideCodewords(int codewordCount, int divisor)
    {
        if (this.codewords == null)
        {
            return -1;
        }
        if (codewordCount < 2)
        {
            return -1;
        }
        if (divisor == 0)
        {
            return -1;
        }

        int remainder;
        int index;
        // With an odd count, byte 0 is divided alone first, so the loop below always works on
        // 16-bit pairs (1,2) through (11,12).
        if ((codewordCount % 2) == 1)
        {
            int value = this.codewords[0];
            remainder = value % divisor;
            int result = value / divisor;
            this.codewords[0] = ObjectConverter.toInt((byte)result, 6);
            index = 1;
        }
        else
        {
            remainder = 0;
            index = 0;
        }

        while (index < codewordCount)
        {
            // The running remainder is below the divisor, so the quotient of this 16-bit step
            // stays below 65536 and fits the pair again.
            int value = (remainder << 16) | (this.codewords[index] << 8) | this.codewords[index + 1];
            remainder = value % divisor;

            int result = value / divisor;
            this.codewords[index] = (result >> 8);
            this.codewords[index + 1] = result;
            index += 2;
        }
        // The remainder is below the divisor, and every radix used here is at most 1365, so it
        // fits a short.
        return (short)remainder;
    }

    /**
     * An 11-bit CRC with generator 0x0F35 and a register initialised to all ones, fed most
     * significant bit first. It covers the low 6 bits of codewords[0] and all 8 bits of elements
     * 1..12, 102 bits in total.
     */
    public static int crc11(int[] codewords)
    {
        int crcCheck = 0x0f35;
        int bits = 0x07ff;
        // Shifting by 5 puts bit 5 of the first byte at the 0x400 test position, so the six passes
        // read bits 5 down to 0.
        int codeword = (codewords[0] << 5);

        for (int i = 2; i < 8; i++)
        {
            if (((bits ^ codeword) & 0x0400) != 0)
            {
                bits = (bits << 1) ^ crcCheck;
            }
            else
            {
                bits <<= 1;
            }

            bits &= 0x07ff;
            codeword <<= 1;
        }

        // Shifting by 3 aligns bit 7 of each byte with 0x400, so the eight passes read every bit
        // of the byte.
        for (int codewordIndex = 1; codewordIndex < 13; codewordIndex++)
        {
            codeword = codewords[codewordIndex] << 3;

            for (int j = 0; j < 8; j++)
            {
                if (((bits ^ codeword) & 0x0400) != 0)
                {
                    bits = (bits << 1) ^ crcCheck;
                }
                else
                {
                    bits <<= 1;
                }

                bits &= 0x07ff;
                codeword <<= 1;
            }
        }

        return bits;
    }

    private static void addToCodewords(int[] codewords, int value)
    {
        int codewordCount = 13;

        if (codewords == null)
        {
            return;
        }

        // The value is added to the low 16 bits. A digit of at most 9 can carry only 1 past them,
        // and the loop below ripples that carry upward one byte at a time.
        value += codewords[codewordCount - 1] | (codewords[codewordCount - 2] << 8);
        codewords[codewordCount - 1] = (value & 0xff);
        codewords[codewordCount - 2] = ((value >> 8) & 0xff);

        int i = codewordCount - 2;
        value >>= 16;

        // The ripple stops at the first byte that does not overflow, or at byte 0, where any
        // further carry is dropped.
        while (value == 1 && (i > 0))
        {
            value += codewords[i - 1];
            codewords[i - 1] = (value & 0xff);
            value >>= 8;
            i--;
        }
    }

    private static void multiplyCodewords(int[] codewords, int multiplier)
    {
        int codewordCount = 13;

        if (codewords == null)
        {
            return;
        }

        int i;
        int carry = 0;

        // Walks 16-bit pairs from the least significant end, (12,11) down to (2,1), carrying the
        // high part of each product into the next pair.
        for (i = codewordCount - 1; i > 0; i -= 2)
        {
            long tmp;

            tmp = ((codewords[i]) | ((codewords[(i) - 1]) << 8)) * multiplier + carry;

            codewords[i] = (int)(tmp & 0xff);
            codewords[(i) - 1] = (int)((tmp >> 8) & 0xff);
            carry = (int)(tmp >> 16);
        }

        // The loop leaves i at 0, so the lone top byte gets the last carry, and anything above 104
        // bits is masked away.
        if (i == 0)
        {
            codewords[0] = (int)(((long)codewords[0] * multiplier + carry) & 0xff);
        }
    }
}
