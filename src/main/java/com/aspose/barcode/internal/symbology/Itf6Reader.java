/*
 * ITF-6 decoding that accepts exactly three pair values and returns them printed as six digits; it
 * never validates a checksum, whatever the settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class Itf6Reader extends Interleaved2Of5Decoder
{
	public Itf6Reader()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new Itf6Reader();
	}

	@Override
	public DecodeResult decode(final Integer[] digits, final BaseDecodeType options,
			final DecodeOptions settings)
	{
		if (digits.length != 3)
		{
			return null;
		}

		DecodeResult symbol = new DecodeResult(DecodeType.ITF_6, digits);

		final String decodeDigits = encodePairs(digits);
		if (StringUtil.isNullOrEmpty(decodeDigits))
		{
			return null;
		}

		symbol.text = decodeDigits;
		return symbol;
	}
}
