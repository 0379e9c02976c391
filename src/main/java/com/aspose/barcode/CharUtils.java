/*
 * Offers static checks and conversions for barcode code text: ASCII digit and letter tests, digit
 * extraction, validation against two symbol sets, fixed-width binary rendering of a long, and
 * expansion of backslash escapes. The predicates accept only '0'-'9', 'A'-'Z' and 'a'-'z', never
 * other Unicode digits or letters. The string predicates return false for null or empty input
 * through isEmpty.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.system.Debug;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class CharUtils {

    public static boolean isDigit(char c) {
        return (c >= '0' && c <= '9');
    }

    public static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z');
    }

    public static boolean isLetterOfCase(char c, boolean isUpper) {
        if (isUpper) {
            return c >= 'A' && c <= 'Z';
        }
        return c >= 'a' && c <= 'z';
    }

    /**
     * Extract digit codes only from a source string.
     */
    public static String extractDigits(String s) {
        // Null and empty input both yield the empty constant; an all-digit string is returned as
        // the same instance.
        if (CharUtils.isEmpty(s)) {
            return EMPTY_STRING;
        }
        if (CharUtils.isDigits(s)) {
            return s;
        }

        // Keeps digits in their order and drops everything else, so "12-3 4" gives "1234", and a
        // string with no digits gives the empty string.
        String digitCodes = EMPTY_STRING;
        for (char c : StringUtil.toCharArray(s)) {
            if (CharUtils.isDigit(c)) {
                digitCodes += c;
            }
        }

        return digitCodes;
    }

    public static String extractDigitsAllowed(String s, char[] allowedChars) {
        if (CharUtils.isEmpty(s)) {
            return EMPTY_STRING;
        }
        if (CharUtils.isDigits(s)) {
            return s;
        }

        String digitCodes = EMPTY_STRING;
        for (char c : StringUtil.toCharArray(s)) {
            if (CharUtils.isDigit(c)) {
                digitCodes += c;
            }
        }

        return digitCodes;
    }

    public static final String EMPTY_STRING = "";

    /**
     * Only null and the zero-length string count as empty; " " does not.
     */
    public static boolean isEmpty(String value) {
        return null == value || EMPTY_STRING.equals(value);
    }

    /**
     * Returns true if barcode code text is made up entirely of digits.
     */
    public static boolean isDigits(String value) {
        if (isEmpty(value)) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            if (!isDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isDigitArray(char[] value) {
        // An empty array is false, matching isDigits; a null array throws NullPointerException on
        // the length read.
        if (value.length == 0) {
            return false;
        }

        for (int i = 0; i < value.length; i++) {
            if (!(value[i] >= '0' && value[i] <= '9')) {
                return false;
            }
        }

        return true;
    }

    public static boolean isLetters(String value) {

        if (isEmpty(value)) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {

            if (!isLetter(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLetterString(String value, boolean isUpper) {
        if (isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!isLetterOfCase(value.charAt(i), isUpper)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether a string complies to set of certain symbols defined by given flag.
     */
    public static boolean isValidCharset(String s, boolean isEncodeA) {

        // Returns false at the first character outside the chosen set, and an empty string yields
        // true. With isEncodeA true, only 0-9 and uppercase A-Z pass, so "AB-1" fails. With it
        // false, space, $, %, *, +, -, ., / and : are also allowed, so "AB-1" passes.
        for (char c : StringUtil.toCharArray(s)) {

            boolean isDigit = c >= '0' && c <= '9';
            boolean isLetter = c >= 'A' && c <= 'Z';
            boolean flag2 = isDigit || isLetter;

            if (isEncodeA && !flag2) {
                return false;
            }

            if (!isEncodeA) {
                boolean bIsCorrectSymbol = flag2 || c == ' ' || c == '$' || c == '%'
                        || c == '*' || c == '+' || c == '-' || c == '.'
                        || c == '/' || c == ':';

                if (!bIsCorrectSymbol)
                    return false;
            }
        }

        return true;
    }

    /**
     * Converts a long to bit array of the specified length, most significant first.
     */
    public static char[] toBinaryBits(long value, int i) {
        // Fills from the last slot backwards, taking the lowest bit each time, so bits above the
        // width are dropped: 5 with i = 4 gives 0101, and 18 with i = 4 gives 0010.
        Debug.assertCondition(i > 0);

        char[] chars = new char[i];
        while (i-- > 0) {
            chars[i] = (char) ((value & 1) + '0');
            value >>= 1;
        }

        return chars;
    }

    public static String decodeEscapes(String s) {
        String sResult = "";

        for (int idx = 0; idx < s.length(); idx++) {
            // A backslash in last position fails the bounds test and is copied as a plain
            // character.
            if (s.charAt(idx) == '\\' && idx < s.length() - 1) {
                // Subtracting '@' maps 'A'..'Z' to 1..26; digits, lowercase letters and a second
                // backslash fall outside that range and take the else branch.
                int nextChar = s.charAt(idx + 1) - '@'; // control character escapes \A..\Z
                if (nextChar > 0 && nextChar < 27) {
                    // The sequence \CR becomes a carriage return and advances past both letters.
                    if (nextChar == 3 && idx < s.length() - 2) {
                        if (s.charAt(idx + 2) == 'R') {
                            sResult += '\r';
                            idx += 2;
                        }
                    }
                    else {
                        sResult += ObjectConverter.cloneIfCloneable((char) ObjectConverter.toIntMasked(nextChar, 9));
                        idx++;
                    }
                }
                else {
                    // Three digits after the backslash form a decimal value, so \065 gives 65 and
                    // skips all three digits; the length test ensures those characters exist.
                    if (s.length() - idx > 3 && CharHelper.isNumber(s.charAt(idx + 1))
                            && CharHelper.isNumber(s.charAt(idx + 2))
                            && CharHelper.isNumber(s.charAt(idx + 3))) {
                        // convert ascii value to char
                        int dec = (100 * (s.charAt(idx + 1) - '0')) + (10 * (s.charAt(idx + 2) - '0'))
                                + (s.charAt(idx + 3) - '0');
                        if (dec < 256) {
                            sResult += ObjectConverter.cloneIfCloneable((char) ObjectConverter.toIntMasked(dec, 9));
                            idx = idx + 3;
                        }
                        else {
                            // Values of 256 or more, such as \300, drop the backslash and keep the
                            // digits as plain text, giving 300.
                            sResult += s.charAt(idx + 1);
                            idx++;
                        }
                    }
                    else if (s.charAt(idx + 1) == '1') {
                        sResult += '\u00c8';
                        idx++;
                    }
                    else if (s.charAt(idx + 1) == '\\') {
                        sResult += '\\';
                        idx++;
                    }
                    else {
                        // Any other escape keeps the backslash and leaves idx unchanged, so the
                        // next character is copied on the following pass.
                        sResult += '\\';
                    }
                }
            }
            else {
                sResult += s.charAt(idx);
            }
        }

        return sResult;
    }
}
