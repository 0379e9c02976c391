/*
 * Single-byte ASCII codec on CodePageBase: chars 0-127 map to equal byte values, and anything else
 * becomes '?' in either direction.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArrayMarker;

@ArrayMarker
public class AsciiEncoding extends CodePageBase
{
	static final int asciiCodePage = 20127;

	public AsciiEncoding()
	{
		super(20127);
	}

	@Override
	protected byte encodeChar(char ch)
	{
		if (ch <= 127)
		{
			return (byte)ch;
		}
		// Characters outside 7-bit ASCII become '?'
		return 63;
	}

	@Override
	protected char decodeByte(byte bt)
	{
		// Masking reads the byte as unsigned, so bytes 128-255 fall to '?'.
		if ((bt & 255) <= 127)
		{
			return (char)(bt & 255);
		}
		return '?';
	}
}
