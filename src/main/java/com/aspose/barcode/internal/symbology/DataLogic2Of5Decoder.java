/*
 * Turns digit codes into Data Logic 2 of 5 text, returning null when no digits decode and
 * otherwise a result with an empty checksum.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class DataLogic2Of5Decoder extends DigitDecoderBase
{
	@Override
	public SymbolDecoder copy()
	{
		return new DataLogic2Of5Decoder();
	}
	
	@Override
	public DecodeResult decode(Integer[] codes, BaseDecodeType decodeType, DecodeOptions options)
	{
		DecodeResult result = new DecodeResult(DecodeType.DATA_LOGIC_2_OF_5, codes);
		
		String text = digitsToString(codes);
		
		//Nothing decoded
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}
		
		result.text = text;
		// No check digit is read or verified here; checksum is set explicitly to an empty string.
		result.checksum = "";
		
		return result;
	}
}
