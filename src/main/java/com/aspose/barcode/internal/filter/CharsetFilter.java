package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;

/**
 * Keeps the characters of a text that belong to a character set.
 */
public class CharsetFilter
{
	public static String filter(String text, String allowed)
	{
		// A null text is filtered as an empty one.
		return BarcodeEncoder.filterAllowed(null == text ? "" : text, allowed);
	}
}
