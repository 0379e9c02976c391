/*
 * Parses GS1 input with U+00E8 as the separator, keeps the pair's value as the plain code text,
 * and hands the pair's key to the base class encoding.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class Gs1DataMatrixEncoder extends DataMatrixEncoderBase {
	public Gs1DataMatrixEncoder(BarcodeText barcodeText) {
		super(barcodeText);
	}

	@Override
	public String encodeData(String data) {
		ElementPair tuple = Gs1Parser.parseToPairs(
				data, '\u00e8', "Wrong format of GS1 DataMatrix input string");

		setPlainCodeText(tuple.getValue());

		return super.encodeData(tuple.getKey());
	}
}
