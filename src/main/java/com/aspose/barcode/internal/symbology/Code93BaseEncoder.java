package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * Code 39 Full ASCII: every ASCII character is written as one or two Code 39 characters (the
 * shift characters $, %, / and + before a letter) and then drawn as Code 39.
 */
public class Code93BaseEncoder extends Code39Encoder
{
	/** Code 39 replacement of each ASCII code 0..127. */
	private static final String[] FULL_ASCII = new String[128];

	/**
	 * Branch order matters. Space and the printable check must come before the "/" and "%" ranges,
	 * or ' ' (32), digits and capitals would be shifted. Examples: 1 gives "$A", 27 gives "%A",
	 * '!' gives "/A", ';' gives "%F", '[' gives "%K", 'a' gives "+A", '{' gives "%P".
	 */
	static
	{
		for (int c = 0; c < 128; c++)
		{
			String s;
			if (c == 0) s = "%U";
			else if (c < 27) s = "$" + (char) ('A' + c - 1);
			else if (c < 32) s = "%" + (char) ('A' + c - 27);
			else if (c == ' ' || c == '-' || c == '.' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z') s = String.valueOf((char) c);
			else if (c < ',' + 1) s = "/" + (char) ('A' + c - '!');
			else if (c == '/') s = "/O";
			else if (c == ':') s = "/Z";
			else if (c < '@') s = "%" + (char) ('F' + c - ';');
			else if (c == '@') s = "%V";
			else if (c < '`') s = "%" + (char) ('K' + c - '[');
			else if (c == '`') s = "%W";
			else if (c <= 'z') s = "+" + (char) ('A' + c - 'a');
			else s = "%" + (char) ('P' + c - '{');
			FULL_ASCII[c] = s;
		}
	}

	public Code93BaseEncoder(LinearOptions options)
	{
		super(options);
	}

	/**
	 * Replaces each character by its Code 39 Full ASCII form; characters above 127 are dropped, or
	 * rejected when invalid codetext must throw.
	 */
	@Override
	protected String normalizeCodetext(String codetext)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < codetext.length(); i++)
		{
			char c = codetext.charAt(i);
			// When invalid text does not throw, characters above 127 are skipped, so the result
			// can be shorter than the input or empty.
			if (c < 128)
			{
				result.append(FULL_ASCII[c]);
			}
			else if (getOptions().isThrowOnInvalidText())
			{
				throw new BarCodeException(getInvalidCodetextMessage());
			}
		}
		return result.toString();
	}
}
