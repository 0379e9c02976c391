package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;

/**
 * EAN/UPC and 2-of-5 encoding helpers for the older encoders, on the tables of BarcodeEncoder.
 */
public class SymbologyHelper
{
	public static final String NUMERIC_CHARS = BarcodeEncoder.DIGITS;

	/** Start and end guard of EAN/UPC. */
	public static final String GUARD_PATTERN = BarcodeEncoder.startGuard;

	/** Centre guard of EAN/UPC, the five modules 01010 that BarcodeEncoder.endGuard holds. */
	public static final String CENTER_GUARD_PATTERN = BarcodeEncoder.endGuard;

	/** Left-hand digit patterns of the A (odd parity) set. */
	public static final String[] LEFT_ODD_PATTERNS = BarcodeEncoder.ean13OddPatterns;

	/** Left-hand digit patterns of the B (even parity) set. */
	public static final String[] LEFT_EVEN_PATTERNS = BarcodeEncoder.ean13EvenPatterns;

	/** Right-hand digit patterns. */
	public static final String[] RIGHT_PATTERNS = BarcodeEncoder.ean13RightPatterns;

	/**
	 * Keeps the characters of text found in allowed, at most maxLength of them.
	 */
	public static String filterCharacters(String text, String allowed, int maxLength)
	{
		String filtered = BarcodeEncoder.filterAllowed(null == text ? "" : text, allowed);
		return filtered.length() > maxLength ? filtered.substring(0, maxLength) : filtered;
	}

	/**
	 * Turns a narrow/wide ('n'/'w') element sequence, bars and spaces alternating, into bar
	 * widths: '1'/'2' for bars, '0'/'*' for spaces.
	 */
	public static String toBitPattern(String elements)
	{
		return BarcodeEncoder.encodeWideNarrow(elements);
	}
}
