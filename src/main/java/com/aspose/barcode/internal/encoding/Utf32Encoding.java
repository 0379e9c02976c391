package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * UTF-32 in either byte order (code pages 12000 and 12001). Encoding goes through the JDK charset;
 * decoding goes through a Utf32Decoder, so the decoder fallback applies.
 */
public class Utf32Encoding extends BufferCodec
{
	private final boolean bigEndian;

	private final boolean emitBom;

	public Utf32Encoding(boolean bigEndian, boolean emitBom)
	{
		// 12001 is big-endian and 12000 little-endian.
		super(bigEndian ? 12001 : 12000);
		this.bigEndian = bigEndian;
		this.emitBom = emitBom;
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		// A new decoder for each call, so no decoder state carries from one call to the next.
		return new com.aspose.barcode.internal.decoders.Utf32Decoder(bigEndian, getDecoderFallback()).decode(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		return new com.aspose.barcode.internal.decoders.Utf32Decoder(bigEndian, getDecoderFallback()).decode(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
		}
		// Four bytes for each char, plus room for a surrogate split across calls.
		return (charCount + 1) * 4;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
		}
		// A unit above U+FFFF gives two chars.
		return byteCount / 2 + 2;
	}

	@Override
	public byte[] getPreamble()
	{
		if (!emitBom)
		{
			return new byte[0];
		}
		// U+FEFF as 00 00 FE FF in big-endian or FF FE 00 00 in little-endian.
		return bigEndian ? new byte[] { 0, 0, (byte)254, (byte)255 } : new byte[] { (byte)255, (byte)254, 0, 0 };
	}
}
