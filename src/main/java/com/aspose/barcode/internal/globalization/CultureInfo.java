package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.TypeInfo;

import java.util.Locale;

/**
 * Supplies formatting objects: a culture, or a NumberFormatInfo or DateTimeFormatInfo on its own.
 * The static members reach the cultures themselves.
 */
public interface CultureInfo
{
	/**
	 * The object that formats values of the given type, or null when this provider has none.
	 */
	Object getFormat(TypeInfo type);

	/**
	 * Only a culture can be neutral; a format object never is.
	 */
	default boolean isNeutralCulture()
	{
		return false;
	}

	static CultureData getInvariantCulture()
	{
		return CultureData.getInvariantCulture();
	}

	static CultureData getCurrent()
	{
		return CultureData.getCurrentCulture();
	}

	static CultureData currentCulture()
	{
		return CultureData.getCurrentCulture();
	}

	static CultureData getDefault()
	{
		return CultureData.getDefaultCulture();
	}

	/**
	 * The JDK locale of a culture; a format object on its own maps to the current culture's.
	 */
	static Locale toLocale(CultureInfo culture)
	{
		// A null provider gives a null locale instead of throwing.
		if (culture == null)
			return null;
		// The current culture is read at call time, so a change of the JVM default locale changes
		// the result.
		return culture instanceof CultureData ? ((CultureData)culture).getLocale() : CultureData.getCurrentCulture().getLocale();
	}

	static CultureData fromLocale(Locale locale)
	{
		return CultureData.fromLocale(locale);
	}
}
