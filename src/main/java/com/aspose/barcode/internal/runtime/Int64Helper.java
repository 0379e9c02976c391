package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

import java.math.BigInteger;

/**
 * Static helpers for signed 64-bit values, parsed and formatted through the shared parser and
 * formatter.
 */
@FlagEnumType
public final class Int64Helper {

    public static final long NEGATIVE_ONE = -1L;

    public static final long ZERO = 0L;

    /**
     * Compares two <see cref="T:System.Int64" /> values.
     *
     * @param int64     The first <see cref="T:System.Int64" /> to compare.
     * @param other     The second <see cref="T:System.Int64" /> to compare.
     * @return A 32-bit signed integer that indicates the relative values of this
     * instance and value.
     */
    public static int compare(long int64, long other) {
        // Both values go through toBigInteger, which reads negative longs as large unsigned
        // numbers. As a result, compare(-1, 0) returns 1.
        return (Int64Helper.toBigInteger(int64).compareTo(Int64Helper.toBigInteger(other)));
    }

    /**
     * Compares a System.Int64 value to an object.
     *
     * @param int64    The System.Int64 value to compare.
     * @param value    The object that this System.Int64 is compared to.  Can be
     *                 null.
     * @return If this instance is identical to obj, 0 is returned.  If this
     * instance less than obj, a negative number is returned.  If this
     * instance greater than obj, or if obj is null, a positive number
     * is returned.
     */
    public static int compare(long int64, Object value) {
        if (value == null) {
            return 1;
        }
        // Only an exact Long is accepted. Integer and other Number types throw ArgumentException.
        if (value.getClass() != Long.class) {
            throw new ArgumentException("Object must be of type Int64");
        }
        // The object's value goes through ObjectConverter.toUInt64 and then through the same
        // unsigned-style compare.
        return Int64Helper.compare(int64, ObjectConverter.toUInt64(value));
    }

    /**
     * Compares a System.Int64 value to another Int64,
     * returning true if they are equal.
     *
     * @param int64       The System.Int64 value to compare.
     * @param other       The System.Int64 value to compare to this instance.
     * @return Returns true if the System.Int64 values are equal, false
     * otherwise.
     */
    public static boolean isEqual(long int64, long other) {
        return (int64 == other);
    }

    /**
     * Compares a System.Int64 value to to an object,
     * returning true if they are equal.
     *
     * @param int64     The System.Int64 value to compare.
     * @param value     The object that this System.Int64 is compared to.  Can be
     *                  null.
     * @return Returns true if this instance equals obj, false otherwise.
     */
    public static boolean isEqual(long int64, Object value) {
        if (value == null) {
            return false;
        }
        if (value.getClass() != Long.class) {
            return false;
        }
        return ObjectConverter.toUInt64(value) == int64;
    }

    /**
     * Returns a System.Int32 hash code for this System.Int64.
     *
     * @param int64    The System.Int64 to hash.
     * @return A System.Int32 hash code for this System.Int64.
     */
    public static int hash(long int64) {
        // The high 32 bits are folded into the low 32 bits by XOR. For example, the hash of
        // 0x100000001 is 0.
        return (((int) int64) ^ (((int) (int64 >>> 32))));
    }

    /**
     * Returns the type code for this System.Int64.
     *
     * @return The type code value.
     */
    public static int getTypeCode() {
        return 12;
    }

    /**
     * Parses a System.String to return a System.Int64 value, using
     * the specified System.Globalization.NumberStyles and System.IFormatProvider.
     *
     * @param input    The string representation of a System.Int64 value.
     * @param style    One of the System.Globalization.NumberStyles values that
     *                 specifies the type of data that input may contain.
     * @param culture  A System.IFormatProvider that supplies culture-specific
     *                 parsing information.
     * @param result   The value parsed from input.
     * @return True if input was converted successfully, false otherwise.
     */
    public static boolean tryParse(String input, int style, CultureInfo culture, long[] result) {
        // A parse failure returns false and leaves result[0] unchanged.
        try {
            result[0] = Int64Helper.parse(input, style, culture);
            return true;
        } catch (SystemException ex) {
            return false;
        } catch (OverflowException ex) {
            return false;
        }
    }

    /**
     * Parses a System.String to return a System.Int64 value,
     * using the current number format information.
     *
     * @param input     The string representation of a System.Int64 value.
     * @param result    The value parsed from input.
     * @return True if input was converted successfully, false otherwise.
     */
    public static boolean tryParse(String input, long[] result) {
        return tryParse(input, NumberStyles.INTEGER, NumberFormatInfo.getCurrentInfo(), result);
    }

    /**
     * Converts the string representation of a System.Int64 number
     * to its System.Int64 equivalent.
     *
     * @param input    The string representation of a System.Int64 number.
     * @return The Int64 value equivalent to the number contained in input.
     */
    public static long parse(String input) {
        return Int64Parser.parse(input);
    }

    /**
     * Converts the string representation of a System.Int64 number using the
     * specified culture-specific format information to its System.Int64 equivalent.
     *
     * @param input    The string representation of a System.Int64 number.
     * @param culture  An System.IFormatProvider that supplies culture-specific
     *                 formatting information about input.
     * @return The Int64 value equivalent to the number contained in the input parameter.
     */
    public static long parse(String input, CultureInfo culture) {
        return Int64Parser.parse(input, culture);
    }

    /**
     * Converts the string representation of a System.Int64 number
     * using the specified style
     * to its System.Int64 equivalent.
     *
     * @param input    The string representation of a System.Int64 number.
     * @param style    A combination of System.Globalization.NumberStyles
     *                 values that indicates the style elements that can be present in
     *                 input.
     * @return The Int64 value equivalent to the number contained in the input parameter.
     */
    public static long parse(String input, int style) {
        return Int64Parser.parse(input, style);
    }

    /**
     * Converts the string representation of a System.Int64 number using the
     * specified culture-specific format and style
     * to its System.Int64 equivalent.
     *
     * @param input    The string representation of a System.Int64 number.
     * @param style    A combination of System.Globalization.NumberStyles.
     * @param culture  An System.IFormatProvider that supplies culture-specific
     *                 formatting information about input.
     * @return The Int64 value that is equivalent to the number in the string input.
     */
    public static long parse(String input, int style, CultureInfo culture) {
        return Int64Parser.parse(input, style, culture);
    }

    /**
     * Formats the value of the current System.Int64 object to its equivalent
     * string representation.
     *
     * @param int64    The Int64 value.
     * @return The string representation of the value of this object.
     */
    public static String format(long int64) {
        return NumberFormatter.formatInt64(null, int64, NumberFormatInfo.getCurrentInfo());
    }

    /**
     * Formats the value of the current System.Int64 object to its equivalent
     * string representation using the specified culture-specific format
     * information.
     *
     * @param int64       The Int64 value.
     * @param culture     An System.IFormatProvider that supplies
     *                    culture-specific formatting information.
     * @return The string representation of the value of this object as specified
     * by provider.
     */
    public static String format(long int64, CultureInfo culture) {
        return NumberFormatter.formatInt64(null, int64, culture);
    }

    /**
     * Formats the value of the current System.Int64 object to its equivalent
     * string representation using the specified format.
     *
     * @param int64    The Int64 value.
     * @param format   A standard or custom numeric format string.
     * @return The string representation of the value of this object as specified
     * by format.
     */
    public static String format(long int64, String format) {
        return NumberFormatter.formatInt64(format, int64, NumberFormatInfo.getCurrentInfo());
    }

    /**
     * Formats the value of the current System.Int64 object to its equivalent
     * string representation using the specified format and culture-specific
     * format information.
     *
     * @param int64       The Int64 value.
     * @param format      A standard or custom numeric format string.
     * @param culture     A System.IFormatProvider that supplies
     *                    culture-specific formatting information.
     * @return The string representation of the value of this object as specified
     * by format and provider.
     */
    public static String format(long int64, String format, CultureInfo culture) {
        return NumberFormatter.formatInt64(format, int64, culture);
    }

    /**
     * A negative value maps to value + 2^64. For example, -1 becomes 18446744073709551615 and
     * Long.MIN_VALUE becomes 2^63.
     */
    public static BigInteger toBigInteger(long value) {
        final BigInteger result;
        if (value >= 0) {
            result = BigInteger.valueOf(value);
        } else {
            result = BigInteger.valueOf(Long.MAX_VALUE)
                    .add(BigInteger.ONE)
                    .add(BigInteger.valueOf(Long.MIN_VALUE - value).abs());
        }
        return result;
    }
}
