/*
 * Splits GS1 input with Gs1Parser, using character 207 as the separator, and passes the error
 * message for malformed input to the parser. The pair's value becomes the encoded text, and its
 * key is what the Codablock F encoder encodes.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.CodablockFEncoder;
import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;

public class Gs1CodablockFEncoder extends CodablockFEncoder
{
	private static final  char separator = 207;

	public Gs1CodablockFEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		ElementPair result = Gs1Parser.parseToPairs(input, separator, "Wrong format of GS1 Codablock F input string");
		setEncodedText(result.getValue());
		input = result.getKey();
		return super.encode(input);
	}
}
