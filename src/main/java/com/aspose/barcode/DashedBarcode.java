/*
 * Produces the PatternBarcode encoding, but join appends the display text to the encoded text
 * after a hyphen.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class DashedBarcode extends PatternBarcode
{
	@Override
	public String join(String barcode, String text)
	{
		return StringUtil.concat(new String[]{barcode, "-", text});
	}

	public DashedBarcode(BarcodeText barcodeText)
	{
		super(barcodeText);
	}
}
