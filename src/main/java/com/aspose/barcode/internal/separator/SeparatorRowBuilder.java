package com.aspose.barcode.internal.separator;

import com.aspose.barcode.internal.symbology3.DatabarBitCodec;

/**
 * The three-row separator block between two rows of a GS1 DataBar Expanded Stacked symbol.
 */
public class SeparatorRowBuilder
{
	/**
	 * Returns the separator block as one string; the rows and boundary arrays go to
	 * DatabarBitCodec unchanged.
	 */
	public static String build(String previousRow, String nextRow, int[] previousBoundaries, int[] nextBoundaries)
	{
		return DatabarBitCodec.encodeBitPattern(previousRow, nextRow, previousBoundaries, nextBoundaries);
	}
}
