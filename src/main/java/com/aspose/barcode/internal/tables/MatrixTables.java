package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.dotcode.DotCodeTables;

/**
 * DotCode codeword patterns and mask weights, as held by DotCodeTables.
 */
public class MatrixTables
{
	/**
	 * The same array object as in DotCodeTables, so a write through either name changes both.
	 */
	public static final String[] PATTERNS = DotCodeTables.CODEWORD_PATTERNS;

	public static final int[] MULTIPLIERS = DotCodeTables.MASK_FACTORS;
}
