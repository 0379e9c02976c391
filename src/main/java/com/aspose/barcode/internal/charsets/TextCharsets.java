package com.aspose.barcode.internal.charsets;

/**
 * The Text sets under the names the decoder uses; see TextCharSets.
 */
public final class TextCharsets
{
	public static final String basicSet = TextCharSets.BASIC_SET;

	public static final String shift2Set = TextCharSets.SHIFT2_SET;

	public static final String shift3Set = TextCharSets.SHIFT3_SET;

	private TextCharsets()
	{
	}
}
