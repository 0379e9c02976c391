/*
 * Turns twelve symbol values read from an EAN-13 barcode into its 13-digit text. Values of 10 and
 * up carry the digit value minus ten. Which of the first six values are above nine forms a bit
 * mask, and that mask selects a leading digit that is never read directly. toEan13DigitString
 * builds the text; decode then runs the inherited checksum check unless validation is OFF, while
 * isValid always runs it. The ISBN, ISMN and ISSN readers reuse toEan13DigitString.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.DecodedText;

class Ean13Reader extends NumericPatternDecoder
{

	public Ean13Reader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new Ean13Reader();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		// EAN13 encoded barcode has 13 digits
		Integer[] ean8Digits = expandDigits(digits);

		// Anything other than 12 expanded values is rejected before any conversion, because the
		// thirteenth digit is derived rather than read.
		if (ean8Digits.length != 12)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.EAN_13, ean8Digits);
		String validDigits = toEan13DigitString(ean8Digits);
		if (StringUtil.isNullOrEmpty(validDigits)) {
			return null;
		}
		if (validDigits.length() != 13) {
			return null;
		}
		// Validation runs for every setting except OFF; a failed checksum rejects the whole symbol
		// instead of returning it unvalidated.
		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			ChecksumResult checksum = validateChecksum(validDigits, DecodeType.EAN_13, 1);
			if (null == checksum)
			{
				return null;
			}
			symbol.checksum = checksum.checksum;
			validDigits = checksum.text;
			symbol.checksumLevel = 2;
		}
		symbol.text = validDigits;
		return symbol;
	}

	/**
	 * Follows the same acceptance path as decode but builds no result, and checks the checksum
	 * whatever the settings.
	 */
	public boolean isValid(Integer[] digits)
	{
		Integer[] expandedDigits = expandDigits(digits);
		if (expandedDigits.length != 12)
		{
			return false;
		}
		String numberString = toEan13DigitString(expandedDigits);
		if (StringUtil.isNullOrEmpty(numberString))
		{
			return false;
		}
		return null != validateChecksum(numberString, DecodeType.EAN_13, 1);
	}

	protected String toEan13DigitString(Integer[] digits)
	{
		// make sure input along with 12 digits
		if (digits.length != 12)
			return null;

		// make sure last 6 digit are in range of 0..9
		for (int i = 6; i < 12; ++i)
		{
			// The right half allows only plain 0..9 values.
			if (9 < digits[i])
				return null;
		}

		// fill parity array
		int parityValue = 0;
		for (int i = 0; i < 6; ++i)
		{
			// Bit 5 - i is set for each left-half value above nine, so index 0 maps to 32 and
			// index 5 to 1; values above nine at indexes 2, 4 and 5 give 8 + 2 + 1 = 11.
			if (9 < digits[i])
				parityValue = parityValue | (1 << (5 - i));
		}

		// make sure first digit is valid
		int firstDigit = -1;
		int[] parities = new int[] { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
		// The index of the matching entry becomes the leading digit: mask 11 matches index 1, and
		// mask 0 gives 0. Every entry is below 32, so a value above nine at index 0 never matches
		// and the input is rejected.
		for (int i = 0; i < parities.length; ++i)
		{
			if (parityValue == parities[i])
			{
				firstDigit = i;
				break;
			}
		}
		if (-1 == firstDigit)
			return null;

		// read additional digits
		DecodedText buffer = new DecodedText();
		buffer.append(BigIntegerConverter.intToString(firstDigit));

		for (int i = 0; i < digits.length; ++i)
		{
			int value = digits[i];
			// Values 10..19 become 0..9, so the output has only decimal digits and is always 13
			// characters: the leading digit plus the twelve inputs.
			if (9 < value)
				value -= 10;
			buffer.append(BigIntegerConverter.intToString(value));
		}

		// return result
		return buffer.toString();
	}
}
