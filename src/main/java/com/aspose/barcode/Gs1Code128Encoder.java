/*
 * Parses GS1 input into a pair, using FNC1_CHAR as the separator. It stores the pair's value as
 * the encoded text and passes the pair's key to the base class encoding, whose result it returns.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class Gs1Code128Encoder extends ChecksumResult {
	private static final char FNC1_CHAR = ObjectConverter.toChar(207, 9);

	public Gs1Code128Encoder(BarcodeText barcodeText) {
		super(barcodeText);
	}

	@Override
	public String encodeData(String data) {
		ElementPair encodingData = Gs1Parser.parseToPairs(
				data, FNC1_CHAR, "Wrong format of GS1 Code128 input string");

		setEncodedText(encodingData.getValue());
		return super.encodeData(encodingData.getKey());
	}
}
