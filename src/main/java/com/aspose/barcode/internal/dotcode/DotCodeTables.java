package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.internal.collections.Dictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * DotCode tables (AIM DotCode): the 9-dot patterns of the codewords 0..112 and the mask weights.
 * The patterns are the 9-bit values with five dots, ordered by their number of runs (most first)
 * and then by value, of which the first 113 are used.
 */
public class DotCodeTables
{
	/** Pattern of each codeword value, as a string of nine '0'/'1' characters. */
	public static final String[] CODEWORD_PATTERNS = buildPatterns();

	/** Codeword value of each pattern. */
	public static final Dictionary<String, Byte> codewordPatterns = buildLookup(CODEWORD_PATTERNS);

	/** Weight added per codeword position by each of the four masks, modulo 113. */
	public static final int[] MASK_FACTORS = {0, 3, 7, 17};

	/**
	 * The same array object as MASK_FACTORS, so a write through either name shows in both.
	 */
	public static final int[] maskFactors = MASK_FACTORS;

	private static String[] buildPatterns()
	{
		List<Integer> patterns = new ArrayList<Integer>();
		// All 9-bit values. 126 of them have five set bits, and only the first 113 after sorting
		// are kept.
		for (int value = 0; value < 512; value++)
		{
			if (5 == Integer.bitCount(value))
			{
				patterns.add(value);
			}
		}
		Collections.sort(patterns, new Comparator<Integer>()
		{
			@Override
			public int compare(Integer a, Integer b)
			{
				// b is compared first, so patterns with more runs come first. Ties are broken by
				// ascending value.
				int byRuns = Integer.compare(runs(b), runs(a));
				return 0 != byRuns ? byRuns : Integer.compare(a, b);
			}
		});
		String[] result = new String[113];
		for (int i = 0; i < result.length; i++)
		{
			// The added tenth bit makes toBinaryString return ten digits, and dropping it keeps
			// the leading zeros. For example, 31 becomes "1000011111" and then "000011111".
			String bits = Integer.toBinaryString(patterns.get(i) | 512);
			result[i] = bits.substring(1);
		}
		return result;
	}

	// number of runs of equal dots in the nine positions
	private static int runs(int value)
	{
		int count = 1;
		// Nine positions have eight neighbour pairs. For example, 101010101 has 9 runs.
		for (int i = 0; i < 8; i++)
		{
			if ((value >> i & 1) != (value >> (i + 1) & 1))
			{
				count++;
			}
		}
		return count;
	}

	private static Dictionary<String, Byte> buildLookup(String[] patterns)
	{
		Dictionary<String, Byte> lookup = new Dictionary<String, Byte>();
		for (int i = 0; i < patterns.length; i++)
		{
			// Values stay within 0..112, so the byte cast keeps them.
			lookup.put(patterns[i], (byte) i);
		}
		return lookup;
	}
}
