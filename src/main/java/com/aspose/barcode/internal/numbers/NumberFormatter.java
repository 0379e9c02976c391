/*
 * Produces .NET-style text for numbers. Each public overload turns its argument into an exact
 * BigInteger or BigDecimal and calls one of three entry points: formatInteger with the type's bit
 * width, formatFloating with a default precision, or formatDecimal. Those resolve the format
 * string through standardKind and precisionOf, then route to the general format, to D or X for
 * integers, to formatStandard for C, E, F, N and P, or to formatCustom, which hands the pattern to
 * java.text.DecimalFormat. fixed, group, exponential and padZeros do the digit work; nothing is
 * kept between calls.
 */
package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.runtime.InvalidFormatException;
import com.aspose.barcode.internal.runtime.UInt64;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats numbers with .NET numeric format strings: the standard ones (C, D, E, F, G, N, P, R and
 * X, each with an optional precision) and custom patterns such as "0.00" or "#,##0". Separators,
 * signs and symbols come from the provider's NumberFormatInfo; a null format means "G".
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * The value in the current culture's general format.
     */
    public static String format(long value) {
        return formatInteger(null, BigInteger.valueOf(value), 64, null);
    }

    public static String format(String format, byte value, CultureInfo provider) {
        return formatInteger(format, BigInteger.valueOf(value), 8, provider);
    }

    public static String format(String format, short value, CultureInfo provider) {
        return formatInteger(format, BigInteger.valueOf(value), 16, provider);
    }

    public static String format(String format, int value, CultureInfo provider) {
        return formatInteger(format, BigInteger.valueOf(value), 32, provider);
    }

    public static String formatInt64(String format, long value, CultureInfo provider) {
        return formatInteger(format, BigInteger.valueOf(value), 64, provider);
    }

    /**
     * value holds an unsigned 32-bit number in its low 32 bits.
     */
    public static String formatUInt32(String format, long value, CultureInfo provider) {
        // Masking reads the low 32 bits as unsigned: -1 becomes 4294967295.
        return formatInteger(format, BigInteger.valueOf(value & 0xFFFFFFFFL), 32, provider);
    }

    public static String formatUInt64(String format, UInt64 value, CultureInfo provider) {
        // The long's bits are read as unsigned through their decimal text, so all 64 bits set
        // gives 18446744073709551615.
        return formatInteger(format, new BigInteger(Long.toUnsignedString(value.longValue())), 64, provider);
    }

    public static UInt64 toUInt64(long value) {
        return new UInt64(value);
    }

    public static String format(String format, float value, CultureInfo provider) {
        // Float.toString writes enough digits to read back as the same float, so 0.1f becomes
        // exactly 0.1 rather than its binary expansion; NaN and infinities have no BigDecimal and
        // pass null, which formatFloating answers before using it. 7 here and 15 below are the
        // exponents from which G and R switch to exponential notation.
        return formatFloating(format, value, Float.isNaN(value) || Float.isInfinite(value) ? null
                : new BigDecimal(Float.toString(value)), 7, provider);
    }

    public static String format(String format, double value, CultureInfo provider) {
        return formatFloating(format, value, Double.isNaN(value) || Double.isInfinite(value) ? null
                : new BigDecimal(Double.toString(value)), 15, provider);
    }

    /**
     * Formats an exact decimal; the general format without a precision writes every digit of the
     * value, trailing zeros included.
     */
    public static String formatDecimal(String format, BigDecimal value, CultureInfo provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        // An empty format counts as "G" too.
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = standardKind(format);
        if (kind == 0) {
            return formatCustom(format, value, info);
        }
        int precision = precisionOf(format);
        switch (Character.toUpperCase(kind)) {
            case 'G':
                if (precision > 0) {
                    // With a precision, G rounds to that many significant digits; "G0" has
                    // precision 0 and, like "G", writes the value unrounded.
                    return formatGeneral(value, precision, kind == 'g', info);
                }
                // Scale is kept: 1.50 prints as "1.50" and -2 as "-2", with the provider's
                // separator and sign.
                String body = value.abs().toPlainString().replace(".", info.getNumberDecimalSeparator());
                return value.signum() < 0 ? info.getNegativeSign() + body : body;
            case 'D':
            case 'X':
            case 'R':
                // Decimals have no hexadecimal, zero-padded or round-trip form here, so these
                // letters are rejected.
                throw new InvalidFormatException("Format specifier was invalid.");
            default:
                return formatStandard(kind, precision, value, info);
        }
    }

    /**
     * Formats an integer; bits is the width of its type, which X uses for negative values.
     */
    static String formatInteger(String format, BigInteger value, int bits, CultureInfo provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = standardKind(format);
        if (kind == 0) {
            // A custom pattern formats the integer through the same DecimalFormat path as
            // decimals.
            return formatCustom(format, new BigDecimal(value), info);
        }
        int precision = precisionOf(format);
        switch (Character.toUpperCase(kind)) {
            case 'D':
            case 'G':
            case 'R': {
                String digits = value.abs().toString();
                // G only rounds when the value has more digits than the precision: 12345 with "G3"
                // rounds to 1.23E4, and since its exponent 4 is not below 3 the text is
                // "1.23E+04"; 123 with "G3" stays "123".
                if (Character.toUpperCase(kind) == 'G' && precision > 0 && digits.length() > precision) {
                    return formatGeneral(new BigDecimal(value), precision, kind == 'g', info);
                }
                if (Character.toUpperCase(kind) == 'D') {
                    // D pads with zeros after the sign is removed: -42 with "D5" gives "-00042";
                    // without a precision, -1 leaves the digits as they are.
                    digits = padZeros(digits, precision);
                }
                return value.signum() < 0 ? info.getNegativeSign() + digits : digits;
            }
            case 'X': {
                // Negative values are written as their two's-complement bits in the type's width:
                // -1 with bits 8 gives 255, "FF"; no sign is ever written.
                BigInteger unsigned = value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(bits)) : value;
                String hex = unsigned.toString(16);
                // The case of the letter picks the case of the digits.
                hex = kind == 'X' ? hex.toUpperCase() : hex;
                return padZeros(hex, precision);
            }
            default:
                // C, E, F, N and P share formatStandard.
                return formatStandard(kind, precision, new BigDecimal(value), info);
        }
    }

    static String formatFloating(String format, double value, BigDecimal exact, int defaultPrecision, CultureInfo provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        // NaN and infinities get the provider's symbols whatever the format, before exact is used.
        if (Double.isNaN(value)) {
            return info.getNanSymbol();
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? info.getPositiveInfinitySymbol() : info.getNegativeInfinitySymbol();
        }
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = standardKind(format);
        if (kind == 0) {
            return formatCustom(format, exact, info);
        }
        int precision = precisionOf(format);
        switch (Character.toUpperCase(kind)) {
            case 'G':
            case 'R':
                // Without a precision the shortest text that reads back as the same value is used.
                if (precision <= 0 || Character.toUpperCase(kind) == 'R') {
                    // Precision 0 skips rounding, so exact keeps the digits from toString, and the
                    // default precision becomes the exponent limit: 1.0E15 as a double prints
                    // "1E+15" and 123456.0 prints "123456".
                    return formatGeneral(exact, 0, kind == 'g' || kind == 'r', defaultPrecision, info);
                }
                // G with a precision rounds to it and uses it as the limit too.
                return formatGeneral(exact, precision, kind == 'g', info);
            case 'D':
            case 'X':
                // D and X apply to integers only.
                throw new InvalidFormatException("Format specifier was invalid.");
            default:
                return formatStandard(kind, precision, exact, info);
        }
    }

    /**
     * The standard format letter, or 0 for a custom pattern.
     */
    private static char standardKind(String format) {
        // A standard format is one letter followed by at most two digits: "F2" and "G" are
        // standard, "F123" and "0.00" are custom patterns.
        char c = format.charAt(0);
        if (!Character.isLetter(c) || format.length() > 3) {
            return 0;
        }
        for (int i = 1; i < format.length(); i++) {
            if (!Character.isDigit(format.charAt(i))) {
                return 0;
            }
        }
        // A letter with optional digits that is not a known specifier, such as "Z", throws instead
        // of being taken as custom.
        if ("CcDdEeFfGgNnPpRrXx".indexOf(c) < 0) {
            throw new InvalidFormatException("Format specifier was invalid.");
        }
        return c;
    }

    /**
     * The digits after the format letter, or -1 when there are none.
     */
    private static int precisionOf(String format) {
        // -1 lets each format pick its default, while an explicit 0 is kept: "F0" rounds to a
        // whole number.
        return format.length() > 1 ? Integer.parseInt(format.substring(1)) : -1;
    }

    private static String formatStandard(char kind, int precision, BigDecimal value, NumberFormatInfo info) {
        // The sign is taken off first and added back as the provider's negative sign in front of
        // the whole body, symbols included.
        boolean negative = value.signum() < 0;
        BigDecimal abs = value.abs();
        String body;
        switch (Character.toUpperCase(kind)) {
            case 'F':
                // F and N default to the provider's NumberDecimalDigits; N also groups the whole
                // part.
                body = fixed(abs, precision < 0 ? info.getNumberDecimalDigits() : precision,
                        info.getNumberDecimalSeparator(), null, null);
                break;
            case 'N':
                body = fixed(abs, precision < 0 ? info.getNumberDecimalDigits() : precision,
                        info.getNumberDecimalSeparator(), info.getNumberGroupSeparator(), info.getNumberGroupSizes());
                break;
            case 'E':
                // E defaults to six decimals and writes at least three exponent digits: 12345 with
                // "E2" gives "1.23E+004".
                body = exponential(abs, precision < 0 ? 6 : precision, kind == 'e', 3, info);
                break;
            case 'P': {
                // P multiplies by 100 by moving the point: 0.1234 with "P1" rounds 12.34 to
                // "12.3", and pattern 0 makes it "12.3 %".
                body = fixed(abs.movePointRight(2), precision < 0 ? 2 : precision,
                        info.getPercentDecimalSeparator(), info.getPercentGroupSeparator(), info.getPercentGroupSizes());
                // Pattern 0 and any unlisted value give "n %", 1 gives "n%", 2 "%n" and 3 "% n".
                switch (info.getPercentPositivePattern()) {
                    case 1:
                        body = body + info.getPercentSymbol();
                        break;
                    case 2:
                        body = info.getPercentSymbol() + body;
                        break;
                    case 3:
                        body = info.getPercentSymbol() + " " + body;
                        break;
                    default:
                        body = body + " " + info.getPercentSymbol();
                        break;
                }
                break;
            }
            case 'C': {
                body = fixed(abs, precision < 0 ? info.getCurrencyDecimalDigits() : precision,
                        info.getCurrencyDecimalSeparator(), info.getCurrencyGroupSeparator(), info.getCurrencyGroupSizes());
                // With the symbol written as $, pattern 0 and any unlisted value give "$n", 1
                // "n$", 2 "$ n" and 3 "n $".
                switch (info.getCurrencyPositivePattern()) {
                    case 1:
                        body = body + info.getCurrencySymbol();
                        break;
                    case 2:
                        body = info.getCurrencySymbol() + " " + body;
                        break;
                    case 3:
                        body = body + " " + info.getCurrencySymbol();
                        break;
                    default:
                        body = info.getCurrencySymbol() + body;
                        break;
                }
                break;
            }
            default:
                throw new InvalidFormatException("Format specifier was invalid.");
        }
        // A value that rounds to zero prints without a sign: -0.001 with "F2" gives "0.00".
        return negative && !isZeroText(body) ? info.getNegativeSign() + body : body;
    }

    /**
     * General format with the given number of significant digits: fixed notation unless the
     * exponent is below -5 or not below the precision, then exponential with at least two exponent
     * digits. Trailing zeros are dropped.
     */
    private static String formatGeneral(BigDecimal value, int precision, boolean lower, NumberFormatInfo info) {
        // The precision doubles as the limit at which fixed notation gives way to exponential.
        return formatGeneral(value, precision, lower, precision, info);
    }

    private static String formatGeneral(BigDecimal value, int precision, boolean lower, int limit, NumberFormatInfo info) {
        // Zero returns "0" at once, with no sign and no exponent to compute.
        if (value.signum() == 0) {
            return "0";
        }
        boolean negative = value.signum() < 0;
        BigDecimal abs = value.abs();
        if (precision > 0) {
            // Precision 0 leaves the value unrounded.
            abs = abs.round(new java.math.MathContext(precision, RoundingMode.HALF_UP));
        }
        abs = abs.stripTrailingZeros();
        // exponent is the power of ten of the leading digit: 0.000012 has unscaled 12, scale 6 and
        // precision 2, so 2 - 6 - 1 = -5 and it stays fixed as "0.000012"; 0.0000012 gives -6 and
        // "1.2E-06".
        int exponent = abs.precision() - abs.scale() - 1;
        String body;
        if (exponent >= limit || exponent < -5) {
            // After stripTrailingZeros the unscaled value holds exactly the significant digits;
            // the first one goes before the separator.
            String digits = abs.unscaledValue().toString();
            body = digits.substring(0, 1);
            if (digits.length() > 1) {
                body += info.getNumberDecimalSeparator() + digits.substring(1);
            }
            body += (lower ? "e" : "E") + (exponent < 0 ? info.getNegativeSign() : info.getPositiveSign())
                    + padZeros(Integer.toString(Math.abs(exponent)), 2);
        } else {
            body = abs.toPlainString().replace(".", info.getNumberDecimalSeparator());
        }
        return negative ? info.getNegativeSign() + body : body;
    }

    private static String exponential(BigDecimal abs, int decimals, boolean lower, int minExponentDigits, NumberFormatInfo info) {
        int exponent = 0;
        String digits;
        // Zero has exponent 0 and all-zero digits: "E2" gives "0.00E+000".
        if (abs.signum() == 0) {
            digits = padZeros("", decimals + 1);
        } else {
            // The exponent is taken after rounding, since rounding can carry into a new digit:
            // 9.99 with "E1" rounds to 10 and prints "1.0E+001".
            BigDecimal rounded = abs.round(new java.math.MathContext(decimals + 1, RoundingMode.HALF_UP));
            exponent = rounded.precision() - rounded.scale() - 1;
            digits = rounded.unscaledValue().toString();
            // The rounded value can carry fewer digits than wanted, as 5 with two decimals has
            // only "5", so zeros are appended to reach decimals + 1.
            while (digits.length() < decimals + 1) {
                digits += "0";
            }
            digits = digits.substring(0, decimals + 1);
        }
        String body = digits.substring(0, 1);
        if (decimals > 0) {
            body += info.getNumberDecimalSeparator() + digits.substring(1);
        }
        return body + (lower ? "e" : "E") + (exponent < 0 ? info.getNegativeSign() : info.getPositiveSign())
                + padZeros(Integer.toString(Math.abs(exponent)), minExponentDigits);
    }

    /**
     * Rounds half away from zero to the given decimals and inserts group separators when a
     * separator is given.
     */
    private static String fixed(BigDecimal abs, int decimals, String decimalSeparator, String groupSeparator, int[] groupSizes) {
        // HALF_UP on a non-negative value rounds half away from zero: 2.345 to two decimals is
        // "2.35"; toPlainString keeps large and tiny values out of exponent notation.
        String plain = abs.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot + 1);
        // Grouping applies only when both a separator and sizes are given, so F passes nulls.
        if (groupSeparator != null && groupSizes != null && groupSizes.length > 0) {
            whole = group(whole, groupSeparator, groupSizes);
        }
        return fraction.length() > 0 ? whole + decimalSeparator + fraction : whole;
    }

    /**
     * Groups digits from the right; the last size repeats, and a size of 0 ends the grouping.
     */
    private static String group(String digits, String separator, int[] sizes) {
        StringBuilder result = new StringBuilder();
        int end = digits.length();
        int index = 0;
        // Sizes {3} turn "1234567" into "1,234,567"; {3, 2} give "12,34,567"; {3, 0} give
        // "1234,567", since the 0 stops the loop.
        int size = sizes[0];
        // end > size keeps a separator from being placed before the first digit, so "123" stays as
        // is.
        while (size > 0 && end > size) {
            result.insert(0, separator + digits.substring(end - size, end));
            end -= size;
            if (index < sizes.length - 1) {
                size = sizes[++index];
            }
        }
        result.insert(0, digits.substring(0, end));
        return result.toString();
    }

    private static String formatCustom(String format, BigDecimal value, NumberFormatInfo info) {
        // DecimalFormatSymbols holds single characters here, so only the first character of each
        // provider string is used, with a fallback when it is null or empty.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(firstChar(info.getNumberDecimalSeparator(), '.'));
        symbols.setGroupingSeparator(firstChar(info.getNumberGroupSeparator(), ','));
        symbols.setMinusSign(firstChar(info.getNegativeSign(), '-'));
        symbols.setPercent(firstChar(info.getPercentSymbol(), '%'));
        symbols.setPerMill(firstChar(info.getPerMilleSymbol(), '\u2030'));
        symbols.setNaN(info.getNanSymbol());
        symbols.setInfinity(info.getPositiveInfinitySymbol());
        // "E+" and "e+" are reduced to "E", the exponent syntax DecimalFormat reads in a pattern.
        DecimalFormat decimalFormat = new DecimalFormat(format.replace("e+", "E").replace("E+", "E"), symbols);
        // HALF_UP matches the rounding of the standard formats; DecimalFormat rounds half to even
        // by default.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    private static char firstChar(String text, char fallback) {
        return text == null || text.length() == 0 ? fallback : text.charAt(0);
    }

    private static boolean isZeroText(String text) {
        // Only the digits 1-9 count, so separators, symbols and zeros are ignored: "$0.00" is zero
        // text.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '1' && c <= '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Left-pads with zeros to width; a width at or below the length, including -1, leaves the text
     * unchanged.
     */
    private static String padZeros(String digits, int width) {
        StringBuilder result = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            result.append('0');
        }
        return result.append(digits).toString();
    }
}
