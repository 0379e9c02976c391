package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * OPC: Interleaved 2 of 5 with exactly five pairs, nine digits and a check digit.
 */
class OpcDecoder extends Interleaved2Of5Decoder
{
	@Override
	public SymbolDecoder copy()
	{
		return new OpcDecoder();
	}

	@Override
	public DecodeResult decode(final Integer[] digits, final BaseDecodeType options,
			final DecodeOptions settings)
	{
		// Five pairs give the ten digits; any other pair count is not read as OPC.
		if (digits.length != 5)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.OPC, digits);

		final String decodeDigits = encodePairs(digits);
		// An empty or null pair text means the pairs gave no digits.
		if (StringUtil.isNullOrEmpty(decodeDigits))
		{
			return null;
		}
		// Like ITF-14, any setting other than OFF checks the check digit.
		if (settings.checksumValidation != ChecksumValidation.OFF)
		{
			// When validation is on, a failed check drops the symbol; it is never returned
			// unchecked.
			ChecksumResult checkResult = validateChecksum(decodeDigits, DecodeType.OPC, 1);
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
