/*
 * Immutable holder for a codeword's integer value, its width in bits and a text label; toString
 * returns the label, and toBitString renders the low bitCount bits of the value.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.encoding.DecodedText;

class BitCodeword
{
	public BitCodeword(int value, int bitCount, String text)
	{
		this.bitCount = bitCount;
		this.value = value;
		this.text = text;
	}
	public final int bitCount;
	public final int value;
	public final String text;

	@Override
	public String toString()
	{
		return text;
	}

	/**
	 * Most significant bit first: value 5 with bitCount 4 gives "0101". Bits above bitCount are
	 * ignored, and bitCount 0 gives an empty string.
	 */
	public String toBitString()
	{
		DecodedText stringBuilder = new DecodedText();
		for (int i = bitCount - 1; i >= 0; --i)
		{
			boolean bitIsSet = (value & (1 << i)) != 0;
			stringBuilder.appendChar(bitIsSet ? '1' : '0');
		}
		return stringBuilder.toString();
	}
}
