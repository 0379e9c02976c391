package com.aspose.barcode.internal.charsets;

/**
 * The DataMatrix C40 character sets (ISO/IEC 16022), indexed by C40 value. Values 0 to 2 of the
 * basic set are the shifts and have no char (the encoder searches from 3). Shift 1 is the control
 * chars 0 to 31 by value and needs no table; shift 2 values 27 (FNC1) and 30 (upper shift) are
 * handled by the users.
 */
public final class C40CharSets
{
	public static final String BASIC_SET = "\u0000\u0000\u0000 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static final String SHIFT2_SET = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";

	public static final String SHIFT3_SET = "`abcdefghijklmnopqrstuvwxyz{|}~\u007f";

	private C40CharSets()
	{
	}
}
