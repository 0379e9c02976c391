package com.aspose.barcode.internal.formatting;

import com.aspose.barcode.internal.text.TextFilter;

/**
 * Brings a code text to the characters and length a symbology encodes.
 */
public final class CodeTextFormatter
{
	/**
	 * Digits, the characters of a GTIN.
	 */
	public static final String DEFAULT = TextFilter.DIGITS;

	/**
	 * Holds only static members, so it is never instantiated.
	 */
	private CodeTextFormatter()
	{
	}

	/**
	 * Keeps the characters of text found in allowed and cuts the result to at most length.
	 */
	public static String format(String text, String allowed, int length)
	{
		return TextFilter.filter(text, allowed, length);
	}
}
