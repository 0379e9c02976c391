/*
 * Formats a registered enum value by a one-letter spec, using EnumBase for names and UInt64Helper
 * for numbers, and compares two class-and-value pairs for equality.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.conversion.ObjectConverter;

@FlagEnumType
public final class EnumFormatter
{
    public static String formatName(Class<?> type, long value)
    {
        return EnumBase.toString(type, value);
    }

    /**
     * A null or empty spec means "G". Here "F" behaves like "G", so formatValue decides whether to
     * decompose flags, and any other spec throws InvalidFormatException.
     */
    public static String formatWithSpec( Class<?> type, long value, String flags)
    {
        if (flags == null || flags.length() == 0)
            flags = "G";

        if (StringUtil.compare(flags, "G", (short) 5) == 0)
            return formatName(type, value);
        else if (StringUtil.compare(flags, "D", (short) 5) == 0)
            return UInt64Helper.format(value);
        else if (StringUtil.compare(flags, "X", (short) 5) == 0)
            return UInt64Helper.format(value, flags);
        else if (StringUtil.compare(flags, "F", (short) 5) == 0)
            return formatName(type, value);
        else
            throw new InvalidFormatException("Invalid Enum Format Specification");
    }

    @Deprecated
    public String formatLegacy(Class<?> type, long value, CultureInfo culture)
    {
        return formatName(type, value);
    }

    @Deprecated
    public String formatLegacyWithSpec( Class<?> type, long value, String flags, CultureInfo culture)
    {
        return formatWithSpec(type, value, flags);
    }

    public static boolean isEqual(Class<?> type1, long value1, Class<?> type2, long value2)
    {
        // True only for the same enum class and an identical raw value; a null class gives false.
        return type1 != null && type2 != null && type1.equals(type2) && ObjectConverter.getTypeInfo(type1).isEnumType() && value1 == value2;
    }
}
