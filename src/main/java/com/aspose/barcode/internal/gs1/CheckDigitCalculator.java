/*
 * Replaces a value's last character with a check digit that Iata2of5Checksum computes over the
 * rest, zero-padded to 17 digits; value must not be empty.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.checksum.Iata2of5Checksum;
import com.aspose.barcode.internal.runtime.StringUtil;

public class CheckDigitCalculator
{
	public String appendCheckDigit(String value)
	{
		String shortValue = value.substring(0, value.length() - 1);

		String leading = StringUtil.repeatChar('0', 17 - shortValue.length()) + shortValue;

		Iata2of5Checksum checksumEncoder = new Iata2of5Checksum(leading);
		return shortValue + checksumEncoder.calculate();
	}
}
