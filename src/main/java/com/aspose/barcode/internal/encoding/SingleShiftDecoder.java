package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

class SingleShiftDecoder implements SubModeDecoder
{
	/**
	 * This always hands back mode 1, whatever mode was passed in.
	 */
	@Override
	public int decode(final int[] tokens, final int[] tIndex, final int[] tCount, final IntList[] result, int mode)
	{
		// The first token holds the count; reading continues after it.
		tCount[0] = tokens[0];
		// Reading resumes right after the count token, and the count is reduced by one to cover
		// that token itself.
		tIndex[0] = 1;
		tCount[0]--;
		return 1;
	}
}
