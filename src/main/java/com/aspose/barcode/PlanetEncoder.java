/*
 * Turns up to 13 digits into a bar string: a "10" guard, one ten-character pattern per digit, the
 * pattern of a check digit, then "1". The check digit brings the digit sum up to a multiple of ten
 * and is stored as the display text. The digits actually used become the encoded text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PlanetEncoder extends BarcodeGenerator {
	private static final String GUARD_START = "10";
	private static final String ONE_DIGIT = "1";
	/**
	 * Indexed by digit value 0 to 9; each entry is ten characters long.
	 */
	private static final String[] parityPatterns = new String[]{".0.0101010", "101010.0.0", "1010.010.0", "1010.0.010", "10.01010.0", "10.010.010", "10.0.01010", ".0101010.0", ".01010.010", ".010.01010"};
	
	public PlanetEncoder(BarcodeText text) {
		super(text);
	}
	
	@Override
	protected String formatCodeText(String codeText) {
		String result = BarcodeEncoder.filterAllowed(codeText, BarcodeEncoder.DIGITS);
		if (!StringUtil.matchesText(result, codeText) && getSettings().getThrowOnInvalidText()) {
			throw new BarCodeException(getInvalidCodeTextMessage());
		}
	
		return result;
	}
	
	@Override
	public String encode(String t) {
		t = formatCodeText(t);
	
		String fullCodeText = "";
		
		int checksum = 0;
		int counter = 0;
		String result = StringUtil.concat(new String[]{"", GUARD_START});
		for (char character : StringUtil.toCharArray(t)) {
			fullCodeText = StringUtil.concat(fullCodeText,ObjectConverter.cloneIfCloneable(character));
	
			// Only digits remain after formatCodeText, so value is 0 to 9 and indexes the table
			// directly.
			int value = character - '0';
			
			checksum += value;
			result = StringUtil.concat(new String[]{result, parityPatterns[value]});
	
			// Digits past the thirteenth are dropped from the bars, the check digit and the
			// encoded text.
			if (++counter >= 13) {
				break;
			}
		}
	
		// For digits 1, 2, 3 the sum is 6 and the check digit is 4. A sum of 20 gives 0, because
		// the outer modulo turns 10 into 0.
		int lastDigit = (10 - checksum % 10) % 10;
	
		setEncodedText(fullCodeText);
	
		setDisplayText(StringUtil.concat(new String[]{"", BigIntegerConverter.toDigitString(lastDigit)}));
		return StringUtil.concat(new String[]{result, parityPatterns[lastDigit], "1"});
	}
}
