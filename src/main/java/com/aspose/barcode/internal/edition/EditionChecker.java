package com.aspose.barcode.internal.edition;

/**
 * The edition of this build. Edition 1 would count as licensed without a licence file; this build
 * is the standard edition (0), so only a verified licence makes it licensed.
 */
public final class EditionChecker
{
	public static final int STANDARD = 0;

	private EditionChecker()
	{
	}

	public static int getEdition()
	{
		// Always STANDARD in this build.
		return STANDARD;
	}
}
