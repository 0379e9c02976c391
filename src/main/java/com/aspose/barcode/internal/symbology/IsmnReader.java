/*
 * Follows the same flow as the ISBN reader but for ISMN: the derived 13-digit text must begin with
 * 979, and the checksum is validated under the ISMN type for every setting except OFF.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class IsmnReader extends Ean13Reader
{
	public IsmnReader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new IsmnReader();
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

		DecodeResult symbol = new DecodeResult(DecodeType.ISMN, ean8Digits);
		String validDigits = toEan13DigitString(ean8Digits);
		if (StringUtil.isNullOrEmpty(validDigits))
		{
			return null;
		}
		if (validDigits.length() != 13)
		{
			return null;
		}
		// A prefix other than 979 rejects the symbol before any checksum work.
		if (!StringUtil.startsWith(validDigits, "979"))
		{
			return null;
		}

		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			ChecksumResult checksum = validateChecksum(validDigits, DecodeType.ISMN, 1);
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
