/*
 * EAN-13 decoding limited to ISBN: it reuses the inherited expansion and leading-digit derivation,
 * accepts only text starting with 978, and checks the checksum under the ISBN type unless
 * validation is OFF.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class IsbnReader extends Ean13Reader
{

	public IsbnReader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new IsbnReader();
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

		DecodeResult symbol = new DecodeResult(DecodeType.ISBN, ean8Digits);
		String validDigits = toEan13DigitString(ean8Digits);
		if (StringUtil.isNullOrEmpty(validDigits))
		{
			return null;
		}
		if (validDigits.length() != 13)
		{
			return null;
		}
		// The prefix is checked before the checksum, so a well-formed EAN-13 with another prefix
		// is rejected without any validation work.
		if (!StringUtil.startsWith(validDigits, "978"))
		{
			return null;
		}

		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			ChecksumResult checksum = validateChecksum(validDigits, DecodeType.ISBN, 1);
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

}
