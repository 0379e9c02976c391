package com.aspose.barcode.internal.runtime;

public class NumberParser {
	/**
	 * When bitLength equals TO_END, parsing stops at the first non-digit; otherwise it runs to the
	 * end of the string.
	 */
	public static final int TO_END = 8192;
	public static long parseLong(String s, int radix, int bitLength, int[] index) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		// index is an in/out cursor: it gives the start and receives the end position.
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

	private static int findDigitsEnd(String s, int radix, int index) {
		int end = index;
		// The sign check reads position 0 of the whole string, not the start index.
		if (s.charAt(0) == '-') {
			++end;
		}
		while (end < s.length() && Character.digit(s.charAt(end), radix) != -1) {
			++end;
		}
		return end;
	}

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
