/*
 * Sends a boxed number to the NumberFormatter overload for its primitive type, so the same format
 * string and culture work for every width. Formattable values format themselves, and any other
 * value falls back to String.valueOf.
 */
package com.aspose.barcode.internal.formatting;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.runtime.Formattable;

/**
 * Formats a boxed number with a numeric format string ("N2", "X4", "0.00", null for general) and
 * the culture's number symbols.
 */
public final class NumericFormatter
{
	private NumericFormatter()
	{
	}

	public static String format(Object value, String format, CultureInfo culture)
	{
		if (value instanceof Byte)
			return NumberFormatter.format(format, ((Byte)value).byteValue(), culture);
		if (value instanceof Short)
			return NumberFormatter.format(format, ((Short)value).shortValue(), culture);
		if (value instanceof Integer)
			return NumberFormatter.format(format, ((Integer)value).intValue(), culture);
		// Long values go to formatInt64 rather than to an overload of format.
		if (value instanceof Long)
			return NumberFormatter.formatInt64(format, ((Long)value).longValue(), culture);
		if (value instanceof Float)
			return NumberFormatter.format(format, ((Float)value).floatValue(), culture);
		if (value instanceof Double)
			return NumberFormatter.format(format, ((Double)value).doubleValue(), culture);
		// Decimal formats itself.
		if (value instanceof Formattable)
			return ((Formattable)value).format(format, culture);
		// Null also ends here, since no instanceof test matches it, and gives "null"; so do types
		// such as Character that are neither listed nor Formattable.
		return String.valueOf(value);
	}
}
