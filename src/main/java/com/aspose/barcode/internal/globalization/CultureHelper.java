package com.aspose.barcode.internal.globalization;

/**
 * The cultures the formatting helpers fall back on.
 */
public final class CultureHelper
{
	private CultureHelper()
	{
	}

	public static CultureData getCurrent()
	{
		return CultureData.getCurrentCulture();
	}

	/**
	 * Same result as getCurrent, because the default culture is the current one.
	 */
	public static CultureData getDefault()
	{
		return CultureData.getDefaultCulture();
	}
}
