/*
 * One decoding step: consumes codewords through in/out cursors and returns the next state.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

public interface SubModeDecoder
{
	abstract int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode);
}
