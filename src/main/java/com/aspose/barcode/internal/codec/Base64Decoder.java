package com.aspose.barcode.internal.codec;

import java.util.Base64;

/**
 * Decodes base64 text; white space in the text is ignored.
 */
public final class Base64Decoder
{
	private Base64Decoder()
	{
	}

	/**
	 * The decoded bytes, or null when the text is not valid base64.
	 */
	public static byte[] decode(String text)
	{
		if (text == null)
			return null;
		try
		{
			return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
}
