/*
 * Appends the single codeword after a 913 to output[0] as its raw value, then returns state 1.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

public class ShiftByteDecoder implements SubModeDecoder
{
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		output[0].add(codewords[pos[0]++]);
		remaining[0]--;
		return 1;
	}
}
