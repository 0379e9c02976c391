package com.aspose.barcode.internal.pdf417;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.layout.MaxiCodeLayout;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * MaxiCode (ISO/IEC 16023): the codetext is compacted into 6-bit codewords, split into the primary
 * message (10 data and 10 check words) and the secondary message (two interleaved Reed-Solomon
 * blocks over GF(64)), and its 864 bits are placed on the 33 rows of 30 hexagons around the
 * bullseye. The pattern holds one line per row closed by ';': ':' shifts an odd row half a
 * module, '^' is a dark hexagon, ',' a light one and '@' the centre of the bullseye.
 */
public class MaxiCodeEncoder extends BarcodeGenerator
{
	/** Mode 4, the standard symbol, for settings that name no mode. */
	public static final int STANDARD_MODE = 4;

	private static final char GS = '\u001d';

	private static final String FIELD_HEADER = "[)>\u001e01\u001d";

	/** Dark modules that are not data: the orientation marks and the two top right fillers (row, column). */
	private static final int[][] FIXED_MODULES = {
		{0, 28}, {0, 29}, {9, 10}, {9, 11}, {10, 11}, {15, 7}, {16, 8}, {16, 20}, {17, 20},
		{22, 10}, {23, 10}, {22, 17}, {23, 17}
	};

	public MaxiCodeEncoder(BarcodeText text)
	{
		super(text);
	}

	@Override
	public String encode(String codetext)
	{
		// encode always builds a mode 4 symbol. Other modes go through buildPattern.
		setEncodedText(codetext);
		return buildPattern(codetext, STANDARD_MODE);
	}

	/**
	 * The symbol of codetext in mode 2 or 3 (structured carrier message: "postcode GS country GS
	 * service GS message", optionally led by "[)>RS01GSyy"), 4 (standard), 5 (enhanced error
	 * correction) or 6 (reader programming); any other mode counts as 4.
	 */
	public static String buildPattern(String codetext, int mode)
	{
		if (mode < 2 || mode > 6)
		{
			mode = STANDARD_MODE;
		}
		// In modes 4 to 6, a null codetext is encoded as empty, which gives a message of pad
		// codewords only.
		String text = codetext == null ? "" : codetext;
		int[] primary = new int[10];
		int[] secondary;
		if (mode == 2 || mode == 3)
		{
			String header = "";
			// The header is taken only as a whole 9 chars: FIELD_HEADER (7 chars) and two digits.
			// It is cut off before the fields are split and put back in front of the secondary
			// message.
			if (text.length() >= 9 && text.startsWith(FIELD_HEADER) && Character.isDigit(text.charAt(7)) && Character.isDigit(text.charAt(8)))
			{
				header = text.substring(0, 9);
				text = text.substring(9);
			}
			String[] fields = new String[3];
			// The first three GS-terminated fields are postcode, country and service. Whatever
			// follows the third GS is the message.
			for (int i = 0; i < 3; i++)
			{
				int end = text.indexOf(GS);
				if (end < 0)
				{
					throw new BarCodeException("MaxiCode mode " + mode + ": postcode, country code and service class must each be followed by GS.");
				}
				fields[i] = text.substring(0, end);
				text = text.substring(end + 1);
			}
			fillCarrierMessage(primary, mode, fields[0], fields[1], fields[2]);
			List<Integer> message = new ArrayList<Integer>();
			int set = compact(header + text, message);
			secondary = pad(message, set, 84);
		}
		else
		{
			// capacity counts the 9 data codewords that go into the primary message: 77 = 9 + 68
			// in mode 5, and 93 = 9 + 84 otherwise.
			int capacity = mode == 5 ? 77 : 93;
			List<Integer> compacted = new ArrayList<Integer>();
			int set = compact(text, compacted);
			int[] message = pad(compacted, set, capacity);
			primary[0] = mode;
			System.arraycopy(message, 0, primary, 1, 9);
			secondary = new int[capacity - 9];
			System.arraycopy(message, 9, secondary, 0, secondary.length);
		}
		return draw(toCodewords(primary, secondary));
	}

	/**
	 * Adds the codewords of text through code sets A to E (ISO/IEC 16023, 4.3) to codewords and
	 * returns the code set (0 = A .. 4 = E) they end in.
	 */
	private static int compact(String text, List<Integer> codewords)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) > 255)
			{
				throw new BarCodeException("MaxiCode: unsupported char in code text.");
			}
		}
		// A one-element array, so the TextCompactor calls can advance the read position.
		int[] position = {0};
		int set = 0;
		while (position[0] < text.length())
		{
			int start = position[0];
			int count = codewords.size();
			if (set == 0)
			{
				set = TextCompactor.encodeText(text, codewords, position);
			}
			else if (set == 1)
			{
				set = TextCompactor.encodePunctuationRun(text, codewords, position);
			}
			else
			{
				int[] next = {set};
				TextCompactor.encodeSubMode(text, set, codewords, position, next);
				set = next[0];
			}
			// A step that neither moves position nor adds a codeword would loop forever, so it is
			// rejected. 144 codewords is the whole symbol.
			if ((position[0] == start && codewords.size() == count) || codewords.size() > 144)
			{
				throw new BarCodeException("MaxiCode: the code text is too long or holds an unsupported char.");
			}
		}
		return set;
	}

	/**
	 * message padded to length with the pad of its final code set: 33 in sets A and B, 28 in set E,
	 * a latch to A first in sets C and D.
	 */
	private static int[] pad(List<Integer> message, int set, int length)
	{
		int padding = 33;
		if (set == 4)
		{
			padding = 28;
		}
		else if ((set == 2 || set == 3) && message.size() < length)
		{
			// The latch to A is added only when there is room, and it counts toward length.
			// message is changed in place.
			message.add(58);
		}
		if (message.size() > length)
		{
			throw new BarCodeException("MaxiCode: the code text is too long.");
		}
		int[] result = new int[length];
		for (int i = 0; i < length; i++)
		{
			result[i] = i < message.size() ? message.get(i) : padding;
		}
		return result;
	}

	/**
	 * The structured carrier message of modes 2 and 3: mode, postcode, country code and service
	 * class spread over the 60 bits of the primary data (ISO/IEC 16023, 4.9.1).
	 */
	private static void fillCarrierMessage(int[] primary, int mode, String postcode, String country, String service)
	{
		if (!isDigits(country, 3) || !isDigits(service, 3))
		{
			throw new BarCodeException("MaxiCode: country code and service class must be three digits.");
		}
		long postcodeBits;
		if (mode == 2)
		{
			if (postcode.length() == 0 || postcode.length() > 9 || !isDigits(postcode, postcode.length()))
			{
				throw new BarCodeException("MaxiCode mode 2: the postcode must be 1 to 9 digits.");
			}
			// a US postcode without "+4" is padded with zeroes (Annex B)
			if ("840".equals(country) && postcode.length() == 5)
			{
				postcode = postcode + "0000";
			}
			// The length goes in the upper 6 of 36 bits and the value in the lower 30. Nine digits
			// reach at most 999999999, which is below 2^30. Example: country 840 with "12345"
			// becomes "123450000", length 9.
			postcodeBits = ((long) postcode.length() << 30) | Long.parseLong(postcode);
		}
		else
		{
			if (postcode.length() == 0)
			{
				throw new BarCodeException("MaxiCode mode 3: the postcode must not be empty.");
			}
			// The postcode is space-padded or cut to 6 chars. Each char must be one code set A
			// codeword of 6 bits, which gives 36 bits.
			String six = (postcode + "      ").substring(0, 6);
			postcodeBits = 0;
			for (int i = 0; i < 6; i++)
			{
				List<Integer> code = new ArrayList<Integer>();
				if (!TextCompactor.isAlphaText(String.valueOf(six.charAt(i))) || TextCompactor.encodeText(String.valueOf(six.charAt(i)), code, new int[1]) != 0 || code.size() != 1)
				{
					throw new BarCodeException("MaxiCode mode 3: the postcode must be written in code set A.");
				}
				postcodeBits = postcodeBits << 6 | code.get(0);
			}
		}
		int[] bits = new int[60];
		// Bit i lands in codeword i / 6 at bit 5 - i % 6. So the mode becomes the low 4 bits of
		// the first codeword, and its top 2 bits hold the lowest 2 postcode bits.
		place(bits, 2, mode, 4, 0, 4);
		place(bits, 38, postcodeBits, 36, 0, 4);
		place(bits, 30, postcodeBits, 36, 4, 6);
		place(bits, 24, postcodeBits, 36, 10, 6);
		place(bits, 18, postcodeBits, 36, 16, 6);
		place(bits, 12, postcodeBits, 36, 22, 6);
		place(bits, 6, postcodeBits, 36, 28, 6);
		place(bits, 0, postcodeBits, 36, 34, 2);
		// Three digits fit the 10 bits used here, since 999 < 1024.
		int countryCode = Integer.parseInt(country);
		place(bits, 52, countryCode, 10, 0, 2);
		place(bits, 42, countryCode, 10, 2, 6);
		place(bits, 36, countryCode, 10, 8, 2);
		int serviceClass = Integer.parseInt(service);
		place(bits, 54, serviceClass, 10, 0, 6);
		place(bits, 48, serviceClass, 10, 6, 4);
		for (int i = 0; i < 60; i++)
		{
			// primary arrives all zero, so the OR sets each codeword outright.
			primary[i / 6] |= bits[i] << (5 - i % 6);
		}
	}

	/** Copies count bits of value (width bits, the highest first) from bit from on into bits at at. */
	private static void place(int[] bits, int at, long value, int width, int from, int count)
	{
		for (int i = 0; i < count; i++)
		{
			// Example: value 5, width 4, from 0, count 4 writes 0, 1, 0, 1.
			bits[at + i] = (int) (value >> (width - 1 - from - i)) & 1;
		}
	}

	private static boolean isDigits(String text, int length)
	{
		if (text.length() != length)
		{
			return false;
		}
		for (int i = 0; i < length; i++)
		{
			if (text.charAt(i) < '0' || text.charAt(i) > '9')
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The 144 codewords: primary data and its 10 check words, then the secondary data and the check
	 * words of its even and odd positions, interleaved the same way.
	 */
	private static int[] toCodewords(int[] primary, int[] secondary)
	{
		PolynomialGenerator generator = new PolynomialGenerator(GaloisField.getMaxiCodeField());
		int[] result = new int[144];
		Integer[] block = new Integer[20];
		for (int i = 0; i < 10; i++)
		{
			block[i] = primary[i];
		}
		generator.encode(block, 10);
		for (int i = 0; i < 20; i++)
		{
			result[i] = block[i];
		}
		// With 84 secondary words each half is 42 data + 20 checks, and with 68 it is 34 + 28.
		// Both give 62, so the two halves fill positions 20..143.
		int half = secondary.length / 2;
		int checks = (124 - secondary.length) / 2;
		for (int parity = 0; parity < 2; parity++)
		{
			block = new Integer[half + checks];
			for (int i = 0; i < half; i++)
			{
				block[i] = secondary[2 * i + parity];
			}
			generator.encode(block, checks);
			for (int i = 0; i < half + checks; i++)
			{
				result[20 + 2 * i + parity] = block[i];
			}
		}
		return result;
	}

	private static String draw(int[] codewords)
	{
		boolean[][] dark = new boolean[33][30];
		for (int y = 0; y < 33; y++)
		{
			for (int x = 0; x < 30; x++)
			{
				// MODULE_POSITIONS holds 1-based bit numbers, with 0 for no data. Bit b is bit 5 -
				// b % 6 of codeword b / 6, highest first.
				int bit = MaxiCodeLayout.MODULE_POSITIONS[y][x] - 1;
				dark[y][x] = bit >= 0 && ((codewords[bit / 6] >> (5 - bit % 6)) & 1) == 1;
			}
		}
		// Set after the data, so the fixed marks win over any data bit in the same place.
		for (int[] module : FIXED_MODULES)
		{
			dark[module[0]][module[1]] = true;
		}
		StringBuilder pattern = new StringBuilder();
		for (int y = 0; y < 33; y++)
		{
			if (y % 2 == 1)
			{
				pattern.append(':');
			}
			// odd rows hold 29 modules
			int width = y % 2 == 1 ? 29 : 30;
			for (int x = 0; x < width; x++)
			{
				// The bullseye centre is written as '@' whatever the module holds.
				if (y == 16 && x == 14)
				{
					pattern.append('@');
				}
				else
				{
					pattern.append(dark[y][x] ? '^' : ',');
				}
			}
			pattern.append(';');
		}
		return pattern.toString();
	}
}
