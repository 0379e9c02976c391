package com.aspose.barcode.internal.encoding;


/**
 * Character sets, UPC/EAN bit patterns and text filters of the linear symbologies; the tables and
 * filters are those of BarcodeEncoder.
 */
public final class EncodingUtils
{
	public static final String DIGITS = "0123456789";

	/**
	 * Characters a VIN may hold before I, O and Q are replaced.
	 */
	public static final String VIN_CHARS = BarcodeEncoder.alphanumericChars;

	/**
	 * Start and end guard, as module bits.
	 */
	public static final String NORMAL_GUARD = BarcodeEncoder.startGuard;

	/**
	 * Centre guard, as module bits.
	 */
	public static final String CENTER_GUARD = BarcodeEncoder.endGuard;

	/**
	 * Left-hand odd parity (set A) patterns, by digit.
	 */
	public static final String[] ODD_PARITY_PATTERNS = BarcodeEncoder.ean13OddPatterns;

	/**
	 * Left-hand even parity (set B) patterns, by digit.
	 */
	public static final String[] EVEN_PARITY_PATTERNS = BarcodeEncoder.ean13EvenPatterns;

	/**
	 * Right-hand (set C) patterns, by digit.
	 */
	public static final String[] RIGHT_PATTERNS = BarcodeEncoder.ean13RightPatterns;

	private EncodingUtils()
	{
	}

	/**
	 * The characters of text that are in allowed, in order.
	 */
	public static String filterChars(String text, String allowed)
	{
		return BarcodeEncoder.filterAllowed(text, allowed);
	}

	/**
	 * As filterChars, keeping at most maxLength characters; shorter text is not padded.
	 */
	public static String filterChars(String text, String allowed, int maxLength)
	{
		// Worked example: text "A1B2C3" with DIGITS and maxLength 2 gives "12".
		String res = filterChars(text, allowed);
		// A negative maxLength makes substring throw; a result that is already short enough is
		// returned unchanged.
		return res.length() > maxLength ? res.substring(0, maxLength) : res;
	}

	/**
	 * A narrow/wide pattern ('n', 'w'; bars and spaces alternate, a bar first) as bar symbols:
	 * '1' and '2' for narrow and wide bars, '0' and '*' for narrow and wide spaces.
	 */
	public static String patternToBits(String pattern)
	{
		return BarcodeEncoder.encodeWideNarrow(pattern);
	}
}
