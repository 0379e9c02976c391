/*
 * Converts whole buffers by pairing EucJpEncoder with EucJpDecoder. Each conversion call gets a
 * fresh instance from getEncoder or getDecoder and runs it once with flush set, so a half-read
 * pair never leaks from one call into the next. The array-returning getBytes and getChars size a
 * buffer with getMaxByteCount or getMaxCharCount, convert into it, and then copy out only the part
 * that was written. The counting methods do a full conversion and report only its length.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class EucJpEncoding extends CodePageEncoding
{
	public EucJpEncoding()
	{
		// The code page id is handed to the base class unchanged.
		super(51932);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("charCount");

		// Two bytes per char plus two spare; e.g. 3 chars give 8.
		return charCount * 2 + 2;
	}
	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount");

		// One char per byte plus one spare; e.g. 5 bytes give 6.
		return byteCount + 1;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		if (chars == null)
			throw new ArgumentNullException("chars");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException("index");
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException("count");

		// Encodes into a scratch buffer and returns only the number of bytes produced, so its cost
		// equals a full encode.
		return this.getEncoder().getBytes(chars, index, count, true);
	}

	@Override
	public byte[] getBytes(char[] chars)
	{
		if (chars == null)
			throw new ArgumentNullException("chars");

		return this.getBytes(chars, 0, chars.length);
	}

	@Override
	public byte[] getBytes(char[] chars, int index, int count)
	{
		if (chars == null)
			throw new ArgumentNullException("chars");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException("charCount");

		// A worst-case size keeps encode from running past the end; the copy below trims the
		// buffer to the real length.
		byte[] bytes = new byte[this.getMaxByteCount(count)];

		int byteCount = this.getBytes(chars, index, count, bytes, 0);
		byte[] finalBytes = new byte[byteCount];

		System.arraycopy(bytes, 0, finalBytes, 0, byteCount);

		return finalBytes;
	}

	@Override
	public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex)
	{
		// Flush is always true here, and the encoder is new on every call.
		return this.getEncoder().encode(chars, index, count, bytes, byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("index");
		if (count < 0 || index + count > bytes.length)
			throw new ArgumentOutOfRangeException("count");

		// A new decoder with flush set, so a dangling lead byte at the end of the range counts as
		// one char.
		return this.getDecoder().getCharCount(bytes,index,count,true);
	}

	@Override
	public char[] getChars(byte[] bytes)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		return this.getChars(bytes, 0, bytes.length);
	}

	@Override
	public char[] getChars(byte[] bytes, int index, int count)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("byteIndex");
		if (count < 0 || bytes.length < index + count)
			throw new ArgumentOutOfRangeException("byteCount");

		// Sized so that a lead byte flushed at the end still fits.
		char[] chars = new char[this.getMaxCharCount(count)];

		int charCount = this.getChars(bytes, index, count, chars, 0);
		char[] finalChars = new char[charCount];

		System.arraycopy(chars, 0, finalChars, 0, charCount);

		return finalChars;
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		// With flush true, a lone lead byte at the end of the range is written as a char instead
		// of being held, because the new decoder is dropped after this call.
		return this.getDecoder().decode(bytes, index, count, chars, charIndex, true);
	}

	/// <summary>
	/// Encodes a set of characters into a sequence of bytes.
	/// </summary>
	/// <returns>An <see cref="EucJpEncoder"/> to encode characters.</returns>
	@Override
	public CodePageEncoder getEncoder()
	{
		return new EucJpEncoder();
	}

	/// <summary>
	/// Decodes a sequence of bytes into a set of characters.
	/// </summary>
	/// <returns>An <see cref="EucJpDecoder"/> to decode characters.</returns>
	@Override
	public CodePageDecoder getDecoder()
	{
		return new EucJpDecoder();
	}
}
