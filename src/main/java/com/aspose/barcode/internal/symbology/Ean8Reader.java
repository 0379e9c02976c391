/*
 * Converts eight expanded symbol values into EAN-8 text. Unlike EAN-13 there is no derived digit,
 * so any value above nine rejects the input, and toDigitString turns the eight values into the
 * text directly. decode checks the inherited checksum unless validation is OFF; isValid makes the
 * same checks but always validates the checksum.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class Ean8Reader extends NumericPatternDecoder
{

	public Ean8Reader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new Ean8Reader();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		// EAN8 encoded barcode has 8 digits
		Integer[] ean8Digits = expandDigits(digits);

		if (ean8Digits.length != 8)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.EAN_8, ean8Digits);
		// Checked before conversion, so toDigitString only ever sees values in 0..9.
		if (hasDigitAboveNine(ean8Digits))
			return null;

		String validDigits = toDigitString(ean8Digits);
		if (StringUtil.isNullOrEmpty(validDigits))
		{
			return null;
		}

		// Only OFF skips validation; on failure null is returned and no partial result escapes.
		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			ChecksumResult checksum = validateChecksum(validDigits, DecodeType.EAN_8, 1);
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

	public boolean isValid(Integer[] digits)
	{
		Integer[] expandDigits = expandDigits(digits);
		if (expandDigits.length != 8)
		{
			return false;
		}

		if (hasDigitAboveNine(expandDigits))
		{
			return false;
		}

		String numberString = toDigitString(expandDigits);
		if (StringUtil.isNullOrEmpty(numberString))
		{
			return false;
		}

		return null != validateChecksum(numberString, DecodeType.EAN_8, 1);
	}
}
