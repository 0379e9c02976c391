/*
 * Maps chars to bytes through the Gb2312 table. encode loops over the range, appends the one or
 * two bytes that encodeChar gives for each char to the caller's array, and returns the total
 * written. No state is kept between chars or calls, so flush only runs the base reset. getBytes
 * counts by encoding into a scratch buffer of two bytes per char plus two.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class GbEncoder extends CodePageEncoder
{
	private CodePageTable table = CodePageTable.Gb2312;

	public GbEncoder()
	{
	}

	@Override
	public int getBytes(char[] chars, int index, int count, boolean flush)
	{
		return this.encode(chars, index, count, new byte[count*2+2],0, flush);
	}

	@Override
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		if (chars == null)
			throw new ArgumentNullException("chars");
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");
		if (charCount < 0 || charCount > chars.length-charIndex)
			throw new ArgumentOutOfRangeException("charCount");
		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException("byteIndex");

		int byteCount = 0;
		int startByteIndex = byteIndex;

		int endIndex = charIndex + charCount;
		while (charIndex < endIndex)
		{
			// Each char can emit two bytes, so the target needs twice the remaining char count
			// past byteIndex.
			for (byte encodedByte : this.encodeChar(chars[charIndex]))
			{
				bytes[byteIndex++] = encodedByte;
			}
			charIndex++;
			charCount--;
		}

		if (flush)
		{
			this.reset();
		}

		byteCount = byteIndex - startByteIndex;

		return byteCount;
	}

	private byte[] encodeChar(char inputChar)
	{
		// Entries 2c and 2c+1 hold the high and low byte for char c; e.g. 'A' (0x41) reads entries
		// 0x82 and 0x83.
		byte highByte = table.charToByteTable[inputChar * 2];
		byte lowByte = table.charToByteTable[inputChar * 2 + 1];

		// A zero high byte means the char takes one byte, and only the low entry is written.
		if (highByte != 0x00)
		{
			return new byte[]{ highByte, lowByte };
		}
		else
		{
			return new byte[]{ lowByte };
		}
	}
}
