package com.aspose.barcode.internal.text;

/**
 * Code text clean-up for the linear symbologies: keeps only the characters a symbology accepts and
 * cuts the text to the length it encodes.
 */
public final class TextFilter
{
	public static final String DIGITS = "0123456789";
	/**
	 * The characters a GTIN is made of.
	 */
	public static final String ALLOWED_CHARACTERS = DIGITS;

	private TextFilter()
	{
	}

	/**
	 * The characters of text that occur in allowed, in order; null gives "".
	 */
	public static String filter(String text, String allowed)
	{
		if (text == null)
			return "";
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// allowed must not be null once text has characters; repeated characters in it do no
			// harm.
			if (allowed.indexOf(c) >= 0)
				result.append(c);
		}
		return result.toString();
	}

	/**
	 * As filter, then cut to at most maxLength characters, keeping the first ones.
	 */
	public static String filter(String text, String allowed, int maxLength)
	{
		String result = filter(text, allowed);
		// maxLength must not be negative, or substring throws.
		return result.length() > maxLength ? result.substring(0, maxLength) : result;
	}

	public static String filterToLength(String text, String allowed, int maxLength)
	{
		return filter(text, allowed, maxLength);
	}

	/**
	 * Turns a narrow/wide pattern of alternating bars and spaces into module symbols: a narrow bar
	 * is '1', a wide bar '2', a narrow space '0', a wide space '*'. "nwnnw" gives "1*102".
	 */
	public static String expandPattern(String pattern)
	{
		StringBuilder result = new StringBuilder(pattern.length());
		for (int i = 0; i < pattern.length(); i++)
		{
			// Any character other than 'w' counts as narrow.
			boolean wide = pattern.charAt(i) == 'w';
			// Even positions are bars and odd ones spaces, so the pattern must start with a bar.
			boolean bar = i % 2 == 0;
			result.append(bar ? (wide ? '2' : '1') : (wide ? '*' : '0'));
		}
		return result.toString();
	}
}
