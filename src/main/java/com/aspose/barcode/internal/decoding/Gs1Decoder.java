/*
 * Turns a string of four-state bar letters F, A, D and T into decoded customer text.
 * parseCustomerInformation optionally reverses the string and reads four parity codewords near its
 * end into the caller's firstComposite slot. Unless validation is OFF, it checks them against
 * Reed-Solomon parity computed from the preceding symbols. It then normalizes an AT-bracketed
 * prefix to base-4 digits and splits it into a 4-digit identifier and one or two fields. Helpers
 * turn digit pairs into PAIR_CODES indices and digit triples into ALPHA_CODES characters or base-4
 * values.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Gs1Decoder {

    /**
     * Maps a triple of base-4 digits to one character; decodeAlphaTriples uses it for the C_TABLE
     * interpretation.
     */
    private static final Dictionary<String, Character> ALPHA_CODES = new Dictionary();

    static {
        ALPHA_CODES.addItem("000", 'A');
        ALPHA_CODES.addItem("001", 'B');
        ALPHA_CODES.addItem("002", 'C');
        ALPHA_CODES.addItem("010", 'D');
        ALPHA_CODES.addItem("011", 'E');
        ALPHA_CODES.addItem("012", 'F');
        ALPHA_CODES.addItem("020", 'G');
        ALPHA_CODES.addItem("021", 'H');
        ALPHA_CODES.addItem("022", 'I');
        ALPHA_CODES.addItem("100", 'J');
        ALPHA_CODES.addItem("101", 'K');
        ALPHA_CODES.addItem("102", 'L');
        ALPHA_CODES.addItem("110", 'M');
        ALPHA_CODES.addItem("111", 'N');
        ALPHA_CODES.addItem("112", 'O');
        ALPHA_CODES.addItem("120", 'P');
        ALPHA_CODES.addItem("121", 'Q');
        ALPHA_CODES.addItem("122", 'R');
        ALPHA_CODES.addItem("200", 'S');
        ALPHA_CODES.addItem("201", 'T');
        ALPHA_CODES.addItem("202", 'U');
        ALPHA_CODES.addItem("210", 'V');
        ALPHA_CODES.addItem("211", 'W');
        ALPHA_CODES.addItem("212", 'X');
        ALPHA_CODES.addItem("220", 'Y');
        ALPHA_CODES.addItem("221", 'Z');
        ALPHA_CODES.addItem("222", '0');
        ALPHA_CODES.addItem("300", '1');
        ALPHA_CODES.addItem("301", '2');
        ALPHA_CODES.addItem("302", '3');
        ALPHA_CODES.addItem("310", '4');
        ALPHA_CODES.addItem("311", '5');
        ALPHA_CODES.addItem("312", '6');
        ALPHA_CODES.addItem("320", '7');
        ALPHA_CODES.addItem("321", '8');
        ALPHA_CODES.addItem("322", '9');
        ALPHA_CODES.addItem("003", ' ');
        ALPHA_CODES.addItem("013", '#');
        ALPHA_CODES.addItem("023", 'a');
        ALPHA_CODES.addItem("030", 'b');
        ALPHA_CODES.addItem("031", 'c');
        ALPHA_CODES.addItem("032", 'd');
        ALPHA_CODES.addItem("033", 'e');
        ALPHA_CODES.addItem("103", 'f');
        ALPHA_CODES.addItem("113", 'g');
        ALPHA_CODES.addItem("123", 'h');
        ALPHA_CODES.addItem("130", 'i');
        ALPHA_CODES.addItem("131", 'j');
        ALPHA_CODES.addItem("132", 'k');
        ALPHA_CODES.addItem("133", 'l');
        ALPHA_CODES.addItem("203", 'm');
        ALPHA_CODES.addItem("213", 'n');
        ALPHA_CODES.addItem("223", 'o');
        ALPHA_CODES.addItem("230", 'p');
        ALPHA_CODES.addItem("231", 'q');
        ALPHA_CODES.addItem("232", 'r');
        ALPHA_CODES.addItem("233", 's');
        ALPHA_CODES.addItem("303", 't');
        ALPHA_CODES.addItem("313", 'u');
        ALPHA_CODES.addItem("323", 'v');
        ALPHA_CODES.addItem("330", 'w');
        ALPHA_CODES.addItem("331", 'x');
        ALPHA_CODES.addItem("332", 'y');
        ALPHA_CODES.addItem("333", 'z');
    }

    /**
     * A pair's position here is the digit toPairIndices emits for it, so "12" becomes 5 and "30"
     * becomes 9; "30" is the only pair containing a 3 that has an entry.
     */
    public static String[] PAIR_CODES = new String[]{"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

    /**
     * Decodes the customer information
     */
    public static String parseCustomerInformation( String str, boolean reverse, DecodeOptions options, String[] firstComposite) {
        // Cleared first so every null return still leaves a string in slot 0; the caller must pass
        // an array with at least one element.
        firstComposite[0] = "";
        String result = str;
        if (reverse) {
            DecodedText builder = new DecodedText();
            for (int i = result.length() - 1; i >= 0; i--) {
                builder.appendChar(result.charAt(i));
            }
            result = builder.toString();
        }

        // correct the information region
        String str_aid = "";
        String symbolicFirst = "";
        String symbolicSecond = "";
        String str_initial = "";
        int strLen = result.length();
        // Fewer than 37 symbols cannot hold the shortest layout, so the input is rejected before
        // any indexing.
        if (strLen < 24 + 13) return null;

        // Twelve symbols ending two before the end are the parity; for 37 symbols that is indices
        // 23 to 34, giving exactly four codewords.
        String checkSumStr = normalizeSymbols(StringUtil.substring(result, strLen - 12 - 2, 12));
        IntList checkSum = toCodewords(checkSumStr);

        // Each codeword is preceded by a space, so the result starts with a space, as in " 12 5 63
        // 0".
        for (int i = 0; i < checkSum.size(); i++)
            str_initial = StringUtil.concat(str_initial, " " + checkSum.get(i));
        // Set before validation, so the caller sees the parity that was read even when the
        // comparison below fails.
        firstComposite[0] = str_initial;

        if (options.checksumValidation != ChecksumValidation.OFF) {
            // The data runs from index 2 up to the parity; 37 symbols give 21 data symbols, so 7
            // codewords feed the parity computation.
            checkSumStr = normalizeSymbols(StringUtil.substring(result, 2, strLen - 12 - 4));
            IntList int_vals = toCodewords(checkSumStr);
            int[] checksums = computeChecksums(int_vals);
            // A mismatch in any of the four codewords rejects the whole read.
            for (int i = 0; i < 4; i++) {
                if (checkSum.get(i) != checksums[i])
                    return null;
            }
        }

        // The length picks a prefix of 37, 52 or 67 symbols; symbols past that prefix are not used
        // for field extraction.
        if (strLen >= 37 && strLen < 52) {
            String substring = StringUtil.substring(result, 0, 24 + 13);
            // A prefix bracketed by DT has its A and D letters swapped through the placeholder X,
            // so it can pass the AT test below.
            if (StringUtil.startsWith(substring, "DT") && StringUtil.endsWith(substring, "DT"))
                substring = StringUtil.replace(StringUtil.replace(StringUtil.replace(substring, 'A', 'X'), 'D', 'A'), 'X', 'D');

            if (StringUtil.startsWith(substring, "AT") && StringUtil.endsWith(substring, "AT")) {
                String strParam = normalizeSymbols(substring);

                // After normalization AT is 13; digits 2 to 5 form the identifier and digits 6 to
                // 21 form the first field.
                str_aid = StringUtil.substring(strParam, 2, 4);
                symbolicFirst = StringUtil.substring(strParam, 6, 16);
            }
        } else if (strLen >= 52 && strLen < 67) {
            String substring = StringUtil.substring(result, 0, 39 + 13);
            if (StringUtil.startsWith(substring, "DT") && StringUtil.endsWith(substring, "DT"))
                substring = StringUtil.replace(StringUtil.replace(StringUtil.replace(substring, 'A', 'X'), 'D', 'A'), 'X', 'D');

            if (StringUtil.startsWith(substring, "AT") && StringUtil.endsWith(substring, "AT")) {
                String strParam = normalizeSymbols(substring);

                str_aid = StringUtil.substring(strParam, 2, 4);
                symbolicFirst = StringUtil.substring(strParam, 6, 16);
                // The 52-symbol layout adds a 16-digit second field starting at digit 22.
                symbolicSecond = StringUtil.substring(strParam, 22, 16);
            }

        } else if (strLen >= 67) {
            String substring = StringUtil.substring(result, 0, 54 + 13);
            if (StringUtil.startsWith(substring, "DT") && StringUtil.endsWith(substring, "DT"))
                substring = StringUtil.replace(StringUtil.replace(StringUtil.replace(substring, 'A', 'X'), 'D', 'A'), 'X', 'D');

            if (StringUtil.startsWith(substring, "AT") && StringUtil.endsWith(substring, "AT")) {
                String strParam = normalizeSymbols(substring);

                str_aid = StringUtil.substring(strParam, 2, 4);
                symbolicFirst = StringUtil.substring(strParam, 6, 16);
                // The longest layout reads 31 digits here, which decodeAlphaTriples turns into at
                // most 10 characters, dropping the last digit.
                symbolicSecond = StringUtil.substring(strParam, 22, 31);
            }
        }

        // check AID
        if (str_aid.length() == 4) {
            DecodedText builder = new DecodedText();

            // The identifier becomes two pair indices, so "1230" gives "59" and "2002" gives "62".
            builder.appendString(toPairIndices(str_aid));
            builder.appendString(toPairIndices(symbolicFirst));

            // Only these two identifiers carry a second field; for the shortest layout
            // symbolicSecond stays empty and adds nothing.
            if (StringUtil.areEqual(str_aid, "1230") || StringUtil.areEqual(str_aid, "2002")) {
                if (options.customerInformationType == CustomerInformationInterpretingType.C_TABLE)
                    builder.appendString(decodeAlphaTriples(symbolicSecond));
                else if (options.customerInformationType == CustomerInformationInterpretingType.N_TABLE)
                    builder.appendString(toPairIndices(symbolicSecond));
                else
                    builder.appendString(symbolicSecond);
            }

            return builder.toString();
        }

        return null;
    }

    /**
     *   replace letters with digits
     */
    // Three bar values 0..3 read as one base-4 codeword, so "123" is 27.
    private static IntList toCodewords(String bars) {
        IntList words = new IntList();
        // Symbols past the last full triple are dropped, and the arithmetic expects digits 0 to 3,
        // as normalizeSymbols produces.
        for (int i = 0; i + 3 <= bars.length(); i += 3)
            words.add((bars.charAt(i) - '0') * 16 + (bars.charAt(i + 1) - '0') * 4 + (bars.charAt(i + 2) - '0'));
        return words;
    }

    // The 4 Reed-Solomon parity codewords over GF(64), as the encoder appends them.
    private static int[] computeChecksums(IntList data) {
        // The array is four slots longer than the data; encode is expected to leave the parity in
        // those trailing slots, which are read back below.
        Integer[] words = new Integer[data.size() + 4];
        for (int i = 0; i < data.size(); i++)
            words[i] = data.get(i);
        new PolynomialGenerator(GaloisField.getMaxiCodeField()).encode(words, 4);
        int[] parity = new int[4];
        for (int i = 0; i < 4; i++)
            parity[i] = words[data.size() + i];
        return parity;
    }

    private static String normalizeSymbols(String str) {
        // Maps F, A, D and T to 0, 1, 2 and 3; any other character passes through unchanged.
        return StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(str, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
    }

    /**
     * transforms symbol pairs into their indices in PAIR_CODES
     * @param src the pair symbols
     * @return the indices of the pairs
     */
    private static String toPairIndices(String src) {
        DecodedText builder = new DecodedText();
        for (int i = 0; i < src.length(); i += 2) {
            // An odd trailing digit is skipped, and a pair missing from PAIR_CODES emits nothing,
            // so the output can be shorter than half the input.
            if (i + 2 <= src.length()) {
                String current = StringUtil.substring(src, i, 2);

                for (int j = 0; j < PAIR_CODES.length; j++) {
                    if (StringUtil.areEqual(PAIR_CODES[j], current)) {
                        builder.appendInt(j);
                        break;
                    }
                }
            }
        }
        return builder.toString();
    }

    private static String decodeAlphaTriples(String src) {
        DecodedText builder = new DecodedText();
        for (int i = 0; i < src.length(); i += 3) {
            // For 16 digits this reads 5 triples and ignores the last digit; triples absent from
            // ALPHA_CODES are skipped.
            if (i + 3 <= src.length()) {
                String current = StringUtil.substring(src, i, 3);
                if (ALPHA_CODES.hasKey(current))
                    builder.appendChar(ALPHA_CODES.getItem(current));
            }
        }
        return builder.toString();
    }

    /**
     * Reads each full triple as a base-4 number, e.g. "321" is 3*16+2*4+1 = 57, and appends it
     * through appendInt.
     */
    private static String decodeNumericTriples(String src) {
        DecodedText builder = new DecodedText();
        for (int i = 0; i < src.length(); i += 3) {
            if (i + 3 <= src.length()) {
                String current = StringUtil.substring(src, i, 3);
                int val = BigIntegerConverter.parseInt(StringUtil.substring(current, 0, 1)) << 4;
                val += BigIntegerConverter.parseInt(StringUtil.substring(current, 1, 1)) << 2;
                val += BigIntegerConverter.parseInt(StringUtil.substring(current, 2, 1));
                builder.appendInt(val);
            }
        }
        return builder.toString();
    }

    public static boolean hasDigitPrefix(String line) {
        // True only for strings of at least five characters whose first two are ASCII digits, so
        // "12ABC" passes and "1234" fails.
        boolean result = line != null && line.length() > 4;
        if (result)
            result &= isDigit(line.charAt(0));
        if (result)
            result &= isDigit(line.charAt(1));
        return result;
    }

    private static boolean isDigit(char ch) {
        // Only ASCII 0 to 9 count; other Unicode digits are rejected.
        return ch >= '0' && ch <= '9';
    }
}
