package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * POSTNET: each digit is five bars, two of them full height ('1') and three half height ('.'),
 * separated by spaces, between two full frame bars; a check digit brings the digit sum to a
 * multiple of ten.
 */
public class PostnetEncoder extends SymbologyBase
{
	private static final String[] PATTERNS = new String[] {
		"1010.0.0.0", ".0.0.01010", ".0.010.010", ".0.01010.0", ".010.0.010", ".010.010.0", ".01010.0.0", "10.0.0.010", "10.0.010.0", "10.010.0.0" };

	public PostnetEncoder(LinearOptions options)
	{
		super(options);
	}

	/** Digit patterns by digit value. */
	protected String[] getPatterns()
	{
		return PATTERNS;
	}

	/** Most digits taken from the codetext. */
	protected int getMaxDigits()
	{
		return 11;
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String digits = BarcodeEncoder.filterAllowed(codetext, BarcodeEncoder.DIGITS);
		// Digits beyond the limit are cut off. That counts as a changed text, so it can throw.
		if (digits.length() > getMaxDigits())
		{
			digits = digits.substring(0, getMaxDigits());
		}
		if (!StringUtil.areEqual(digits, codetext) && getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return digits;
	}

	@Override
	public String encodeText(String codetext)
	{
		String code = normalizeCodetext(codetext);
		setCodetext(code);
		// "10" is the leading frame bar and its space; the closing '1' is the trailing frame bar.
		StringBuilder result = new StringBuilder("10");
		int sum = 0;
		for (int i = 0; i < code.length(); i++)
		{
			int digit = code.charAt(i) - '0';
			sum += digit;
			result.append(getPatterns()[digit]);
		}
		// For example, 1234 sums to 10 and gives check 0, and 12345 sums to 15 and gives check 5.
		int check = (10 - sum % 10) % 10;
		setChecksum(String.valueOf(check));
		return result.append(getPatterns()[check]).append('1').toString();
	}
}
