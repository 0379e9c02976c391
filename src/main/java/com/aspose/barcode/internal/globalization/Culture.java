package com.aspose.barcode.internal.globalization;

/**
 * A culture as the character and string helpers see it: its casing and comparison rules.
 */
public interface Culture
{
	TextInfo getTextInfo();

	CompareInfo getCompareInfo();

	/**
	 * Both statics return the shared instances that CultureData keeps.
	 */
	static CultureData getCurrentCulture()
	{
		return CultureData.getCurrentCulture();
	}

	static CultureData getInvariant()
	{
		return CultureData.getInvariantCulture();
	}
}
