/*
 * Sets the inherited two-of-five encoder's start pattern to "1010" and its stop pattern to "201";
 * the rest of the encoding comes from TwoOfFiveBarcode.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.TwoOfFiveBarcode;

public class PatternEncoder extends TwoOfFiveBarcode
{
	public PatternEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	protected String getStartPattern()
	{
		return "1010";
	}

	@Override
	protected String getStopPattern()
	{
		return "201";
	}
}
