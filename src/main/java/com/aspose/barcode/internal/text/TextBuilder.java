package com.aspose.barcode.internal.text;

/**
 * Builds text piece by piece, numbers in their decimal form.
 */
public final class TextBuilder
{
	private final StringBuilder text = new StringBuilder();

	public TextBuilder append(String value)
	{
		text.append(value);
		return this;
	}

	public TextBuilder appendInt(int value)
	{
		// StringBuilder writes the decimal digits, with a leading '-' for negatives, as in -42.
		text.append(value);
		return this;
	}

	@Override
	public String toString()
	{
		return text.toString();
	}
}
