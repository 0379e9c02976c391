/*
 * ITF-14 decoding over interleaved pairs: exactly seven pair values, printed as 14 digits, are
 * accepted. Unlike the plain and Italian Post decoders, the checksum is validated for every
 * setting except OFF.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class Itf14Reader extends Interleaved2Of5Decoder
{
	public Itf14Reader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new Itf14Reader();
	}

	@Override
	public DecodeResult decode(final Integer[] digits, final BaseDecodeType options,
			final DecodeOptions settings)
	{
		if (digits.length != 7)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.ITF_14, digits);

		final String decodeDigits = encodePairs(digits);

		if (StringUtil.isNullOrEmpty(decodeDigits))
		{
			return null;
		}
		if (settings.checksumValidation != ChecksumValidation.OFF)
		{
			ChecksumResult checkResult = validateChecksum(decodeDigits,
					DecodeType.ITF_14, 1);
			// A failed check rejects the symbol; on success the text comes from the checksum
			// result, not from the printed pairs.
			if (null == checkResult)
			{
				return null;
			}
			symbol.checksumLevel = 3;
			symbol.checksum = checkResult.checksum;
			symbol.text = checkResult.text;
			return symbol;
		}

		symbol.text = decodeDigits;
		return symbol;
	}
}
