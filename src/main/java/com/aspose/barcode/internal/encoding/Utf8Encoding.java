/*
 * UTF-8 text encoding on code page 65001, with an optional byte order mark. Each count or
 * conversion call builds a new Utf8Encoder or Utf8Decoder from the current fallback and delegates
 * to it. createEncoder and createDecoder return wrappers around one such converter. The
 * maximum-size methods return fixed upper bounds instead of scanning.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;

@ArrayMarker
public class Utf8Encoding extends CodePageEncoding
{
	static final int utf8CodePage = 65001;

	private boolean emitBom;

	public Utf8Encoding(boolean emitBom)
	{
		this(emitBom, false);
	}

	public Utf8Encoding(boolean emitBom, boolean throwOnInvalid)
	{
		super(65001);
		this.emitBom = emitBom;
		// throwOnInvalid puts exception fallbacks on both the encoding and decoding side;
		// otherwise both sides get replacement fallbacks.
		if (throwOnInvalid)
		{
			setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
		}
		else
		{
			setFallbacks(EncoderFallback.getReplacementFallback(), DecoderFallback.getReplacementFallback());
		}
		displayName = "utf-8";
		webName = "utf-8";
		bodyName = "utf-8";
		name = "Unicode (UTF-8)";
		browserSave = true;
		singleByte = false;
		mailNewsDisplay = true;
		mailNewsSave = true;
		windowsCodePage = 1200;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		// A new encoder is made per call, so no state carries from one call to the next.
		com.aspose.barcode.internal.encoding.Utf8Encoder encoder = new com.aspose.barcode.internal.encoding.Utf8Encoder(getEncoderFallback());
		return encoder.getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] buffer, int byteIndex)
	{
		com.aspose.barcode.internal.encoding.Utf8Encoder encoder = new com.aspose.barcode.internal.encoding.Utf8Encoder(getEncoderFallback());
		return encoder.getBytes(chars, charIndex, charCount, buffer, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		com.aspose.barcode.internal.decoders.Utf8Decoder decoder = new com.aspose.barcode.internal.decoders.Utf8Decoder(getDecoderFallback());
		// Decoding with no output array only counts the chars.
		return decoder.decode(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		com.aspose.barcode.internal.decoders.Utf8Decoder decoder = new com.aspose.barcode.internal.decoders.Utf8Decoder(getDecoderFallback());
		return decoder.decode(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public Encoder createEncoder()
	{
		return new Utf8StatefulEncoder(getEncoderFallback());
	}

	@Override
	public Decoder createDecoder()
	{
		return new Utf8StatefulDecoder(getDecoderFallback());
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
		}
		// Three bytes per char, with room for one extra char; e.g. 2 chars gives 9.
		return (charCount + 1) * 3;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
		}
		// One char per byte plus one extra; e.g. 4 bytes gives 5.
		return byteCount + 1;
	}

	@Override
	public byte[] getPreamble()
	{
		// UTF-8 byte order mark
		if (emitBom)
		{
			return new byte[]
			{ (byte)239, (byte)187, (byte)191 };
		}
		return new byte[0];
	}

	@Override
	public boolean equals(Object value)
	{
		Utf8Encoding that = ((value instanceof Utf8Encoding) ? (Utf8Encoding)value : null);
		// Equality needs a Utf8Encoding with the same code page, BOM flag, and equal encoder and
		// decoder fallbacks; any other type, including null, is unequal.
		return that != null && codePage == that.codePage && emitBom == that.emitBom && getDecoderFallback().equals(that.getDecoderFallback()) && getEncoderFallback().equals(that.getEncoderFallback());
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Hands one Utf8Decoder, built with the given fallback, to DelegatingDecoder.
	 */
	@ArrayMarker
	private static class Utf8StatefulDecoder extends com.aspose.barcode.internal.decoders.DelegatingDecoder
	{
		protected Utf8StatefulDecoder(DecoderFallback fallback)
		{
			super(new com.aspose.barcode.internal.decoders.Utf8Decoder(fallback));
		}
	}

	/**
	 * Hands one Utf8Encoder, built with the given fallback, to DelegatingEncoder.
	 */
	@ArrayMarker
	private static class Utf8StatefulEncoder extends com.aspose.barcode.internal.encoders.DelegatingEncoder
	{
		private Utf8StatefulEncoder(EncoderFallback fallback)
		{
			super(new com.aspose.barcode.internal.encoding.Utf8Encoder(fallback));
		}
	}
}
