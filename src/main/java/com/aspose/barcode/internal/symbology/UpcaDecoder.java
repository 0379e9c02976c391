package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringExtensions;

class UpcaDecoder extends NumericPatternDecoder
{
	/**
	 * Creates a new decoder instance.
	 *
	 * @return the new decoder instance
	 */
	@Override
	public SymbolDecoder copy()
	{
		return new UpcaDecoder();
	}
	/**
	 * Returns UPC-A results.
	 *
	 * @param details the digits to decode
	 * @param type barcode type (unused)
	 * @param options decode settings
	 * @return decoded result or null
	 */
	@Override
	public DecodeResult decode(Integer[] details, BaseDecodeType type, DecodeOptions options)
	{
		// Digits are expanded before the length test, so the raw input may have another length.
		Integer[] digits = expandDigits(details);
		if (digits.length != 12)
		{
			return null;
		}
		DecodeResult iResult = new DecodeResult(DecodeType.UPCA, digits);
		// A value above 9 marks a non-digit pattern, and such input is rejected.
		if (hasDigitAboveNine(digits))
		{
			return null;
		}
		String input = toDigitString(digits);
		if (StringExtensions.isNullOrEmpty(input))
		{
			return null;
		}
		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			// The verified result may reformat the text, so input is taken from it.
			ChecksumResult iResult1 = validateChecksum(input, DecodeType.UPCA, 1);
			if (null == iResult1)
			{
				return null;
			}
			iResult.checksum = iResult1.checksum;
			input = iResult1.text;
			// Checksum length 2 is set only when validation is on.
			iResult.checksumLevel = 2;
		}
		iResult.text = input;
		return iResult;
	}
	/**
	 * Checks UPC-A validity.
	 *
	 * @param digits the digits to evaluate
	 * @return true if valid
	 */
	public boolean isValid(Integer[] digits)
	{
		// isValid always checks the checksum, whatever the validation setting.
		digits = expandDigits(digits);
		if (digits.length != 12)
		{
			return false;
		}
		if (hasDigitAboveNine(digits))
		{
			return false;
		}
		String input = toDigitString(digits);
		if (StringExtensions.isNullOrEmpty(input))
		{
			return false;
		}
		return null != validateChecksum(input, DecodeType.UPCA, 1);
	}
}
