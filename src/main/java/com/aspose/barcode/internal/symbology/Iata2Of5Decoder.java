/*
 * Decoder for IATA 2 of 5 that passes the digits, options and its decode type to the inherited
 * buildResult and returns whatever that yields.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Iata2Of5Decoder extends DigitDecoderBase
{
	@Override
	public SymbolDecoder copy()
	{
		return new Iata2Of5Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType optionsL,
			DecodeOptions options)
	{
		return buildResult(digits, options, DecodeType.IATA_2_OF_5, true);
	}
}
