/*
 * Handles the codewords after a 923. A leading 1 means up to two following codewords are read as a
 * number into controlIndex; otherwise base-900 codewords are skipped up to the next codeword above
 * 899. It then needs switchMode to report a mode change and returns that state, throwing
 * BarCodeRecognitionException when the codeword left is ordinary data.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.Int32Helper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;

public class MacroPdf417Decoder implements SubModeDecoder
{
	/**
	 * Holds -1 until a number has been parsed and keeps its value across calls; the state machine
	 * copies it to segmentCount only when it is non-negative.
	 */
	public int controlIndex = -1;
	
	@Override
	public int decode(int[] codewords, int[] pos, int[] remaining, IntList[] output, int mode)
	{
		BigInteger tmp = BigInteger.ZERO;
		if (codewords[pos[0]] == 1)
		{
			controlIndex = parseMacroFileId(codewords, pos, remaining);
		}
		else
		{
			// Stops at a codeword above 899 or at the end of the data.
			while (pos[0] < codewords.length && codewords[pos[0]] <= 899)
			{
				tmp = tmp.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[pos[0]++]));
				remaining[0]--;
			}
		}

		int[] stateRef = new int[] {0};
		boolean transitionRequested = Pdf417TextDecoder.switchMode(codewords, pos, remaining, mode, stateRef);
		int lastState = stateRef[0];
		if (transitionRequested)
		{
			return lastState;
		}

		throw new BarCodeRecognitionException("MacroPDF417 recognition - unexpected state.");
	}
	
	private int parseMacroFileId(int[] codewords, int[] pos, int[] remaining)
	{
		BigInteger tmp = BigInteger.ZERO;
		pos[0]++;
		remaining[0]--;
		for (int k = 0; k < 2 && pos[0] < codewords.length && codewords[pos[0]] <= 899; k++)
		{
			tmp = tmp.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[pos[0]++]));
			remaining[0]--;
		}

		TextBuilder sb = new TextBuilder();
		IntList vec = new IntList();
		while (tmp.compareTo(BigInteger.ZERO) == 1)
		{
			sb.appendInt(tmp.mod(BigInteger.valueOf(10)).intValue());
			tmp = tmp.divide(BigInteger.valueOf(10));
		}

		String tmps = sb.toString();
		// Digits were appended least significant first, so this loop reverses them and drops the
		// most significant one; codewords 1, 334 give 1234 and then 234.
		for (int k = tmps.length() - 2; k > -1; k--)
		{
			vec.add((int) tmps.charAt(k));
		}

		String s = "";
		for (int k = 0; k < vec.size(); k++)
		{
			s = StringUtil.concat(s, (char) vec.get(k).intValue());
		}

		return Int32Helper.parse(s);
	}
}
