package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Digit decoder for Standard 2 of 5 candidates.
 */
class Standard2of5Decoder extends DigitDecoderBase
{
	/**
	 * Returns a new decoder instance.
	 *
	 * @return the new instance
	 */
	@Override
	public SymbolDecoder copy()
	{
		return new Standard2of5Decoder();
	}
	/**
	 * Decodes a run sequence to digits.
	 *
	 * @param delta values to decode
	 * @param opt option set
	 * @param options decode settings
	 * @return decoded result or null
	 */
	@Override
	public SymbolDecoder.DecodeResult decode(Integer[] delta, BaseDecodeType opt, DecodeOptions options)
	{
		// The false flag is passed through to the shared digit decoding.
		return buildResult(delta, options, DecodeType.STANDARD_2_OF_5, false);
	}
}
