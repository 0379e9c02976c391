package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Converts patterns to digit string and performs validation.
 */
class MsiDigitDecoder extends DigitDecoderBase
{

	/**
	 * Returns a copy of a current instance.
	 * @return Decoder instance.
	 */
	@Override
	public SymbolDecoder copy()
	{
		return new MsiDigitDecoder();
	}

	/**
	 * Converts value to digit sequence.
	 * @param codes Decoded codes list.
	 * @param types Required barcode types.
	 * @param options Decoding options.
	 * @return Decoding result.
	 */
	@Override
	public SymbolDecoder.DecodeResult decode(Integer[] codes, BaseDecodeType types, DecodeOptions options)
	{
		// The raw codes go straight to decodeAs with no start or end trimming, unlike the Matrix 2
		// of 5 decoder.
		return buildResult(codes, options, DecodeType.MSI, false);
	}


	public MsiDigitDecoder()
	{
	}

}
