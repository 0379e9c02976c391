/*
 * Parses GS1 input with 'è' as the marker character before Data Matrix encoding. Unlike the other
 * GS1 wrappers, it stores the pair's value through setDisplayText, then encodes the key.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.settings.DataMatrixOptions;

public class Gs1DataMatrixEncoder extends DataMatrixEncoder
{
	public Gs1DataMatrixEncoder(DataMatrixOptions options)
	{
		super(options);
	}

	@Override
	public String encode(String input)
	{
		ElementPair maskPair = Gs1Parser.parseToPairs(input, 'è', "Wrong format of GS1 DataMatrix input string");
		this.setDisplayText(maskPair.getValue());
		return super.encode(maskPair.getKey());
	}
}
