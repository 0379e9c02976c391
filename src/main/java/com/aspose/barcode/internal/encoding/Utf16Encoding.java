/*
 * UTF-16 text encoding in either byte order, identified as code page 1201 for big-endian and 1200
 * for little-endian. Byte counts are computed as two per char without scanning. The actual
 * conversions build a fresh Utf16Encoder or Utf16Decoder per call from the byte order and current
 * fallback. createEncoder and createDecoder return wrappers holding one such converter, and
 * getPreamble supplies the byte order mark when enabled.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.StringUtil;

@ArrayMarker
public class Utf16Encoding extends BufferCodec
{
	static final int littleEndianCodePage = 1200;

	static final int bigEndianCodePage = 1201;

	/**
	 * Chooses the byte order for every encoder, decoder and preamble this object creates.
	 */
	private boolean bigEndian;

	/**
	 * When false, getPreamble returns an empty array.
	 */
	private boolean emitBom;

	public Utf16Encoding(boolean bigEndian, boolean emitBom)
	{
		this(bigEndian, emitBom, false);
	}

	public Utf16Encoding(boolean bigEndian, boolean emitBom, boolean throwOnInvalid)
	{
		super((bigEndian ? 1201 : 1200));
		// Only the decoder fallback is chosen here: invalid input either throws or becomes U+FFFD.
		// The encoder slot is passed null.
		if (throwOnInvalid)
		{
			setFallbacks(null, new ExceptionFallback());
		}
		else
		{
			setFallbacks(null, new ReplacementFallback("\ufffd"));
		}
		this.bigEndian = bigEndian;
		this.emitBom = emitBom;
		if (bigEndian)
		{
			webName = "unicodeFFFE";
			name = "Unicode (Big-Endian)";
			displayName = "unicodeFFFE";
			browserSave = false;
			bodyName = "unicodeFFFE";
		}
		else
		{
			webName = "utf-16";
			name = "Unicode";
			displayName = "utf-16";
			browserSave = true;
			bodyName = "utf-16";
		}
		// Set to 1200 whichever byte order was chosen.
		windowsCodePage = 1200;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (index < 0 || index > chars.length)
		{
			throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
		}
		if (count < 0 || count > chars.length - index)
		{
			throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
		}
		return bytesForChars(count);
	}

	@Override
	public int getByteCount(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		return bytesForChars(text.length());
	}

	// Every UTF-16 code unit takes two bytes
	private int bytesForChars(int charCount)
	{
		return charCount * 2;
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
		}
		// Leaves room for one extra char beyond the request; e.g. 3 chars gives (3 + 1) * 2 = 8.
		return (int)(charCount + 1L) << 1;
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
		}
		if (charCount < 0 || charCount > chars.length - charIndex)
		{
			throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
		}
		if (byteIndex < 0 || byteIndex > bytes.length)
		{
			throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
		}
		// Free space is measured on the caller's array before an empty one is swapped for a
		// one-byte placeholder, so an empty destination only succeeds when charCount is 0.
		int availableBytes = bytes.length - byteIndex;
		if (bytes.length == 0)
		{
			bytes = new byte[1];
		}
		return encodeChars(chars, charIndex, charCount, bytes, byteIndex, availableBytes);
	}

	@Override
	public int getBytes(String text, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		return getBytes(StringUtil.toCharArray(text), charIndex, charCount, bytes, byteIndex);
	}

	private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int availableBytes)
	{
		int bytesNeeded = bytesForChars(charCount);
		// Space is checked up front, so nothing is written on failure. The return value is the
		// computed two bytes per char, not a count from the encoder.
		if (availableBytes < bytesNeeded)
		{
			throw new ArgumentException("Arg_InsufficientSpace");
		}
		com.aspose.barcode.internal.encoding.Utf16Encoder encoder = new com.aspose.barcode.internal.encoding.Utf16Encoder(bigEndian, getEncoderFallback());
		encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
		return bytesNeeded;
	}

	@Override
	public Encoder createEncoder()
	{
		return new Utf16StatefulEncoder(bigEndian, getEncoderFallback());
	}

	@Override
	public Decoder createDecoder()
	{
		return new Utf16StatefulDecoder(bigEndian, getDecoderFallback());
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (index < 0 || index > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
		}
		if (count < 0 || count > bytes.length - index)
		{
			throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
		}
		// Decoding with no output array only counts the chars the bytes would produce.
		return new com.aspose.barcode.internal.decoders.Utf16Decoder(bigEndian, getDecoderFallback()).decode(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		// No argument checks here; bounds are left to the decoder.
		return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
		}
		// Half the bytes rounded up, plus one; e.g. 5 bytes gives 2 + 1 + 1 = 4.
		return (int)((byteCount >> 1) + (byteCount & 1) + 1L);
	}

	@Override
	public String getString(byte[] bytes, int index, int count)
	{
		// An empty request returns before any argument checks, even for a null array.
		if (count == 0)
		{
			return StringUtil.EMPTY;
		}
		// The array is sized by a counting pass, then a second decode fills it.
		char[] cs = new char[getCharCount(bytes, index, count)];
		decodeBytes(bytes, index, count, cs, 0);
		return StringUtil.fromChars(cs);
	}

	private int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		com.aspose.barcode.internal.decoders.Utf16Decoder decoder = new com.aspose.barcode.internal.decoders.Utf16Decoder(bigEndian, getDecoderFallback());
		return decoder.decode(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public byte[] getPreamble()
	{
		// Byte order mark for the selected endianness
		if (emitBom)
		{
			// Big-endian gives FE FF and little-endian gives FF FE.
			if (bigEndian)
			{
				return new byte[]
				{ (byte)254, (byte)255 };
			}
			return new byte[]
			{ (byte)255, (byte)254 };
		}
		return new byte[0];
	}

	/**
	 * Hands one Utf16Decoder, built with the given byte order and fallback, to DelegatingDecoder.
	 */
	private static final class Utf16StatefulDecoder extends com.aspose.barcode.internal.decoders.DelegatingDecoder
	{
		public Utf16StatefulDecoder(boolean bigEndian, DecoderFallback fallback)
		{
			super(new com.aspose.barcode.internal.decoders.Utf16Decoder(bigEndian, fallback));
		}
	}

	/**
	 * Hands one Utf16Encoder, built with the given byte order and fallback, to DelegatingEncoder.
	 */
	private static class Utf16StatefulEncoder extends com.aspose.barcode.internal.encoders.DelegatingEncoder
	{
		private Utf16StatefulEncoder(boolean bigEndian, EncoderFallback fallback)
		{
			super(new com.aspose.barcode.internal.encoding.Utf16Encoder(bigEndian, fallback));
		}
	}
}
