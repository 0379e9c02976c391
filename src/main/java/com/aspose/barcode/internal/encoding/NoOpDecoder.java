/*
 * Registered for state 8 (921). It returns state 1 without advancing, so the codeword after 921
 * goes to the state-1 handler.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

	/**
	 * Consumes nothing and returns to state 1.
	 */
	public class NoOpDecoder implements SubModeDecoder
	{
		@Override
		public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
		{
			return 1;
		}
	}
