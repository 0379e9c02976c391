/*
 * Decodes a byte stream that switches between single-byte text and two-byte table codes using '~'
 * escapes. Outside shift mode, '~{' enters it, '~}' and '~' plus line feed are dropped, and '~~'
 * gives '~'. Inside shift mode, bytes at or above 0x20 pair up and are looked up in the Hz table
 * until '~}' leaves. The mode and any half-read pair or escape live in inShift and the pending
 * fields between calls, so chunks can be fed through getChars and finished with decode and flush
 * set. getCharCount snapshots all of that state, decodes into a scratch array and then restores
 * it.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class HzGbDecoder extends CodePageDecoder
{
	private CodePageTable table = CodePageTable.Hz;

	/**
	 * True between an opening '~{' and the matching '~}'.
	 */
	private boolean inShift = false;
	/**
	 * Holds the one byte waiting for a partner, either a '~' or a lead byte in shift mode;
	 * pendingByteCount is only ever 0 or 1.
	 */
	private byte[] pendingBytes = new byte[2];
	/**
	 * Placeholder '?' (code 63) that is written at flush if its byte never got a partner.
	 */
	private char[] pendingChars = new char[2];
	private int pendingByteCount = 0;
	private int pendingCharCount = 0;

	public HzGbDecoder()
	{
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

		// One extra slot covers a '~' waiting from an earlier call; the state is restored after.
		boolean savedShift = this.inShift;
		// Cloned because decode writes into pendingBytes and pendingChars in place; without the
		// copy, the restore would bring back the changed arrays.
		byte[] savedBytes = this.pendingBytes.clone();
		char[] savedChars = this.pendingChars.clone();
		int savedByteCount = this.pendingByteCount;
		int savedCharCount = this.pendingCharCount;
		try
		{
			return this.decode(bytes, index, count, new char[count + 1], 0, flush);
		}
		finally
		{
			this.inShift = savedShift;
			this.pendingBytes = savedBytes;
			this.pendingChars = savedChars;
			this.pendingByteCount = savedByteCount;
			this.pendingCharCount = savedCharCount;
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
		// Worked case: bytes 'a', '~', '{', L, T, '~', '}', 'b' give 'a', table[(L<<8)|T] and 'b',
		// because the escapes themselves produce no chars.
		while (count-- > 0)
		{
			currentByte = bytes[index++];

			if (pendingByteCount == 1)
			{
				if (this.inShift)
				{
					if (pendingBytes[0] == 0x7E)
					{
						// Inside shift mode, '~{' and '~' followed by a line feed are swallowed
						// without output.
						if (currentByte == 0x7B || currentByte == 0x0A)
						{
							// do nothing
						}
						else if (currentByte == 0x7D)
						{
							this.inShift = false;
						}
						else
						{
							// '~' followed by another byte while shifted: decode the pair as it is
							chars[charIndex++] = this.decodeDouble(pendingBytes[0], currentByte);
						}
					}
					else
					{
						// second byte of a double-byte character
						chars[charIndex++] = this.decodeDouble(pendingBytes[0], currentByte);
					}
					// Any second byte closes the pending slot, whether or not a char was written.
					this.resetState();
				}
				else
				{
					if (currentByte == 0x0A || currentByte == 0x7D)
					{
						// do nothing
					}
					else if (currentByte == 0x7B)
					{
						this.inShift = true;
					}
					else if (currentByte == 0x7E)
					{
						chars[charIndex++] = (char)0x007E;
					}
					else
					{
						// invalid, just add '~' and whatever could fit
						chars[charIndex++] = (char)0x007E;
						// E.g. '~' then 'a' outside shift mode gives '~' and 'a', two chars
						// written for this one byte.
						chars[charIndex++] = this.decodeSingle(currentByte);
					}
					this.resetState();
				}
			}
			else if (pendingByteCount == 0)
			{
				if (this.inShift)
				{
					// Bytes below 0x20 stay single even in shift mode, so a control byte is never
					// taken as a pair lead.
					if ((currentByte & 0xFF) < 0x20)
					{
						chars[charIndex++] = this.decodeSingle(currentByte);
					}
					else
					{
						pendingBytes[pendingByteCount++] = currentByte;
						pendingChars[pendingCharCount++] = (char)63;
					}
				}
				else
				{
					if (currentByte == 0x7E)
					{
						pendingBytes[pendingByteCount++] = currentByte;
						pendingChars[pendingCharCount++] = (char)63;
					}
					else
					{
						chars[charIndex++] = this.decodeSingle(currentByte);
					}
				}
			}
		}
		if(flush)
		{
			if (pendingCharCount > 0)
			{
				// Only slot 0 is written, since at most one byte is ever pending.
				chars[charIndex++] = pendingChars[0];
			}
			this.reset();
		}
		return charIndex - startCharIndex;
	}

	private void resetState()
	{
		pendingBytes = new byte[2];
		pendingByteCount = 0;
		pendingChars = new char[2];
		pendingCharCount = 0;
	}

	@Override
	public void reset()
	{
		super.reset();
		this.resetState();
		inShift = false;
	}

	private char decodeSingle(byte value)
	{
		// 0x7E is excluded here, so a '~' reaching this method gives '?'. 0x80 maps to U+20AC,
		// 0xFF maps to U+F8F5, and every other byte above 0x7F gives '?'.
		if ((value & 0xFF) < 0x80 && (value & 0xFF) != 0x7E)
		{
			return (char)(value & 0xFF);
		}
		else if ((value & 0xFF) == 0x80)
		{
			return (char)0x20AC;
		}
		else if ((value & 0xFF) == 0xFF)
		{
			return (char)0xF8F5;
		}
		else
		{
			return '?'; // there is no valid ASCII value
		}
	}

	private char decodeDouble(byte lead, byte trail)
	{
		// The lead fills the high eight bits and the trail the low eight; e.g. 0x30 then 0x21
		// reads entry 0x3021.
		return (char)table.byteToCharTable[((lead & 0xFF) << 8) | (trail & 0xFF)];
	}
}
