/*
 * Plugs Codabar into the shared linear scan decoder. getConfig supplies the shared
 * CodabarSymbology tables, and createDecoders returns a list holding one CodabarTranslator when
 * the requested types include CODABAR, or an empty list otherwise. supports applies the same
 * CODABAR test, and copy builds a new recognizer through the copy constructor, which hands the
 * source to the base class.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.List;

class CodabarRecognizer extends LinearScanDecoder {

	@Override
	protected DecodeParameters getConfig() {
		return CodabarSymbology.INSTANCE;
	}

	protected ItemList<SymbolDecoder> createTranslators(BaseDecodeType inputTypes) {
		ItemList<SymbolDecoder> result = new ItemList<SymbolDecoder>();
		if (inputTypes.containsAny(DecodeType.CODABAR))
			result.addItem(new CodabarTranslator());
		return result;
	}

	@Override
	public boolean supports(BaseDecodeType types) {
		return types.containsAny(DecodeType.CODABAR);
	}

	@Override
	public Decoder copy() {
		return new CodabarRecognizer(this);
	}

	public CodabarRecognizer(DecodeOptions options, ScanOptions parameters) {
		super(options, parameters);
	}

	public CodabarRecognizer(CodabarRecognizer recognizer) {
		super(recognizer);
	}

	@Override
	protected List createDecoders(BaseDecodeType types) {
		return createTranslators(types);
	}
}
