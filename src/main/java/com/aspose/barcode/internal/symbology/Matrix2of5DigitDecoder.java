package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Converts patterns to digit string and performs validation.
 */
class Matrix2of5DigitDecoder extends DigitDecoderBase
{

	/**
	 * Returns a copy of a current instance.
	 * @return Decoder instance.
	 */
	@Override
	public SymbolDecoder copy()
	{
		return new Matrix2of5DigitDecoder();
	}

	/**
	 * Converts value to digit sequence, skipping the first code and the last one.
	 * @param codes Decoded codes list.
	 * @param types Required barcode types.
	 * @param options Decoding options.
	 * @return Decoding result.
	 */
	@Override
	public SymbolDecoder.DecodeResult decode(Integer[] codes, BaseDecodeType types, DecodeOptions options)
	{
		// The first and last codes are the start and stop patterns and are dropped. With codes of
		// length n, the n-2 middle codes starting at index 1 are kept.
		return buildResult(BarTextUtils.sliceArray(codes, 1, codes.length - 2), options, DecodeType.MATRIX_2_OF_5, false);
	}
}
