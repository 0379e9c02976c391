package com.aspose.barcode.internal.parsing;

import com.aspose.barcode.internal.text.TextFilter;

/**
 * Takes the data characters out of a code text, dropping separators such as spaces, dashes or
 * parentheses.
 */
public final class CodeTextParser
{
	/**
	 * Digits, the data characters of the numeric postal symbologies.
	 */
	public static final String defaultOptions = TextFilter.DIGITS;

	private CodeTextParser()
	{
	}

	public static String parse(String text, String allowed)
	{
		// allowed is the set of characters to keep, such as defaultOptions.
		return TextFilter.filter(text, allowed);
	}
}
