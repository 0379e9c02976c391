package com.aspose.barcode.internal.globalization;

/**
 * The current culture's settings for parsing and formatting numbers.
 */
public final class CultureSettings
{
	private CultureSettings()
	{
	}

	public static CultureData getCurrent()
	{
		// Not cached, so a change of the default locale shows on the next call.
		return CultureData.getCurrentCulture();
	}
}
