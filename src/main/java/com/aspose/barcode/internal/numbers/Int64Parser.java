/*
 * Turns text into integers following .NET-style NumberStyles rules. The parse overloads supply the
 * Integer style and a null provider as needed, then call parseIntegral with the long range and a
 * 64-bit width. parseIntegral reads hexadecimal digits itself or calls parseNumber for the decimal
 * grammar, then requires a whole number inside the caller's range. parseNumber strips white space,
 * then parentheses, currency symbol, leading sign and trailing sign in that order, rebuilds the
 * rest as a plain BigDecimal literal, and rejects any leftover text. Failures surface as
 * ArgumentNullException, InvalidFormatException or OverflowException.
 */
package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.InvalidFormatException;
import com.aspose.barcode.internal.runtime.OverflowException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Parses 64-bit integers, and holds the parsing shared by the other number parsers. The style is a
 * set of .NET NumberStyles flags; signs and separators come from the provider's NumberFormatInfo.
 */
public final class Int64Parser {
    /**
     * Bit flags combined with | into a style; each one switches on one piece of grammar in
     * parseNumber or parseIntegral, and INTEGER is the sum of the first three, 1 + 2 + 4.
     */
    static final int ALLOW_LEADING_WHITE = 1;
    static final int ALLOW_TRAILING_WHITE = 2;
    static final int ALLOW_LEADING_SIGN = 4;
    static final int ALLOW_TRAILING_SIGN = 8;
    static final int ALLOW_PARENTHESES = 16;
    static final int ALLOW_DECIMAL_POINT = 32;
    static final int ALLOW_THOUSANDS = 64;
    static final int ALLOW_EXPONENT = 128;
    static final int ALLOW_CURRENCY_SYMBOL = 256;
    static final int ALLOW_HEX_SPECIFIER = 512;

    /** NumberStyles.Integer: white space around and a leading sign. */
    public static final int INTEGER = 7;

    private Int64Parser() {
    }

    public static long parse(String s) {
        return parse(s, INTEGER, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, CultureInfo provider) {
        return parse(s, INTEGER, provider);
    }

    public static long parse(String s, int style, CultureInfo provider) {
        // parseIntegral checks the range on the exact BigInteger before longValue is taken, so
        // longValue never truncates here.
        return parseIntegral(s, style, provider, Long.MIN_VALUE, Long.MAX_VALUE, 64).longValue();
    }

    /**
     * Parses an integer in min..max. A hexadecimal text holds the bits of a type of the given
     * width, so for a signed type "FF" in 8 bits is -1. A fraction other than zeros, or a value
     * out of range, throws OverflowException.
     */
    public static BigInteger parseIntegral(String s, int style, CultureInfo provider, long min, long max, int bits) {
        // Bounds are held as BigInteger so the hexadecimal wrap and the final range check compare
        // without long overflow.
        BigInteger lo = BigInteger.valueOf(min);
        BigInteger hi = BigInteger.valueOf(max);
        BigInteger value;
        if ((style & ALLOW_HEX_SPECIFIER) != 0) {
            // Hexadecimal text allows only white space around it; signs, separators and a 0x
            // prefix are not stripped, so they fail the digit check below.
            String t = trimWhite(checkNull(s), style);
            if (t.length() == 0) {
                throw badFormat();
            }
            for (int i = 0; i < t.length(); i++) {
                // Only 0-9, A-F and a-f pass: Character.digit also accepts other Unicode digits,
                // but those all lie above 'f'.
                if (Character.digit(t.charAt(i), 16) < 0 || t.charAt(i) > 'f') {
                    throw badFormat();
                }
            }
            value = new BigInteger(t, 16);
            // More bits than the type holds is overflow, e.g. "1FF" (9 bits) for an 8-bit type.
            if (value.bitLength() > bits) {
                throw overflow();
            }
            // A value above max takes its top bit as the sign, in two's complement: "80" with bits
            // 8 and max 127 gives 128 - 256 = -128, while with a max of 255 it stays 128.
            if (value.compareTo(hi) > 0) {
                value = value.subtract(BigInteger.ONE.shiftLeft(bits));
            }
        } else {
            BigDecimal number = parseNumber(s, style, provider);
            try {
                // Zero fractions are dropped before the exact conversion, so "12.00" gives 12,
                // while "12.5" makes toBigIntegerExact throw, which is reported as overflow.
                value = number.stripTrailingZeros().toBigIntegerExact();
            } catch (ArithmeticException ex) {
                throw overflow();
            }
        }
        // Both branches end here, e.g. "300" with max 255 overflows.
        if (value.compareTo(lo) < 0 || value.compareTo(hi) > 0) {
            throw overflow();
        }
        return value;
    }

    /**
     * Parses a decimal number allowed by the style: white space, signs, parentheses, currency
     * symbol, group separators, decimal point and exponent.
     */
    public static BigDecimal parseNumber(String s, int style, CultureInfo provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        String t = trimWhite(checkNull(s), style);
        boolean negative = false;
        // Parentheses mark a negative number: "(1,234.50)" with parentheses, thousands and decimal
        // point allowed gives -1234.50; "()" leaves an empty text that later fails for having no
        // digits.
        if ((style & ALLOW_PARENTHESES) != 0 && t.startsWith("(") && t.endsWith(")") && t.length() > 1) {
            negative = true;
            t = t.substring(1, t.length() - 1);
        }
        // The currency symbol is stripped once, from the front or, failing that, from the back.
        if ((style & ALLOW_CURRENCY_SYMBOL) != 0) {
            String symbol = info.getCurrencySymbol();
            if (symbol.length() > 0 && t.startsWith(symbol)) {
                t = t.substring(symbol.length());
            } else if (symbol.length() > 0 && t.endsWith(symbol)) {
                t = t.substring(0, t.length() - symbol.length());
            }
        }
        String minus = info.getNegativeSign();
        String plus = info.getPositiveSign();
        // Signs toggle the flag rather than set it, so "(-5)" gives 5 when parentheses and a
        // leading sign are both allowed.
        if ((style & ALLOW_LEADING_SIGN) != 0) {
            if (minus.length() > 0 && t.startsWith(minus)) {
                negative = !negative;
                t = t.substring(minus.length());
            } else if (plus.length() > 0 && t.startsWith(plus)) {
                t = t.substring(plus.length());
            }
        }
        if ((style & ALLOW_TRAILING_SIGN) != 0) {
            if (minus.length() > 0 && t.endsWith(minus)) {
                negative = !negative;
                t = t.substring(0, t.length() - minus.length());
            } else if (plus.length() > 0 && t.endsWith(plus)) {
                t = t.substring(0, t.length() - plus.length());
            }
        }
        // With currency allowed, the currency decimal separator is used only when the number
        // decimal separator does not occur in the text.
        String decimalSeparator = (style & ALLOW_CURRENCY_SYMBOL) != 0 && !t.contains(info.getNumberDecimalSeparator())
                ? info.getCurrencyDecimalSeparator() : info.getNumberDecimalSeparator();
        String groupSeparator = (style & ALLOW_CURRENCY_SYMBOL) != 0 ? info.getCurrencyGroupSeparator() : info.getNumberGroupSeparator();
        // plain collects a literal BigDecimal can read: ASCII digits, '.' for the decimal
        // separator and later an exponent part; group separators are left out.
        StringBuilder plain = new StringBuilder();
        int digits = 0;
        boolean seenPoint = false;
        int i = 0;
        while (i < t.length()) {
            char c = t.charAt(i);
            if (c >= '0' && c <= '9') {
                plain.append(c);
                digits++;
                i++;
            } else if ((style & ALLOW_DECIMAL_POINT) != 0 && !seenPoint && t.startsWith(decimalSeparator, i)) {
                plain.append('.');
                seenPoint = true;
                i += decimalSeparator.length();
            } else if ((style & ALLOW_THOUSANDS) != 0 && !seenPoint && digits > 0 && groupSeparator.length() > 0
                    && t.startsWith(groupSeparator, i)) {
                i += groupSeparator.length();
            } else {
                break;
            }
        }
        // A text with signs or symbols but no digits, such as "-", is a format error.
        if (digits == 0) {
            throw badFormat();
        }
        // The exponent marker is read only after the mantissa: "1.5e3" becomes the literal
        // "1.5E3".
        if (i < t.length() && (style & ALLOW_EXPONENT) != 0 && (t.charAt(i) == 'e' || t.charAt(i) == 'E')) {
            int start = ++i;
            if (t.startsWith(minus, i) && minus.length() > 0) {
                plain.append("E-");
                i += minus.length();
            } else {
                plain.append('E');
                if (t.startsWith(plus, i) && plus.length() > 0) {
                    i += plus.length();
                }
            }
            int exponentStart = i;
            while (i < t.length() && t.charAt(i) >= '0' && t.charAt(i) <= '9') {
                plain.append(t.charAt(i++));
            }
            // A marker without digits, as in "1e" or "1e-", is a format error.
            if (i == exponentStart || start > t.length()) {
                throw badFormat();
            }
        }
        // Any character the grammar did not take, as in "12abc" or trailing white space when
        // trailing white is not allowed, makes the whole text invalid.
        if (i != t.length()) {
            throw badFormat();
        }
        // negate is applied last, so the flag built from parentheses and both signs takes effect
        // once.
        BigDecimal value = new BigDecimal(plain.toString());
        return negative ? value.negate() : value;
    }

    private static String checkNull(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        return s;
    }

    /**
     * Removes white space only from the ends the style allows; inner white space is kept and later
     * rejected by the digit checks.
     */
    private static String trimWhite(String s, int style) {
        int start = 0;
        int end = s.length();
        if ((style & ALLOW_LEADING_WHITE) != 0) {
            while (start < end && isWhite(s.charAt(start))) {
                start++;
            }
        }
        if ((style & ALLOW_TRAILING_WHITE) != 0) {
            while (end > start && isWhite(s.charAt(end - 1))) {
                end--;
            }
        }
        return s.substring(start, end);
    }

    private static boolean isWhite(char c) {
        // White space is the space and the control characters from tab through carriage return.
        return c == ' ' || (c >= '\t' && c <= '\r');
    }

    static InvalidFormatException badFormat() {
        return new InvalidFormatException("Input string was not in a correct format.");
    }

    static OverflowException overflow() {
        return new OverflowException("Value was either too large or too small for the type.");
    }
}
