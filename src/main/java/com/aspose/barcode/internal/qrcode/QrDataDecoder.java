package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.encoding.CodePageEncoding;

import java.nio.charset.Charset;

/**
 * Turns the corrected data codewords of a QR or Micro QR symbol into text (ISO/IEC 18004 data
 * bit stream): numeric, alphanumeric, byte, Kanji, ECI, FNC1 and structured append segments.
 */
class QrDataDecoder
{
	private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

	private static final int NUMERIC = 0;
	private static final int ALPHA = 1;
	private static final int BYTE = 2;
	private static final int KANJI = 3;

	// character count bits by mode (numeric, alphanumeric, byte, Kanji): QR versions 1-9, 10-26,
	// 27-40, then Micro QR M1..M4 (0 where the mode is not allowed)
	private static final int[][] qrCountBits = { { 10, 9, 8, 8 }, { 12, 11, 16, 10 }, { 14, 13, 16, 12 } };
	private static final int[][] microCountBits = { { 3, 0, 0, 0 }, { 4, 3, 0, 0 }, { 5, 4, 4, 3 }, { 6, 5, 5, 4 } };

	/**
	 * Decoded text with the structured append header; the header fields stay -1 when the symbol
	 * has none.
	 */
	static class Result
	{
		public String text;
		public int symbolIndex = -1;
		public int symbolCount = -1;
		public int parity = -1;
	}

	private final byte[] data;
	private final int bitCount;
	private int position = 0;

	private QrDataDecoder(byte[] data, int bitCount)
	{
		this.data = data;
		this.bitCount = bitCount;
	}

	private int available()
	{
		return bitCount - position;
	}

	private int readBits(int count)
	{
		if (count > available())
			throw new IllegalArgumentException("QR data ends inside a segment");
		int value = 0;
		for (int i = 0; i < count; i++, position++)
		{
			// Bits are read most significant first: position 10 is byte 1, shift 5.
			value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
		}
		return value;
	}

	/**
	 * Decodes the data codewords of a QR symbol of the given version (1..40).
	 *
	 * @return the text, or null when the bit stream is not valid.
	 */
	public static Result decodeQr(byte[] data, int version)
	{
		return new QrDataDecoder(data, data.length * 8).decode(version, false);
	}

	/**
	 * Decodes the data codewords of a Micro QR symbol M1..M4 (version 1..4); the last data
	 * codeword of M1 and M3 holds 4 bits in its high half.
	 *
	 * @return the text, or null when the bit stream is not valid.
	 */
	public static Result decodeMicroQr(byte[] data, int dataCodewords, int version)
	{
		// M1 with 3 data codewords gives 3 * 8 - 4 = 20 bits, which matches the data bits of M1.
		int bits = dataCodewords * 8 - (version == 1 || version == 3 ? 4 : 0);
		return new QrDataDecoder(data, bits).decode(version, true);
	}

	private Result decode(int version, boolean micro)
	{
		// Any malformed stream turns into null: a read past the end, a bad numeric or alphanumeric
		// group, a bad ECI designator, or an out-of-range version.
		try
		{
			return decodeSegments(version, micro);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	private Result decodeSegments(int version, boolean micro)
	{
		Result result = new Result();
		StringBuilder text = new StringBuilder();
		// Version 10 selects the second row; a version outside 1..40 or 1..4 throws here, so the
		// result is null.
		int[] countBits = micro ? microCountBits[version - 1] : qrCountBits[version < 10 ? 0 : version < 27 ? 1 : 2];
		// M1 has no mode indicator: readBits(0) returns 0, so every M1 segment is numeric.
		int modeBits = micro ? version - 1 : 4;
		// Micro QR ends on a terminator of 2 * version + 1 zero bits, QR on 4.
		int terminatorBits = micro ? 2 * version + 1 : 4;
		CodePageEncoding charset = null;
		boolean fnc1 = false;

		while (available() > 0)
		{
			// With M1's 0 mode bits, one bit must still remain, or a segment could be read from
			// nothing.
			if (available() < (micro ? Math.max(modeBits, 1) : 4) || isTerminator(terminatorBits))
				break;
			int mode;
			if (micro)
			{
				// Micro mode values 0..3 index countBits and the mode switch directly.
				mode = readBits(modeBits);
			}
			else
			{
				int indicator = readBits(4);
				switch (indicator)
				{
				case 0x1:
					mode = NUMERIC;
					break;
				case 0x2:
					mode = ALPHA;
					break;
				case 0x4:
					mode = BYTE;
					break;
				case 0x8:
					mode = KANJI;
					break;
				case 0x7:
					// Only later byte segments see the new charset; an unknown designator sets it
					// back to null, the default.
					charset = charsetForEci(readEciDesignator());
					continue;
				case 0x3:
					result.symbolIndex = readBits(4);
					// The header stores the count minus one, so 4 bits give 1..16 symbols.
					result.symbolCount = readBits(4) + 1;
					result.parity = readBits(8);
					continue;
				case 0x5:
					// FNC1 in the first position: GS1 data
					fnc1 = true;
					text.append("<FNC1>");
					continue;
				case 0x9:
				{
					// FNC1 in the second position: the application indicator leads the data,
					// two digits or a letter (its ASCII value plus 100).
					fnc1 = true;
					int indicatorValue = readBits(8);
					// 37 gives "37"; 165 gives (char) 65, 'A'.
					if (indicatorValue < 100)
						text.append((char) ('0' + indicatorValue / 10)).append((char) ('0' + indicatorValue % 10));
					else
						text.append((char) (indicatorValue - 100));
					continue;
				}
				default:
					return null;
				}
			}
			// A mode that this Micro QR version does not allow makes the stream invalid.
			if (countBits[mode] == 0)
				return null;
			int count = readBits(countBits[mode]);
			switch (mode)
			{
			case NUMERIC:
				decodeNumeric(count, text);
				break;
			case ALPHA:
				decodeAlphanumeric(count, text, fnc1);
				break;
			case BYTE:
				decodeBytes(count, text, charset);
				break;
			default:
				decodeKanji(count, text);
				break;
			}
		}
		result.text = text.toString();
		return result;
	}

	private boolean isTerminator(int terminatorBits)
	{
		// Near the end fewer bits may remain than a full terminator; an all-zero shorter tail
		// still ends the data.
		int n = Math.min(terminatorBits, available());
		int saved = position;
		int value = readBits(n);
		// Restoring the position makes this a peek; the bits are read again as a mode indicator.
		position = saved;
		return value == 0;
	}

	private void decodeNumeric(int count, StringBuilder text)
	{
		while (count >= 3)
		{
			// Three digits share 10 bits: 987 reads as 987 and gives "987"; 1000 and above cannot
			// occur.
			int value = readBits(10);
			if (value >= 1000)
				throw new IllegalArgumentException("bad numeric group");
			text.append((char) ('0' + value / 100)).append((char) ('0' + value / 10 % 10)).append((char) ('0' + value % 10));
			count -= 3;
		}
		if (count == 2)
		{
			int value = readBits(7);
			if (value >= 100)
				throw new IllegalArgumentException("bad numeric group");
			text.append((char) ('0' + value / 10)).append((char) ('0' + value % 10));
		}
		else if (count == 1)
		{
			int value = readBits(4);
			if (value >= 10)
				throw new IllegalArgumentException("bad numeric group");
			text.append((char) ('0' + value));
		}
	}

	private void decodeAlphanumeric(int count, StringBuilder text, boolean fnc1)
	{
		int start = text.length();
		while (count >= 2)
		{
			// A pair is first * 45 + second: "AC" is 10 * 45 + 12 = 462.
			int value = readBits(11);
			if (value >= 45 * 45)
				throw new IllegalArgumentException("bad alphanumeric pair");
			text.append(ALPHANUMERIC.charAt(value / 45)).append(ALPHANUMERIC.charAt(value % 45));
			count -= 2;
		}
		if (count == 1)
		{
			int value = readBits(6);
			if (value >= 45)
				throw new IllegalArgumentException("bad alphanumeric character");
			text.append(ALPHANUMERIC.charAt(value));
		}
		if (fnc1)
		{
			// In FNC1 modes "%%" stands for '%' and a single '%' for FNC1, sent as GS.
			for (int i = start; i < text.length(); i++)
			{
				if (text.charAt(i) == '%')
				{
					// After the delete, i + 1 is the character after the pair, so "%%%" becomes
					// '%' then GS.
					if (i + 1 < text.length() && text.charAt(i + 1) == '%')
						text.deleteCharAt(i + 1);
					else
						text.setCharAt(i, '\u001d');
				}
			}
		}
	}

	private void decodeBytes(int count, StringBuilder text, CodePageEncoding charset)
	{
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++)
			bytes[i] = (byte) readBits(8);
		if (charset != null)
		{
			text.append(charset.getString(bytes, 0, bytes.length));
			return;
		}
		// No ECI: ISO-8859-1, unless the bytes carry a byte order mark or are UTF-8.
		text.append(ByteOrderMarks.stripBom(new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1)));
	}

	private void decodeKanji(int count, StringBuilder text)
	{
		byte[] bytes = new byte[count * 2];
		for (int i = 0; i < count; i++)
		{
			int value = readBits(13);
			// The 13 bits are high * 0xC0 + low: 0x0D9F gives 0x121F, plus 0x8140 gives Shift JIS
			// 0x935F.
			int code = (value / 0xC0 << 8) | (value % 0xC0);
			code += code < 0x1F00 ? 0x8140 : 0xC140;
			bytes[2 * i] = (byte) (code >> 8);
			bytes[2 * i + 1] = (byte) code;
		}
		text.append(new String(bytes, Charset.forName("Shift_JIS")));
	}

	private int readEciDesignator()
	{
		int first = readBits(8);
		// The leading bits 0, 10 and 110 give 7, 14 or 21 value bits in 1, 2 or 3 bytes.
		if ((first & 0x80) == 0)
			return first;
		if ((first & 0xC0) == 0x80)
			return ((first & 0x3F) << 8) | readBits(8);
		if ((first & 0xE0) == 0xC0)
			return ((first & 0x1F) << 16) | readBits(16);
		throw new IllegalArgumentException("bad ECI designator");
	}

	/**
	 * The encoding of an ECI designator, by the code pages the encoder writes for it; null (the
	 * default interpretation) for designators it does not know.
	 */
	private static CodePageEncoding charsetForEci(int designator)
	{
		int codePage;
		switch (designator)
		{
		case 0:
		case 2:
			codePage = 437;
			break;
		case 1:
		case 3:
		case 16:
			codePage = 28591;
			break;
		case 4:
			codePage = 28592;
			break;
		case 5:
		case 18:
			codePage = 28593;
			break;
		case 6:
		case 12:
			codePage = 28594;
			break;
		case 7:
			codePage = 28595;
			break;
		case 8:
			codePage = 28596;
			break;
		case 9:
			codePage = 28597;
			break;
		case 10:
			codePage = 28598;
			break;
		case 11:
			codePage = 28599;
			break;
		case 13:
			codePage = 28601;
			break;
		case 15:
			codePage = 28603;
			break;
		case 17:
			codePage = 28605;
			break;
		case 20:
			codePage = 932;
			break;
		case 21:
			codePage = 1250;
			break;
		case 22:
			codePage = 1251;
			break;
		case 23:
			codePage = 1252;
			break;
		case 24:
			codePage = 1256;
			break;
		case 25:
			codePage = 1201;
			break;
		case 26:
			codePage = 65001;
			break;
		case 27:
		case 170:
			codePage = 20127;
			break;
		case 28:
			codePage = 950;
			break;
		case 29:
			codePage = 54936;
			break;
		case 30:
			codePage = 51949;
			break;
		default:
			return null;
		}
		try
		{
			// A code page the platform cannot supply falls back to null, the default
			// interpretation.
			return CodePageEncoding.forCodePage(codePage);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
}
