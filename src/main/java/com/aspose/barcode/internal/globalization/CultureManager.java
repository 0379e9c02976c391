package com.aspose.barcode.internal.globalization;

/**
 * Access to the culture of the current thread for message formatting.
 */
public final class CultureManager
{
	private CultureManager()
	{
	}

	public static CultureData getCurrentCulture()
	{
		// Follows the JVM-wide default locale, read again on every call.
		return CultureData.getCurrentCulture();
	}
}
