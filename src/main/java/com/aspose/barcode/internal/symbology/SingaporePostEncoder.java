/*
 * Encodes six digits as a four-state bar string with a check symbol. normalizeCodetext reduces the
 * input to six digits, and encodeBars expands each character into four values from 0 to 3 taken
 * from SymbolTable. CheckTable.computeCheckSymbol derives a check character from the same
 * patterns. encodeText rewrites 3, 2, 1 and 0 as T, D, A and 1 through barPairs, adds start and
 * stop values and puts a '0' after each value. The symbol table and pair list are per-instance
 * state built at construction and only read afterwards.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Struct;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.Disposable;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * Serial encoder (1D barcode generator, symbology) - Singapore Post barcode
 */
public class SingaporePostEncoder extends SymbologyBase {
    /**
     * Target length passed to filterAndPadWith; CheckTable also accepts only six-digit text.
     */
    private final static int codeLength = 6;
    private final static String oneBit = "1";
    private final static String zeroBit = "0";
    /**
     * Used in place of an input that contains no digits at all.
     */
    private final static String defaultCode = "123456";
    /**
     * Value-to-letter replacements that encodeText applies one after another in list order.
     */
    private com.aspose.barcode.internal.collections.ItemList<BarPair> barPairs;
    private final SymbolTable symbolTable = SymbolTable.create();

    /**
     * Initializes a new instance of the <see cref="SingaporePostEncoder" /> class.
     *
     * @param options Options
     */
    public SingaporePostEncoder(LinearOptions options) {
        super(options);
        initBarPairs();
    }

    /**
     * Order matters: '1' is turned into 'A' before '0' is turned into '1', so the new '1's are not
     * rewritten again; putting the '0' pair first would make every 0 end up as A.
     */
    private void initBarPairs() {
        barPairs = new com.aspose.barcode.internal.collections.ItemList<>();
        barPairs.addItem(new BarPair('3', 'T'));
        barPairs.addItem(new BarPair('2', 'D'));
        barPairs.addItem(new BarPair('1', 'A'));
        barPairs.addItem(new BarPair('0', '1'));
    }

    /**
     * Normalizes the codetext.
     *
     * @param text Specifies the text.
     */
    @Override
    protected String normalizeCodetext(String text) {
        // Keeps only digits; the default code stands in for an empty result before the length is
        // fixed at six.
        String result = BarcodeEncoder.filterAllowed(text, BarcodeEncoder.DIGITS);
        if (CharUtils.isEmpty(result)) {
            result = defaultCode;
        }
        result = BarcodeEncoder.filterAndPadWith(result, BarcodeEncoder.DIGITS, codeLength, true);
        // The comparison is against the original text, so a change made by filtering, the default
        // code or padding throws when isThrowOnInvalidText is set.
        if (!StringUtil.areEqual(result, text) && getOptions().isThrowOnInvalidText()){
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return result;
    }

    /**
     * Encodes the text.
     *
     * @param text Specifies the input text.
     */
    @Override
    public String encodeText(String text) {
        String codetext = normalizeCodetext(text);
        String bars = encodeBars(codetext);
        // Empty bars mean no character of the codetext had a pattern.
        if (CharUtils.isEmpty(bars)) {
            throw new BarCodeException("Singapore Post Encode Error - nothing to encode.");
        }
        // Each encoded character adds four values, so this passes when the number of encoded
        // characters is a multiple of three, as with six digits (24 values).
        if (bars.length() % 3 != 0) {
            throw new BarCodeException("Singapore Post Encode Error - abnormal length of encoded value.");
        }
        // Start and stop are single values that go through the same replacements: "1" ends as 'A'
        // and "0" as '1'.
        String tallStartStop = oneBit;
        String shortStartStop = zeroBit;
        // An empty check symbol (codetext not six digits) leaves barsCheck empty, so no check bars
        // are written.
        String checkSymbol = CheckTable.computeCheckSymbol(codetext, symbolTable);
        String barsCheck = encodeBars(checkSymbol);

        Iterator iterator = barPairs.iterateList();
        try {
            while (iterator.hasNext()) {
                BarPair pair = (BarPair) iterator.next();
                bars = StringUtil.replace(bars, pair.bar, pair.space);
                tallStartStop = StringUtil.replace(tallStartStop, pair.bar, pair.space);
                shortStartStop = StringUtil.replace(shortStartStop, pair.bar, pair.space);
                barsCheck = StringUtil.replace(barsCheck, pair.bar, pair.space);
            }
        } finally {
            // Each iterator is disposed if it implements Disposable, even when a replacement
            // throws.
            if (ObjectConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        String full = "";
        // Joins start, data, check and stop, adding a '0' after every value; the final '0' is then
        // removed, so "AT" becomes "A0T".
        for (char ch : StringUtil.toCharArray(StringUtil.concat(new String[]{tallStartStop, bars, barsCheck, shortStartStop}))) {
            full = StringUtil.concat(full, ch + zeroBit); // a zero after each bar
        }
        if (full.length() > 0) {
            full = StringUtil.remove(full, full.length() - 1, 1);
        }

        // The shown codetext carries the check symbol appended to the six digits.
        setCodetext(StringUtil.concat(codetext, checkSymbol));

        return full;
    }

    /**
     * Concatenates the four-character pattern of each character; characters without a pattern add
     * nothing. The result still holds the digits 0 to 3, which encodeText rewrites afterwards.
     */
    private String encodeBars(String text) {
        com.aspose.barcode.internal.encoding.DecodedText expand = new com.aspose.barcode.internal.encoding.DecodedText();
        char[] chars = StringUtil.toCharArray(text);
        for (char ch : chars) {
            com.aspose.barcode.internal.collections.ByteCollection<Character> subSymb = symbolTable.getPattern(ch);
            if (subSymb != null) {
                String local = "";
                Iterator iterator = subSymb.iterate();
                try {
                    while (iterator.hasNext()) {
                        char symbol = ObjectConverter.castTo(iterator.next(), Character.class).charValue();
                        local = StringUtil.concat(local, String.valueOf(symbol));
                    }
                } finally {
                    if (ObjectConverter.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                if (!CharUtils.isEmpty(local)) {
                    expand.append(local);
                }
            }
        }

        return expand.toString();
    }

    /**
     * Immutable pair of a pattern value and its output letter; equals and hashCode both use the
     * two fields.
     */
    private static class BarPair extends Struct {
        public final char bar;
        public final char space;

        public BarPair() {
            bar = '\0';
            space = '\0';
        }

        public BarPair(char bar, char space) {
            this.bar = bar;
            this.space = space;
        }

        public static boolean isSamePair(final BarPair first, final BarPair other) {
            return first.bar == other.bar && first.space == other.space;
        }

        public static boolean isDifferentPair(final BarPair first, final BarPair other) {
            return first.bar != other.bar || first.space != other.space;
        }

        @Override
        public boolean equals(Object obj) {
            if (!ObjectConverter.isType(obj, BarPair.class)) {
                return false;
            }

            return isSamePair((BarPair) obj, this);
        }

        @Override
        public int hashCode() {
            // XOR of the two chars; pairs that are equal under equals hash alike.
            return bar ^ space;
        }

        // Fields are final, so there is nothing to copy.
        public void copyTo(BarPair other) {
        }

        public BarPair copy() {
            BarPair result = new BarPair();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public static boolean areEqual(BarPair first, BarPair other) {
            return first.equals(other);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((BarPair) o);
        }
    }

    /**
     * Maps each digit and upper-case letter to a four-character pattern of digits 0 to 3. Presence
     * checks upper-case the key first.
     */
    private static class SymbolTable {
        private final static int codeLength = 4;
        private final com.aspose.barcode.internal.collections.Dictionary<Character, char[]> symbolMap = new com.aspose.barcode.internal.collections.Dictionary<>();

        private SymbolTable() {
            populateTable();
        }

        public static SymbolTable create() {
            return new SymbolTable();
        }

        /**
         * Skips a value that is not exactly four digits long or not all digits, and any key that
         * is neither a digit nor a letter after upper-casing.
         */
        private void registerSymbol(char key, char[] value) {
            if (value == null || value.length != codeLength) {
                return;
            }

            String verify = "";
            for (char ch : value) {
                verify = StringUtil.concat(verify, String.valueOf(ch));
            }

            if (!CharUtils.isDigits(verify)) {
                return;
            }

            char symbolKey = (char) Character.toUpperCase((int) key);

            if (CharUtils.isDigit(symbolKey) || CharUtils.isLetter(symbolKey)) {
                symbolMap.set(symbolKey, value);
            }
        }

        private void populateTable() {
            registerSymbol('A', StringUtil.toCharArray("2121"));
            registerSymbol('B', StringUtil.toCharArray("2031"));
            registerSymbol('C', StringUtil.toCharArray("3102"));
            registerSymbol('D', StringUtil.toCharArray("3012"));
            registerSymbol('E', StringUtil.toCharArray("3003"));

            registerSymbol('F', StringUtil.toCharArray("2112"));
            registerSymbol('G', StringUtil.toCharArray("2103"));
            registerSymbol('H', StringUtil.toCharArray("2013"));

            registerSymbol('I', StringUtil.toCharArray("1320"));
            registerSymbol('J', StringUtil.toCharArray("1230"));
            registerSymbol('K', StringUtil.toCharArray("1221"));
            registerSymbol('L', StringUtil.toCharArray("0330"));
            registerSymbol('M', StringUtil.toCharArray("0321"));
            registerSymbol('N', StringUtil.toCharArray("0231"));

            registerSymbol('O', StringUtil.toCharArray("1302"));
            registerSymbol('P', StringUtil.toCharArray("1212"));
            registerSymbol('Q', StringUtil.toCharArray("1203"));
            registerSymbol('R', StringUtil.toCharArray("0312"));
            registerSymbol('S', StringUtil.toCharArray("0303"));
            registerSymbol('T', StringUtil.toCharArray("0213"));

            registerSymbol('U', StringUtil.toCharArray("1122"));
            registerSymbol('V', StringUtil.toCharArray("1032"));
            registerSymbol('W', StringUtil.toCharArray("1023"));
            registerSymbol('X', StringUtil.toCharArray("0132"));
            registerSymbol('Y', StringUtil.toCharArray("0123"));
            registerSymbol('Z', StringUtil.toCharArray("0033"));

            registerSymbol('0', StringUtil.toCharArray("3300"));
            registerSymbol('1', StringUtil.toCharArray("3210"));
            registerSymbol('2', StringUtil.toCharArray("3201"));
            registerSymbol('3', StringUtil.toCharArray("2310"));
            registerSymbol('4', StringUtil.toCharArray("2301"));
            registerSymbol('5', StringUtil.toCharArray("2211"));
            registerSymbol('6', StringUtil.toCharArray("3120"));
            registerSymbol('7', StringUtil.toCharArray("3030"));
            registerSymbol('8', StringUtil.toCharArray("3021"));
            registerSymbol('9', StringUtil.toCharArray("2130"));
        }

        /**
         * Returns null for an unknown key; otherwise returns a new list of the four pattern
         * characters, built fresh from the stored array on each call.
         */
        public com.aspose.barcode.internal.collections.ByteCollection<Character> getPattern(char key) {
            if (!hasSymbol(key)) {
                return null;
            }

            com.aspose.barcode.internal.collections.ItemList<Character> result = new com.aspose.barcode.internal.collections.ItemList<>();
            char[] values = symbolMap.get(key);
            for (char ch : values) {
                result.add(ch);
            }

            return result;
        }

        private boolean hasSymbol(char key) {
            char symbolKey = (char) Character.toUpperCase((int) key);
            return symbolMap.containsKey(symbolKey);
        }
    }

    /**
     * Turns the patterns of six digits into one check character through two weighted sums and a 6
     * by 6 lookup grid.
     */
    private static class CheckTable {
        private final static int checkLength = 4;
        private final static int rowCount = 6;
        private final static int columnCount = 6;
        private final static int sizeLimit = 6;
        /**
         * Same grid of digits and letters as checkTable in DutchKixEncoder, filled row by row in
         * the static block.
         */
        private static final char[][] table = new char[rowCount][columnCount];

        static {
            table[0][0] = '0';
            table[0][1] = '1';
            table[0][2] = '2';
            table[0][3] = '3';
            table[0][4] = '4';
            table[0][5] = '5';

            table[1][0] = '6';
            table[1][1] = '7';
            table[1][2] = '8';
            table[1][3] = '9';
            table[1][4] = 'A';
            table[1][5] = 'B';

            table[2][0] = 'C';
            table[2][1] = 'D';
            table[2][2] = 'E';
            table[2][3] = 'F';
            table[2][4] = 'G';
            table[2][5] = 'H';

            table[3][0] = 'I';
            table[3][1] = 'J';
            table[3][2] = 'K';
            table[3][3] = 'L';
            table[3][4] = 'M';
            table[3][5] = 'N';

            table[4][0] = 'O';
            table[4][1] = 'P';
            table[4][2] = 'Q';
            table[4][3] = 'R';
            table[4][4] = 'S';
            table[4][5] = 'T';

            table[5][0] = 'U';
            table[5][1] = 'V';
            table[5][2] = 'W';
            table[5][3] = 'X';
            table[5][4] = 'Y';
            table[5][5] = 'Z';
        }

        /**
         * Returns "" unless the input is exactly six digits; each digit's pattern adds one odd and
         * one even value to the two sums.
         */
        public static String computeCheckSymbol(String dataZip, SymbolTable symbolTable) {
            if (CharUtils.isEmpty(dataZip)) {
                return "";
            }
            if (dataZip.length() != 6) {
                return "";
            }
            if (!CharUtils.isDigits(dataZip)) {
                return "";
            }

            com.aspose.barcode.internal.numerics.IntList oddVector = new com.aspose.barcode.internal.numerics.IntList();
            com.aspose.barcode.internal.numerics.IntList evenVector = new com.aspose.barcode.internal.numerics.IntList();

            char[] t = StringUtil.toCharArray(dataZip);
            for (char ch : t) {
                com.aspose.barcode.internal.collections.ByteCollection<Character> subSymb = symbolTable.getPattern(ch);
                if (subSymb != null) {
                    com.aspose.barcode.internal.numerics.IntList tempOdd = new com.aspose.barcode.internal.numerics.IntList();
                    com.aspose.barcode.internal.numerics.IntList tempEven = new com.aspose.barcode.internal.numerics.IntList();
                    Iterator iterator = subSymb.iterate();
                    try {
                        while (iterator.hasNext()) {
                            char o1 = ObjectConverter.castTo(iterator.next(), Character.class).charValue();
                            tempOdd.addItem(toWeight(o1, true));
                            tempEven.addItem(toWeight(o1, false));
                        }
                    } finally {
                        if (ObjectConverter.isInstance(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }

                    // Position k is weighted 4 >> k, that is 4, 2, 1 and 0, so the fourth value
                    // does not count, and a total of 6 or more becomes 0. For '1' (pattern 3210)
                    // the odd weights 0,0,1,1 give 1 and the even weights 0,1,0,1 give 2.
                    int temp = 0;
                    for (int k = 0; k < tempOdd.size(); k++) {
                        temp += ((int) com.aspose.barcode.internal.runtime.MathUtils.pow(2, 2) >> k) * tempOdd.getItem(k);
                    }
                    if (temp >= 6) {
                        temp = 0;
                    }
                    oddVector.addItem(temp);

                    int sum = 0;
                    for (int k = 0; k < tempEven.size(); k++) {
                        sum += ((int) com.aspose.barcode.internal.runtime.MathUtils.pow(2, 2) >> k) * tempEven.getItem(k);
                    }
                    if (sum >= 6) {
                        sum = 0;
                    }
                    evenVector.addItem(sum);
                }
            }

            int weightOdd = 0;
            Iterator oddIterator = oddVector.iterator();
            while (oddIterator.hasNext()) {
                weightOdd += (Integer) oddIterator.next();
            }

            int weightEven = 0;
            Iterator evenIterator = evenVector.iterator();
            while (evenIterator.hasNext()) {
                weightEven += (Integer) evenIterator.next();
            }

            // Both sums reduced modulo 6 lie in 0 to 5 and serve as row and column for
            // lookupSymbol.
            int k = weightOdd % 6;
            int p = weightEven % 6;

            // lookupSymbol throws only for an index outside 0 to 5; that case yields an empty
            // symbol.
            try {
                char key = lookupSymbol(k, p);
                return String.valueOf(key);
            } catch (RuntimeException ex) {
                return "";
            }
        }

        /**
         * '3' always weighs 0 and '0' always 1; otherwise the odd count scores only '1' and the
         * even count scores only '2'.
         */
        private static int toWeight(char code, boolean isCountN) {
            if (code == '3') {
                return 0;
            }

            if (code == '0') {
                return 1;
            }

            if (isCountN) {
                switch (code) {
                    case '1':
                        return 1;
                    default:
                        return 0;
                }
            }

            switch (code) {
                case '2':
                    return 1;
                default:
                    return 0;
            }
        }

        /**
         * Index 0 selects the last row or column and any other n selects n - 1, so (0, 0) gives
         * 'Z' and (1, 2) gives table[0][1] = '1'.
         */
        private static char lookupSymbol(int row, int column) {
            if (row < 0 || column < 0 || row >= rowCount || column >= columnCount) {
                throw new com.aspose.barcode.internal.runtime.ArgumentException("GetSymbolFromCheckTable - invalid row or column index");
            }

            int r = row == 0 ? rowCount - 1 : row - 1;
            int q = column == 0 ? columnCount - 1 : column - 1;
            return table[r][q];
        }
    }
}
