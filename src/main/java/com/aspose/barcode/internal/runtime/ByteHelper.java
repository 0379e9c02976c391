/*
 * Static helpers that treat Java's signed byte as an unsigned value from 0 to 255. Comparisons,
 * equality and formatting mask with 0xFF first, parsing delegates to ByteParser, and formatting to
 * NumberFormatter.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.util.ByteParser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

@FlagEnumType
public final class ByteHelper {
    /**
     * Masking undoes Java's signed order: byte -1 (0xFF) compares as 255, which sorts above byte
     * 1.
     */
    public static int compareBytes(byte x, byte y) {
        if ((x & 0xFF) < (y & 0xFF)) {
            return -1;
        }
        if ((x & 0xFF) > (y & 0xFF)) {
            return 1;
        }
        return 0;
    }

    /**
     * A null object sorts below any value, so the result is 1. Any object whose class is not
     * exactly Byte throws ArgumentException.
     */
    public static int compareTo(byte value, Object obj) {
        if (obj == null) {
            return 1;
        }

        if (obj.getClass() != Byte.class) {
            throw new ArgumentException("Object must be of type Byte");
        }

        byte y = ObjectConverter.toSByte(obj);
        if ((value & 0xFF) < (y & 0xFF)) {
            return -1;
        }
        if ((value & 0xFF) > (y & 0xFF)) {
            return 1;
        }
        return 0;
    }

    public static boolean isEqual(byte x, byte y) {
        return (x & 0xFF) == (y & 0xFF);
    }

    /**
     * Returns false instead of throwing when obj is null or not exactly a Byte.
     */
    public static boolean isEqual(byte value, Object obj) {
        if (obj == null || obj.getClass() != Byte.class) {
            return false;
        }
        return (ObjectConverter.toSByte(obj) & 0xFF) == (value & 0xFF);
    }

    public static int toInt(byte value) {
        return value & 0xFF;
    }

    public static final int MaxValue = 255;
    public static final int MinValue = 0;
    public static int getSize() {
        return 6;
    }

    public static byte parse(String s) {
        return ByteParser.parse(s);
    }

    public static byte parse(String s, int style) {
        return ByteParser.parse(s, style);
    }

    public static byte parse(String s, CultureInfo culture) {
        return ByteParser.parse(s, culture);
    }

    public static byte parse(String s, int style, CultureInfo culture) {
        return ByteParser.parse(s, style, culture);
    }

    public static String format(byte value) {
        // The value is widened and masked before formatting, so byte -1 formats as 255. A null
        // format string is passed through to NumberFormatter.
        return NumberFormatter.format((String) null, value & 0xFF, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(byte value, CultureInfo culture) {
        return NumberFormatter.format((String) null, value & 0xFF, culture);
    }

    public static String format(byte value, String format) {
        return NumberFormatter.format(format, value & 0xFF, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(byte value, String format, CultureInfo culture) {
        return NumberFormatter.format(format, value & 0xFF, culture);
    }

    /**
     * Any exception from parsing sets result[0] to 0 and returns false. The result array must have
     * at least one element.
     */
    public static boolean tryParse(String s, int style, CultureInfo culture, byte[] result) {
        try {
            result[0] = parse(s, style, culture);
            return true;
        }
        catch (Exception ex) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, byte[] result) {
        // Parses with the INTEGER number style and the current NumberFormatInfo.
        return tryParse(s, NumberStyles.INTEGER, NumberFormatInfo.getCurrentInfo(), result);
    }
}
