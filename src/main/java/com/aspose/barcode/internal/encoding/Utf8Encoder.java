package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.encoders.CharEncoder;
import com.aspose.barcode.internal.encoders.EncodeBuffer;

/**
 * UTF-8: one to three bytes for a char of the BMP, four for a surrogate pair.
 */
public class Utf8Encoder extends CharEncoder
{
	public Utf8Encoder(EncoderFallback fallback)
	{
		super(fallback);
	}

	/**
	 * For 4 chars this gives (4 + 1) * 3 = 15 bytes.
	 */
	@Override
	protected int getByteCount(int charCount)
	{
		// Three bytes for each char, and one more char for a high surrogate held from before.
		return (charCount + 1) * 3;
	}

	@Override
	protected void encodeChar(EncodeBuffer buffer, char ch)
	{
		// Below 0x80 one byte, below 0x800 two, else three: U+00E9 gives C3 A9, U+20AC gives E2 82
		// AC.
		if (ch < 0x80)
		{
			buffer.putByte((byte)ch);
		}
		else if (ch < 0x800)
		{
			buffer.putByte((byte)(0xC0 | (ch >> 6)));
			buffer.putByte((byte)(0x80 | (ch & 0x3F)));
		}
		else
		{
			buffer.putByte((byte)(0xE0 | (ch >> 12)));
			buffer.putByte((byte)(0x80 | ((ch >> 6) & 0x3F)));
			buffer.putByte((byte)(0x80 | (ch & 0x3F)));
		}
	}

	@Override
	protected void encodeSurrogatePair(EncodeBuffer buffer, char high, char low)
	{
		// Code points here run from 0x10000 to 0x10FFFF, so the first byte is F0 to F4.
		int codePoint = Character.toCodePoint(high, low);
		buffer.putByte((byte)(0xF0 | (codePoint >> 18)));
		buffer.putByte((byte)(0x80 | ((codePoint >> 12) & 0x3F)));
		buffer.putByte((byte)(0x80 | ((codePoint >> 6) & 0x3F)));
		buffer.putByte((byte)(0x80 | (codePoint & 0x3F)));
	}
}
