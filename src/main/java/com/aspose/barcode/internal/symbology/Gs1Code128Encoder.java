/*
 * Adds GS1 parsing in front of Code 128 encoding. Gs1Parser.parseToPairs splits the input using
 * FNC1_CHAR; the pair's value is stored as the codetext and the key is passed to the base encode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.settings.Code128Options;

@SuppressWarnings("unused")
public class Gs1Code128Encoder extends StackedSymbologyBase
{
	private static final char FNC1_CHAR = 'Ï';

	public Gs1Code128Encoder(Code128Options options)
	{
		super(options);
	}

	@Override
	public String encode(String input)
	{
		ElementPair mask = Gs1Parser.parseToPairs(input, FNC1_CHAR, "Wrong format of GS1 Code128 input string");
		this.setCodetext(mask.getValue());
		return super.encode(mask.getKey());
	}
}
