package com.aspose.barcode.internal.decoding;

/**
 * Characters of Royal Mail 4-state (RM4SCC) and Dutch KIX symbols: four bars per character, each
 * bar full (F), ascender (A), descender (D) or tracker (T).
 */
class DutchKixCodec
{
	private static final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Entry i of patterns is the character at index i of alphabet, so the two lists must stay in
	 * step.
	 */
	private static final String[] patterns = {"TTFF", "TDAF", "TDFA", "DTAF", "DTFA", "DDAA", "TADF", "TFTF", "TFDA", "DATF",
			"DADA", "DFTA", "TAFD", "TFAD", "TFFT", "DAAD", "DAFT", "DFAT", "ATDF", "ADTF", "ADDA", "FTTF", "FTDA", "FDTA",
			"ATFD", "ADAD", "ADFT", "FTAD", "FTFT", "FDAT", "AADD", "AFTD", "AFDT", "FATD", "FADT", "FFTT"};
	/** Row: sum of the upper weights mod 6; column: sum of the lower weights mod 6 (0 picks the sixth entry). */
	private static final String[] checkTable = {"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};

	public static String decodeKix(String bars, boolean dutchKix)
	{
		return decodeKix(bars, dutchKix, false);
	}

	/**
	 * RM4SCC bars start with an ascender and end with a full bar, which are dropped; KIX has
	 * neither. With reverse the bars are read from the end. Empty when the bars are not whole
	 * characters.
	 */
	public static String decodeKix(String bars, boolean dutchKix, boolean reverse)
	{
		if (null == bars)
		{
			return "";
		}
		if (reverse)
		{
			// Reversal comes first, so the start and stop checks below apply to the bars as read
			// from the end.
			bars = new StringBuilder(bars).reverse().toString();
		}
		if (!dutchKix)
		{
			// The start ascender and the stop full bar are both required; without them the result
			// is empty.
			if (bars.length() < 2 || 'A' != bars.charAt(0) || 'F' != bars.charAt(bars.length() - 1))
			{
				return "";
			}
			bars = bars.substring(1, bars.length() - 1);
		}
		// A body with no bars (only start and stop) also gives empty text.
		if (0 == bars.length() || 0 != bars.length() % 4)
		{
			return "";
		}
		StringBuilder text = new StringBuilder(bars.length() / 4);
		for (int i = 0; i < bars.length(); i += 4)
		{
			int index = indexOf(bars.substring(i, i + 4));
			if (index < 0)
			{
				return "";
			}
			text.append(alphabet.charAt(index));
		}
		return text.toString();
	}

	/** True when the last character is the check character of the ones before it. */
	public static boolean hasValidCheckDigit(String text)
	{
		// A single character has nothing before it to check against.
		if (null == text || text.length() < 2)
		{
			return false;
		}
		return text.charAt(text.length() - 1) == computeCheckDigit(text.substring(0, text.length() - 1));
	}

	public static char computeCheckDigit(String value)
	{
		int upper = 0;
		int lower = 0;
		for (int i = 0; i < value.length(); i++)
		{
			// Characters outside the alphabet add nothing to either sum.
			int index = alphabet.indexOf(value.charAt(i));
			if (index >= 0)
			{
				// The row of the character in the 6 by 6 table gives the upper weight, its column
				// the lower one, both counted from 1 with 6 taken as 0.
				upper += (index / 6 + 1) % 6;
				lower += (index % 6 + 1) % 6;
			}
		}
		// For example, "12": upper 1 + 1 = 2 and lower 2 + 3 = 5 pick row 2, column 5, which gives
		// 'A'.
		int row = upper % 6;
		int column = lower % 6;
		// A sum that is 0 mod 6 selects the sixth row or column, at index 5.
		return checkTable[(0 == row ? 6 : row) - 1].charAt((0 == column ? 6 : column) - 1);
	}

	private static int indexOf(String pattern)
	{
		for (int i = 0; i < patterns.length; i++)
		{
			if (patterns[i].equals(pattern))
			{
				return i;
			}
		}
		return -1;
	}
}
