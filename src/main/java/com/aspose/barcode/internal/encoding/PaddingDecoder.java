/*
 * Skips the codeword following a 922 without any output and always returns state 1.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

public class PaddingDecoder implements SubModeDecoder
{
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		pos[0]++;
		remaining[0]--;
		return 1;
	}
}
