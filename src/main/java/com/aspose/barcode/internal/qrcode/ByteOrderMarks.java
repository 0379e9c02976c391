package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.StringUtil;

class ByteOrderMarks
{
	// byte order mark (BOM) values.
	protected static final byte[] utf16LeBom =
	{ (byte) 0xFF, (byte) 0xFE };
	protected static final byte[] utf16BeBom =
	{ (byte) 0xFE, (byte) 0xFF };
	protected static final byte[] utf8Bom =
	{ (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

	protected static final class BomType extends EnumBase
	{
		public static final int none = 0;
		public static final int utf8BomType = 1;
		public static final int utf16LeBomType = 2;
		public static final int utf16BeBomType = 3;

		static
		{
			EnumBase.register(new SimpleInfo(BomType.class, Integer.class)
			{
				{
					addValue("None", none);
					addValue("UTF8_BOM", utf8BomType);
					addValue("UTF16_LE_BOM", utf16LeBomType);
					addValue("UTF16_BE_BOM", utf16BeBomType);
				}
			});
		}

		private BomType()
		{
			super();
		}
	}

	// Strip any byte order marks (BOM) if found.
	public static String stripBom(String s)
	{
		// Make sure we have valid ISO-8859-1 characters only.
		if ("".equals(s))
		{
			return s;
		}

		if (!isLatin1(s))
		{
			return s;
		}

		// Each char below 0x100 maps to one byte, so the string is treated as raw bytes.
		byte[] buffer = toBytes(s);

		try
		{
			int bomType = detectBom(buffer);
			switch (bomType)
			{
			case BomType.none:
				// Without a BOM the bytes are decoded as UTF-8 only when they pass the UTF-8 test
				// with at least one multibyte sequence.
				if (isValidUtf8(buffer))
				{
					s = CodePageEncoding.utf8Instance().getString(buffer, 0, buffer.length);
					// Correct: No BOM.
				}
				break;
			case BomType.utf8BomType:
				String str = CodePageEncoding.utf8Instance().getString(buffer, 0, buffer.length);
				// Drops the leading character; the end index is length minus one, so the last
				// character is dropped as well.
				s = StringUtil.substring(str, 1, str.length() - 1);
				break;
			case BomType.utf16LeBomType:
				// Length of string data (number of bytes) has to be
				// an even number when LE BOM found.
				if (0 == (s.length() % 2))
				{
					str = CodePageEncoding.unicodeInstanceCreate().getString(buffer, 0, buffer.length);
					s = StringUtil.substring(str, 1, str.length() - 1);
				}
				break;
			case BomType.utf16BeBomType:
				// Length of string data (number of bytes) has to be
				// an even number when BE BOM found.
				if (0 == (s.length() % 2))
				{
					str = CodePageEncoding.bigEndianUnicodeInstance().getString(buffer, 0, buffer.length);
					s = StringUtil.substring(str, 1, str.length() - 1);
				}
				break;
			default:
				break;
			}
		}
		catch (RuntimeException ex)
		{
		}
		return s;
	}

	protected static boolean isLatin1(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (0xFF < s.charAt(i))
			{
				return false;
			}
		}
		return true;
	}

	protected static byte[] toBytes(String s)
	{
		byte[] buffer = new byte[s.length()];
		for (int i = 0; i < s.length(); i++)
		{
			buffer[i] = (byte) s.charAt(i);
		}
		return buffer;
	}

	protected static int detectBom(byte[] bytes)
	{
		// Assume string is normal iso-8859-1 with no BOM.
		int result = BomType.none;

		if (2 <= bytes.length)
		{
			if ((bytes[0] & 0xFF) == (utf16LeBom[0] & 0xFF) && (bytes[1] & 0xFF) == (utf16LeBom[1] & 0xFF))
			{
				result = BomType.utf16LeBomType;
			}
			else if ((bytes[0] & 0xFF) == (utf16BeBom[0] & 0xFF) && (bytes[1] & 0xFF) == (utf16BeBom[1] & 0xFF))
			{
				result = BomType.utf16BeBomType;
			}
		}
		// Checked after the UTF-16 marks, so a three-byte UTF-8 mark overrides an earlier match.
		if (3 <= bytes.length)
		{
			if ((bytes[0] & 0xFF) == (utf8Bom[0] & 0xFF) && (bytes[1] & 0xFF) == (utf8Bom[1] & 0xFF)
					&& (bytes[2] & 0xFF) == (utf8Bom[2] & 0xFF))
			{
				result = BomType.utf8BomType;
			}
		}
		return result;
	}

	/**
	 * Returns false for pure ASCII input as well, so only strings with real multibyte sequences
	 * count as UTF-8.
	 */
	protected static boolean isValidUtf8(byte[] bytes)
	{
		boolean isASCII = true;
		long i = 0; // An index that can be higher than integer.
		while (ObjectConverter.toUnsignedInt(i, 10) < bytes.length)
		{
			// See if it is a UTF-8 character.
			int counter = 0;
			byte current = bytes[(int) i++];
			if ((current & 0xFF) <= 0x7F)
			{
				// 0..127 (ASCII character)
				counter = 0;
			}
			else if ((current & 0xFF) >= 0xC2 && (current & 0xFF) <= 0xDF)
			{
				// 194..223 (start of 2 byte character)
				counter = 1;
			}
			else if ((current & 0xFF) >= 0xE0 && (current & 0xFF) <= 0xEF)
			{
				// 224..239 (start of 3 byte character).
				counter = 2;
			}
			else if ((current & 0xFF) >= 0xF0 && (current & 0xFF) <= 0xF4)
			{
				// 240..244 (start of 4 byte character).
				counter = 3;
			}
			else
			{
				// Cannot be a UTF-8 string. Has to be iso8859-1.
				return false;
			}
			// Check subsequent bytes of the character.
			while (counter > 0 && ObjectConverter.toUnsignedInt(i, 10) < bytes.length)
			{
				isASCII = false; // At least one non-ASCII found.
				byte next = bytes[(int) i++];
				if ((next & 0xFF) < 0x80 || (next & 0xFF) > 0xBF)
				{
					// Next byte has to be 128..191
					// Cannot be a UTF-8 string.Has to be iso8859-1
					return false;
				}

				// One less subsequent byte to check.
				counter--;
			}
		}

		if (isASCII)
		{
			// Quick detection of a plain ASCII string without any
			// non-ASCII characters.
			return false;
		}

		return true; // Valid found.
	}
}
