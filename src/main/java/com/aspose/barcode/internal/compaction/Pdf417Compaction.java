/*
 * Converts a code text into a list of PDF417 codeword values using numeric, text or byte
 * compaction. The constructor replaces null text with an empty string and fixes the mode once, so
 * getMode and encode agree; encode then dispatches to one of three nested static helpers, which
 * share no state with each other. The byte helper packs six-byte groups into five base-900 values.
 * The numeric helper turns up to 44 digits at a time into base-900 values by long division. The
 * text helper cuts the text into sub-mode segments, puts latch and shift values between them and
 * pairs the resulting base-30 values into base-900 values.
 */
package com.aspose.barcode.internal.compaction;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeMarker;

import java.util.Iterator;

/**
 * The mode is decided in the constructor from the requested mode and the content and is not
 * changed afterwards; each encode call recomputes the codewords from the stored text.
 */
public class Pdf417Compaction {
    /**
     * Never null, because the constructor stores an empty string in its place, so the helpers call
     * length and charAt without checks.
     */
    private final String text;
    /**
     * Set only by chooseMode; after construction it is BINARY, NUMERIC or TEXT, never AUTO.
     */
    private Pdf417CompactionMode mode;

    public Pdf417Compaction(String text, Pdf417CompactionMode requiredMode) {
        if (text == null)
            text = "";
        this.text = text;
        // chooseMode reads this.text, so the field must be assigned before this call.
        chooseMode(requiredMode);
    }

    public Pdf417CompactionMode getMode() {
        return mode;
    }

    /**
     * Each call builds a new list. Non-empty byte and numeric results start with a prefix codeword
     * (901, 924, 913 or 902), while the text result holds only paired base-900 values with no
     * prefix.
     */
    public IntList encode() {
        switch (mode) {
            case NUMERIC:
                return NumericCompaction.encode(text);
            case TEXT:
                return TextCompaction.encode(text);
            case BINARY:
            default:
                return BinaryCompaction.encode(text);
        }
    }

    /**
     * Requesting BINARY or AUTO always yields byte compaction, so AUTO never inspects the content.
     * Any other request, including NUMERIC, TEXT or null, is settled by content: all digits gives
     * NUMERIC, else all text characters gives TEXT, else BINARY. For example, requesting TEXT for
     * "12345" yields NUMERIC, and requesting NUMERIC for "12a" yields TEXT.
     */
    private void chooseMode(Pdf417CompactionMode requiredMode) {
        if ((requiredMode == Pdf417CompactionMode.BINARY) || (requiredMode == Pdf417CompactionMode.AUTO)) {
            mode = Pdf417CompactionMode.BINARY;
            return;
        }

        // Numeric is tested before text because every digit also passes isTextChar, so testing
        // text first would never reach NUMERIC.
        if (isNumeric(text)) {
            mode = Pdf417CompactionMode.NUMERIC;
            return;
        }

        if (isText(text)) {
            mode = Pdf417CompactionMode.TEXT;
        } else {
            mode = Pdf417CompactionMode.BINARY;
        }
    }

    /**
     * True only for non-empty text made solely of digits 0-9; whitespace-only text counts as empty
     * and returns false, and a single space among digits also fails.
     */
    private static boolean isNumeric(String codeText) {
        if (isEmpty(codeText))
            return false;
        char[] chars = StringUtil.toCharArray(codeText);
        for (char ch : chars) {
            if (!isDigit(ch))
                return false;
        }
        return true;
    }

    private static boolean isDigit(char c) {
        return ((c >= '0') && (c <= '9'));
    }

    /**
     * Same scan as isNumeric but with isTextChar; empty or whitespace-only text returns false,
     * which sends it to byte compaction.
     */
    private static boolean isText(String codeText) {
        if (isEmpty(codeText))
            return false;
        char[] chars = StringUtil.toCharArray(codeText);
        for (char ch : chars) {
            if (!isTextChar(ch))
                return false;
        }
        return true;
    }

    /**
     * Accepts codes 32 through 127 plus tab (9), line feed (10) and carriage return (13); any
     * other control code or any char above 127 makes the whole text non-text.
     */
    private static boolean isTextChar(char c) {

        if ((c >= 32) && (c <= 127))  //32 <= X <= 127
            return true;

        if ((c == 9) || (c == 10) || (c == 13)) //CR, LF, TAB
            return true;

        return false;

    }

    /**
     * Trims before testing the length, so whitespace-only strings count as empty; besides the mode
     * tests, NumericCompaction uses it to decide whether to keep a trailing block.
     */
    public static boolean isEmpty(String value) {
        return ((value == null) || (StringUtil.trim(value).length() == 0));
    }

    /**
     * Byte compaction. The prefix codeword depends on the length: 913 before a lone byte, 924 when
     * the length is a multiple of six, and 901 otherwise. Six-byte groups become five base-900
     * values, and leftover bytes are written as their unsigned values.
     */
    private static class BinaryCompaction {
        public static IntList encode(String codeText) {
            IntList output = new IntList();
            ItemList<Byte> input = new ItemList<Byte>();
            for (int i = 0; i < codeText.length(); i++) {
                // The cast keeps only the low 8 bits of each char, so chars above 255 are folded
                // into one byte; for example char 0x141 becomes byte 0x41.
                input.addItem(Byte.valueOf((byte) codeText.charAt(i)));
            }
            // Empty text yields an empty list with no prefix codeword at all.
            if (input.size() == 0)
                return output;
            else if (input.size() == 1)
                return encodeSingleByte(input.toArray(new Byte[0]));
            else
                return encodeBytes(input.toArray(new Byte[0]));
        }

        /**
         * encode calls this only with exactly one element; the guard throws BarCodeException for
         * any other array.
         */
        private static IntList encodeSingleByte(Byte[] input) {
            if ((input == null) || (input.length != 1))
                throw new BarCodeException("PDF417 Encoder - waiting for single byte.");

            IntList output = new IntList();
            output.addItem(913);
            // The mask turns a signed byte into 0-255, for example byte -1 becomes 255.
            output.addItem(((int) input[0]) & 0xff);

            return output;
        }

        /**
         * Example: 8 bytes give one six-byte group compacted into five values, then the two
         * remaining bytes as raw values, with 901 in front, 8 codewords in all. 12 bytes give 924
         * followed by ten values.
         */
        private static IntList encodeBytes(Byte[] input) {

            IntList output = new IntList();

            if (input.length == 0)
                return output;

            // Fewer than six bytes cannot fill a group, so each byte is written as its own
            // unsigned value after 901; 3 bytes give 4 codewords.
            if (input.length < 6) {
                output.add(901);
                for (Byte b : input)
                    output.add(((int) b) & 0xff);
                return output;
            }

            // When the length divides evenly there is no raw tail, and the prefix is 924 instead
            // of 901.
            if (input.length % 6 == 0) {
                output = encodeSixBytes(input);
                output.insertItem(0, 924);
                return output;
            }

            // Integer division keeps only complete groups. The remainder bytes, 1 to 5 here since
            // exact multiples returned above, are appended raw after the compacted part.
            int sixBytesCount = (input.length / 6);
            ItemList<Byte> sixBytesBlock = new ItemList<Byte>();
            for (int i = 0; i < (sixBytesCount * 6); i++) {
                sixBytesBlock.addItem(input[i]);
            }

            output = encodeSixBytes(sixBytesBlock.toArray(new Byte[0]));

            for (int i = (sixBytesCount * 6); i < input.length; i++)
                output.add(((int) input[i]) & 0xff);
            // The prefix is inserted after the body is built, so it lands in front of both the
            // compacted groups and the raw tail.
            output.insertItem(0, 901);

            return output;
        }

        /**
         * Treats each group of six bytes as a base-256 number, first byte most significant, and
         * writes it as base-900 digits, most significant first, left-padded with zeros to five.
         * Six bytes of 0-255 stay below 2^48 = 281,474,976,710,656, which is under 900^5 =
         * 590,490,000,000,000, so five digits suffice. Throws BarCodeException when the length is
         * not a multiple of six.
         */
        private static IntList encodeSixBytes(Byte[] input) {
            if ((input == null) || (input.length % 6 != 0))
                throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");

            IntList output = new IntList();

            for (int i = 0; i < input.length; i += 6) {
                // For byte values 0-255 the sum stays below 2^48, within the range a double holds
                // exactly before the conversion to long.
                double d = ObjectConverter.toDouble(input[i], 6) * MathUtils.pow(256, 5);
                d += ObjectConverter.toDouble(input[i + 1], 6) * MathUtils.pow(256, 4);
                d += ObjectConverter.toDouble(input[i + 2], 6) * MathUtils.pow(256, 3);
                d += ObjectConverter.toDouble(input[i + 3], 6) * MathUtils.pow(256, 2);
                d += ObjectConverter.toDouble(input[i + 4], 6) * MathUtils.pow(256, 1);
                d += ObjectConverter.toDouble(input[i + 5], 6) * MathUtils.pow(256, 0);
                long dLong = ObjectConverter.toLong(d, 14);
                IntList outputCompacted = new IntList();
                // Repeated division yields base-900 digits least significant first; a group whose
                // value is zero produces no digits and is padded to five zeros below.
                while (dLong > 0) {
                    int remainder = (int) (dLong % 900);
                    dLong = dLong / 900;
                    outputCompacted.add(remainder);
                }
                // Reversing puts the most significant digit first, and the padding that follows
                // gives every group the same count of five values.
                outputCompacted.reverse();
                while (outputCompacted.size() < 5)
                    outputCompacted.insertItem(0, 0);
                for (int j = 0; j < outputCompacted.size(); j++)
                    output.add(outputCompacted.get(j));
            }

            return output;
        }
    }

    /**
     * Numeric compaction. The digits are split into blocks of at most 44, each block is converted
     * to base 900 on its own, and 902 is put once in front of the whole result.
     */
    private static class NumericCompaction {
        public static IntList encode(String codeText) {
            ItemList<String> blocks = new ItemList<String>();
            String innerText = codeText;
            // Example: 100 digits give blocks of 44, 44 and 12.
            while (innerText.length() >= 44) {
                blocks.addItem(StringUtil.substring(innerText, 0, 44));
                innerText = StringUtil.remove(innerText, 0, 44);
            }
            // The tail is dropped when isEmpty reports it empty; for all-digit input that happens
            // only when the length is an exact multiple of 44.
            if (!isEmpty(innerText))
                blocks.addItem(innerText);

            IntList commands = encodeChunks(blocks);
            // The prefix is added only when some values were produced, so no 902 stands alone.
            if (commands.size() > 0)
                commands.insertItem(0, 902);

            return commands;
        }

        /**
         * Each block is converted independently and its base-900 digits are appended in order, so
         * a block's value never mixes with a neighbour's.
         */
        private static IntList encodeChunks(ItemList<String> blocks) {
            IntList output = new IntList();

            for (int i = 0; i < blocks.size(); i++) {
                IntList commands = new IntList();
                String block = blocks.getItem(i);

                IntList chunks = new IntList();
                char[] chars = StringUtil.toCharArray(block);
                for (char c : chars) {
                    // Subtracting 48, the code of '0', turns each digit char into 0-9; this helper
                    // is reached only in NUMERIC mode, which chooseMode picks only for all-digit
                    // text.
                    chunks.add(((int) c - 48));
                }
                // A leading 1 is prepended so leading zeros survive: "0012" becomes the number
                // 10012 rather than 12. Trace: "123" becomes 1123, which is 1*900 + 223, giving
                // the values 1 and 223.
                if (chunks.size() > 0)
                    chunks.insertItem(0, 1);
                // After the reversal index 0 holds the least significant decimal digit, the order
                // divide expects.
                chunks.reverse();


                // Repeated division by 900 produces base-900 digits, least significant first. The
                // reverse afterwards restores most-significant-first order. The loop stops once
                // the quotient sums to zero; this relies on sum returning the digit sum.
                while (chunks.sum() > 0) {
                    int[] remainder = {0};
                    chunks = divide(chunks, 900, remainder);
                    commands.add(remainder[0]);
                }
                commands.reverse();
                for (int j = 0; j < commands.size(); j++) {
                    output.add(commands.get(j));
                }
            }

            return output;
        }

        /**
         * Long division of a decimal number stored least significant digit first by n; the
         * quotient comes back in the same order and the remainder is written into remainder[0].
         * The running remainder is below n before each step, so it stays below 10*n and cannot
         * overflow for n = 900.
         */
        private static IntList divide(IntList input, int n, int[] remainder) {
            IntList result = new IntList();
            remainder[0] = 0;
            // Walks from the most significant digit down, as in schoolbook division; each quotient
            // digit is 0-9 because the partial value is below 10*n.
            for (int i = input.size() - 1; i >= 0; i--) {
                remainder[0] *= 10;
                remainder[0] += input.get(i);
                result.add(remainder[0] / n);
                remainder[0] %= n;
            }
            // Quotient digits were collected most significant first; reversing restores
            // least-significant-first order for the next division.
            result.reverse();
            return result;
        }
    }


    /**
     * Text compaction. buildSegments cuts the text into runs that fit one sub-mode, findSwitches
     * decides the latch or shift value before each run and may change the segment list, and
     * assemble writes switch values and character values as base-30 values and pairs them into
     * base-900 values. assemble must receive the list as changed by findSwitches, because the
     * indexes in the switch list refer to that changed list.
     */
    static class TextCompaction {

        //Base-30 values of the characters of each Text Compaction sub-mode
        private static class TextTables {

            /**
             * Each list maps the characters of one sub-mode to base-30 values; one character may
             * appear in several lists with different values.
             */
            private ItemList<TextEntry> upperTable;
            private ItemList<TextEntry> lowerTable;
            private ItemList<TextEntry> mixedTable;
            private ItemList<TextEntry> punctTable;
            /**
             * Created by getInstance on first use and kept for later calls.
             */
            private static TextTables instance;

            private TextTables() {
                buildTables();
            }

            /**
             * Value 25 is absent from the mixed list and the punctuation list has no space, so
             * getValue returns -1 for a space looked up in punctuation mode.
             */
            private void buildTables() {
                upperTable = new ItemList<TextEntry>();
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 0, 'A'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 1, 'B'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 2, 'C'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 3, 'D'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 4, 'E'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 5, 'F'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 6, 'G'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 7, 'H'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 8, 'I'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 9, 'J'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 10, 'K'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 11, 'L'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 12, 'M'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 13, 'N'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 14, 'O'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 15, 'P'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 16, 'Q'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 17, 'R'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 18, 'S'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 19, 'T'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 20, 'U'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 21, 'V'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 22, 'W'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 23, 'X'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 24, 'Y'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 25, 'Z'));
                upperTable.addItem(new TextEntry(TextModeFlags.alpha, 26, ' '));

                lowerTable = new ItemList<TextEntry>();
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 0, 'a'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 1, 'b'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 2, 'c'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 3, 'd'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 4, 'e'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 5, 'f'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 6, 'g'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 7, 'h'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 8, 'i'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 9, 'j'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 10, 'k'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 11, 'l'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 12, 'm'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 13, 'n'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 14, 'o'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 15, 'p'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 16, 'q'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 17, 'r'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 18, 's'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 19, 't'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 20, 'u'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 21, 'v'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 22, 'w'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 23, 'x'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 24, 'y'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 25, 'z'));
                lowerTable.addItem(new TextEntry(TextModeFlags.lower, 26, ' '));

                mixedTable = new ItemList<TextEntry>();
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 0, '0'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 1, '1'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 2, '2'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 3, '3'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 4, '4'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 5, '5'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 6, '6'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 7, '7'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 8, '8'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 9, '9'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 10, '&'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 11, (char) 13));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 12, (char) 9));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 13, ','));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 14, ':'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 15, '#'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 16, '-'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 17, '.'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 18, '$'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 19, '/'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 20, '+'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 21, '%'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 22, '*'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 23, '='));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 24, '^'));
                mixedTable.addItem(new TextEntry(TextModeFlags.mixed, 26, ' '));

                punctTable = new ItemList<TextEntry>();
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 0, ';'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 1, '<'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 2, '>'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 3, '@'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 4, '['));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 5, '\\'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 6, ']'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 7, '_'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 8, '`'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 9, '~'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 10, '!'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 11, (char) 13));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 12, (char) 9));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 13, ','));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 14, ':'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 15, (char) 10));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 16, '-'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 17, '.'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 18, '$'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 19, '/'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 20, '\"'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 21, '|'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 22, '*'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 23, '('));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 24, ')'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 25, '?'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 26, '{'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 27, '}'));
                punctTable.addItem(new TextEntry(TextModeFlags.punctuation, 28, '\''));
            }

            /**
             * Selects the list by an exact single flag, so a combined value such as 12 (mixed and
             * punctuation) throws ArgumentException; segment modes must be reduced to one flag
             * before lookup. Returns the value of the first entry whose character matches, or -1
             * when the list lacks the character.
             */
            public int getValue(int sequenceType, char ch) {

                ItemList<TextEntry> table = null;

                switch (sequenceType) {
                    case TextModeFlags.alpha:
                        table = upperTable;
                        break;
                    case TextModeFlags.lower:
                        table = lowerTable;
                        break;
                    case TextModeFlags.mixed:
                        table = mixedTable;
                        break;
                    case TextModeFlags.punctuation:
                        table = punctTable;
                        break;
                    default: {
                        throw new ArgumentException("PDF417 - GetBase30Value - incorrect SequenceType value.");
                    }
                }

                Iterator iterator = table.getIterator();
                while (iterator.hasNext()) {
                    TextEntry entry = (TextEntry) iterator.next();
                    if (entry.character == ch) {
                        return entry.value;
                    }
                }

                return -1;
            }

            /**
             * One row of a sub-mode list: the base-30 value and the character it encodes.
             */
            private static class TextEntry {
                public int sequenceType;
                public final int value;
                public final char character;

                public TextEntry(int sequenceType, int value, char ch) {
                    this.sequenceType = sequenceType;
                    this.value = value;
                    this.character = ch;
                }
            }

            /**
             * Builds the four lists on the first call and returns the stored object afterwards.
             */
            public static TextTables getInstance() {
                TextTables result = instance;
                if (result == null) {
                    result = instance = new TextTables();
                }
                return result;
            }
        }

        /**
         * A run of characters encoded in one sub-mode. mode starts as the flag set of the run's
         * first character, and switchLatch narrows it to the single sub-mode actually used; shift
         * marks a run reached by a one-character shift rather than a latch.
         */
        private static class TextSegment {
            public final String text;
            public int mode;
            public boolean shift;

            public TextSegment(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                return StringUtil.format("{0} - {1}", new Object[]{mode, text});
            }
        }

        /**
         * Bit flags for the four text sub-modes. classifyChar ORs them, so one character can carry
         * several; for example a space is alpha, lower and mixed (7) and a comma is mixed and
         * punctuation (12).
         */
        @TypeMarker
        static final class TextModeFlags extends EnumBase {
            private TextModeFlags() {
            }

            public static final int alpha = 0x01;
            public static final int lower = 0x02;
            public static final int mixed = 0x04;
            public static final int punctuation = 0x08;

            static {
                // Registers flag names with EnumBase; the encoding steps here use only the int
                // constants.
                EnumBase.register(new FlagsInfo(TextModeFlags.class, Integer.class) {{
                    addValue("Alpha", 0x01L);
                    addValue("Lower", 0x02L);
                    addValue("Mixed", 0x04L);
                    addValue("Punctuation", 0x08L);
                }});
            }
        }

        /**
         * The order of the three calls matters: findSwitches inserts and splits segments and
         * narrows their modes, and assemble reads those changed segments together with the switch
         * list.
         */
        public static IntList encode(String codeText) {
            ItemList<TextSegment> segments = buildSegments(codeText);
            ItemList<Pair<Integer, Integer>> switches = findSwitches(segments);
            return assemble(segments, switches);
        }

        /**
         * The first pass cuts the text into runs whose characters carry every flag of the run's
         * first character; a character flagged only as punctuation ends the run unless it is
         * first, so pure punctuation is cut into single characters. The second pass breaks some
         * uppercase runs after lowercase into single characters so that switchLatch can emit
         * one-character shifts. Characters above '~' make classifyChar throw InvalidCodeException.
         */
        private static ItemList<TextSegment> buildSegments(String codeText) {
            ItemList<TextSegment> segments = new ItemList<TextSegment>();

            String currentText = codeText;
            while (!"".equals(currentText)) {
                // The run's mode comes from its first character; a run starting with 'a' has mode
                // lower, and each later char must include that flag.
                int currentMode = classifyChar(currentText.charAt(0));

                // A single remaining char becomes its own segment directly.
                if (currentText.length() == 1) {
                    segments.addItem(new TextSegment(currentText, currentMode));
                    currentText = "";
                    continue;
                }

                for (int iText = 0; iText < currentText.length(); iText++) {
                    boolean isLastChar = (iText == currentText.length() - 1);
                    char character = currentText.charAt(iText);
                    int newMode = classifyChar(character);
                    // The test asks whether newMode contains every bit of currentMode. At iText 0
                    // the char is compared with itself, so it always belongs and each cut takes at
                    // least one character, which keeps the outer loop moving. Example: "ab," gives
                    // "ab" as lower and then "," separately, since ',' has no lower bit.
                    boolean isCurrentCharCanBelongToCurrentMode = ((newMode & currentMode) == currentMode) &&
                            !((newMode == TextModeFlags.punctuation) && ((newMode == TextModeFlags.punctuation) && (iText != 0)));
                    if (isCurrentCharCanBelongToCurrentMode && !isLastChar) {
                        continue;
                    } else if (isCurrentCharCanBelongToCurrentMode && isLastChar) {
                        // When the last char still belongs, the index is moved past it so the
                        // substring keeps the whole remainder.
                        iText++;
                    }
                    // Otherwise iText points at the first char that does not fit, and that char
                    // starts the next run.
                    String modeText = StringUtil.substring(currentText, 0, iText);
                    currentText = StringUtil.remove(currentText, 0, iText);
                    segments.addItem(new TextSegment(modeText, currentMode));
                    break;
                }
            }

            //SECOND PASS
            for (int i = 0; i < segments.size(); i++) {
                // The last segment has no successor to inspect, so it is skipped.
                if (i == segments.size() - 1)
                    continue;
                TextSegment prevSegment = null;
                if (i > 0) {
                    prevSegment = segments.getItem(i - 1);
                }
                TextSegment currentSegment = segments.getItem(i);
                TextSegment nextSegment = segments.getItem(i + 1);

                // firstSingleChar covers lowercase directly followed by a multi-character
                // uppercase run; secondSingleChar covers lowercase, then a punctuation run, then
                // such an uppercase run. Modes are compared with ==, so a run starting with a
                // space (mode 7) triggers neither.
                boolean firstSingleChar = (currentSegment.mode == TextModeFlags.lower) && (nextSegment.mode == TextModeFlags.alpha) && (nextSegment.text.length() > 1);
                boolean secondSingleChar = (prevSegment != null) && (prevSegment.mode == TextModeFlags.lower) && (currentSegment.mode == TextModeFlags.punctuation)
                        && (nextSegment.mode == TextModeFlags.alpha) && (nextSegment.text.length() > 1);
                if (!firstSingleChar && !secondSingleChar)
                    continue;

                // The uppercase run is replaced by one single-char alpha segment per char,
                // inserted backwards at the same index so they keep the original order; "aBC"
                // becomes "a", "B", "C".
                char[] chars = StringUtil.toCharArray(nextSegment.text);
                segments.removeAt(i + 1);
                for (int charIndex = chars.length - 1; charIndex >= 0; charIndex--) {
                    segments.insertItem(i + 1, new TextSegment(CharHelper.toString(chars[charIndex]), TextModeFlags.alpha));
                }
            }
            return segments;
        }

        /**
         * Returns pairs of (segment index, switch value) and edits the segment list in place: it
         * may split a leading punctuation run, insert empty substitute segments and narrow segment
         * modes through switchLatch. A switch value of -1 stops encoding with
         * InvalidCodeException.
         */
        private static ItemList<Pair<Integer, Integer>> findSwitches(ItemList<TextSegment> segments) {
            ItemList<Pair<Integer, Integer>> switches = new ItemList<Pair<Integer, Integer>>();

            if (segments.size() == 0)
                return switches;

            // When set, stands in for the previous segment so the next comparison uses the mode in
            // force before a one-char shift.
            TextSegment shifted = null;

            TextSegment first = segments.getItem(0);
            // The first segment is checked with flag tests, so a run with several flags takes the
            // first matching branch in the order lower, mixed, punctuation; an alpha-only first
            // run needs no switch.
            boolean isLower = ((first.mode & TextModeFlags.lower) == TextModeFlags.lower);
            boolean isMixed = ((first.mode & TextModeFlags.mixed) == TextModeFlags.mixed);
            boolean isPunct = ((first.mode & TextModeFlags.punctuation) == TextModeFlags.punctuation);


            if (isLower) {
                switches.add(new Pair<Integer, Integer>(0, 27));
            } else if (isMixed) {
                switches.add(new Pair<Integer, Integer>(0, 28));
            } else if (isPunct) {
                // A leading punctuation run is split into single chars, each recorded with its own
                // 29, and shifted is set to an empty alpha segment so the following comparisons
                // treat alpha as the mode in force.
                ItemList<TextSegment> newSegments = new ItemList<TextSegment>();
                int j = 0;
                for (char ch : first.text.toCharArray()) {
                    newSegments.add(new TextSegment(ch + "", TextModeFlags.punctuation));
                    switches.add(new Pair<Integer, Integer>(j, 29));
                    j++;
                }
                segments.removeAt(0);
                if (segments.size() == 0)
                    segments.addRange((ByteCollection) newSegments);
                else
                    segments.insertRange(0, newSegments);
                shifted = new TextSegment(StringUtil.EMPTY, TextModeFlags.alpha);
            }
            // Starts at 1 because the first segment was handled above; adjacent segments with
            // identical mode get no switch.
            for (int i = 1; i < segments.size(); i++) {
                TextSegment current = segments.getItem(i);
                TextSegment previous = shifted != null ? shifted : segments.getItem(i - 1);
                if (current.mode == previous.mode)
                    continue;

                TextSegment[] substituteSegment = new TextSegment[]{null};
                // When no direct switch exists, switchLatch returns the first hop and an empty
                // segment of the intermediate mode. Inserting it at i pushes the current segment
                // to i+1, so the next pass emits the second hop: for punctuation to lower this
                // records 29 here and then 27 from the inserted alpha segment.
                int command = switchLatch(previous, current, substituteSegment);
                if (substituteSegment[0] != null) {
                    switches.add(new Pair<Integer, Integer>(i, command));
                    segments.insertItem(i, substituteSegment[0]);
                    shifted = null;
                } else if (command == -1) {
                    // switchLatch returns -1 when no branch matches the pair of modes; the message
                    // points the caller to byte compaction.
                    throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                } else {
                    switches.add(new Pair<Integer, Integer>(i, command));
                    // A shift covers only the current segment, so the segment before it is
                    // remembered as the mode still latched; a latch clears that memory.
                    shifted = current.shift ? previous : null;
                }
            }

            return switches;
        }

        /**
         * Linear scan returning the first pair with the given index, so when two pairs share an
         * index only the earlier one is emitted.
         */
        private static Pair<Integer, Integer> findSwitchAt(ItemList<Pair<Integer, Integer>> switches, int index) {
            for (int i = 0; i < switches.size(); i++)
                if (switches.getItem(i).first == index)
                    return switches.getItem(i);
            return null;
        }

        /**
         * For each segment it emits the switch value recorded at that index, if any, then each
         * char's base-30 value from the table of the segment's mode; empty substitute segments add
         * only their switch value. Pairs of base-30 values become base-900 values as
         * first*30+second, at most 29*30+29 = 899. Example: "Ab" gives 0, 27, 1, padded with 29,
         * which yields 27 and 59.
         */
        private static IntList assemble(ItemList<TextSegment> segments, ItemList<Pair<Integer, Integer>> switches) {
            TextTables textTables = TextTables.getInstance();

            IntList base30Output = new IntList();
            IntList base900Output = new IntList();

            for (int i = 0; i < segments.size(); i++) {
                Pair<Integer, Integer> switchAtThisPoint = findSwitchAt(switches, i);
                if (switchAtThisPoint != null)
                    base30Output.add(switchAtThisPoint.second);

                TextSegment segment = segments.getItem(i);
                for (char aParam : StringUtil.toCharArray(segment.text)) {
                    int value = textTables.getValue(segment.mode, aParam);
                    if (value != -1) {
                        base30Output.add(value);
                    } else {
                        throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                    }
                }
            }
            // An odd count is padded with 29 so the pairing loop never reads past the end.
            if (base30Output.size() % 2 != 0)
                base30Output.add(29);
            for (int i = 0; i < base30Output.size(); i += 2) {
                base900Output.add((base30Output.get(i) * 30) + base30Output.get(i + 1));
            }
            return base900Output;
        }

        /**
         * Picks the switch value for moving from one segment's mode to the next, narrows to.mode
         * to a single flag and sets to.shift for shifts. Branches are tested in order with flag
         * tests, so a multi-flag target takes the first match; from alpha to a run of mode 12,
         * isAlpha1 && isMixed2 fires first, the run becomes mixed and 28 is returned. Returns -1
         * when nothing matches.
         */
        private static int switchLatch(TextSegment from, TextSegment to, TextSegment[] substituteSegment) {

            substituteSegment[0] = null;

            if ((from == null) && (to == null))
                throw new ArgumentException("PDF417 Encoder - current / next type is unsupported.");

            // A missing target returns 29, and a missing source picks a value from the target mode
            // alone; findSwitches always passes both segments.
            if (to == null)
                return 29;

            boolean singleCharSegment = (to.text.length() == 1);

            // With no source, single lowercase or mixed targets have no value and return -1, while
            // punctuation gets 29 either way.
            if (from == null) {
                switch (to.mode) {
                    case TextModeFlags.alpha:
                        return singleCharSegment ? 27 : 28;
                    case TextModeFlags.lower:
                        return singleCharSegment ? -1 : 27;
                    case TextModeFlags.mixed:
                        return singleCharSegment ? -1 : 28;
                    case TextModeFlags.punctuation:
                        return singleCharSegment ? 29 : 29;
                    default:
                        throw new ArgumentException("PDF417 Encoder - next type is unsupported.");
                }
            } else {

                // from may still carry several flags when it is a segment never passed as to, such
                // as the first segment, so more than one of these tests can be true.
                boolean isAlpha1 = ((from.mode & TextModeFlags.alpha) == TextModeFlags.alpha);
                boolean isLower1 = ((from.mode & TextModeFlags.lower) == TextModeFlags.lower);
                boolean isMixed1 = ((from.mode & TextModeFlags.mixed) == TextModeFlags.mixed);
                boolean isPunctuation1 = ((from.mode & TextModeFlags.punctuation) == TextModeFlags.punctuation);

                boolean isAlpha2 = ((to.mode & TextModeFlags.alpha) == TextModeFlags.alpha);
                boolean isLower2 = ((to.mode & TextModeFlags.lower) == TextModeFlags.lower);
                boolean isMixed2 = ((to.mode & TextModeFlags.mixed) == TextModeFlags.mixed);
                boolean isPunctuation2 = ((to.mode & TextModeFlags.punctuation) == TextModeFlags.punctuation);

                //pick the latch or shift codeword for the transition and fix the sub-mode of the next segment
                if (isMixed1 && isAlpha2) {
                    to.mode = TextModeFlags.alpha;
                    to.shift = false;
                    return 28;
                } else if (isPunctuation1 && isAlpha2) {
                    to.mode = TextModeFlags.alpha;
                    to.shift = false;
                    return 29;
                } else if (isLower1 && isAlpha2 && singleCharSegment) {
                    to.mode = TextModeFlags.alpha;
                    to.shift = true;
                    return 27;
                } else if (isAlpha1 && isLower2) {
                    to.mode = TextModeFlags.lower;
                    to.shift = false;
                    return 27;
                } else if (isMixed1 && isLower2) {
                    to.mode = TextModeFlags.lower;
                    to.shift = false;
                    return 27;
                } else if (isAlpha1 && isMixed2) {
                    to.mode = TextModeFlags.mixed;
                    to.shift = false;
                    return 28;
                } else if (isLower1 && isMixed2) {
                    to.mode = TextModeFlags.mixed;
                    to.shift = false;
                    return 28;
                } else if (isMixed1 && isPunctuation2 && !singleCharSegment) {
                    to.mode = TextModeFlags.punctuation;
                    to.shift = false;
                    return 25;
                } else if (isAlpha1 && isPunctuation2 && singleCharSegment) {
                    to.mode = TextModeFlags.punctuation;
                    to.shift = true;
                    return 29;
                } else if (isLower1 && isPunctuation2 && singleCharSegment) {
                    to.mode = TextModeFlags.punctuation;
                    to.shift = true;
                    return 29;
                } else if (isMixed1 && isPunctuation2 && singleCharSegment) {
                    to.mode = TextModeFlags.punctuation;
                    to.shift = true;
                    return 29;
                } else if (isAlpha1 && isPunctuation2 && !singleCharSegment) {
                    // No direct value leads from uppercase to a multi-char punctuation run, so the
                    // path goes through mixed: 28 now, then 25 from the empty mixed segment
                    // through the mixed-to-punctuation branch.
                    substituteSegment[0] = new TextSegment("", TextModeFlags.mixed);
                    return 28;
                } else if (isLower1 && (isPunctuation2 || isAlpha2) && !singleCharSegment) {
                    substituteSegment[0] = new TextSegment("", TextModeFlags.mixed);
                    return 28;
                } else if (isPunctuation1 && (isLower2 || isMixed2)) {
                    // From punctuation back to lowercase or mixed the path goes through alpha: 29
                    // first, then 27 or 28 from the empty alpha segment.
                    substituteSegment[0] = new TextSegment("", TextModeFlags.alpha);
                    return 29;
                }

            }

            // Reached only when from is present and no branch matches; findSwitches turns this
            // into InvalidCodeException.
            return -1;
        }

        /**
         * Returns the set of sub-mode flags that can encode ch, or 0 for chars in none of them,
         * such as control codes other than tab, line feed and carriage return. The alpha bit is
         * set first and removed by XOR when ch is neither uppercase nor space, so 'A' gives 1, 'a'
         * gives 2 and line feed gives 8. Throws InvalidCodeException for chars above '~'.
         */
        private static int classifyChar(char ch) {
            if (ch > '~')
                throw new InvalidCodeException("PDF417 Encoder - invalid char.");

            int result = TextModeFlags.alpha;
            if (isLower(ch))
                result |= TextModeFlags.lower;
            if (isMixed(ch))
                result |= TextModeFlags.mixed;
            if (isPunctuation(ch))
                result |= TextModeFlags.punctuation;
            if (!isUpper(ch))
                result ^= TextModeFlags.alpha;

            return result;
        }

        /**
         * Space counts as uppercase, lowercase and mixed alike, so a space can join a run in any
         * of those modes but not a punctuation run.
         */
        private static boolean isUpper(char ch) {
            if (ch == ' ')
                return true;
            if ((ch >= 65) && (ch <= 90))
                return true;

            return false;
        }

        private static boolean isLower(char ch) {
            if (ch == ' ')
                return true;
            if ((ch >= 97) && (ch <= 122))
                return true;

            return false;
        }

        /**
         * Covers digits, '#' through '&', the '*' to '9' range (which includes '+', ',', '-', '.',
         * '/'), tab, carriage return, ':', '=', '^' and space; chars in both this set and
         * punctuation get both flags.
         */
        private static boolean isMixed(char ch) {
            if (ch == ' ')
                return true;
            if ((ch >= '#') && (ch <= '&'))
                return true;
            if ((ch >= '*') && (ch <= '9'))
                return true;
            if ((ch == 9) || (ch == 13) || (ch == ':') || (ch == '=') || (ch == '^'))
                return true;

            return false;
        }

        /**
         * Has no space and includes line feed, which the mixed test lacks; '*', ',', '-', '.',
         * '/', ':', '$', tab and carriage return appear both here and in mixed.
         */
        private static boolean isPunctuation(char ch) {
            if ((ch == 9) || (ch == 10) || (ch == 13))
                return true;
            if ((ch == '!') || (ch == '\"') || (ch == '$') || (ch == (char) 39))
                return true;
            else if ((ch == '_') || (ch == '`'))
                return true;
            else if ((ch >= '(') && (ch <= '*'))
                return true;
            else if ((ch >= ',') && (ch <= '/'))
                return true;
            else if ((ch >= ':') && (ch <= '<'))
                return true;
            else if ((ch >= '>') && (ch <= '@'))
                return true;
            else if ((ch >= '[') && (ch <= ']'))
                return true;
            else if ((ch >= '{') && (ch <= '~'))
                return true;

            return false;
        }

    }
}
