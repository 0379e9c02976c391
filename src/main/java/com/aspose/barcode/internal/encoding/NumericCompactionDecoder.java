/*
 * Turns numeric-compaction codewords into decimal digit characters appended to output[0]. Up to
 * fifteen codewords are read as one base-900 number, written out in decimal without its leading
 * digit, and the count then restarts; switchMode ends the run and supplies the returned state.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;

public class NumericCompactionDecoder implements SubModeDecoder
{
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		BigInteger tmp = BigInteger.ZERO;
		int j = 0;
		while (remaining[0] >= 0)
		{
			int[] stateRef = new int[] {0};
			boolean transitionRequested = Pdf417TextDecoder.switchMode(codewords, pos, remaining, mode, stateRef);
			int lastState = stateRef[0];
			if (transitionRequested)
			{
				mode = lastState;
				break;
			}

			tmp = tmp.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[pos[0]]));
			j++;
			if (j == 15)
			{
				TextBuilder sb = new TextBuilder();
				while (tmp.compareTo(BigInteger.valueOf(0)) == 1)
				{
					sb.appendInt(tmp.mod(BigInteger.valueOf(10)).intValue());
					tmp = tmp.divide(BigInteger.valueOf(10));
				}

				String tmps = sb.toString();
				// Output holds character codes: codewords 1, 334 make 1234, and '2','3','4' arrive
				// as 50, 51, 52.
				for (int k = tmps.length() - 2; k > -1; k--)
				{
					output[0].add((int) tmps.charAt(k));
				}

				j = 0;
				tmp = BigInteger.ZERO;
			}

			pos[0]++;
			remaining[0]--;
		}
		// Flushes a group shorter than fifteen that is still open when the run ends.
		if (j > 0)
		{
			TextBuilder sb = new TextBuilder();
			while (tmp.compareTo(BigInteger.valueOf(0)) == 1)
			{
				sb.appendInt(tmp.mod(BigInteger.valueOf(10)).intValue());
				tmp = tmp.divide(BigInteger.valueOf(10));
			}

			String tmps = sb.toString();
			for (int k = tmps.length() - 2; k > -1; k--)
			{
				output[0].add((int) tmps.charAt(k));
			}
		}

		return mode;
	}
}
