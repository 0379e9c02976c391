/*
 * Encodes each UTF-16 code unit as two bytes in the chosen order. Surrogate pairs are written unit
 * by unit, so supplementary chars take four bytes.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.encoders.CharEncoder;
import com.aspose.barcode.internal.encoders.EncodeBuffer;

/**
 * UTF-16 in either byte order: two bytes for each code unit.
 */
public class Utf16Encoder extends CharEncoder
{
	private final boolean bigEndian;

	public Utf16Encoder(boolean bigEndian, EncoderFallback fallback)
	{
		super(fallback);
		this.bigEndian = bigEndian;
	}

	@Override
	protected int getByteCount(int charCount)
	{
		// One code unit more than asked: 3 chars give 8 bytes.
		return (charCount + 1) * 2;
	}

	@Override
	protected void encodeChar(EncodeBuffer buffer, char ch)
	{
		// U+00E9 gives 00 E9 big-endian and E9 00 little-endian.
		if (bigEndian)
		{
			buffer.putByte((byte)(ch >> 8));
			buffer.putByte((byte)ch);
		}
		else
		{
			buffer.putByte((byte)ch);
			buffer.putByte((byte)(ch >> 8));
		}
	}

	@Override
	protected void encodeSurrogatePair(EncodeBuffer buffer, char high, char low)
	{
		encodeChar(buffer, high);
		encodeChar(buffer, low);
	}
}
