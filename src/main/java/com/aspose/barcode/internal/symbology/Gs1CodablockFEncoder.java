/*
 * Adds GS1 parsing in front of Codablock F encoding. Gs1Parser.parseToPairs splits the input using
 * FNC1_CHAR; the pair's value is stored as the codetext and its key goes to CodablockF.encodeText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.settings.DataBarOptions;

public class Gs1CodablockFEncoder extends CodablockF
{
	private static final char FNC1_CHAR = 'Ï';

	public Gs1CodablockFEncoder(DataBarOptions options)
	{
		super(options);
	}

	@Override
	public String encodeText(String input)
	{
		ElementPair maskPair = Gs1Parser.parseToPairs(input, FNC1_CHAR, "Wrong format of GS1 Codablock F input string");
		this.setCodetext(maskPair.getValue());
		return super.encodeText(maskPair.getKey());
	}
}
