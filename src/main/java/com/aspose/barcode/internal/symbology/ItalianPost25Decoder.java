/*
 * Interleaved 2 of 5 decoding for Italian Post 25. Only six pair values, printed as 12 digits, are
 * accepted. The checksum is validated only when validation is ON; otherwise the printed pairs are
 * returned as they are.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class ItalianPost25Decoder extends Interleaved2Of5Decoder
{
	public ItalianPost25Decoder()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new ItalianPost25Decoder();
	}

	@Override
	public DecodeResult decode(final Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		// The pair count is checked before any result is built or any text printed.
		if (digits.length != 6)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.ITALIAN_POST_25,
				digits);

		final String decodeDigits = encodePairs(digits);

		if (StringUtil.isNullOrEmpty(decodeDigits))
		{
			return null;
		}

		if (settings.checksumValidation == ChecksumValidation.ON)
		{
			ChecksumResult checkResult = validateChecksum(decodeDigits,
					DecodeType.ITALIAN_POST_25, 1);
			if (null == checkResult)
				return null;
			symbol.checksumLevel = 3;
			symbol.checksum = checkResult.checksum;
			symbol.text = checkResult.text;
			return symbol;
		}

		symbol.text = decodeDigits;
		return symbol;
	}
}
