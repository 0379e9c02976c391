/*
 * Turns a recognized Codabar symbol sequence into text by passing start 1 and symbols.length - 2
 * to sliceToText; for five symbols, that is 1 and 3. Sequences with fewer than three symbols, or
 * slices that give empty text, produce null.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class CodabarTranslator extends SymbolDecoder {

	@Override
	public SymbolDecoder copy() {
		return new CodabarTranslator();
	}

	@Override
	public DecodeResult decode(Integer[] symbols, BaseDecodeType types, DecodeOptions options) {
		DecodeResult result = new DecodeResult(DecodeType.CODABAR, symbols);

		if (symbols.length < 3)
			return null;

		String text = BarTextUtils.sliceToText(symbols, 1, symbols.length - 2);
		if (StringUtil.isNullOrEmpty(text))
			return null;

		result.text = text;

		return result;
	}
}
