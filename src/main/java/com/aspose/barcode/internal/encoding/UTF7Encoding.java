package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.decoders.Base64Decoder;
import com.aspose.barcode.internal.decoders.DelegatingDecoder;
import com.aspose.barcode.internal.encoders.DelegatingEncoder;
import com.aspose.barcode.internal.encoders.UTF7Encoder;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;

@ArrayMarker
public class UTF7Encoding extends CodePageEncoding
{
	static final int codePage2 = 65000;
	private boolean allowOptionals;
	
	public UTF7Encoding()
	{
		this(false);
	}

	public UTF7Encoding(boolean allowOptionals)
	{
		super(codePage2);
		this.allowOptionals = allowOptionals;
		this.webName = "utf-7";
		this.name = "Unicode (UTF-7)";
		this.displayName = "utf-7";
		this.mailNewsDisplay = true;
		this.mailNewsSave = true;
		this.bodyName = "utf-7";
		this.windowsCodePage = 1200;
		setFallbacks(null, new UTF7Fallback());
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		return new UTF7Encoder(allowOptionals, getEncoderFallback()).getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes,
			int byteIndex)
	{
		return new UTF7Encoder(allowOptionals, getEncoderFallback()).getBytes(chars, charIndex,
				charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		return new Base64Decoder(getDecoderFallback()).decode(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars,
			int charIndex)
	{
		return new Base64Decoder(getDecoderFallback()).decode(bytes, byteIndex,
				byteCount, chars, charIndex);
	}

	@Override
	public Encoder getEncoder()
	{
		return new UTF7ByteEncoder(allowOptionals, getEncoderFallback());
	}

	@Override
	public Decoder getDecoder()
	{
		return new UTF7ByteDecoder(getDecoderFallback());
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount",
					"Non-negative number required.");
		}
		return (charCount * 3) + 2;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount",
					"Non-negative number required.");
		}
		return byteCount == 0 ? 1 : byteCount;
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		return this.allowOptionals ? -hashCode : hashCode;
	}

	@Override
	public boolean equals(Object value)
	{
		UTF7Encoding other = (value instanceof UTF7Encoding)
				? (UTF7Encoding) value
				: null;
		return (other != null && this.allowOptionals == other.allowOptionals
				&& this.getEncoderFallback().equals(other.getEncoderFallback())
				&& this.getDecoderFallback().equals(other.getDecoderFallback()));
	}

	private static class UTF7FallbackBuffer extends DecoderFallbackBuffer
	{
		private char fallbackChar;
		private int remaining;
		private int charCount;
		
		UTF7FallbackBuffer()
		{
			this.fallbackChar = '\u0000';
			this.remaining = -1;
			this.charCount = 0;
		}

		@Override
		public void reset()
		{
			this.remaining = -1;
		}

		@Override
		public int getRemaining()
		{
			return this.remaining > 0 ? this.remaining : 0;
		}

		@Override
		public boolean fallback(byte[] bytesUnknown, int index)
		{
			if (bytesUnknown == null)
			{
				throw new ArgumentNullException("bytesUnknown");
			}

			if (index < 0 || bytesUnknown.length < index)
			{
				throw new ArgumentOutOfRangeException("index");
			}

			if (this.remaining >= 0)
			{
				throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Can't have recursive fallbacks");
			}

			// We expect only one byte
			if (bytesUnknown.length != 1)
			{
				throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");
			}

			// It is a fallback character, save it.
			fallbackChar = (char) (bytesUnknown[0] & 0xFF);
			// No zero characters
			if (fallbackChar == '\u0000')
			{
				return false;
			}
			remaining = 1;
			charCount = 1; // 1 char
			return true;

		}

		@Override
		public char getNextChar()
		{
			return remaining-- > 0 ? fallbackChar : '\u0000';
		}
	}

	private static class UTF7Fallback extends DecoderFallback
	{
		@Override
		public int getMaxCharCount()
		{
			return 1;
		}

		@Override
		public DecoderFallbackBuffer createFallbackBuffer()
		{
			return new UTF7FallbackBuffer();
		}
	}

	@ArrayMarker
	private static class UTF7ByteEncoder extends DelegatingEncoder
	{
		private UTF7ByteEncoder(boolean allowOptionals, EncoderFallback fallback)
		{
			super(new UTF7Encoder(allowOptionals, fallback));

		}
	}

	@ArrayMarker
	private static class UTF7ByteDecoder extends DelegatingDecoder
	{
		private UTF7ByteDecoder(DecoderFallback fallback)
		{
			super(new Base64Decoder(fallback));
		}
	}
}
