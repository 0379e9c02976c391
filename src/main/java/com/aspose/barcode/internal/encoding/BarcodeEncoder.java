/*
 * Builds strings of '0' and '1' modules for the two- and five-digit add-on symbols used with
 * EAN-13, along with text helpers. encodeSupplement pads or cuts the digits and hands them to
 * encodeTwoDigit or encodeFiveDigit. Each of these computes a parity choice from the digit values,
 * looks up seven-module patterns in the static odd and even tables, and joins them after the start
 * guard with "01" separators. The filter methods clean raw text, computeCheckDigit gives a mod-10
 * check digit, and encodeWideNarrow maps n/w letters to digit codes. The only state is the public
 * static tables.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.StringUtil;

public class BarcodeEncoder {
    public static String DIGITS = "0123456789";

    public static String alphanumericChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String startGuard = "101";

    /**
     * encodeTwoDigit places this between its two digit patterns. encodeFiveDigit writes the same
     * "01" as a literal, so changing this field changes only the two-digit output.
     */
    public static String middleGuard = "01";

    public static String endGuard = "01010";

    /**
     * Indexed by charAt(i) - '0', so a non-digit character makes the encoders throw
     * ArrayIndexOutOfBoundsException. Each entry has an odd count of '1's.
     */
    public static String[] ean13OddPatterns = {"0001101", "0011001", "0010011", "0111101", "0100011", "0110001",
            "0101111", "0111011", "0110111", "0001011"};

    /**
     * Each entry is the reverse of the matching ean13RightPatterns entry and has an even count of
     * '1's. The add-on encoders use it when a digit's parity choice is even.
     */
    public static String[] ean13EvenPatterns = {"0100111", "0110011", "0011011", "0100001", "0011101", "0111001",
            "0000101", "0010001", "0001001", "0010111"};

    /**
     * Each entry is the bitwise complement of the matching ean13OddPatterns entry: for digit 0,
     * 0001101 becomes 1110010.
     */
    public static String[] ean13RightPatterns = {"1110010", "1100110", "1101100", "1000010", "1011100", "1001110",
            "1010000", "1000100", "1001000", "1110100"};

    /**
     * Indexed by encodeFiveDigit's weighted sum mod 10. Each entry has three '1's, and a '1' at
     * position i selects the odd pattern for digit i.
     */
    public static String[] interleavedPatterns = {"00111", "01011", "01101", "01110", "10011", "11001", "11100",
            "10101", "10110", "11010"};

    /**
     * Keeps each character of text that occurs in allowableChars, in order and with repeats; for
     * example, "12-3A" with DIGITS gives "123". A null text throws at text.length().
     */
    public static String filterAllowed(String text, String allowableChars) {
        DecodedText textBuff = new DecodedText();
        for (int i = 0; i < text.length(); i++) {
            if (StringUtil.indexOf(allowableChars, text.charAt(i)) >= 0) {
                textBuff.appendChar(text.charAt(i));
            }
        }
        return textBuff.toString();
    }

    public static String filterAndPad(String text, String allowableChars, int padLength) {
        return filterAndPadWith(text, allowableChars, padLength, false);
    }

    public static String filterAndPadWith(String text, String allowableChars, int padLength,
            boolean textIsRightJustified) {
        // Null text, or text that trims to empty, becomes "", so the result is padLength '0's.
        if (text == null || "".equals(StringUtil.trim(text))) {
            text = "";
        }
        String newText = filterAllowed(text, allowableChars);
        // Input that is too long keeps its first padLength characters, even when right-justified.
        // For example, "12345" with padLength 4 becomes "1234".
        if (newText.length() > padLength) {
            newText = StringUtil.remove(newText, padLength, newText.length() - padLength);
        }
        // Right-justified text is padded on the left, so "7" with padLength 3 gives "007";
        // otherwise it gives "700".
        if (textIsRightJustified) {
            newText = StringUtil.padLeft(newText, padLength, '0');
        } else {
            newText = StringUtil.padRight(newText, padLength, '0');
        }
        return newText;
    }

    /**
     * Compares each character's numeric code with chr and keeps those at or below it; for example,
     * "aé1" with chr 127 gives "a1".
     */
    public static String filterUpToChar(String text, int chr) {
        DecodedText textBuff = new DecodedText();
        for (int i = 0; i < text.length(); i++) {
            if ((int) text.charAt(i) <= chr) {
                textBuff.appendChar(text.charAt(i));
            }
        }
        return textBuff.toString();

    }

    public static String encodeSupplement(String text) {
        String encodedSupp = "";
        // The digit count selects the encoder: 1 or 2 digits go to encodeTwoDigit and 3 to 5 go to
        // encodeFiveDigit, with short input padded on the right with '0'. For example, "5" is
        // encoded as "50" and "123" as "12300".
        switch (text.length()) {
            case 0:
                return "";
            case 1:
                encodedSupp = text + '0';
                return encodeTwoDigit(encodedSupp);
            case 2:
                return encodeTwoDigit(text);
            case 3:
                encodedSupp = text + "00";
                return encodeFiveDigit(encodedSupp);
            case 4:
                encodedSupp = text + '0';
                return encodeFiveDigit(encodedSupp);
            case 5:
                return encodeFiveDigit(text);
            default:
                // Only lengths above 5 reach here, so this test always passes: the first five
                // characters are encoded and the rest are dropped.
                if (text.length() > 5) {
                    encodedSupp = encodeFiveDigit(StringUtil.substring(text, 0, 5));
                }
                break;
        }
        return encodedSupp;
    }

    /**
     * Weights the digits 3, 1, 3, … starting from the rightmost, then returns what brings the sum
     * up to a multiple of ten. For "12", 2*3 + 1 = 7, giving '3'. Empty text gives '0', and
     * characters are not checked to be digits.
     */
    public static char computeCheckDigit(String text) {
        int len = text.length();
        int s = 0;
        for (int i = 0; i < len; i++) {
            if ((i % 2) == 0) {
                s += 3 * (text.charAt(len - i - 1) - '0');
            } else {
                s += text.charAt(len - i - 1) - '0';
            }
        }
        int rest = s % 10;
        if (rest != 0) {
            rest = 10 - rest;
        }
        return (char) ('0' + rest);
    }

    public static String encodeTwoDigit(String text) {
        String totalEncoding = "";
        int condValue = 0;
        boolean leftOdd = false;
        boolean rightOdd = false;
        // Folds every character into one decimal value, not just the first two, so extra
        // characters change the parity: "34" gives 34 and "345" gives 345.
        for (int i = 0; i < text.length(); i++) {
            condValue = 10 * condValue + text.charAt(i) - '0';
        }
        int mod = condValue % 4;
        switch (mod) {
            case 0:
                leftOdd = true;
                rightOdd = true;
                break;
            case 1:
                leftOdd = true;
                rightOdd = false;
                break;
            case 2:
                leftOdd = false;
                rightOdd = true;
                break;
            case 3:
                leftOdd = false;
                rightOdd = false;
                break;

        }
        // add-on start guard 1011, as in encodeFiveDigit
        totalEncoding += "1011";
        // Only characters 0 and 1 are drawn, so text needs at least two digits. For "34", 34 mod 4
        // is 2, and the result is 1011 + 0100001 (even 3) + 01 + 0100011 (odd 4), 20 characters.
        totalEncoding += (leftOdd == true) ? BarcodeEncoder.ean13OddPatterns[text.charAt(0) - '0'] : BarcodeEncoder.ean13EvenPatterns[text.charAt(0) - '0'];
        totalEncoding += BarcodeEncoder.middleGuard;
        totalEncoding += (rightOdd == true) ? BarcodeEncoder.ean13OddPatterns[text.charAt(1) - '0'] : BarcodeEncoder.ean13EvenPatterns[text.charAt(1) - '0'];
        return totalEncoding;
    }

    public static String encodeFiveDigit(String text) {
        String totalEncoding = "";
        // Weights the five digits 3, 9, 3, 9, 3. The sum mod 10 is never written as its own
        // pattern; it only sets each digit's parity. For "52495", 3*(5+4+5) + 9*(2+9) = 141, entry
        // 1 is "01011", so 5 and 4 use even patterns and 2, 9 and 5 use odd ones. Input needs at
        // least five characters, and any after the fifth are ignored.
        int condValue = 3 * (text.charAt(0) - '0') + 9 * (text.charAt(1) - '0')
                + 3 * (text.charAt(2) - '0') + 9 * (text.charAt(3) - '0') + 3 * (text.charAt(4) - '0');
        String mappedEncoding = BarcodeEncoder.interleavedPatterns[condValue % 10];
        totalEncoding = StringUtil.concat(new String[]{totalEncoding, "1011"});
        for (int i = 0; i < 5; i++) {
            String currentDigit = ean13EvenPatterns[text.charAt(i) - '0'];
            String parityCorrectedDigit = ean13OddPatterns[text.charAt(i) - '0'];
            totalEncoding = StringUtil.concat(new String[]{totalEncoding,
                    (mappedEncoding.charAt(i) - '0' == 1) ? parityCorrectedDigit : currentDigit});
            // The separator goes only between digits, so the output is 4 + 5*7 + 4*2 = 47
            // characters.
            if (i < 4) {
                totalEncoding = StringUtil.concat(new String[]{totalEncoding, "01"});
            }
        }
        return totalEncoding;
    }

    // 'n'/'w' at odd positions become '1'/'2', at even positions '0'/'*'
    public static String encodeWideNarrow(String encoding) {
        DecodedText textBuff = new DecodedText();
        // Lowering first accepts 'N' and 'W' as well. Any other character outputs nothing but
        // still takes up a position, so "nxn" gives "11" and "nWwn" gives "1*20".
        String loweredEncoding = StringUtil.toLower(encoding);
        for (int i = 0; i < loweredEncoding.length(); i++) {
            if ((i + 1) % 2 != 0) {
                if (loweredEncoding.charAt(i) == 'n') {
                    textBuff.appendChar('1');
                } else if (loweredEncoding.charAt(i) == 'w') {
                    textBuff.appendChar('2');
                }
            } else {
                if (loweredEncoding.charAt(i) == 'n') {
                    textBuff.appendChar('0');
                } else if (loweredEncoding.charAt(i) == 'w') {
                    textBuff.appendChar('*');
                }
            }
        }
        return textBuff.toString();
    }
}
