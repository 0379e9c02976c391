package com.aspose.barcode.internal.maxicode;

/**
 * Turns the error-corrected data codewords of a MaxiCode symbol into text (ISO/IEC 16023): the 10
 * primary data codewords followed by the secondary ones. Modes 2 and 3 carry the structured carrier
 * message (postcode, country code, service class) in the primary message and give
 * "postcode GS country GS service GS message", the fields placed after a leading "[)>RS01GSyy"
 * header of the message; modes 4 to 6 are plain messages from the second codeword on.
 */
class MaxiCodeTextDecoder
{
	private static final char GS = '\u001d';
	private static final String HEADER = "[)>\u001e01\u001d";

	// Function values of the code set tables; chars are 0 and up.
	private static final int ECI = -1;
	private static final int NUMERIC_SHIFT = -2;
	private static final int PAD = -3;
	private static final int LATCH_A = -4;
	private static final int LATCH_B = -5;
	private static final int SHIFT_A = -6;
	private static final int SHIFT_B = -7;
	private static final int SHIFT_C = -8;
	private static final int SHIFT_D = -9;
	private static final int SHIFT_E = -10;
	private static final int TWO_SHIFT_A = -11;
	private static final int THREE_SHIFT_A = -12;
	private static final int LOCK_IN = -13;

	/** Code sets A to E, indexed by codeword value 0..63. */
	private static final int[][] SETS = new int[5][64];

	/**
	 * Each set is written slot by slot in codeword order. A slot left unwritten holds 0, since int
	 * arrays start zeroed.
	 */
	static
	{
		int[] a = SETS[0];
		a[0] = '\r';
		fill(a, 1, 'A', 26);
		functions(a, 27, ECI, 0x1c, 0x1d, 0x1e, NUMERIC_SHIFT, ' ', PAD);
		chars(a, 34, "\"#$%&'()*+,-./0123456789:");
		functions(a, 59, SHIFT_B, SHIFT_C, SHIFT_D, SHIFT_E, LATCH_B);

		int[] b = SETS[1];
		b[0] = '`';
		fill(b, 1, 'a', 26);
		functions(b, 27, ECI, 0x1c, 0x1d, 0x1e, NUMERIC_SHIFT, '{', PAD);
		chars(b, 34, "}~\u007f;<=>?[\\]^_ ,./:@!|");
		functions(b, 55, PAD, TWO_SHIFT_A, THREE_SHIFT_A, PAD, SHIFT_A, SHIFT_C, SHIFT_D, SHIFT_E, LATCH_A);

		int[] c = SETS[2];
		fill(c, 0, 0xc0, 27);
		functions(c, 27, ECI, 0x1c, 0x1d, 0x1e, NUMERIC_SHIFT);
		fill(c, 32, 0xdb, 5);
		chars(c, 37, "\u00aa\u00ac\u00b1\u00b2\u00b3\u00b5\u00b9\u00ba\u00bc\u00bd\u00be");
		fill(c, 48, 0x80, 10);
		functions(c, 58, LATCH_A, ' ', LOCK_IN, SHIFT_D, SHIFT_E, LATCH_B);

		int[] d = SETS[3];
		fill(d, 0, 0xe0, 27);
		functions(d, 27, ECI, 0x1c, 0x1d, 0x1e, NUMERIC_SHIFT);
		fill(d, 32, 0xfb, 5);
		chars(d, 37, "\u00a1\u00a8\u00ab\u00af\u00b0\u00b4\u00b7\u00b8\u00bb\u00bf");
		fill(d, 47, 0x8a, 11);
		functions(d, 58, LATCH_A, ' ', SHIFT_C, LOCK_IN, SHIFT_E, LATCH_B);

		int[] e = SETS[4];
		fill(e, 0, 0x00, 27);
		functions(e, 27, ECI, PAD, PAD, 0x1b, NUMERIC_SHIFT, 0x1c, 0x1d, 0x1e, 0x1f, 0x9f, 0xa0);
		chars(e, 38, "\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a9\u00ad\u00ae\u00b6");
		fill(e, 48, 0x95, 10);
		functions(e, 58, LATCH_A, ' ', SHIFT_C, SHIFT_D, LOCK_IN, LATCH_B);
	}

	private static void fill(int[] set, int at, int first, int count)
	{
		for (int i = 0; i < count; i++)
		{
			// For example, fill(a, 1, 'A', 26) puts 'A' to 'Z' in slots 1 to 26.
			set[at + i] = first + i;
		}
	}

	private static void chars(int[] set, int at, String chars)
	{
		for (int i = 0; i < chars.length(); i++)
		{
			set[at + i] = chars.charAt(i);
		}
	}

	private static void functions(int[] set, int at, int... values)
	{
		// Character values and the negative function values share the same int slots, and decoding
		// tells them apart by sign.
		System.arraycopy(values, 0, set, at, values.length);
	}

	/**
	 * bits holds the data codewords (6-bit values): 10 primary ones, then the secondary ones.
	 * Returns null for a mode other than 2 to 6.
	 */
	public static String decode(byte[] bits, int mode)
	{
		switch (mode)
		{
			case 2:
			case 3:
				// Starting at 10 skips the primary codewords, which carrierFields reads as bits.
				String message = decodeMessage(bits, 10);
				String fields = carrierFields(bits, mode);
				// HEADER is 7 chars and two digits follow it, so the fields go after the first 9
				// chars: "[)>RS01GS96rest" gives "[)>RS01GS96" + fields + "rest". Without the
				// header the fields lead the text.
				if (message.length() >= 9 && message.startsWith(HEADER)
						&& Character.isDigit(message.charAt(7)) && Character.isDigit(message.charAt(8)))
				{
					return message.substring(0, 9) + fields + message.substring(9);
				}
				return fields + message;
			case 4:
			case 5:
			case 6:
				return decodeMessage(bits, 1);
			default:
				return null;
		}
	}

	/** "postcode GS country GS service GS" from the 60 bits of the primary data (ISO/IEC 16023, 4.9.1). */
	private static String carrierFields(byte[] bits, int mode)
	{
		// The primary bits are not stored in field order, so the pieces are joined highest first.
		// The postcode takes 36 bits; country and service take 10 bits each.
		long postcode = take(bits, 38, 4) << 32 | take(bits, 30, 6) << 26 | take(bits, 24, 6) << 20
				| take(bits, 18, 6) << 14 | take(bits, 12, 6) << 8 | take(bits, 6, 6) << 2 | take(bits, 0, 2);
		long country = take(bits, 52, 2) << 8 | take(bits, 42, 6) << 2 | take(bits, 36, 2);
		long service = take(bits, 54, 6) << 4 | take(bits, 48, 4);
		StringBuilder text = new StringBuilder();
		if (mode == 2)
		{
			// 6 bits of length above a 30-bit number
			String digits = Long.toString(postcode & 0x3fffffffL);
			// Shorter numbers get leading zeros up to the count, and longer ones stay as they are:
			// count 5 and 123 give "00123".
			for (long n = postcode >> 30; n > digits.length(); n--)
			{
				text.append('0');
			}
			text.append(digits);
		}
		else
		{
			// six code set A chars, padded with spaces
			for (int i = 0; i < 6; i++)
			{
				// Codewords that map to a function value are dropped.
				int value = SETS[0][(int) (postcode >> (30 - 6 * i)) & 0x3f];
				if (value >= 0)
				{
					text.append((char) value);
				}
			}
			while (text.length() > 0 && text.charAt(text.length() - 1) == ' ')
			{
				text.setLength(text.length() - 1);
			}
		}
		text.append(GS).append(threeDigits(country)).append(GS).append(threeDigits(service)).append(GS);
		return text.toString();
	}

	private static String threeDigits(long value)
	{
		String digits = Long.toString(value);
		// 56 gives "056". Four digits stay as they are, which 10-bit values up to 1023 can reach.
		return "000".substring(Math.min(3, digits.length())) + digits;
	}

	/** count bits from bit at on (bit i is bit 5 - i % 6 of codeword i / 6), the first highest. */
	private static long take(byte[] bits, int at, int count)
	{
		long value = 0;
		for (int i = at; i < at + count; i++)
		{
			// Bit 0 is the top bit of codeword 0, so take(bits, 6, 6) reads codeword 1 whole.
			value = value << 1 | ((bits[i / 6] >> (5 - i % 6)) & 1);
		}
		return value;
	}

	/** The text of the codewords from start on; the message begins in code set A. */
	private static String decodeMessage(byte[] bits, int start)
	{
		StringBuilder text = new StringBuilder();
		int set = 0;
		int latched = 0;
		int shifted = 0;
		int i = start;
		while (i < bits.length)
		{
			// Masking to 6 bits keeps the index in 0..63 whatever the byte's upper bits hold.
			int value = SETS[set][bits[i++] & 0x3f];
			boolean character = false;
			switch (value)
			{
				case LATCH_A:
				case LATCH_B:
					// A latch ends any pending shift.
					latched = set = value == LATCH_A ? 0 : 1;
					shifted = 0;
					break;
				case SHIFT_A:
				case SHIFT_B:
				case SHIFT_C:
				case SHIFT_D:
				case SHIFT_E:
					// SHIFT_A to SHIFT_E are -6 to -10, which gives sets 0 to 4; SHIFT_C gives 2.
					set = SHIFT_A - value;
					shifted = 1;
					break;
				case TWO_SHIFT_A:
				case THREE_SHIFT_A:
					set = 0;
					shifted = value == TWO_SHIFT_A ? 2 : 3;
					break;
				case LOCK_IN:
					// a shift to C, D or E followed by its lock-in latches that set
					latched = set;
					shifted = 0;
					break;
				case NUMERIC_SHIFT:
					// 5 codewords, a 30-bit number of 9 digits
					if (i + 5 > bits.length)
					{
						return text.toString();
					}
					long number = take(bits, 6 * i, 30);
					i += 5;
					String digits = Long.toString(number);
					// Numbers under 9 digits get leading zeros: 1234 gives "000001234". 30 bits
					// reach 1073741823, which stays at 10 digits.
					for (int n = digits.length(); n < 9; n++)
					{
						text.append('0');
					}
					text.append(digits);
					character = true;
					break;
				case ECI:
					// the designator takes 1 to 4 codewords, told by the leading 1 bits of the first
					if (i < bits.length)
					{
						int first = bits[i] & 0x3f;
						i += first < 0x20 ? 1 : first < 0x30 ? 2 : first < 0x38 ? 3 : 4;
					}
					break;
				case PAD:
					// A pad adds no text but still uses up a shifted character.
					character = true;
					break;
				default:
					text.append((char) value);
					character = true;
					break;
			}
			// Only characters count a shift down; an ECI in between does not. When the count
			// reaches zero, the latched set returns.
			if (character && shifted > 0 && --shifted == 0)
			{
				set = latched;
			}
		}
		return text.toString();
	}
}
