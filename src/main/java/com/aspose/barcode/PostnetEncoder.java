/*
 * Turns up to 11 digits into a bar string: a "10" guard, one ten-character pattern per digit, the
 * pattern of a check digit, then "1". The check digit, which brings the digit sum to a multiple of
 * ten, becomes the display text. The digits used become the encoded text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PostnetEncoder extends BarcodeGenerator {
	private static final String GUARD_START = "10";
	private static final String ONE_DIGIT = "1";
	/**
	 * Indexed by digit value 0 to 9. This table differs from the one in PlanetEncoder.
	 */
	private static final String[] parityPatterns = new String[]{"1010.0.0.0", ".0.0.01010", ".0.010.010", ".0.01010.0", ".010.0.010", ".010.010.0", ".01010.0.0", "10.0.0.010", "10.0.010.0", "10.010.0.0"};

	public PostnetEncoder(BarcodeText t) {
		super(t);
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
	
			// Only digits survive formatCodeText, so value is 0 to 9.
			int value = character - '0';
			
			checksum += value;
			result = StringUtil.concat(new String[]{result, parityPatterns[value]});
	
			// Digits after the eleventh are left out of the bars, the check digit and the encoded
			// text.
			if (++counter >= 11) {
				break;
			}
		}
	
		// For "12345" the sum is 15 and the check digit is (10 - 5) % 10 = 5. Its pattern
		// ".010.010.0" is appended before the closing "1".
		int lastDigit = (10 - checksum % 10) % 10;
	
		setDisplayText(StringUtil.concat(new String[]{"", BigIntegerConverter.toDigitString(lastDigit)}));
		setEncodedText(fullCodeText);
		return StringUtil.concat(new String[]{result, parityPatterns[lastDigit], "1"});
	}
}
