package com.aspose.barcode.internal.symbols;

/**
 * Text forms of decoded symbol values.
 */
public class SymbolFormatter
{
	/**
	 * The row indicator of a Codablock F row, the third symbol after the start and code set
	 * symbols, as decimal text; rows with the same indicator belong to the same row position.
	 */
	public static String format(Integer[] symbols)
	{
		// Needs at least three symbols, and the third must not be null, since it is unboxed.
		return Integer.toString(symbols[2]);
	}
}
