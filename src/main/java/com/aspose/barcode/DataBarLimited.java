/*
 * Turns GTIN digits into the module pattern of a DataBar Limited symbol, returned as a string of
 * '0' and '1' characters. encode normalises the text, can append a check digit from the checksum
 * factory, and splits the 13-digit value into two numbers. encodeGroup maps each number to 14
 * element widths through a GroupTable range and combinationWidths. checksumPattern weights both
 * width lists with ChecksumTable to pick one of 89 fixed check patterns, and buildBits writes
 * group, check pattern and group as alternating runs between fixed bits. Both tables are built on
 * first use and kept in static fields shared by every instance.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.formatting.CodeTextFormatter;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import java.util.Iterator;

/**
 * Represents Data Bar Limited encoder.
 */
public class DataBarLimited extends BarcodeGenerator {
    /**
     * Application identifier stripped from the formatted text and later written back as "(01)" in
     * the encoded text.
     */
    private static final String gtinPrefix = "01";
    /**
     * Fixed bits appended after the last width run by buildBits.
     */
    private static final String suffix = "0100000";

    public DataBarLimited(BarcodeText barcodeText) {
        super(barcodeText);
    }

    @Override
    public String encode(String data) {
        String codeText = data;
        // Formats to 15 positions first, so that a leading "01" can be removed before the text is
        // formatted again to the 13 digits that get encoded.
        codeText = CodeTextFormatter.format(codeText, CodeTextFormatter.DEFAULT, 15);
        if (StringUtil.startsWith(codeText, gtinPrefix))
            codeText = StringUtil.remove(codeText, 0, 2);
        codeText = CodeTextFormatter.format(codeText, CodeTextFormatter.DEFAULT, 13);
        // DEFAULT and YES both compute the check digit; the digit is only kept as display text,
        // and it is not part of codeValue below.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            // calculate 1D checksum
            ChecksumFactory factory = new ChecksumFactory();
            // The factory may return no encoder for the current encode type, and an encoder may
            // return no digit; either case leaves the display text unchanged.
            Checksum checksum = factory.createEncoder(getSettings().getEncodeType(), codeText);
            if (checksum != null) {
                String checkSumDigit = checksum.calculate();
                if (checkSumDigit != null)
                    setDisplayText(checkSumDigit);
            }
        }
        // Parsed before the first-digit check, so a non-numeric text fails inside the converter
        // rather than with the GTIN message.
        long codeValue = ObjectConverter.toInt64(codeText);

        // A leading 0 or 1 keeps a 13-digit value below 2,000,000,000,000, so the quotient by
        // 2013571 stays below 993,263 and fits the group table.
        if (!(codeText.charAt(0) == '0' || codeText.charAt(0) == '1')) {
            throw new BarCodeException("GTIN must start with 0 or 1 in DatabarLimited. For example (01)08888888888888 or (01)17777777777779.");
        }
        // The encoded text is what the input is compared against next, so input without "(01)" or
        // without the same check digit counts as differing.
        setEncodedText(StringUtil.concat(new String[]{"(01)", codeText, this.getDisplayText()}));

        // A mismatch only throws when the settings ask for it; otherwise encoding carries on with
        // the normalised text.
        if (!getEncodedText().equals(data) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());

        // One more than the largest value in the group table (2013570), so both halves of the
        // split land in its ranges.
        final int groupLength = 2013571;
        // Example: 888888888888 gives left 441448 and right 1998080, since 441448 * 2013571 +
        // 1998080 = 888888888888.
        int left = (int) (codeValue / groupLength);
        int right = (int) (codeValue % groupLength);

        // Each call returns 14 widths, or null when the value matches no table range.
        IntList group1 = encodeGroup(left);
        IntList group2 = encodeGroup(right);

        // Both groups must be encoded; either null falls through to the exception below.
        if (null != group1 && null != group2) {
            // The check pattern depends on the widths of both groups, so it can only be computed
            // after both are encoded.
            IntList pattern = checksumPattern(group1, group2);
            IntListCollection list = new IntListCollection();
            list.addItem(group1);
            list.addItem(pattern);
            list.addItem(group2);
            return buildBits(list);
        }

        throw new BarCodeException("Databar Limited - unable to encode symbol.");
    }

    /**
     * Returns string of bits
     */
    private static String buildBits(ByteCollection<IntList> list) {
        // join all the lists
        IntList joinedList = new IntList();
        // Flattens group1, check pattern and group2 in insertion order into one width sequence.
        for (IntList list1 : list) {
            for (int val : list1) {
                joinedList.addItem(val);
            }
        }

        // append bits to resulting string
        String result = "01";
        // Runs alternate starting with '0', so the first width of group1 follows the fixed "01" as
        // zeros.
        int bit = '0';
        for (int width : joinedList) {
            // Widens the string by width characters of the current bit; for widths 1 and 2 after
            // "01" the result is "01011".
            result = StringUtil.padRight(result, result.length() + width, (char) bit);
            // Toggles between the character codes of '0' (48) and '1' (49).
            bit = (bit == 48) ? 49 : 48;
        }

        // add binary pattern
        result = StringUtil.concat(new String[]{result, suffix});
        return result;
    }

    /**
     * Encodes numeric value to set of widths
     */
    private static IntList encodeGroup(final int value) {
        // Example: 441448 lies in group 2 (183064 to 820063), and 1998080 in group 7 (1996939 to
        // 2013570).
        GroupTable gt = GroupTable.getInstance();
        GroupRange range = gt.findRange(value);
        if (null == range) {
            return null;
        }
        // For 441448 in group 2, 441448 - 183064 = 258384, giving quotient 354 and remainder 672
        // with divisor 728.
        int val_A = range.quotient(value);
        int val_B = range.remainder(value);

        // Every group is 7 elements of set A and 7 of set B, interleaved to 14 widths.
        final int elements = 7;

        // widthsA is passed as the module total and symbolsA as the widest allowed element;
        // oddness 1 allows combinations with no 1-module element.
        IntList widthsA = combinationWidths(val_A, range.widthsA, elements, range.symbolsA, 1);
        // oddness 0 makes combinationWidths skip combinations in which no element of set B is 1
        // module wide.
        IntList widthsB = combinationWidths(val_B, range.widthsB, elements, range.symbolsB, 0);
        IntList list = new IntList();

        // Interleaves A and B widths, relying on both lists having the same length; in every table
        // row the two module totals add up to 26.
        for (int i = 0; i < widthsA.size(); i++) {
            list.addItem(widthsA.getItem(i)); // A - odd
            list.addItem(widthsB.getItem(i)); // B - even
        }

        return list;
    }

    /**
     * Returns DataBar Limited CheckPattern
     */
    private static IntList checksumPattern(IntList A, IntList B) {
        // Group1 takes weights from set 1 and group2 from set 2; with positive widths and weights
        // the sum is never negative.
        long value = ChecksumTable.checksum(A, 1) + ChecksumTable.checksum(B, 2);
        ChecksumTable table = ChecksumTable.getInstance();
        // Reduces to 0..88, and the pattern table holds exactly one entry for each of these
        // values, so the lookup finds a pattern.
        value %= 89;
        return table.getPattern((int) value);
    }

    /**
     * Returns the list of widths for the Data Bar Limited symbols
     */
    public static IntList combinationWidths(int value, int modulesTotal, int elements, int maxWidth, int oddness) {

        // Oversized scratch array; only the first elements entries are written, and trailing zeros
        // are dropped when the result is built.
        int[] widths = new int[100];
        int val = value;
        int modules = modulesTotal;
        // Bit bar is set while element bar is still 1 module wide and cleared once it grows, so
        // zero means no element chosen so far is 1 wide.
        int five = 0;

        // Picks the width of each element except the last by counting how many completions each
        // candidate width allows and subtracting until val would go negative.
        for (int bar = 0; bar < elements - 1; ++bar) {
            int elmWidth = 1;
            five |= (1 << bar);

            while (true) {
                // Number of ways to share the remaining modules among the remaining elements with
                // each at least 1 wide, before the limits below.
                int subVal = binomial(modules - elmWidth - 1, elements - bar - 2);

                // Only for oddness 0, once this element is wider than 1 and no earlier one is 1
                // wide: removes completions whose remaining elements are all at least 2 wide.
                if (oddness == 0 && five == 0 && (modules - elmWidth - (elements - bar - 1)) >= (elements - bar - 1)) {
                    subVal -= binomial(modules - elmWidth - (elements - bar), elements - bar - 2);
                }

                // With two or more elements still to place, removes completions in which one of
                // them would exceed maxWidth.
                if (elements - bar - 1 > 1) {
                    int lessVal = 0;
                    // Each pass counts completions whose single oversized element has width
                    // mxwSing, from the largest possible width down to maxWidth + 1.
                    for (int mxwSing = modules - elmWidth - (elements - bar - 2); mxwSing > maxWidth; --mxwSing) {
                        lessVal += binomial(modules - elmWidth - mxwSing - 1, elements - bar - 3);
                    }
                    // Multiplied by the count of remaining elements, since any one of them could
                    // be the oversized one.
                    subVal -= lessVal * (elements - 1 - bar);
                } else if (modules - elmWidth > maxWidth) {
                    // With a single element left it takes all remaining modules, so the one
                    // completion is invalid when that is wider than maxWidth.
                    --subVal;
                }

                // val works as a rank: subtracting skips all combinations that start with this
                // width; going negative means val falls inside this width's block.
                val -= subVal;
                // The block is restored so the leftover val ranks within the chosen width, and its
                // modules are taken from the pool.
                if (val < 0) {
                    val += subVal;
                    modules -= elmWidth;
                    widths[bar] = elmWidth;
                    break;
                }
                ++elmWidth;
                // This element is now wider than 1, so its bit no longer marks a 1-module element.
                five &= ~(1 << bar);
            }
        }

        // The last element takes whatever modules are left, so the widths always add up to
        // modulesTotal.
        widths[elements - 1] = modules;
        IntList result = new IntList();
        // Scans backwards and starts adding at the first non-zero entry, which drops the unused
        // zero tail of the array.
        for (int i = widths.length - 1; i >= 0; i--) {
            if (widths[i] != 0 || result.size() != 0) {
                result.addItem(widths[i]);
            }
        }
        // Restores element order after the backwards scan.
        result.reverse();

        return result;
    }

    /**
     * Returns N choose K using int arithmetic; K = 0 gives 1.
     */
    private static int binomial(final int N, final int K) {
        int n, s;
        // Multiplies only the factors above the larger of K and N - K and divides by the factorial
        // of the smaller, which needs fewer steps.
        if (N - K > K) {
            s = K;
            n = N - K;
        } else {
            s = N - K;
            n = K;
        }
        int r = 1;
        int d = 1;
        int ni = N;
        // After each paired multiply and divide, r equals N choose d - 1, an integer, so no
        // division truncates; binomial(5, 2) runs 5, 5, 20, 10.
        while (ni > n) {
            r *= ni--;
            if (d <= s) {
                r /= d++;
            }
        }
        // Completes the divisions when there are more divisors than multiplications.
        while (d <= s) {
            r /= d++;
        }
        return r;
    }

    /**
     * Holds the seven contiguous value ranges that together cover 0 to 2013570, each with its own
     * module split and width limits.
     */
    private static class GroupTable {
        private final ItemList<GroupRange> ranges;
        private static GroupTable instance;

        private GroupTable() {
            ranges = new ItemList<GroupRange>();
            // In each row the range size equals the last two values multiplied, so quotient and
            // remainder stay in range: for group 2, 875 * 728 = 637000 = 820063 - 183064 + 1.
            ranges.addItem(new GroupRange(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            ranges.addItem(new GroupRange(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            ranges.addItem(new GroupRange(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            ranges.addItem(new GroupRange(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            ranges.addItem(new GroupRange(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            ranges.addItem(new GroupRange(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            ranges.addItem(new GroupRange(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }

        /**
         * Built lazily on the first call and reused afterwards.
         */
        public static GroupTable getInstance() {
            if (null == instance) {
                instance = new GroupTable();
            }
            return instance;
        }

        /**
         * Returns the first range containing value, or null for a value outside 0 to 2013570.
         */
        public GroupRange findRange(int value) {
            GroupRange result = null;
            for (GroupRange range : this.ranges) {
                if (range.minValue <= value && range.maxValue >= value) {
                    result = range;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Supplies the per-position weights for the check sum and the 89 fixed width patterns chosen
     * by it.
     */
    private static class ChecksumTable {
        private ItemList<Combination> combinations;
        private ItemList<ChecksumPattern> patterns;
        private static ChecksumTable instance;

        ChecksumTable() {
            combinations = new ItemList<Combination>();
            // Each entry gives the weight for one width position (1 to 14) of one group (set 1 or
            // 2); checksum looks them up by set and position.
            combinations.addItem(new Combination(1, 1, 1));
            combinations.addItem(new Combination(1, 2, 3));
            combinations.addItem(new Combination(1, 3, 9));
            combinations.addItem(new Combination(1, 4, 27));
            combinations.addItem(new Combination(1, 5, 81));
            combinations.addItem(new Combination(1, 6, 65));
            combinations.addItem(new Combination(1, 7, 17));
            combinations.addItem(new Combination(1, 8, 51));
            combinations.addItem(new Combination(1, 9, 64));
            combinations.addItem(new Combination(1, 10, 14));
            combinations.addItem(new Combination(1, 11, 42));
            combinations.addItem(new Combination(1, 12, 37));
            combinations.addItem(new Combination(1, 13, 22));
            combinations.addItem(new Combination(1, 14, 66));
            combinations.addItem(new Combination(2, 1, 20));
            combinations.addItem(new Combination(2, 2, 60));
            combinations.addItem(new Combination(2, 3, 2));
            combinations.addItem(new Combination(2, 4, 6));
            combinations.addItem(new Combination(2, 5, 18));
            combinations.addItem(new Combination(2, 6, 54));
            combinations.addItem(new Combination(2, 7, 73));
            combinations.addItem(new Combination(2, 8, 41));
            combinations.addItem(new Combination(2, 9, 34));
            combinations.addItem(new Combination(2, 10, 13));
            combinations.addItem(new Combination(2, 11, 39));
            combinations.addItem(new Combination(2, 12, 28));
            combinations.addItem(new Combination(2, 13, 84));
            combinations.addItem(new Combination(2, 14, 74));

            patterns = new ItemList<ChecksumPattern>();
            // One 14-width pattern per check value from 0 to 88; pattern 0 covers 18 modules.
            patterns.addItem(new ChecksumPattern(0, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(1, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(2, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(3, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(4, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(5, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(6, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(7, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(8, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(9, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(10, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(11, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(12, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(13, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(14, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(15, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(16, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(17, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(18, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(19, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(20, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(21, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(22, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(23, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(24, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(25, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(26, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(27, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(28, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(29, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(30, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(31, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(32, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(33, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(34, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(35, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(36, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(37, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(38, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(39, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(40, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(41, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(42, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(43, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(44, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(45, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(46, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(47, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(48, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(49, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(50, new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(51, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(52, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(53, new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(54, new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(55, new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(56, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(57, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(58, new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(59, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(60, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(61, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(62, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(63, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(64, new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(65, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(66, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(67, new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(68, new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(69, new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(70, new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(71, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            patterns.addItem(new ChecksumPattern(72, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(73, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(74, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(75, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(76, new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(77, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(78, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(79, new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(80, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(81, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(82, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            patterns.addItem(new ChecksumPattern(83, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(84, new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(85, new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(86, new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(87, new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            patterns.addItem(new ChecksumPattern(88, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}));

        }

        public static ChecksumTable getInstance() {
            if (null == instance) {
                instance = new ChecksumTable();
            }
            return instance;
        }

        /**
         * Linear search by set and position; -1 marks a missing pair and makes checksum throw.
         */
        public int getWeight(int value, int index) {
            for (Combination com : combinations) {
                if (com.value == value && com.index == index) {
                    return com.weight;
                }
            }
            return -1;
        }

        /**
         * Returns a fresh list of the pattern's widths, or null for a value outside 0 to 88.
         */
        public IntList getPattern(int value) {
            Iterator<ChecksumPattern> iter = patterns.getEnumerator();
            while (iter.hasNext()) {
                ChecksumPattern pattern = iter.next();
                if (pattern.value == value) {
                    return pattern.toBits();
                }
            }
            return null;
        }

        /**
         * Sums each width times the weight for its 1-based position in set id_char, so a list
         * longer than 14 entries throws.
         */
        public static int checksum(IntList list, int id_char) {
            int result = 0;
            ChecksumTable table = ChecksumTable.getInstance();
            for (int i = 0; i < list.size(); i++) {
                int weight = table.getWeight(id_char, i + 1);
                if (weight == -1) {
                    throw new BarCodeException(String.format(
                            "Unable to calculate checksum for %d symbology.",
                            EncodeTypes.DATABAR_OMNI_DIRECTIONAL));
                }
                result += list.getItem(i) * weight;
            }
            return result;
        }

        /**
         * One check value paired with the widths of the pattern that represents it.
         */
        private static class ChecksumPattern {
            public int value;
            public int[] widths;

            public ChecksumPattern(int value, int[] widths) {
                this.value = value;
                this.widths = widths;
            }

            public IntList toBits() {
                IntList list = new IntList();
                for (int width : widths) {
                    list.addItem(width);
                }
                return list;
            }
        }

        /**
         * One weight, keyed by set number and 1-based position.
         */
        private static class Combination {
            public int value;
            public int index;
            public int weight;

            public Combination(int value, int index, int weight) {
                this.value = value;
                this.index = index;
                this.weight = weight;
            }
        }
    }

    /**
     * One row of the group table: its value range, the offset subtracted before splitting, module
     * totals and width limits for sets A and B, and the divisor.
     */
    private static class GroupRange {
        private int groupNumber;
        public int minValue;
        public int maxValue;
        private int base;
        public int widthsA; // A
        public int widthsB; // B
        public int symbolsA;
        public int symbolsB;

        private int modulesTotal;
        private int divisor;

        public GroupRange(int groupNumber,
                          int minValue, int maxValue,
                          int base,
                          int widthsA, int widthsB,
                          int symbolsA, int symbolsB, int modulesTotal, int divisor) {
            this.groupNumber = groupNumber;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.base = base;
            this.widthsA = widthsA;
            this.widthsB = widthsB;
            this.symbolsA = symbolsA;
            this.symbolsB = symbolsB;
            this.modulesTotal = modulesTotal;
            this.divisor = divisor;
        }

        /**
         * Quotient is the rank for set A and the remainder the rank for set B, both measured from
         * the range's base.
         */
        public int quotient(int value) {
            return (value - this.base) / divisor;
        }

        public int remainder(int value) {
            return (value - this.base) % divisor;
        }
    }
}
