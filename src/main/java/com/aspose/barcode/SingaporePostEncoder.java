/*
 * Turns text into a Singapore Post bar-state string. The input is filtered to six characters, each
 * character expands to four symbols from a pattern table, and a check character derived from the
 * six digits is appended. encode drives the whole path: formatCodeText, then expandPatterns for
 * data and check, then character substitution through the pairs list, then interleaving with '0'.
 * CheckTable computes the check from weighted bar and space values of each digit's pattern. One
 * BarPatternTable instance serves both expansion and check computation, and the generator's
 * encoded text is the data plus the check character.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.text.CharFilter;
import com.aspose.barcode.internal.globalization.CultureProvider;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class SingaporePostEncoder extends BarcodeGenerator {
    private static final int FIXED_LENGTH = 6;
    private static final String ONE = "1";
    private static final String ZERO = "0";
    private static final String DEFAULT_DATA = "123456";

    /**
     * Substitution rules applied by encode in list order; order matters because later rules see
     * the output of earlier ones.
     */
    private ItemList<CharPair> pairs;
    private final BarPatternTable patternTable = BarPatternTable.create();

    public SingaporePostEncoder(BarcodeText barcodeText0) {
        super(barcodeText0);
        // encode iterates this list on every call, so it must be filled before any encoding
        // happens.
        this.initPairs();
    }

    private void initPairs() {
        // '0' is mapped last so the '1' it produces is not turned into 'A' by the earlier rule;
        // had the '1' rule come after it, every 0 symbol would end up as 'A'. T, D and A are never
        // sources, so no other output is rewritten twice.
        this.pairs = new ItemList<CharPair>();
        this.pairs.add(new CharPair('3', 'T'));
        this.pairs.add(new CharPair('2', 'D'));
        this.pairs.add(new CharPair('1', 'A'));
        this.pairs.add(new CharPair('0', '1'));
    }

    @Override
    protected String formatCodeText(String text0) {
        // Keeps only what CharFilter's default mode accepts; input that filters down to nothing is
        // replaced by DEFAULT_DATA, so encoding still yields a symbol.
        String text = CharFilter.filter(text0, CharFilter.DEFAULT_MODE);
        if (CharUtils.isEmpty(text)) {
            text = DEFAULT_DATA;
        }

        // Forces the text to FIXED_LENGTH characters, which CheckTable.computeCheck also requires
        // (it compares the length with ROWS, also 6); any other length would make the check come
        // out empty.
        text = CharFilter.filterToLength(text, CharFilter.DEFAULT_MODE, FIXED_LENGTH, true);

        // Any change from filtering, defaulting or length adjustment counts as invalid input; the
        // exception is raised only when the settings ask for it, otherwise the adjusted text is
        // used.
        if (!StringUtil.equals(text, text0)) {
            if (getSettings().getThrowOnInvalidText()) {
                throw new BarCodeException(this.getInvalidCodeTextMessage());
            }
        }

        return text;
    }

    @Override
    public String encode(String text0) {
        final String text = this.formatCodeText(text0);

        // Four pattern symbols per character, so six characters give 24 symbols; characters with
        // no table entry contribute nothing.
        String encodePattern = this.expandPatterns(text);

        if (CharUtils.isEmpty(encodePattern)) {
            throw new BarCodeException(
                    "Singapore Post Encode Error - nothing to encode.");
        }

        // With four symbols per character this holds only when the number of expanded characters
        // is a multiple of three, as it is for six.
        if (encodePattern.length() % 3 != 0) {
            throw new BarCodeException(
                    "Singapore Post Encode Error - abnormal length of encoded value.");
        }

        // Start and stop markers; after substitution the start "1" becomes "A" and the stop "0"
        // becomes "1".
        String barOnes = ONE;
        String spaceZeros = ZERO;

        // The check comes from the formatted text, not the raw input; when computeCheck returns an
        // empty string the check pattern is empty too and only start, data and stop remain.
        String checkSymbol = CheckTable.computeCheck(text, this.patternTable);
        String signPattern = this.expandPatterns(checkSymbol);

        // Each pair is applied to all four parts before the next pair, e.g. digit '1' with pattern
        // "3210" becomes "T210", "TD10", "TDA0" and finally "TDA1".
        for (CharPair pair : this.pairs) {
            char charFrom = pair.key;
            char charTo = pair.value;

            encodePattern = StringUtil.replace(encodePattern, charFrom, charTo);
            barOnes = StringUtil.replace(barOnes, charFrom, charTo);
            spaceZeros = StringUtil.replace(spaceZeros, charFrom, charTo);
            signPattern = StringUtil.replace(signPattern, charFrom, charTo);
        }

        // Put a "0" after every pattern character, then drop the trailing one
        String patterns = StringUtil.concat(new String[]{barOnes, encodePattern, signPattern, spaceZeros});
        String encodePatterns = "";
        char[] patternChars = StringUtil.toCharArray(patterns);
        // Each symbol is followed by a "0", e.g. start "A" then "TDA1" yields "A0T0D0A010".
        for (char ch : patternChars) {
            encodePatterns += StringUtil.concatValues(new Object[]{ch, ZERO});
        }

        // Drops only the final separator so the string ends on the stop symbol; n symbols give
        // 2n-1 characters, 59 for the usual 30.
        if (encodePatterns.length() > 0) {
            encodePatterns = StringUtil.remove(encodePatterns, encodePatterns.length() - 1, 1);
        }

        // The readable text is the data followed by the check character, or the data alone when
        // the check is empty.
        String checkText = StringUtil.concat(new String[]{text, checkSymbol});
        this.setEncodedText(checkText);
        return encodePatterns;
    }

    /**
     * Concatenates the patterns of each character in order via BarPatternTable.getPattern;
     * characters absent from the table are skipped rather than rejected, so the result may be
     * empty.
     */
    private String expandPatterns(String text) {
        final DecodedText outputString = new DecodedText();

        final char[] chars = StringUtil.toCharArray(text);
        for (char ch : chars) {
            String pattern = "";

            final ByteCollection<Character> patterns = this.patternTable.getPattern(ch);
            if (patterns != null) {
                for (char patternCh : patterns) {
                    pattern += patternCh;
                }

                if (!CharUtils.isEmpty(pattern)) {
                    outputString.append(pattern);
                }
            }
        }
        return outputString.toString();
    }

    /**
     * A from/to character pair; encode reads key as the character to replace and value as its
     * replacement.
     */
    private static class CharPair extends Wrapper {
        public char key;
        public char value;

        public CharPair() {
        }

        public CharPair(char key, char value) {
            this.key = key;
            this.value = value;
        }

        public void copyTo(CharPair target) {
            target.key = this.key;
            target.value = this.value;
        }

        public CharPair copy() {
            CharPair ret = new CharPair();
            this.copyTo(ret);
            return ret;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(CharPair other) {
            return other.key == this.key && other.value == this.value;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (TypeOperations.areReferenceEqual(null, obj)) {
                return false;
            }
            if (TypeOperations.areReferenceEqual(this, obj)) {
                return true;
            }
            if (!(obj instanceof CharPair)) {
                return false;
            }
            return this.sameAs((CharPair) obj);
        }

        /**
         * Equal pairs hash alike because both characters are XORed, and swapped pairs such as
         * ('0','1') and ('1','0') also collide.
         */
        @Override
        public int hashCode() {
            int hash = this.key;
            hash = hash ^ this.value;
            return hash;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object z) {
            // The argument must be a CharPair; any other type fails the cast with
            // ClassCastException.
            this.copyTo((CharPair) z);
        }

    }

    /**
     * Derives the check character: per-digit weighted values summed modulo 6 give a row and column
     * into SYMBOL_TABLE.
     */
    private static class CheckTable {

        private static final int SYMBOL_WIDTH = 4;
        private static final int ROWS = 6;
        private static final int COLUMNS = 6;
        private static final int MODULUS = 6;
        /**
         * Thirty-six symbols stored row by row, digits 0-9 then A-Z; lookupSymbol indexes it with
         * a shift.
         */
        private static final char[][] SYMBOL_TABLE = new char[ROWS][COLUMNS];

        static {
            SYMBOL_TABLE[0][0] = '0';
            SYMBOL_TABLE[0][1] = '1';
            SYMBOL_TABLE[0][2] = '2';
            SYMBOL_TABLE[0][3] = '3';
            SYMBOL_TABLE[0][4] = '4';
            SYMBOL_TABLE[0][5] = '5';

            SYMBOL_TABLE[1][0] = '6';
            SYMBOL_TABLE[1][1] = '7';
            SYMBOL_TABLE[1][2] = '8';
            SYMBOL_TABLE[1][3] = '9';
            SYMBOL_TABLE[1][4] = 'A';
            SYMBOL_TABLE[1][5] = 'B';

            SYMBOL_TABLE[2][0] = 'C';
            SYMBOL_TABLE[2][1] = 'D';
            SYMBOL_TABLE[2][2] = 'E';
            SYMBOL_TABLE[2][3] = 'F';
            SYMBOL_TABLE[2][4] = 'G';
            SYMBOL_TABLE[2][5] = 'H';

            SYMBOL_TABLE[3][0] = 'I';
            SYMBOL_TABLE[3][1] = 'J';
            SYMBOL_TABLE[3][2] = 'K';
            SYMBOL_TABLE[3][3] = 'L';
            SYMBOL_TABLE[3][4] = 'M';
            SYMBOL_TABLE[3][5] = 'N';

            SYMBOL_TABLE[4][0] = 'O';
            SYMBOL_TABLE[4][1] = 'P';
            SYMBOL_TABLE[4][2] = 'Q';
            SYMBOL_TABLE[4][3] = 'R';
            SYMBOL_TABLE[4][4] = 'S';
            SYMBOL_TABLE[4][5] = 'T';

            SYMBOL_TABLE[5][0] = 'U';
            SYMBOL_TABLE[5][1] = 'V';
            SYMBOL_TABLE[5][2] = 'W';
            SYMBOL_TABLE[5][3] = 'X';
            SYMBOL_TABLE[5][4] = 'Y';
            SYMBOL_TABLE[5][5] = 'Z';
        }

        /**
         * Returns a one-character string, or an empty string when the input is empty, not exactly
         * six characters, not all digits, or the lookup throws.
         */
        public static String computeCheck(String cc, BarPatternTable table) {
            if (CharUtils.isEmpty(cc)) {
                return "";
            }

            if (cc.length() != ROWS) {
                return "";
            }

            if (!CharUtils.isDigits(cc)) {
                return "";
            }

            // Each digit gives a weighted bar value and a weighted space value;
            // the two totals mod 6 select the row and column of the check symbol.
            final IntList barSums = new IntList();
            final IntList spaceSums = new IntList();

            int index = 0;
            final char[] sourceNumbers = StringUtil.toCharArray(cc);
            for (char digit : sourceNumbers) {
                final ByteCollection<Character> source = table.getPattern(digit);
                if (source == null) {
                    continue;
                }

                final IntList tmpBarSums = new IntList();
                final IntList tmpSpaceSums = new IntList();

                for (final char sign : source) {
                    tmpBarSums.add(barWeight(sign, true));

                    tmpSpaceSums.add(barWeight(sign, false));
                }

                // Position weights are 4 >> index, that is 4, 2, 1 and 0, so the fourth symbol of
                // a pattern never contributes; a digit's value ranges 0 to 7 and values of 6 or
                // more are cut to 0.
                int weightedSum = 0;
                final int weightBase = 2;
                int baseAmount = (int) MathUtils.pow(weightBase, weightBase);

                for (index = 0; index < tmpBarSums.size(); index++) {
                    weightedSum += (baseAmount >> index) * tmpBarSums.get(index);
                }
                weightedSum = weightedSum >= MODULUS ? 0 : weightedSum;
                barSums.add(weightedSum);

                weightedSum = 0;
                for (index = 0; index < tmpSpaceSums.size(); index++) {
                    weightedSum += (baseAmount >> index) * tmpSpaceSums.get(index);
                }
                weightedSum = weightedSum >= MODULUS ? 0 : weightedSum;
                spaceSums.add(weightedSum);
            }

            // For "123456" the bar values are 1,1,1,1,1,2 totalling 7 and the space values
            // 2,3,4,5,0,1 totalling 15 (digit 5, pattern "2211", gives space 6, cut to 0), so row
            // 1 and column 3, which lookupSymbol maps to SYMBOL_TABLE[0][2], the check '2'.
            int total = 0;
            for (int value : barSums) {
                total += value;
            }
            int barSum = total;

            total = 0;
            for (int value : spaceSums) {
                total += value;
            }

            int spaceSum = total;

            // Both sums are non-negative, so row and column always land in 0..5.
            int row = barSum % MODULUS;
            int column = spaceSum % MODULUS;

            // A runtime exception from the lookup or the string conversion yields no check symbol
            // instead of aborting the encode.
            try {
                char ch = lookupSymbol(row, column);
                return CharHelper.toString(ch, (CultureInfo) CultureProvider.getDefault());
            } catch (RuntimeException ex) {
                return "";
            }
        }

        // bar is true and space is false
        private static int barWeight(char sign, boolean bar) {
            // Symbol '3' counts for neither, '0' counts for both, '1' only as bar and '2' only as
            // space; any other symbol counts for neither.
            if (sign == '3') {
                return 0;
            }
            if (sign == '0') {
                return 1;
            }

            if (bar) {
                return (sign == '1') ? 1 : 0;
            }

            return (sign == '2') ? 1 : 0;
        }

        private static char lookupSymbol(int row, int column) {
            if ((row < 0) || (column < 0) || (row >= ROWS) || (column >= COLUMNS)) {
                throw new ArgumentException(
                        "GetSymbolFromCheckTable - invalid row or column index");
            }

            // Index 0 wraps to the last row or column and the others shift down by one, e.g. (0,0)
            // gives 'Z' and (1,1) gives '0'.
            int i = (row == 0) ? 5 : row - 1;
            int j = (column == 0) ? 5 : column - 1;

            return SYMBOL_TABLE[i][j];
        }

    }

    /**
     * Maps each digit and letter to a four-symbol pattern of '0'..'3'; keys are uppercased on both
     * store and lookup.
     */
    private static class BarPatternTable {

        private static final int PATTERN_LENGTH = 4;
        private final CountMap<Character, char[]> patterns = new CountMap<Character, char[]>();

        private BarPatternTable() {
            // populate the table
            this.populate();
        }

        public static BarPatternTable create() {
            return new BarPatternTable();
        }

        private void put(char key, char[] pattern) {
            // An entry is stored only when the pattern has exactly four digits and the uppercased
            // key is a letter or digit; anything else is dropped without error.
            if (pattern == null || pattern.length != PATTERN_LENGTH) {
                return;
            }

            String val = "";
            for (char ch : pattern) {
                val += ch;
            }

            if (!CharUtils.isDigits(val)) {
                return;
            }

            String str = CharHelper.toString(key, (CultureInfo) CultureProvider.getDefault());

            str = StringUtil.toUpper(str);
            char ch = str.charAt(0);
            if (CharUtils.isDigit(ch) || CharUtils.isLetter(ch)) {
                this.patterns.put(ch, pattern);
            }
        }

        /**
         * Every character in SYMBOL_TABLE, digits and uppercase letters, has an entry here, so any
         * check character computeCheck returns can be expanded.
         */
        private void populate() {
            put('A', StringUtil.toCharArray("2121"));
            put('B', StringUtil.toCharArray("2031"));
            put('C', StringUtil.toCharArray("3102"));
            put('D', StringUtil.toCharArray("3012"));
            put('E', StringUtil.toCharArray("3003"));
            put('F', StringUtil.toCharArray("2112"));
            put('G', StringUtil.toCharArray("2103"));
            put('H', StringUtil.toCharArray("2013"));
            put('I', StringUtil.toCharArray("1320"));
            put('J', StringUtil.toCharArray("1230"));
            put('K', StringUtil.toCharArray("1221"));
            put('L', StringUtil.toCharArray("0330"));
            put('M', StringUtil.toCharArray("0321"));
            put('N', StringUtil.toCharArray("0231"));
            put('O', StringUtil.toCharArray("1302"));
            put('P', StringUtil.toCharArray("1212"));
            put('Q', StringUtil.toCharArray("1203"));
            put('R', StringUtil.toCharArray("0312"));
            put('S', StringUtil.toCharArray("0303"));
            put('T', StringUtil.toCharArray("0213"));
            put('U', StringUtil.toCharArray("1122"));
            put('V', StringUtil.toCharArray("1032"));
            put('W', StringUtil.toCharArray("1023"));
            put('X', StringUtil.toCharArray("0132"));
            put('Y', StringUtil.toCharArray("0123"));
            put('Z', StringUtil.toCharArray("0033"));

            put('0', StringUtil.toCharArray("3300"));
            put('1', StringUtil.toCharArray("3210"));
            put('2', StringUtil.toCharArray("3201"));
            put('3', StringUtil.toCharArray("2310"));
            put('4', StringUtil.toCharArray("2301"));
            put('5', StringUtil.toCharArray("2211"));
            put('6', StringUtil.toCharArray("3120"));
            put('7', StringUtil.toCharArray("3030"));
            put('8', StringUtil.toCharArray("3021"));
            put('9', StringUtil.toCharArray("2130"));
        }

        /**
         * Returns a new list copied from the stored array, so changing it leaves the table intact;
         * null signals an unknown key.
         */
        public ByteCollection<Character> getPattern(char key) {
            if (!this.contains(key)) {
                return null;
            }

            final ItemList<Character> pattern = new ItemList<Character>();
            char[] elements = this.patterns.get(Character.valueOf(key));
            for (char c : elements) {
                pattern.add(c);
            }

            return pattern;
        }

        /**
         * Uppercases before checking, matching how put stored the key.
         */
        private boolean contains(char item) {
            String str = CharHelper.toString(item, (CultureInfo) CultureProvider.getDefault());
            str = StringUtil.toUpper(str);
            char ch = str.charAt(0);
            return this.patterns.containsKey(ch);
        }
    }
}
