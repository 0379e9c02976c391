package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.PatternConverter;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;

/**
 * EAN/UPC module patterns (sets A, B and C of the left and right halves, guard bars) and the
 * codetext filter of the EAN family.
 */
final class PatternTables
{
	public static final String DIGITS = BarcodeEncoder.DIGITS;

	public static final String GUARD = BarcodeEncoder.startGuard;

	public static final String CENTER_GUARD = "01010";

	/** Left half, odd parity (set A), by digit. */
	public static final String[] SET_A = BarcodeEncoder.ean13OddPatterns;

	/** Left half, even parity (set B), by digit. */
	public static final String[] SET_B = BarcodeEncoder.ean13EvenPatterns;

	/** Right half (set C), by digit. */
	public static final String[] SET_C = BarcodeEncoder.ean13RightPatterns;

	private PatternTables()
	{
	}

	/**
	 * Keeps the allowed characters of text, cut to length and padded with '0' up to it.
	 */
	public static String filter(String text, String allowedChars, int length)
	{
		return BarcodeEncoder.filterAndPad(text, allowedChars, length);
	}

	/**
	 * Expands alternating narrow/wide bar and space elements ("nwnn...") into pattern symbols.
	 */
	public static String toBars(String narrowWide)
	{
		return PatternConverter.expandNarrowWide(narrowWide);
	}
}
