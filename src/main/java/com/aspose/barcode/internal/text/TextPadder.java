package com.aspose.barcode.internal.text;

/**
 * Brings a GTIN code text to the digits and length an encoder takes.
 */
public final class TextPadder
{
	/**
	 * The characters a GTIN is made of.
	 */
	public static final String PAD_CHAR = TextFilter.DIGITS;

	private TextPadder()
	{
	}

	/**
	 * Keeps the characters of text found in allowed and cuts the result to at most length.
	 */
	public static String pad(String text, String allowed, int length)
	{
		// Nothing is added: a result shorter than length stays short.
		return TextFilter.filter(text, allowed, length);
	}
}
