package com.aspose.barcode.internal.charsets;

/**
 * The C40 sets under the names the decoder uses; see C40CharSets.
 */
public final class C40Charsets
{
	public static final String basicSet = C40CharSets.BASIC_SET;

	public static final String shift2Set = C40CharSets.SHIFT2_SET;

	private C40Charsets()
	{
	}
}
