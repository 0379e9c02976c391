/*
 * Static char predicates and string-index predicates, UTF-16/UTF-32 conversions, and case mapping.
 * Category checks go through getUnicodeCategory, which remaps Java's Character.getType codes into
 * a 0-29 numbering; the is* predicates then test ranges of that numbering. String-index overloads
 * validate with checkIndex first. The letter, punctuation, symbol and whitespace overloads look
 * only at the single char at the index, whereas getUnicodeCategory(String, int) reads a whole code
 * point.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

import com.aspose.barcode.internal.globalization.Culture;

/**
 * Character helpers using UTF-16 code units, with surrogate handling and the category numbering of
 * .NET's UnicodeCategory.
 */
public final class CharHelper {
    /**
     * Returns the difference of the two code units, so the sign gives the order but the size of
     * the result can be as large as 65535.
     */
    public static int compareChars(char x, char y) {
        return (int) x - (int) y;
    }

    /**
     * Null sorts first, so the result is 1. Any object whose class is not exactly Character throws
     * ArgumentException.
     */
    public static int compareTo(char c, Object o) {
        if (o == null) {
            return 1;
        }

        if (o.getClass() != Character.class) {
            throw new ArgumentException("Value is not a System.Char");
        }

        return (int) c - (int) ObjectConverter.toChar(o);
    }

    /**
     * Valid code points run from 0 to 0x10FFFF (1114111).
     */
    public static String fromUtf32(int utf32) {
        if (utf32 < 0 || utf32 > 1114111) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
        }
        // 55296-57343 is 0xD800-0xDFFF, the surrogate block, which is rejected as a standalone
        // value.
        if (55296 <= utf32 && utf32 <= 57343) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
        }
        if (utf32 < 65536) {
            return StringUtil.repeat((char) utf32, 1);
        }
        // Values from 0x10000 up are split into a pair. For example, 0x1F600 gives offset 0xF600,
        // high unit 0xD800 + 0x3D = 0xD83D and low unit 0xDC00 + 0x200 = 0xDE00.
        int offset = utf32 - 65536;
        return StringUtil.fromChars(new char[]{(char) (55296 + (offset >> 10)), (char) (56320 + (offset % 1024))});
    }

    public static int toUtf32(char highSurrogate, char lowSurrogate) {
        if ('\ud800' > highSurrogate || highSurrogate > '\udbff') {
            throw new ArgumentOutOfRangeException("highSurrogate");
        }
        if ('\udc00' > lowSurrogate || lowSurrogate > '\udfff') {
            throw new ArgumentOutOfRangeException("lowSurrogate");
        }
        // This is the inverse of fromUtf32. For example, 0xD83D and 0xDE00 give 0x10000 + (0x3D <<
        // 10) + 0x200 = 0x1F600.
        return 65536 + (((int) highSurrogate - 55296 << 10) + ((int) lowSurrogate - 56320));
    }

    /**
     * A non-surrogate unit is returned as is, and a valid high-low pair returns the combined code
     * point. A low surrogate, or a high surrogate that is last in the string or not followed by a
     * low one, throws ArgumentException.
     */
    public static int codePointAt(String s, int index) {
        CharHelper.checkIndex(s, index);
        if (!CharHelper.isSurrogate(s.charAt(index))) {
            return (int) s.charAt(index);
        }
        if (CharHelper.isHighSurrogate(s.charAt(index)) && index != s.length() - 1 && CharHelper.isLowSurrogate(s.charAt(index + 1))) {
            return CharHelper.toUtf32(s.charAt(index), s.charAt(index + 1));
        }
        throw new ArgumentException(StringUtil.format("The string contains invalid surrogate pair character at {0}", new Object[]{index}));
    }

    public static boolean isEqual(char x, char y) {
        return (int) x == (int) y;
    }

    public static boolean isEqual(char value, Object obj) {
        return obj.getClass() == Character.class && (int) value == (int) ObjectConverter.toChar(obj);
    }

    public static int getHashCode(char value) {
        // Copies the code unit into both 16-bit halves; for example, 'A' (0x41) hashes to
        // 0x00410041.
        return (int) value | (int) value << 16;
    }

    public static final char MaxValue = (char) 65535;
    public static final char MinValue = (char) 0;

    public int getSize() {
        return 4;
    }

    public static int getUnicodeCategory(char c) {
        return CharHelper.mapUnicodeCategory(Character.getType(c));
    }

    /**
     * Java's type codes run in a slightly different order, so some are swapped:
     * COMBINING_SPACING_MARK (8) becomes 6 and ENCLOSING_MARK (7) becomes 7. SURROGATE (19) maps
     * to 16 ahead of PRIVATE_USE (18) at 17, CONNECTOR_PUNCTUATION (23) moves to 18, and the quote
     * types 29 and 30 land at 22 and 23. Anything not listed, including UNASSIGNED (0), becomes
     * 29.
     */
    private static int mapUnicodeCategory(int type) {
        switch (type) {
            case 1: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 3;
            }
            case 5: {
                return 4;
            }
            case 6: {
                return 5;
            }
            case 8: {
                return 6;
            }
            case 7: {
                return 7;
            }
            case 9: {
                return 8;
            }
            case 10: {
                return 9;
            }
            case 11: {
                return 10;
            }
            case 12: {
                return 11;
            }
            case 13: {
                return 12;
            }
            case 14: {
                return 13;
            }
            case 15: {
                return 14;
            }
            case 16: {
                return 15;
            }
            case 19: {
                return 16;
            }
            case 18: {
                return 17;
            }
            case 23: {
                return 18;
            }
            case 20: {
                return 19;
            }
            case 21: {
                return 20;
            }
            case 22: {
                return 21;
            }
            case 29: {
                return 22;
            }
            case 30: {
                return 23;
            }
            case 24: {
                return 24;
            }
            case 25: {
                return 25;
            }
            case 26: {
                return 26;
            }
            case 27: {
                return 27;
            }
            case 28: {
                return 28;
            }
        }
        return 29;
    }

    /**
     * Latin-1 chars take the single-char path. Other chars go through Character.codePointAt, so a
     * valid surrogate pair is classified by its full code point, while a lone surrogate gets
     * category 16.
     */
    public static int getUnicodeCategory(String s, int index) {
        CharHelper.checkIndex(s, index);
        if (CharHelper.isLatin1(s.charAt(index))) {
            return CharHelper.getUnicodeCategory(s.charAt(index));
        }
        return CharHelper.mapUnicodeCategory(Character.getType(Character.codePointAt(s, index)));
    }

    public static boolean isDecimalDigitNumber(char c) {
        return CharHelper.getUnicodeCategory(c) == 8;
    }

    public static boolean isDecimalDigitNumber(String s, int index) {
        return CharHelper.getUnicodeCategory(s, index) == 8;
    }

    public static boolean isHighSurrogate(char c) {
        return c >= '\ud800' && c <= '\udbff';
    }

    private static boolean isLatin1(char c) {
        return c <= '\u00ff';
    }

    public static boolean isLetter(char c) {
        // Categories 0-4 are the five letter categories in this numbering.
        return CharHelper.getUnicodeCategory(c) <= 4;
    }

    public static boolean isLetter(String s, int index) {
        CharHelper.checkIndex(s, index);
        return CharHelper.isLetter(s.charAt(index));
    }

    public static boolean isLetterOrDigit(char c) {
        int cat = CharHelper.getUnicodeCategory(c);
        // Letter categories are 0..4; category 8 is DecimalDigitNumber.
        return cat <= 4 || cat == 8;
    }

    public static boolean isLetterOrDigit(String s, int index) {
        CharHelper.checkIndex(s, index);
        return CharHelper.isLetterOrDigit(s.charAt(index));
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isLower(char c) {
        return Character.isLowerCase(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static boolean isLowercaseLetter(char c) {
        return CharHelper.getUnicodeCategory(c) == 1;
    }

    public static boolean isLowSurrogate(char c) {
        return c >= '\udc00' && c <= '\udfff';
    }

    public static boolean isNumber(char c) {
        int cat = CharHelper.getUnicodeCategory(c);
        // Categories 8-10 are decimal digit, letter number and other number.
        return cat >= 8 && cat <= 10;
    }

    public static boolean isPunctuationCategory(char c) {
        int cat = CharHelper.getUnicodeCategory(c);
        // Categories 18-24 cover connector, dash, open, close, initial-quote, final-quote and
        // other punctuation.
        return cat >= 18 && cat <= 24;
    }

    public static boolean isPunctuationCategory(String s, int index) {
        CharHelper.checkIndex(s, index);
        return CharHelper.isPunctuationCategory(s.charAt(index));
    }

    public static boolean isSeparator(char c) {
        int cat = CharHelper.getUnicodeCategory(c);
        // Categories 11-13 are the space, line and paragraph separators.
        return cat >= 11 && cat <= 13;
    }

    public static boolean isSurrogate(char c) {
        return c >= '\ud800' && c <= '\udfff';
    }

    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        if (highSurrogate < '\ud800' || highSurrogate > '\udbff') {
            return false;
        }
        return lowSurrogate >= '\udc00' && lowSurrogate <= '\udfff';
    }

    public static boolean isSymbolCategory(char c) {
        int cat = CharHelper.getUnicodeCategory(c);
        // Categories 25-28 are the math, currency, modifier and other symbols.
        return cat >= 25 && cat <= 28;
    }

    public static boolean isSymbolCategory(String s, int index) {
        CharHelper.checkIndex(s, index);
        return CharHelper.isSymbolCategory(s.charAt(index));
    }

    public static boolean isUppercaseLetter(char c) {
        return CharHelper.getUnicodeCategory(c) == 0;
    }

    public static boolean isWhiteSpace(char c) {
        // Below U+1680, only space, U+0009-U+000D, U+0085 and U+00A0 count as whitespace. From
        // U+1680 up, separator categories 11-13 count, except U+200B.
        if (c < 'ᚠ') {
            return c == ' ' || c >= '\t' && c <= '\r' || c == '\u0085' || c == '\u00a0';
        }
        int cat = CharHelper.getUnicodeCategory(c);
        return cat > 10 && cat <= 13 && c != '\u200b';
    }

    public static boolean isWhiteSpace(String s, int index) {
        CharHelper.checkIndex(s, index);
        return CharHelper.isWhiteSpace(s.charAt(index));
    }

    /**
     * Throws ArgumentNullException for null and InvalidFormatException for any length other than
     * 1, including an empty string.
     */
    public static char toChar(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (s.length() != 1) {
            throw new InvalidFormatException("s contains more than one character.");
        }
        return s.charAt(0);
    }

    public static char toLowerCurrent(char c) {
        return CharHelper.toLower(c, Culture.getCurrentCulture());
    }

    /**
     * Case mapping goes through the culture's TextInfo; the Invariant variants use Java's
     * Character case mapping instead.
     */
    public static char toLower(char c, Culture culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getTextInfo().toLower(c);
    }

    public static char toLowerInvariant(char c) {
        return Character.toLowerCase(c);
    }

    public static String toString(char c) {
        return StringUtil.repeat(c, 1);
    }

    /**
     * The culture argument is ignored; the result is the same one-char string that toString(char)
     * returns.
     */
    public static String toString(char c, CultureInfo culture) {
        return CharHelper.toString(c);
    }

    public static char toUpperCurrent(char c) {
        return CharHelper.toUpper(c, Culture.getCurrentCulture());
    }

    public static char toUpper(char c, Culture culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getTextInfo().toUpper(c);
    }

    public static char toUpperInvariant(char c) {
        return Character.toUpperCase(c);
    }

    /**
     * On success result[0] holds the char. For null, or any length other than 1, result[0] is set
     * to 0 and false is returned.
     */
    public static boolean tryParse(String s, char[] result) {
        if (s != null && s.length() == 1) {
            result[0] = s.charAt(0);
            return true;
        }
        result[0] = 0;
        return false;
    }

    /**
     * Rejects null and any index outside 0..length-1, so an empty string always fails.
     */
    private static void checkIndex(String s, int index) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (index < 0 || index >= s.length()) {
            throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
        }
    }
}
