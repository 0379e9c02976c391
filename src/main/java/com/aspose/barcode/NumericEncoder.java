/*
 * Turns a number from 3 to 131070 into '1' and '2' symbols separated by '3'. The number is written
 * in base 2 with digits 1 and 2, most significant first. formatCodeText runs first, and encode
 * parses its result.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class NumericEncoder extends BarcodeGenerator {
	private static final int MIN_LENGTH = 3;
	private static final int MAX_LENGTH = 131070;

	public NumericEncoder(BarcodeText t) {
		super(t);
	}
	
	@Override
	protected String formatCodeText(String codeText) {
		String result = BarcodeEncoder.filterAllowed(codeText, BarcodeEncoder.DIGITS);
	
		int[] length = new int[]{0};
		// The range check parses the original text, not the filtered one. Any parse failure, or a
		// value outside 3 to 131070, replaces the text with "123456".
		boolean isInvalidLength = !tryParseLength(codeText, length) || length[0] < 3 || length[0] > 131070;
		if (isInvalidLength) {
			result = "123456";
		}
	
		if (!StringUtil.matchesText(result, codeText) && getSettings().getThrowOnInvalidText()) {
			throw new BarCodeException(getInvalidCodeTextMessage());
		}
	
		return result;
	}
	
	@Override
	public String encode(String c) {
		c = formatCodeText(c);
		int t = BigIntegerConverter.parseInt(c);
		setEncodedText(c);
	
		String result = "";
		// Each step takes the lowest digit. An even value gives '2' and becomes (t - 2) / 2; an
		// odd one gives '1' and becomes (t - 1) / 2. For 5: '1' with t = 2, then '2' with t = 0,
		// so the string is "1323".
		while (t > 0) {
			boolean isCurrentEven = t % 2 == 0;
			result += isCurrentEven ? '2' : '1';
			t = (t - (isCurrentEven ? 2 : 1)) / 2;
			result += '3';
		}
	
		
		// Drops the separator after the last digit. With 5 this leaves "132", which the reversal
		// below turns into "231".
		if (result.charAt(result.length() - 1) == '3') {
			result = StringUtil.removeRange(result, result.length() - 1, 1);
		}
	
		char[] ch = StringUtil.toCharArray(result);
		for (int i = 0; i < ch.length / 2; i++) {
			char temp = ch[i];
			ch[i] = ch[ch.length - i - 1];
			ch[ch.length - i - 1] = temp;
		}
	
		result = "";
		for (char cc : ch) {
			result += cc;
		}
	
		return result;
	}
	
	
	/**
	 * Stores the parsed value in res[0], or Integer.MIN_VALUE after a RuntimeException, and
	 * reports whether parsing succeeded.
	 */
	private static boolean tryParseLength(final String s, int[] res) {
		try {
			res[0] = BigIntegerConverter.parseInt(s);
		} catch (RuntimeException ex) {
			res[0] = Integer.MIN_VALUE;
			return false;
		}
		return true;
	}
}
