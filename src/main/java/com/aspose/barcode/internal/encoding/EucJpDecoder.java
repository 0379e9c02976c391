/*
 * Turns a byte stream into chars. decode reads the bytes in order: a byte from 0xA1 to 0xFE, or
 * 0x8E, starts a two-byte pair that is looked up in the EucJp table, and any other byte maps to a
 * char on its own through decodeSingle. A lead byte that ends a call is kept in leadByte and
 * leadPending and joined with the first byte of the next call. Callers can therefore stream chunks
 * through getChars and finish with decode and flush set. getCharCount runs the same decode on a
 * scratch array and restores the pending state, so counting consumes nothing.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class EucJpDecoder extends CodePageDecoder
{
	private CodePageTable table = CodePageTable.EucJp;

	/**
	 * Lead byte carried over when a chunk ends mid-pair; it only has meaning while leadPending is
	 * true.
	 */
	byte leadByte;
	boolean leadPending;

	public EucJpDecoder()
	{
		this.leadPending = false;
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

		// One char more than count, for the one that flush emits for a pending lead byte.
		boolean savedPending = this.leadPending;
		byte savedLead = this.leadByte;
		try
		{
			// Only the count is returned and the scratch chars are discarded, so the decoder's
			// state is the only thing the finally block has to undo.
			return this.decode(bytes, index, count, new char[count + 1], 0, flush);
		}
		finally
		{
			this.leadPending = savedPending;
			this.leadByte = savedLead;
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
		while (count-- > 0)
		{
			currentByte = bytes[index++];

			// A pending lead pairs with this byte whatever its value, so a lead followed by an
			// ASCII byte still yields one table char, not two.
			if (leadPending)
			{
				chars[charIndex++] = this.decodeDouble(leadByte, currentByte);
				leadPending = false;
			}
			else if ((currentByte & 0xFF) > 0xA0 && (currentByte & 0xFF) < 0xFF || (currentByte & 0xFF) == 0x8E)
			{
				leadPending = true;
				leadByte = currentByte;
			}
			else
			{
				chars[charIndex++] = this.decodeSingle(currentByte);
			}
		}
		if (flush)
		{
			if (leadPending)
			{
				// A lead with no trail at flush becomes U+30FB; e.g. bytes 0x41, 0xA4 with flush
				// give 'A' and then U+30FB, two chars from two bytes.
				chars[charIndex++] = '\u30FB';
			}
			// Clearing the state here means a later call never pairs its first byte with a lead
			// left over from this one.
			this.reset();
		}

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
		// Bytes up to 0x80 pass through as their own code, so 0x41 gives 'A'.
		if ((value & 0xFF) <= 0x80)
		{
			return (char)(value & 0xFF);
		}
		else if ((value & 0xFF) == 0xA0)
		{
			return (char)0xF8F0;
		}
		else if ((value & 0xFF) == 0xFF)
		{
			return (char)0xF8F3;
		}
		else
		{
			return '\u30FB';
		}
	}

	private char decodeDouble(byte lead, byte trail)
	{
		// The lead fills the high eight bits of the index and the trail the low eight; e.g. 0xA4
		// then 0xA2 reads entry 0xA4A2.
		return (char)table.byteToCharTable[((lead & 0xFF) << 8) | (trail & 0xFF)];
	}
}
