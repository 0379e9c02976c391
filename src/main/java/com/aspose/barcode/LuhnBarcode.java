/*
 * Appends a Luhn-style check digit to an all-digit string and stores that digit as the display
 * text; join just concatenates two strings.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class LuhnBarcode extends PatternBarcode
{
	public LuhnBarcode(BarcodeText Text)
	{
		super(Text);
	}

	@Override
	public String join(String s1, String s2)
	{
		return StringExtensions.concat(new String[]{s1, s2});
	}

	/**
	 * Luhn-style digit: doubles every second character counting from the right, starting
	 * with the last one. Input must be all digits.
	 */
	public String computeCheckDigit(String barcode)
	{
		int oe = 0;
		int ev = 0;

		for (int i = 0; i < barcode.length(); i++)
		{
			int c = barcode.charAt(i) - '0';
			// The last digit is 0 places from the right, so it and every second digit before it
			// are doubled; a doubled value of 10 or more counts as 1 (in oe) plus c % 10.
			if ((barcode.length() - 1 - i) % 2 == 0)
			{
				c *= 2;
				if (c >= 10)
				{
					oe++;
					c %= 10;
				}
			}
			ev += c;
		}

		// Example: "7992739871" sums to 67, so the result is 10 - 7 = 3; a sum ending in 0 gives
		// 10, which is written as digit 0.
		int checkNumber = 10 - (oe + ev) % 10;

		if (checkNumber == 10)
		{
			setDisplayText("0");
			barcode = StringExtensions.concat(new String[]{barcode, BigIntegerConverter.toString(0)});
		}
		else
		{
			String checkdigit = "";
			checkdigit = StringExtensions.concat(new String[]{checkdigit, BigIntegerConverter.toString(checkNumber)});
			setDisplayText(checkdigit);
			barcode = StringExtensions.concat(new String[]{barcode, BigIntegerConverter.toString(checkNumber)});
		}

		return barcode;
	}
}
