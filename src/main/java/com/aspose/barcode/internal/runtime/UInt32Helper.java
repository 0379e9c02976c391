package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.numbers.UInt32Parser;

/**
 * Static helpers that treat a Java long as a 32-bit unsigned value. Methods that call checkRange
 * accept only 0 through 4294967295.
 */
@FlagEnumType
public final class UInt32Helper {
    public static final long MAX_VALUE = 4294967295L;

    public static final long MIN_VALUE = 0L;

    /**
     * Compares two <see cref="T:System.UInt32" /> values.
     * 
     * @param u      The first <see cref="T:System.UInt32" /> to compare.
     * @param value  The second <see cref="T:System.UInt32" /> to compare.
     * @return  
     *  * If u &lt; value, return value &lt;= 0.
     * 
     *  * If u &gt; value, return value &gt;= 0.
     * 
     *  * If u == value, return 0.
     */
    public static int compare(long u, long value) {
        // Both operands are range-checked first, so an out-of-range argument throws
        // OverflowException instead of yielding an ordering.
        checkRange(u);
        checkRange(value);

        if (u < value) {
            // u < value
            return -1;
        }
        if (u > value) {
            // u > value
            return 1;
        }

        // u == value
        return 0;
    }

    /**
     * Compares a System.UInt32 value to an object.
     * 
     * @param u    The System.UInt32 value to compare.
     * @param obj  The object that this System.UInt32 is compared to.
     * @return   
     *  * If this instance is identical to obj, 0 is returned.
     * 
     *  * If this instance is less than obj, a negative number is
     * returned.
     * 
     *  * If this instance is greater than obj, or if obj is null, a positive
     * number is returned.
     */
    public static int compare(long u, Object obj) {
        // Only u is range-checked here. The object's value comes from ObjectConverter.toUInt32 and
        // is compared as converted.
        checkRange(u);

        // A null object sorts below every value, so the result is 1 rather than an exception.
        if (obj == null) {
            return 1;
        }

        // Only exact Long or Integer instances are accepted. Other Number subclasses such as Short
        // or BigInteger throw ArgumentException.
        if (obj.getClass() != Long.class && obj.getClass() != Integer.class) {
            throw new ArgumentException("Object must be of type UInt32");
        }

        final long val = ObjectConverter.toUInt32(obj);

        if (u < val) {
            return -1;
        }
        if (u > val) {
            return 1;
        }

        /* u == val */
        return 0;
    }

    /**
     * Compares a System.UInt32 value to another UInt32,
     * returning true if they are equal.
     * 
     * @param u         The System.Uint32 value to compare.
     * @param value     The System.Uint32 value to compare to this instance.
     * @return     Returns true if the System.UInt32 values are equal, false
     * otherwise.
     */
    public static boolean isEqual(long u, long value) {
        checkRange(u);
        checkRange(value);

        return u == value;
    }

    /**
     * Compares a System.UInt32 value to to an object,
     * returning true if they are equal.
     * 
     * @param u    The System.Uint32 value to compare.
     * @param obj  The object that this System.UInt32 is compared to.
     * @return  Returns true if this instance equals obj, false otherwise.
     */
    public static boolean isEqual(long u, Object obj) {
        // An out-of-range u throws even when obj is null or of the wrong type, because the check
        // runs before the type test.
        checkRange(u);

        // Unlike compare, a null or wrongly typed object yields false instead of throwing.
        if (obj == null || (obj.getClass() != Long.class && obj.getClass() != Integer.class)) {
            return false;
        }

        return ObjectConverter.toUInt32(obj) == u;
    }

    /**
     * Returns the int32 interpretation of a System.UInt32.
     * 
     * @param u   The System.UInt32 to convert.
     * @return  A System.Int32 which is the int32 interpretation of the value
     * parameter.
     */
    public static int toInt(long u) {
        // Values above Integer.MAX_VALUE wrap to negative ints. For example, 4294967295 becomes -1
        // and 2147483648 becomes Integer.MIN_VALUE.
        checkRange(u);
        return new Long(u).intValue();
    }

    /**
     * Returns the type code for this System.UInt32.
     * 
     * @return  The type code of System.UInt32.
     */
    public static int getTypeCode() {
        return 10;
    }

    /**
     * Parses a System.String to return a System.UInt32 value, using
     * the specified System.Globalization.NumberStyles and System.IFormatProvider.
     * 
     * @param input   The string representation of a System.UInt32 value.
     * @param style  One of the System.Globalization.NumberStyles values that
     * specifies the type of data that "input" may contain.
     * @param culture  A System.IFormatProvider that supplies culture-specific
     * parsing information.
     * @param value  The value parsed from input.
     * @return  True if input was converted successfully, false otherwise.
     */
    public static boolean tryParse(String input, int style, CultureInfo culture, long[] value) {
        // Both SystemException and OverflowException are mapped to false. When false is returned,
        // value[0] is left as it was.
        try
        {
            value[0] = parse(input, style, culture);
            return true;
        }
        catch (SystemException ex)
        {
            return false;
        }
        catch (OverflowException ex)
        {
            return false;
        }
    }

    /**
     * Parses a System.String to return a System.UInt32 value,
     * using the current number format information.
     * 
     * @param input  The string representation of a System.UInt32 value.
     * @param value  The value parsed from input.
     * @return  True if input was converted successfully, false otherwise.
     */
    public static boolean tryParse(String input, long[] value) {
        // The style 7 is passed as a plain integer together with the current culture's number
        // format info.
        return tryParse(input, NumberStyles.INTEGER, NumberFormatInfo.getCurrentInfo(), value);
    }

    /**
     * Converts the string representation of a System.UInt32 number
     * to its System.UInt32 equivalent.
     * 
     * @param s     The string representation of a System.UInt32 number.
     * @return  The UInt32 value equivalent to the number contained in s.
     */
    public static long parse(String s) {
        return UInt32Parser.parse(s);
    }

    /**
     * Converts the string representation of a System.UInt32 number using the
     * specified culture-specific format information to its System.UInt32 equivalent.
     * 
     * @param s        The string representation of a System.UInt32 number.
     * @param culture  An System.IFormatProvider that supplies culture-specific
     * formatting information about s.
     * @return  The UInt32 value equivalent to the number contained in the "s" parameter.
     */
    public static long parse(String s, CultureInfo culture) {
        return UInt32Parser.parse(s, culture);
    }

    /**
     * Converts the string representation of a System.UInt32 number
     * using the specified style
     * to its System.UInt32 equivalent.
     * 
     * @param s       The string representation of a System.UInt32 number.
     * @param style   A combination of System.Globalization.NumberStyles
     * values that indicates the style elements that can be present in
     * s.
     * @return  The UInt32 value equivalent to the number contained in the "s" parameter.
     */
    public static long parse(String s, int style) {
        return UInt32Parser.parse(s, style);
    }

    /**
     * Converts the string representation of a System.UInt32 number using the
     * specified culture-specific format and style
     * to its System.UInt32 equivalent.
     * 
     * @param s       The string representation of a System.UInt32 number.
     * @param style   A combination of System.Globalization.NumberStyles.
     * @param culture  An System.IFormatProvider that supplies culture-specific
     * formatting information about s.
     * @return  The UInt32 value that is equivalent to the number in the String "s".
     */
    public static long parse(String s, int style, CultureInfo culture) {
        return UInt32Parser.parse(s, style, culture);
    }

    /**
     * Formats the value of the current System.UInt32 object to its equivalent
     * String representation.
     * 
     * @param u  The UInt32 value.
     * @return  The String representation of the value of this object.
     */
    public static String format(long u) {
        // A null format string is passed to the formatter along with the current culture.
        return NumberFormatter.formatUInt32(null, u, NumberFormatInfo.getCurrentInfo());
    }

    /**
     * Formats the value of the current System.UInt32 object to its equivalent
     * String representation using the specified culture-specific format
     * information.
     * 
     * @param u  The UInt32 value.
     * @param culture  An System.IFormatProvider that supplies
     * culture-specific formatting information.
     * @return  The String representation of the value of this object as specified
     * by provider.
     */
    public static String format(long u, CultureInfo culture) {
        return NumberFormatter.formatUInt32(null, u, culture);
    }

    /**
     * Formats the value of the current System.UInt32 object to its equivalent
     * String representation using the specified format.
     * 
     * @param u  The UInt32 value.
     * @param format  A Standard or Custom Numeric Format String.
     * @return  The String representation of the value of this object as specified
     * by format.
     */
    public static String format(long u, String format) {
        return NumberFormatter.formatUInt32(format, u, NumberFormatInfo.getCurrentInfo());
    }

    /**
     * Formats the value of the current System.UInt32 object to its equivalent
     * String representation using the specified format and culture-specific
     * format information.
     * 
     * @param u  The UInt32 value.
     * @param format  A Standard or Custom Numeric Format String.
     * @param culture  A System.IFormatProvider that supplies
     * culture-specific formatting information.
     * @return  The String representation of the value of this object as specified
     * by format and provider.
     */
    public static String format(long u, String format, CultureInfo culture) {
        return NumberFormatter.formatUInt32(format, u, culture);
    }

    /**
     * Throws OverflowException for any long outside 0 to 4294967295. Negative values are rejected
     * rather than reinterpreted.
     */
    private static void checkRange(long u) {
        if (u > 4294967295L || u < 0) {
            throw new OverflowException();
        }
    }
}
