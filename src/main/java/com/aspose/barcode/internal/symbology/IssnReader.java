/*
 * Decodes an EAN-13 that carries an ISSN. The text must start with 977 and pass the checksum
 * unless validation is OFF. The returned text is not the 13 digits but the ISSN digits taken from
 * them, followed by a check digit from computeCheckDigit.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.StringUtil;

class IssnReader extends Ean13Reader
{
	public IssnReader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new IssnReader();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		// EAN13 encoded barcode has 13 digits
		Integer[] ean8Digits = expandDigits(digits);

		if (ean8Digits.length != 12)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.ISSN, ean8Digits);
		String validDigits = toEan13DigitString(ean8Digits);
		if (StringUtil.isNullOrEmpty(validDigits))
		{
			return null;
		}
		if (validDigits.length() != 13)
		{
			return null;
		}
		if (!StringUtil.startsWith(validDigits, "977"))
		{
			return null;
		}

		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			ChecksumResult checksum = validateChecksum(validDigits, DecodeType.ISSN, 1);
			if (null == checksum)
			{
				return null;
			}
			symbol.checksum = checksum.checksum;
			validDigits = checksum.text;
			symbol.checksumLevel = 2;
		}

		symbol.text = appendSupplement(validDigits);
		return symbol;
	}

	protected String appendSupplement(String validDigits)
	{
		// Keeps the last seven of the first ten characters, the ISSN digits after the 977 prefix,
		// and appends the ISSN check digit computed from them.
		String subDigits = StringUtil.substring(validDigits, 0, 10);
		subDigits = StringUtil.substring(subDigits, subDigits.length() - 7, 7);
		String supplement = computeCheckDigit(subDigits);
		return StringUtil.concat(subDigits, supplement);
	}

	/**
	 * Weights the digits from the right, starting at 2, and takes 11 minus the sum mod 11. For
	 * 0317847, the reversed 7487130 weighted 2..8 sums to 120; 120 % 11 = 10 and 11 - 10 = 1,
	 * which gives "1".
	 */
	protected String computeCheckDigit(String subDigits)
	{
		// reverse string
		char[] digits = StringUtil.toCharArray(subDigits);
		NetArray.reverseAll(NetArray.wrap(digits));
		String reverseDigits = StringUtil.fromChars(digits);
		// After reversal, index 0 holds the rightmost original digit, so that digit gets weight 2.
		subDigits = StringUtil.substringAt(reverseDigits, reverseDigits.length() - 7, 7);
		int accumulator = 0;
		for (int i = 0; i < subDigits.length(); ++i)
		{
			int digit = BigIntegerConverter
					.parseInt(CharHelper.toString(subDigits.charAt(i)));
			accumulator += digit * (i + 2);
		}
		// mod lies in 0..10, so result lies in 1..11, and the default branch only sees 1..9; the
		// output is always one character.
		int mod = accumulator % 11;
		int result = 11 - mod;
		char stringResult;
		switch (result)
		{
		case 10:
			stringResult = 'X';
			break;
		case 11:
			stringResult = '0';
			break;
		default:
			stringResult = (char) ('0' + result);
		}
		return CharHelper.toString(stringResult);
	}
}
