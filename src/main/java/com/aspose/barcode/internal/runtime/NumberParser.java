/*
 * Integer parsing helpers. parseInt and parseLong read from the start position in index[0] and
 * write the end position back, so repeated calls can step through one string. parse reads numbers
 * from 0 to 65535 through Int64Parser, and parseInt16 reads 16-bit values in several bases.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;

public class NumberParser {
	public static final int TO_END = 8192;
	/**
	 * With bitLength equal to TO_END, only a sign and the digits valid in radix are taken. For
	 * example, "12ab" at index 0 with radix 10 reads "12" and leaves index[0] at 2. Any other
	 * bitLength takes the rest of the string, and an empty slice makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public static long parseLong(String s, int radix, int bitLength, int[] index) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		int begin = index[0];
		int end;
		if (bitLength == TO_END) {
			end = findDigitsEnd(s, radix, begin);
		}
		else {
			end = s.length();
		}
		String substr = s.substring(begin, end);
		index[0] = end;
		return Long.parseLong(substr, radix);
	}

	/**
	 * Same stepping as parseLong, but the slice must fit an int.
	 */
	public static int parseInt(String s, int radix, int bitLength, int[] index) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		int begin = index[0];
		int end;
		if (bitLength == TO_END) {
			end = findDigitsEnd(s, radix, begin);
		}
		else {
			end = s.length();
		}
		String substr = s.substring(begin, end);
		index[0] = end;
		return Integer.parseInt(substr, radix);
	}

	public static int parse(String s) {
		return parse(s, Int64Parser.INTEGER, null);
	}

	public static int parse(String s, CultureInfo provider) {
		return parse(s, Int64Parser.INTEGER, provider);
	}

	public static int parse(String s, int style) {
		return parse(s, style, null);
	}

	/**
	 * Parses an unsigned 16-bit number; the style is a set of .NET NumberStyles flags.
	 */
	public static int parse(String s, int style, CultureInfo provider) {
		return (int) Int64Parser.parseIntegral(s, style, provider, 0, 65535, 16).longValue();
	}

	/**
	 * Parses text in base 2, 8, 10 or 16. In bases other than 10 the text holds the 16 bits, so
	 * "ffff" in base 16 is -1; base 16 text may start with "0x".
	 */
	public static short parseInt16(String s, int fromBase) {
		if (s == null) {
			return 0;
		}
		if (fromBase == 10) {
			return (short) Int64Parser.parseIntegral(s, Int64Parser.INTEGER, null, Short.MIN_VALUE, Short.MAX_VALUE, 16).longValue();
		}
		if (fromBase != 2 && fromBase != 8 && fromBase != 16) {
			throw new ArgumentException("Invalid Base.");
		}
		// Integer.parseInt does not accept a "0x" prefix, so the prefix is removed before parsing.
		String digits = fromBase == 16 && (s.startsWith("0x") || s.startsWith("0X")) ? s.substring(2) : s;
		int value;
		try {
			value = Integer.parseInt(digits, fromBase);
		} catch (NumberFormatException ex) {
			throw new InvalidFormatException("Could not find any recognizable digits.");
		}
		// The check allows 0 to 0xFFFF, so a leading minus fails here even when the digits parse.
		if (value < 0 || value > 0xFFFF) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}
		return (short) value;
	}

	private static int findDigitsEnd(String s, int radix, int index) {
		int end = index;
		// The sign check reads the character at the start index.
		if (end < s.length() && s.charAt(end) == '-') {
			++end;
		}
		while (end < s.length() && Character.digit(s.charAt(end), radix) != -1) {
			++end;
		}
		return end;
	}

	/**
	 * When s is longer than width, the last width characters are kept, so "12345" with width 3
	 * gives "345"; shorter strings are filled on the left with ch.
	 */
	private static String padLeft(String s, int width, char ch) {
		int len = s.length();
		if (len == width) {
			return s;
		}
		else if (len < width) {
			return StringUtil.repeat(ch, width - len) + s;
		}
		else {
			return s.substring(len - width, len);
		}
	}
}
