package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.PatternTables;

import java.util.HashMap;

/**
 * The PDF417 codeword patterns of clusters 0, 3 and 6 (tables 0, 1 and 2), keyed by their letter
 * code: the eight module widths read as the digits of a decimal number.
 */
class CodeTables
{
	/**
	 * Built once when the class loads; Cell picks a table by group / 3.
	 */
	static final Table[] tables = build();

	/** The patterns of one cluster. */
	static class Table
	{
		private final HashMap<Integer, Integer> values = new HashMap<Integer, Integer>();

		boolean contains(int letterCode)
		{
			return values.containsKey(letterCode);
		}

		/** Codeword value of the letter code, or -1 when the cluster has no such pattern. */
		int valueOf(int letterCode)
		{
			Integer value = values.get(letterCode);
			return null == value ? -1 : value;
		}
	}

	private static Table[] build()
	{
		Table[] result = {new Table(), new Table(), new Table()};
		// The full table the encoders draw from (values 233 to 464 included).
		for (CodewordPattern p : PatternTables.getCodewordPatterns())
		{
			int letterCode = 0;
			int[] widths = p.getPattern();
			for (int i = 0; i < widths.length; i++)
			{
				// Each width becomes one decimal digit, so widths 1,2,3,4,1,2,3,1 give 12341231.
				// The codes stay distinct only while every width is a single digit.
				letterCode = letterCode * 10 + widths[i];
			}
			// A repeated letter code within one cluster overwrites the earlier value.
			result[p.getRow() / 3].values.put(letterCode, p.getCodeword());
		}
		return result;
	}
}
