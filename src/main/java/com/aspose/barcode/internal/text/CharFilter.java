package com.aspose.barcode.internal.text;

/**
 * Code text clean-up that can also bring the text to a fixed length.
 */
public final class CharFilter
{
	public static final String DIGITS = TextFilter.DIGITS;
	/**
	 * The characters kept when a symbology accepts digits only.
	 */
	public static final String DEFAULT_MODE = DIGITS;

	private CharFilter()
	{
	}

	public static String filter(String text, String allowed)
	{
		return TextFilter.filter(text, allowed);
	}

	/**
	 * Filters and cuts to length; with pad set, a shorter result is filled with leading '0' up to
	 * length, so "1234" becomes "001234" for length 6.
	 */
	public static String filterToLength(String text, String allowed, int length, boolean pad)
	{
		// Cut first, then padded, so length is the maximum and, with pad, the exact result length.
		String result = TextFilter.filter(text, allowed, length);
		if (!pad || result.length() >= length)
			return result;
		StringBuilder padded = new StringBuilder(length);
		// The zeros are built separately because they go in front of the digits.
		for (int i = result.length(); i < length; i++)
			padded.append('0');
		return padded.append(result).toString();
	}
}
