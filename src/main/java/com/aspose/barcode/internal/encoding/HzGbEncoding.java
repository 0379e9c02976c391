/*
 * Converts whole buffers by pairing an HzEncoder for output with an HzGbDecoder for input. Each
 * conversion call builds a new encoder or decoder and runs it once with flush true, so shift mode
 * and pending escapes start clear on every call. The array-returning getBytes and getChars fill a
 * buffer sized by getMaxByteCount or getMaxCharCount and then copy the written prefix into an
 * exact-length result. The count methods perform the full conversion and return only its length.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class HzGbEncoding extends CodePageEncoding
{
	public HzGbEncoding()
	{
		// The code page id is forwarded to the base class unchanged.
		super(52936);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("charCount");

		// Four bytes per char plus six spare; e.g. 2 chars give 14.
		return charCount * 4 + 6;
	}
	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount");

		// One char per byte plus one spare; e.g. a single '~' with flush decodes to one '?',
		// within the limit of 2.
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

		// Counts by encoding into a scratch buffer and discarding the bytes.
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

		// The worst-case size keeps the encoder within bounds; the copy below trims the result.
		byte[] bytes = new byte[this.getMaxByteCount(count)];

		int byteCount = this.getBytes(chars, index, count, bytes, 0);
		byte[] finalBytes = new byte[byteCount];

		System.arraycopy(bytes, 0, finalBytes, 0, byteCount);

		return finalBytes;
	}

	@Override
	public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex)
	{
		// A new encoder on every call, always flushed.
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

		// With flush set, a '~' or lead byte left at the end is counted as one placeholder char.
		return this.getDecoder().getCharCount(bytes, index, count, true);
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

		// Allocated at the maximum and cut down after decoding to the count actually written.
		char[] chars = new char[this.getMaxCharCount(count)];

		int charCount = this.getChars(bytes, index, count, chars, 0);
		char[] finalChars = new char[charCount];

		System.arraycopy(chars, 0, finalChars, 0, charCount);

		return finalChars;
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		// A new decoder with flush true, so a trailing escape or half pair becomes '?' instead of
		// being held for a later call.
		return this.getDecoder().decode(bytes, index, count, chars, charIndex, true);
	}

	/// <summary>
	/// Encodes a set of characters into a sequence of bytes.
	/// </summary>
	/// <returns>An <see cref="HzEncoder"/> to encode characters.</returns>
	@Override
	public CodePageEncoder getEncoder()
	{
		return new HzEncoder();
	}

	/// <summary>
	/// Decodes a sequence of bytes into a set of characters.
	/// </summary>
	/// <returns>An <see cref="HzGbDecoder"/> to decode characters.</returns>
	@Override
	public CodePageDecoder getDecoder()
	{
		return new HzGbDecoder();
	}
}
