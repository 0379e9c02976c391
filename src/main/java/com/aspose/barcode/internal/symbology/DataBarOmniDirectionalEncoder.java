/*
 * Turns a numeric item number into the bar and space widths of a DataBar Omnidirectional symbol,
 * then into a string of '0' and '1' modules. encodeText calls encodeSegments, which filters the
 * input, stores the codetext with a check digit and splits the 13-digit value into four character
 * values. buildSubsymbol turns each character value into widths by finding a RangeEntry in the
 * shared RangeTable and passing its two sub-values to getCombination, which counts combinations
 * with binomial. buildCheckPattern weights the four width lists through the shared ChecksumTable
 * to choose two five-width check patterns, and toPatternString flattens the six segments into
 * modules. Both tables are singletons created on first use.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.conversion.Operators;
import com.aspose.barcode.internal.text.TextFilter;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

/**
 * Encodes DataBar Omnidirectional symbols.
 */
public class DataBarOmniDirectionalEncoder extends SymbologyBase {
    private static final String GTIN_AI_PREFIX = "01";
    private static final String GTIN_AI_CODE = "01";

    public DataBarOmniDirectionalEncoder(LinearOptions linearOptions) {
        super(linearOptions);
    }

    @Override
    public String encodeText(String text) {
        // The result is the module string of the six segments from encodeSegments, so any
        // exception raised there reaches the caller unchanged.
        return DataBarOmniDirectionalEncoder.toPatternString(this.encodeSegments(text));
    }

    /**
     * Returns six width lists in symbol order and, on the way, stores the check digit and codetext
     * on this instance, so they reflect the last text encoded.
     */
    IntListCollection encodeSegments(String text) {
        String str = TextFilter.filter(text, TextFilter.ALLOWED_CHARACTERS, 15);
        // A leading "01" is stripped before the second filter, so "010000000012345" continues as
        // "0000000012345".
        if (StringUtil.startsWith(str, "01")) {
            str = StringUtil.remove(str, 0, 2);
        }

        String str2 = TextFilter.filter(str, TextFilter.ALLOWED_CHARACTERS, 13);
        // The check digit defaults to "0". It is replaced only when checksums are DEFAULT or YES,
        // the factory returns an encoder for this encode type, and that encoder yields exactly one
        // character.
        this.setChecksum("0");
        if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES) {
            ChecksumFactory factory = new ChecksumFactory();
            Checksum checksumEncoder = factory.createEncoder(this.getOptions().getEncodeType(), str2);
            if (checksumEncoder != null) {
                String checksum = checksumEncoder.calculate();
                if (checksum != null && checksum.length() == 1) {
                    this.setChecksum(checksum);
                }
            }
        }

        // For digits "0000000012345" and check digit c, the codetext becomes "(01)0000000012345c".
        this.setCodetext(StringUtil.concat(new String[]{"(01)", str2, this.getChecksum()}));
        // When getText() no longer equals the caller's text, an exception is thrown only if the
        // options ask for it; otherwise encoding goes on with the filtered digits.
        if (!StringUtil.areEqual(this.getText(), text) && this.getOptions().isThrowOnInvalidText()) {
            throw new BarCodeException(this.getInvalidCodetextMessage());
        }

        // The value is split into a left and a right pair, and each pair into two character values.
        int pairDivisor = 4537077;
        int characterDivisor = 1597;
        long value = ObjectConverter.toInt64(str2);
        // For "0000000012345" the value is 12345, so leftPair is 0 and rightPair is 12345; char1
        // and char2 are then 0, char3 is 7 (7 × 1597 = 11179) and char4 is 1166.
        int leftPair = (int) (value / (long) pairDivisor);
        int rightPair = (int) (value % (long) pairDivisor);
        int char1Value = leftPair / characterDivisor;
        int char2Value = leftPair % characterDivisor;
        int char3Value = rightPair / characterDivisor;
        int char4Value = rightPair % characterDivisor;
        // Characters 1 and 3 use the odd ranges (0 to 2840) and characters 2 and 4 the even ranges
        // (0 to 1596). Because rightPair is below 4537077 = 2841 × 1597, char3 is at most 2840,
        // and the remainders char2 and char4 are at most 1596.
        IntList char1 = buildSubsymbol(char1Value, true);
        IntList char2 = buildSubsymbol(char2Value, false);
        IntList char3 = buildSubsymbol(char3Value, true);
        IntList char4 = buildSubsymbol(char4Value, false);
        // buildSubsymbol returns null when no range covers a value; here that ends in an exception
        // rather than a partial symbol.
        if (char1 != null && char2 != null && char3 != null && char4 != null) {
            // Check patterns are computed before any reversal, so each weight applies to a
            // character's widths in their forward order.
            IntListCollection segments = buildCheckPattern(char1, char2, char3, char4);
            IntList leftCheck = segments.getItem(0);
            IntList rightCheck = segments.getItem(1);
            // Reversing rightCheck leaves the table unchanged because getPattern builds a new list
            // on each call, even when both check indexes are equal.
            char2.reverse();
            char3.reverse();
            rightCheck.reverse();
            segments = new IntListCollection();
            segments.addItem(char1);
            segments.addItem(leftCheck);
            segments.addItem(char2);
            segments.addItem(char4);
            segments.addItem(rightCheck);
            segments.addItem(char3);
            return segments;
        } else {
            throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");
        }
    }

    /**
     * Widths of all segments are first flattened into one list in segment order, then expanded
     * into modules.
     */
    static String toPatternString(ByteCollection<IntList> segments) {
        IntList widths = new IntList();
        Iterator segmentIterator = segments.getEnumerator();

        try {
            while (segmentIterator.hasNext()) {
                IntList segment = (IntList) segmentIterator.next();
                Iterator widthIterator = segment.iterator();

                while (widthIterator.hasNext()) {
                    int moduleWidth = (Integer) widthIterator.next();
                    widths.addItem(Integer.valueOf(moduleWidth));
                }
            }
        } finally {
            // Disposal sits in finally so the iterator is released even when the loop leaves
            // through an exception.
            if (Operators.is(segmentIterator, ResourceHandle.class)) {
                ((ResourceHandle) segmentIterator).dispose();
            }

        }

        // Element widths are expanded into alternating runs of '0' and '1' between the "01" guards.
        char fill = '0';
        String pattern = "01";
        Iterator iterator = widths.iterator();

        int width;
        while (iterator.hasNext()) {
            width = (Integer) iterator.next();
            // Each width w appends w copies of the current fill, then the fill flips (48 is '0').
            // Widths [2, 3] give "01" + "00" + "111", and the closing "01" makes "010011101".
            pattern = StringUtil.padRight(pattern, pattern.length() + width, fill);
            fill = fill == 48 ? '1' : '0';
        }

        return StringUtil.concat(new String[]{pattern, "01"});
    }

    /**
     * Returns the interleaved widths of one character value, or null when no range of this parity
     * holds the value.
     */
    private static IntList buildSubsymbol(int value, boolean odd) {
        DataBarOmniDirectionalEncoder.RangeTable table = DataBarOmniDirectionalEncoder.RangeTable.getInstance();
        DataBarOmniDirectionalEncoder.RangeEntry entry = table.findRange(odd, value);
        if (entry == null) {
            return null;
        }

        // For char4 = 1166 the even entry 1036–1515 applies: offset 130 gives leftValue 130 % 48 =
        // 34 and rightValue 130 / 48 = 2.
        int leftValue = entry.getLeftValue(value);
        int rightValue = entry.getRightValue(value);
        int elementCount = 4;
        // Odd characters pass noNarrow 1 for the outer set and 0 for the inner set, and even
        // characters do the reverse; the set given 0 is the one held to at least one width of 1.
        IntList outerWidths = getCombination(leftValue, entry.outerN, elementCount, entry.outerK, odd ? 1 : 0);
        IntList innerWidths = getCombination(rightValue, entry.innerN, elementCount, entry.innerK, odd ? 0 : 1);
        IntList widths = new IntList();

        // Interleave the two width sets element by element.
        for (int i = 0; i < outerWidths.size(); ++i) {
            // Assumes both lists hold elementCount widths: outer widths land on even positions,
            // inner widths on odd ones.
            widths.addItem(outerWidths.getItem(i));
            widths.addItem(innerWidths.getItem(i));
        }

        return widths;
    }

    private static IntListCollection buildCheckPattern(IntList char1, IntList char2, IntList char3, IntList char4) {
        // Weights are looked up by character number 1 to 4 and element position 1 to 8.
        int checkValue = ChecksumTable.calculateWeightedSum(char1, 1) + ChecksumTable.calculateWeightedSum(char2, 2)
                + ChecksumTable.calculateWeightedSum(char3, 3) + ChecksumTable.calculateWeightedSum(char4, 4);
        // The sum is reduced to 0–78 and then shifted so that 8 and 72 never occur: 0–7 stay, 8–70
        // become 9–71, and 71–78 become 73–80.
        checkValue %= 79;
        if (checkValue >= 8) {
            ++checkValue;
        }

        if (checkValue >= 72) {
            ++checkValue;
        }

        // The value 0–80 splits into two base-9 digits, each picking one of the nine patterns: 80
        // gives 8 and 8, and 20 gives 2 and 2.
        int leftIndex = checkValue / 9;
        int rightIndex = checkValue % 9;
        IntList leftCheck = DataBarOmniDirectionalEncoder.ChecksumTable.getInstance().getPattern(leftIndex);
        IntList rightCheck = DataBarOmniDirectionalEncoder.ChecksumTable.getInstance().getPattern(rightIndex);
        IntListCollection result = new IntListCollection();
        result.addItem(leftCheck);
        result.addItem(rightCheck);
        return result;
    }

    /**
     * Computes the element widths that represent the given value with the given
     * total module count, element count and maximum element width.
     */
    public static IntList getCombination(int value, int modules, int elements, int maxWidth, int noNarrow) {
        // Only the first elements slots are filled; the zeros after them are trimmed at the end.
        int[] widths = new int[100];
        int narrowMask = 0;
        int bar = 0;

        // Each element but the last is chosen by trying widths 1, 2, … and subtracting from value
        // the number of combinations that start with that width, until value would go negative.
        // The last element takes the modules that remain. getCombination(0, 12, 4, 8, 1) picks 1
        // and 1, then rejects 1 for the third element because the last would need 9 > 8, giving
        // [1, 1, 2, 8].
        while (bar < elements - 1) {
            int elementWidth = 1;
            // The bit for this element is set while it is tried at width 1 and cleared once it
            // widens, so narrowMask is 0 only when no element so far is 1 wide.
            narrowMask |= 1 << bar;

            while (true) {
                // Counts the ways to spread the remaining modules over the remaining elements with
                // each at least 1.
                int subValue = binomial(modules - elementWidth - 1, elements - bar - 2);
                // With noNarrow 0 and no width 1 so far, the combinations whose remaining elements
                // are all at least 2 wide are removed, so the result still contains a width of 1.
                if (noNarrow == 0 && narrowMask == 0 && modules - elementWidth - (elements - bar - 1) >= elements - bar - 1) {
                    subValue -= binomial(modules - elementWidth - (elements - bar), elements - bar - 2);
                }

                if (elements - bar - 1 > 1) {
                    int lessValue = 0;

                    // Counts the combinations in which one remaining element is wider than
                    // maxWidth; that count is then multiplied by the number of positions the wide
                    // element could take.
                    for (int width = modules - elementWidth - (elements - bar - 2); width > maxWidth; --width) {
                        lessValue += binomial(modules - elementWidth - width - 1, elements - bar - 3);
                    }

                    subValue -= lessValue * (elements - 1 - bar);
                } else if (modules - elementWidth > maxWidth) {
                    --subValue;
                }

                value -= subValue;
                // A negative value means the target combination starts with this width. value is
                // restored to its rank among those combinations, and the next element is chosen
                // from the modules that remain.
                if (value < 0) {
                    value += subValue;
                    modules -= elementWidth;
                    widths[bar] = elementWidth;
                    ++bar;
                    break;
                }

                ++elementWidth;
                narrowMask &= ~(1 << bar);
            }
        }

        widths[bar] = modules;
        IntList result = new IntList();

        // Collect the widths without the unused trailing zeros, then restore their order.
        for (int i = widths.length - 1; i >= 0; --i) {
            // Zeros are skipped only until the first nonzero width from the end; the list is built
            // backward and then reversed.
            if (widths[i] != 0 || result.size() != 0) {
                result.addItem(Integer.valueOf(widths[i]));
            }
        }

        result.reverse();
        return result;
    }

    /**
     * Binomial coefficient of n over r.
     */
    private static int binomial(int n, int r) {
        int minDenominator;
        int maxDenominator;
        // The larger of r and n - r bounds the loop, so only min(r, n - r) factors are multiplied:
        // binomial(10, 2) multiplies 10 and 9, divides by 1 and 2, and gives 45.
        if (n - r > r) {
            minDenominator = r;
            maxDenominator = n - r;
        } else {
            maxDenominator = r;
            minDenominator = n - r;
        }

        int result = 1;
        int divisor = 1;

        for (int i = n; i > maxDenominator; --i) {
            result *= i;
            // Dividing right after each multiplication keeps the product small, and each division
            // is exact because a product of k consecutive integers is divisible by k!.
            if (divisor <= minDenominator) {
                result /= divisor;
                ++divisor;
            }
        }

        while (divisor <= minDenominator) {
            result /= divisor;
            ++divisor;
        }

        return result;
    }

    /**
     * One range of character values for one parity. Values rangeStart..rangeEnd are split into two
     * sub-values by the two moduli; outerN/innerN give the total modules and outerK/innerK the
     * maximum width of the two width sets. In every table entry the range holds exactly
     * evenModulus × oddModulus values.
     */
    private static class RangeEntry {
        public boolean odd;
        private int groupIndex;
        public int rangeStart;
        public int rangeEnd;
        private int rangeOffset;
        public int outerN;
        public int innerN;
        public int outerK;
        public int innerK;
        private int evenModulus;
        private int oddModulus;

        public RangeEntry(boolean odd, int groupIndex, int rangeStart, int rangeEnd, int rangeOffset, int outerN,
                          int innerN, int outerK, int innerK, int evenModulus, int oddModulus) {
            this.odd = odd;
            this.groupIndex = groupIndex;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.rangeOffset = rangeOffset;
            this.outerN = outerN;
            this.innerN = innerN;
            this.outerK = outerK;
            this.innerK = innerK;
            this.evenModulus = evenModulus;
            this.oddModulus = oddModulus;
        }

        /**
         * Odd entries divide by oddModulus for the left value and take the remainder for the
         * right; even entries take the remainder by evenModulus for the left and divide for the
         * right. Value 200 in the odd range from 161 gives offset 39, left 3 and right 9.
         */
        public int getLeftValue(int value) {
            int offsetValue = value - this.rangeOffset;
            return this.odd ? offsetValue / this.oddModulus : offsetValue % this.evenModulus;
        }

        public int getRightValue(int value) {
            int offsetValue = value - this.rangeOffset;
            return this.odd ? offsetValue % this.oddModulus : offsetValue / this.evenModulus;
        }
    }

    /**
     * Holds 32 weights, one for each character 1–4 and element 1–8, and nine five-width check
     * patterns numbered 0–8.
     */
    private static class ChecksumTable {
        private final ItemList<DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight> entries;
        private final ItemList<DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern> patterns;
        private static DataBarOmniDirectionalEncoder.ChecksumTable instance;

        private ChecksumTable() {
            this.entries = new ItemList<DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight>();
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 1, 1));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 2, 3));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 3, 9));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 4, 27));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 5, 2));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 6, 6));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 7, 18));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(1, 8, 54));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 1, 4));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 2, 12));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 3, 36));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 4, 29));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 5, 8));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 6, 24));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 7, 72));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(2, 8, 58));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 1, 16));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 2, 48));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 3, 65));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 4, 37));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 5, 32));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 6, 17));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 7, 51));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(3, 8, 74));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 1, 64));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 2, 34));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 3, 23));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 4, 69));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 5, 49));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 6, 68));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 7, 46));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight(4, 8, 59));
            this.patterns = new ItemList<DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern>();
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(0, new int[]{3, 8, 2, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(1, new int[]{3, 5, 5, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(2, new int[]{3, 3, 7, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(3, new int[]{3, 1, 9, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(4, new int[]{2, 7, 4, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(5, new int[]{2, 5, 6, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(6, new int[]{2, 3, 8, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(7, new int[]{1, 5, 7, 1, 1}));
            this.patterns.addItem(new DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern(8, new int[]{1, 3, 9, 1, 1}));
        }

        public static DataBarOmniDirectionalEncoder.ChecksumTable getInstance() {
            if (instance == null) {
                instance = new DataBarOmniDirectionalEncoder.ChecksumTable();
            }

            return instance;
        }

        /**
         * Linear scan that returns -1 for a pair not in the table; calculateWeightedSum turns that
         * into an exception.
         */
        public int getWeight(int characterIndex, int elementIndex) {
            Iterator iterator = this.entries.enumerateItems();

            try {
                while (true) {
                    if (!iterator.hasNext()) {
                        return -1;
                    }

                    DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight entry =
                            (DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumWeight) iterator.next();
                    if (entry.characterIndex == characterIndex && entry.elementIndex == elementIndex) {
                        return entry.weight;
                    }
                }
            } finally {
                if (Operators.is(iterator, ResourceHandle.class)) {
                    ((ResourceHandle) iterator).dispose();
                }

            }
        }

        /**
         * Returns null for a value outside 0–8.
         */
        public IntList getPattern(int value) {
            Iterator iterator = this.patterns.enumerateItems();

            try {
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern pattern =
                            (DataBarOmniDirectionalEncoder.ChecksumTable.ChecksumPattern) iterator.next();
                    if (pattern.value == value) {
                        return pattern.toIntList();
                    }
                }
            } finally {
                if (Operators.is(iterator, ResourceHandle.class)) {
                    ((ResourceHandle) iterator).dispose();
                }

            }
        }

        /**
         * A width list longer than eight elements reaches element 9, which has no weight, so the
         * method throws.
         */
        public static int calculateWeightedSum(IntList widths, int characterIndex) {
            DataBarOmniDirectionalEncoder.ChecksumTable table = getInstance();
            int sum = 0;

            for (int i = 0; i < widths.size(); ++i) {
                int weight = table.getWeight(characterIndex, i + 1);
                if (weight == -1) {
                    throw new BarCodeException(StringUtil.format("Unable to calculate checksum for {0} symbology.",
                            new Object[]{EncodeTypes.DATABAR_OMNI_DIRECTIONAL}));
                }

                sum += widths.getItem(i).intValue() * weight;
            }

            return sum;
        }

        private static class ChecksumPattern {
            public int value;
            public int[] widths;

            public ChecksumPattern(int value, int[] widths) {
                this.value = value;
                this.widths = widths;
            }

            /**
             * Copies the widths into a new list, so changes to the result leave the table's array
             * untouched.
             */
            public IntList toIntList() {
                IntList result = new IntList();
                int[] source = this.widths;

                for (int width : source) {
                    result.addItem(Integer.valueOf(width));
                }

                return result;
            }
        }

        private static class ChecksumWeight {
            public int characterIndex;
            public int elementIndex;
            public int weight;

            public ChecksumWeight(int characterIndex, int elementIndex, int weight) {
                this.characterIndex = characterIndex;
                this.elementIndex = elementIndex;
                this.weight = weight;
            }
        }
    }

    /**
     * Nine ranges: five odd ones covering 0–2840 and four even ones covering 0–1596, each starting
     * where the previous one ends.
     */
    private static class RangeTable {
        private final ItemList<DataBarOmniDirectionalEncoder.RangeEntry> entries;
        private static DataBarOmniDirectionalEncoder.RangeTable instance;

        private RangeTable() {
            this.entries = new ItemList<DataBarOmniDirectionalEncoder.RangeEntry>();
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(true, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(true, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(false, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
            this.entries.addItem(new DataBarOmniDirectionalEncoder.RangeEntry(false, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
        }

        public static DataBarOmniDirectionalEncoder.RangeTable getInstance() {
            if (instance == null) {
                instance = new DataBarOmniDirectionalEncoder.RangeTable();
            }

            return instance;
        }

        /**
         * Returns the first entry whose parity matches and whose bounds include value; null when
         * none does, such as for a negative value or an odd value above 2840.
         */
        public DataBarOmniDirectionalEncoder.RangeEntry findRange(boolean odd, int value) {
            Iterator iterator = this.entries.enumerateItems();

            try {
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    DataBarOmniDirectionalEncoder.RangeEntry entry = (DataBarOmniDirectionalEncoder.RangeEntry) iterator.next();
                    if (entry.odd == odd && entry.rangeStart <= value && entry.rangeEnd >= value) {
                        return entry;
                    }
                }
            } finally {
                if (Operators.is(iterator, ResourceHandle.class)) {
                    ((ResourceHandle) iterator).dispose();
                }

            }
        }
    }
}
