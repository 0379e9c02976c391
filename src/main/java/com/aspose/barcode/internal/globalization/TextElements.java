package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

import java.text.BreakIterator;

/**
 * Splits text into text elements: a base character with its combining marks, or a surrogate pair.
 */
final class TextElements
{
	private TextElements()
	{
	}

	/**
	 * The text element that starts at index.
	 */
	static String getTextElement(String text, int index)
	{
		if (text == null)
			throw new ArgumentNullException("str");
		if (index < 0 || index >= text.length())
			throw new ArgumentOutOfRangeException("index");
		BreakIterator boundaries = BreakIterator.getCharacterInstance();
		boundaries.setText(text);
		// following gives the first boundary after index, so an index inside a cluster yields only
		// its tail.
		return text.substring(index, boundaries.following(index));
	}
}
