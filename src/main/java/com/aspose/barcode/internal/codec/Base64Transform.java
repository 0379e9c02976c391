package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.fileio.InvalidDataException;

import java.util.Base64;

/**
 * Turns base64 text, given as its ASCII bytes, back into the bytes it encodes; white space is
 * skipped.
 */
public final class Base64Transform
{
	/**
	 * Bytes are read as Latin-1 characters; any byte outside the base64 alphabet that is not white
	 * space ends in InvalidDataException.
	 */
	public byte[] transform(byte[] input, int offset, int count)
	{
		StringBuilder text = new StringBuilder(count);
		for (int i = offset; i < offset + count; i++)
		{
			// The 0xFF mask keeps bytes 128 to 255 from turning into negative values before the
			// cast.
			char c = (char)(input[i] & 0xFF);
			if (!Character.isWhitespace(c))
				text.append(c);
		}
		try
		{
			return Base64.getDecoder().decode(text.toString());
		}
		catch (IllegalArgumentException e)
		{
			throw new InvalidDataException("Invalid character in a Base-64 string.", e);
		}
	}
}
