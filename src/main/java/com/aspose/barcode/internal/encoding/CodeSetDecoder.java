package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.containers.IntStack;

class CodeSetDecoder implements SubModeDecoder
{
	@Override
	public int decode(final int[] tokens, final int[] tIndex, final int[] tCount, final IntList[] result, int mode)
	{
		// Decoding starts in upper alpha, and a latch switches it from then on.
		int charSet = 3;
		IntStack charSetStack = new IntStack();
		// The loop runs while the count is zero or more, so it stops once the counted codewords
		// are used up or a mode switch ends it early.
		while (tCount[0] >= 0)
		{
			int[] outMode = new int[]{0};
			if (Pdf417TextDecoder.switchMode(tokens, tIndex, tCount, mode, outMode))
			{
				mode = outMode[0];
				break;
			}
			// Each codeword carries two character values
			int code = tokens[tIndex[0]];
			// A codeword packs two base-30 values; for example, 95 gives 3 and 5.
			int[] values = new int[]{code / 30, code % 30};
			char[] charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
			for (int i = 0; i < 2; i++)
			{
				char c = charTable[values[i]];
				// After codeword 913 the next value is taken as is
				if (tIndex[0] > 0 && tokens[tIndex[0] - 1] == 913)
				{
					// This consumes the second value of the pair, so the loop makes no further
					// pass over it.
					c = (char)code;
					i++;
				}
				// Return from a one-character shift
				if (charSetStack.size() > 0)
				{
					charSet = ObjectConverter.unbox(charSetStack.pop(), int.class).intValue();
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				if (c == '\ufff0')
				{
					// Latch to lower alpha
					charSet = 0;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else if (c == '\ufff4')
				{
					// Latch to upper alpha
					charSet = 3;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else if (c == '\ufff1')
				{
					// Latch to mixed
					charSet = 1;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else if (c == '\ufff3')
				{
					// Shift to upper alpha for one character
					charSetStack.push(ObjectConverter.box(Integer.valueOf(charSet)));
					charSet = 3;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else if (c == '\ufff5')
				{
					// Latch to punctuation
					charSet = 2;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else if (c == '\ufff2')
				{
					// Shift to punctuation for one character
					charSetStack.push(ObjectConverter.box(Integer.valueOf(charSet)));
					charSet = 2;
					charTable = Pdf417TextDecoder.CHARACTER_TABLES[charSet];
				}
				else
				{
					// Normal character
					result[0].add(((int)c));
				}
			}
			tIndex[0]++;
			tCount[0]--;
		}
		// The returned mode is the caller's mode unless a switch happened first.
		return mode;
	}
}
