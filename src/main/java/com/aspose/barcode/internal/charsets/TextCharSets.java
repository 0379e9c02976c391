package com.aspose.barcode.internal.charsets;

/**
 * The DataMatrix Text character sets (ISO/IEC 16022), indexed by Text value: C40 with the cases
 * swapped, so the basic set holds the lower-case letters and shift 3 the upper-case ones.
 */
public final class TextCharSets
{
	public static final String BASIC_SET = "\u0000\u0000\u0000 0123456789abcdefghijklmnopqrstuvwxyz";

	public static final String SHIFT2_SET = C40CharSets.SHIFT2_SET;

	public static final String SHIFT3_SET = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f";

	private TextCharSets()
	{
	}
}
