package com.aspose.barcode.internal.separators;

import com.aspose.barcode.internal.symbology3.DatabarBitCodec;

/**
 * Separator rows between the two rows of a stacked GS1 DataBar symbol, as the row encoders of
 * the older generator build them.
 */
public class SeparatorPattern
{
	/** One separator row: complemented modules, alternating where the rows differ. */
	public static String build(String topRow, String bottomRow)
	{
		// The row comes straight from DatabarBitCodec; nothing is checked or adjusted here.
		return DatabarBitCodec.encodeBitRow(topRow, bottomRow);
	}

	/**
	 * Three separator rows (omnidirectional): each row's complement, with the finder areas after
	 * the given boundaries handled specially, and an alternating middle row.
	 */
	public static String buildExtended(String topRow, String bottomRow, int[] topRowLengths, int[] bottomRowLengths)
	{
		// This is the same codec call as SeparatorRowBuilder.build, so both give equal output for
		// equal arguments.
		return DatabarBitCodec.encodeBitPattern(topRow, bottomRow, topRowLengths, bottomRowLengths);
	}
}
