/*
 * Decodes a GB double-byte stream into chars. decode reads each byte, holds any byte from 0x81 to
 * 0xFE as a lead, and pairs it with the next byte through the Gb2312 table; other bytes go through
 * decodeSingle. With flush off, a lead can wait in leadByte and leadPending until the next call.
 * getCharCount saves and restores that state so counting leaves the decoder unchanged.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Stateful decoder: a lead byte left at the end of a call carries into the next call unless
 * flushed.
 */
class GbDecoder extends CodePageDecoder
{
	private CodePageTable table = CodePageTable.Gb2312;

	/**
	 * leadByte means something only while leadPending is true.
	 */
	byte leadByte;
	boolean leadPending;

	public GbDecoder()
	{
		leadPending = false;
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		return this.getCharCount(bytes, index, count, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("index");
		if (count < 0 || count > bytes.length - index)
			throw new ArgumentOutOfRangeException("count");

		// decode changes the lead state, and the finally restores it even if decode throws, so a
		// later getChars over the same bytes starts from the same state.
		byte savedLeadByte = leadByte;
		boolean savedLeadPending = leadPending;
		try
		{
			// One char more than count, for the '?' that flush writes for a pending lead byte.
			return this.decode(bytes, index, count, new char[count + 1], 0, flush);
		}
		finally
		{
			leadByte = savedLeadByte;
			leadPending = savedLeadPending;
		}
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		return this.decode(bytes, index, count, chars, charIndex, false);
	}

	@Override
	public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (chars == null)
			throw new ArgumentNullException("chars");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("byteIndex");
		if (count < 0 || index + count > bytes.length)
			throw new ArgumentOutOfRangeException("byteCount");
		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");

		byte currentByte;

		int startCharIndex = charIndex;
		// A count of zero skips the loop, so only a flushed pending lead can add a char.
		while (count-- > 0)
		{
			currentByte = bytes[index++];

			// A pending lead takes the next byte as its trail whatever its value, so 0xB0 then
			// 0x41 reads entry 0xB041.
			if(leadPending)
			{
				chars[charIndex++] = this.decodeDouble(leadByte, currentByte);
				leadPending = false;
			}
			else if ((currentByte & 0xFF) > 0x80 && (currentByte & 0xFF) < 0xFF)
			{
				leadPending = true;
				leadByte = currentByte;
			}
			else
			{
				chars[charIndex++] = this.decodeSingle(currentByte);
			}
		}
		if(flush)
		{
			if (leadPending)
			{
				// A lead byte with no trail becomes '?' when flushing.
				chars[charIndex++] = (char)63;
			}
			this.reset();
		}
		// This is the number of chars written by this call, not the end position in chars.
		return charIndex - startCharIndex;
	}

	@Override
	public void reset()
	{
		super.reset();
		leadPending = false;
	}

	private char decodeSingle(byte value)
	{
		if ((value & 0xFF) < 0x80)
		{
			return (char)(value & 0xFF);
		}
		else if ((value & 0xFF) == 0x80)
		{
			// Single byte 0x80 decodes to U+20AC.
			return (char)0x20AC;
		}
		else if ((value & 0xFF) == 0xFF)
		{
			return (char)0xF8F5;
		}
		else
		{
			return '?';
		}
	}

	private char decodeDouble(byte lead, byte trail)
	{
		// Index is lead*256+trail, so 0xB0 with 0xA1 reads entry 0xB0A1.
		return (char)table.byteToCharTable[((lead & 0xFF) << 8) | (trail & 0xFF)];
	}
}
