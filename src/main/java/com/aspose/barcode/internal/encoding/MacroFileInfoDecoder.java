/*
 * Turns the first two codewords into a base-900 number and parses its decimal digits, minus the
 * leading one, as the file index. It then collects codewords until switchMode reports a
 * transition, and renders them as digit text for the file name. Both results are left in public
 * fields, which runStateMachine copies out after each call. The returned mode is the state that
 * switchMode reported.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.Int32Helper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;

/**
 * Reads a two-codeword index, then gathers codewords until a mode change as the file name.
 */
public class MacroFileInfoDecoder implements SubModeDecoder
{
	public int fileIndex = 0;
	
	public int getFileIndex() { return fileIndex; }
	
	public String fileName = null;
	
	public String getFileName() { return fileName; }
	
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		// Always consumes exactly two codewords, with no bound check.
		BigInteger tmp = BigInteger.ZERO.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[pos[0]++])).multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[pos[0]++]));
		remaining[0] -= 2;

		TextBuilder sb = new TextBuilder();
		IntList vec = new IntList();
		// Digits are appended least significant first, and the reverse loop starts one short of
		// the end. For example, codewords 1 and 5 give 905, so tmps is "509" and s becomes "05",
		// which parses to 5.
		while (tmp.compareTo(BigInteger.valueOf(0)) == 1)
		{
			sb.appendInt(tmp.mod(BigInteger.valueOf(10)).intValue());
			tmp = tmp.divide(BigInteger.valueOf(10));
		}

		String tmps = sb.toString();
		for (int k = tmps.length() - 2; k > -1; k--)
		{
			vec.add((int) tmps.charAt(k));
		}

		String s = "";
		for (int k = 0; k < vec.size(); k++)
		{
			s += (char) vec.get(k).intValue();
		}

		fileIndex = Int32Helper.parse(s);

		sb = new TextBuilder();
		IntList b = new IntList();
		while (remaining[0] >= 0)
		{
			// switchMode writes returnTo in every branch, so this initial 0 is never read.
			int[] stateRef = new int[] {0};
			boolean transitionRequested = Pdf417TextDecoder.switchMode(codewords, pos, remaining, mode, stateRef);
			int lastState = stateRef[0];
			if (transitionRequested)
			{
				mode = lastState;
				break;
			}

			if (lastState != mode)
			{
				mode = lastState;
				break;
			}

			b.add(codewords[pos[0]]);
			pos[0]++;
			remaining[0]--;
		}
		for (int k = 0; k < b.size(); k++)
		{
			// A codeword of 899 or more is summed with the next one; others become three
			// zero-padded digits.
			if (b.get(k) >= 899 && k != b.size() - 1)
			{
				sb.appendInt(b.get(k) + b.get(k + 1));
				k++;
			}
			else
			{
				sb.append(StringUtil.padLeft(Int32Helper.format(b.get(k)), 3, '0'));
			}
		}

		// Each call replaces the previous name, and runStateMachine copies it to its own fileName.
		fileName = sb.toString();
		return mode;
	}
}
