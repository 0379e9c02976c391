/*
 * Converts byte-compaction codewords to byte values in output[0]: each full group of five base-900
 * codewords becomes six bytes, and a shorter tail is copied one value per codeword.
 * Pdf417TextDecoder.switchMode stops the loop at a mode codeword, and pos and remaining serve as
 * in/out cursors.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;

import java.math.BigInteger;

public class ByteCompactionDecoder implements SubModeDecoder
{
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		int i = pos[0];
		int j = 0;
		int[] temp = new int[5];
		int[] bytes = new int[6];
		boolean entireByteCompactionFlag = false;
		int lastState = mode;
		while (remaining[0] >= 0)
		{
			int[] stateRef = new int[] {lastState};
			boolean transitionRequested = Pdf417TextDecoder.switchMode(codewords, pos, remaining, mode, stateRef);
			lastState = stateRef[0];
			if (transitionRequested)
			{
				mode = lastState;
				break;
			}
			temp[j++] = codewords[pos[0]];
			entireByteCompactionFlag = (j == 5
					&& (remaining[0] == 1 || (codewords.length > pos[0] + 1 && codewords[pos[0] + 1] >= 900))
					&& (temp[0] <= 0xFF && temp[1] <= 0xFF && temp[2] <= 0xFF && temp[3] <= 0xFF && temp[4] <= 0xFF));
			// Reads the codeword just before the entry position; a 924 there forces every full
			// group through the six-byte path.
			if (codewords[i - 1] == 924)
			{
				entireByteCompactionFlag = false;
			}
			if (j == 5 && !entireByteCompactionFlag)
			{
				// Example: the group 0,0,0,1,0 gives 900, stored as the bytes 0,0,0,0,3,132.
				BigInteger tmp = BigInteger.valueOf(temp[0]);
				for (int k = 1; k < 5; k++)
				{
					tmp = tmp.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(temp[k]));
				}

				for (int k = 0; k <= 5; k++)
				{
					bytes[5 - k] = tmp.mod(BigInteger.valueOf(256)).intValue();
					tmp = tmp.divide(BigInteger.valueOf(256));
				}

				for (int k = 0; k <= 5; k++)
				{
					output[0].add(bytes[k]);
				}

				j = 0;
			}

			pos[0]++;
			remaining[0]--;
		}
		if ((j > 0 && j < 5) || entireByteCompactionFlag)
		{
			for (int k = 0; k < j; k++)
			{
				output[0].add(temp[k]);
			}
		}

		return mode;
	}
}
