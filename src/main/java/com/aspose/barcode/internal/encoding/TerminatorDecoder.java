/*
 * Returning -1 stops runStateMachine's loop and leaves the position, the remaining count and the
 * output unchanged.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

/**
 * Ends decoding without consuming input.
 */
class TerminatorDecoder implements SubModeDecoder
{
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		return -1;
	}
}
