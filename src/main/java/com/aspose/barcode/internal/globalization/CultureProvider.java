package com.aspose.barcode.internal.globalization;

/**
 * Supplies the culture used when a caller names none.
 */
public final class CultureProvider
{
	private CultureProvider()
	{
	}

	public static CultureData getDefault()
	{
		// The current culture, taken from the JVM default locale on every call.
		return CultureData.getDefaultCulture();
	}
}
