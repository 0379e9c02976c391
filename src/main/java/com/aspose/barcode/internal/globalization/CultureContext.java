package com.aspose.barcode.internal.globalization;

import java.util.Locale;

/**
 * A culture as the string helpers see it: the comparer for culture-aware searches and the locale
 * for case mapping.
 */
public interface CultureContext
{
	CompareInfo getComparer();

	NumberFormatInfo getNumberFormat();

	DateTimeFormatInfo getDateTimeFormat();

	static CultureData getCurrent()
	{
		return CultureData.getCurrentCulture();
	}

	static CultureData current()
	{
		return CultureData.getCurrentCulture();
	}

	static CultureData getInvariant()
	{
		return CultureData.getInvariantCulture();
	}

	static Locale getLocale(CultureContext culture)
	{
		// A context other than CultureData carries no locale and maps to Locale.ROOT, so case
		// mapping then ignores culture.
		return culture instanceof CultureData ? ((CultureData)culture).getLocale() : Locale.ROOT;
	}
}
