/*
 * Static helpers treat an int as a two-byte unsigned value limited to 0 through 65535, covering
 * comparison, equality, parsing and formatting. Each comparison, equality, validation and
 * formatting method first runs checkRange, which throws OverflowException outside that range.
 * Parsing goes to NumberParser and formatting to NumberFormatter, using the current culture unless
 * a CultureInfo is given. The try-parse methods report failure through their return value and a
 * one-element result array instead of throwing.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.CultureSettings;
import com.aspose.barcode.internal.numbers.NumberFormatter;

@FlagEnumType
public final class Int16Utils
{
    /**
     * Inclusive upper bound used by checkRange, together with minValue; every value in 0..65535
     * fits the two bytes reported by getSizeInBytes.
     */
    public final static int maxValue = 65535;
    public final static int minValue = 0;

    /**
     * Both arguments are range-checked before comparing, so compareInts(3, 70000) throws
     * OverflowException instead of returning -1; in-range values give -1, 0 or 1.
     */
    public static int compareInts(int i1, int i2) {
        checkRange(i1);
        checkRange(i2);
        if (i1 < i2) return -1;
        if (i1 > i2) return 1;
        return 0;
    }

    /**
     * Only i is range-checked; a null value ranks below it and yields 1, and a box other than
     * Integer or Short throws ArgumentException before any conversion.
     */
    public static int compareToObject(int i, Object value) {
        checkRange(i);
        if (value == null) return 1;
        if (value.getClass() != Integer.class && value.getClass() != Short.class) {
            throw new ArgumentException("Object must be of type Int16");
        }
        int i1 = ObjectConverter.toUInt16(value);
        if (i < i1) return -1;
        if (i > i1) return 1;
        return 0;
    }

    public static boolean areEqual(int i1, int i2) {
        checkRange(i1);
        checkRange(i2);
        return i1 == i2;
    }

    /**
     * Unlike compareToObject, a null or wrongly typed value gives false instead of throwing, but
     * an out-of-range i1 still throws OverflowException.
     */
    public static boolean equalsObject(int i1, Object value) {
        checkRange(i1);
        if (value != null && (value.getClass() == Integer.class || value.getClass() == Short.class)) {
            return ObjectConverter.toUInt16(value) == i1;
        }
        return false;
    }

    /**
     * Returns the argument unchanged once checkRange accepts it, so callers can check a value
     * inline.
     */
    public static int validate(int i) {
        checkRange(i);
        return i;
    }

    public static int getSizeInBytes() {
        return 2;
    }

    /**
     * The parse overloads hand the text straight to NumberParser and do not run checkRange on the
     * result.
     */
    public static int parse(String s) {
        return NumberParser.parse(s);
    }

    public static int parseWithProvider(String s, CultureInfo info) {
        return NumberParser.parse(s, info);
    }

    public static int parseWithStyle(String s, int style) {
        return NumberParser.parse(s, style);
    }

    public static int parseWithStyleAndProvider(String s, int style, CultureInfo info) {
        return NumberParser.parse(s, style, info);
    }

    /**
     * The caller must supply i with at least one slot; any exception from parsing yields false and
     * leaves 0 in i[0], so 0 alone does not tell success from failure.
     */
    public static boolean tryParseWithStyle(String s, int style, CultureInfo info, int[] i) {
        try {
            i[0] = Int16Utils.parseWithStyleAndProvider(s, style, info);
            return true;
        } catch (Exception e) {
            i[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, int[] i) {
        // Passes the Integer style with the current culture.
        return tryParseWithStyle(s, NumberStyles.INTEGER, CultureSettings.getCurrent(), i);
    }

    public static String toText(int i) {
        checkRange(i);
        return NumberFormatter.format(null, i, CultureSettings.getCurrent());
    }

    public static String toTextWithProvider(int i, CultureInfo info) {
        checkRange(i);
        return NumberFormatter.format(null, i, info);
    }

    /**
     * The format string s goes to NumberFormatter with the current culture;
     * toTextWithFormatAndProvider does the same with a given culture.
     */
    public static String toTextWithFormat(int i, String s) {
        checkRange(i);
        return NumberFormatter.format(s, i, CultureSettings.getCurrent());
    }

    public static String toTextWithFormatAndProvider(int i, String s, CultureInfo info) {
        checkRange(i);
        return NumberFormatter.format(s, i, info);
    }

    /**
     * Both bounds are inclusive: 0 and 65535 pass, while -1 and 65536 throw OverflowException.
     */
    private static void checkRange(int iValue) {
        if (iValue > maxValue || iValue < minValue ) {
            throw new OverflowException();
        }
    }
}
