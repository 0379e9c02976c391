/*
 * Encodes EAN/UPC supplement digits. Empty input clears the stored codetext and yields an empty
 * pattern. Otherwise non-digits are dropped and BarcodeEncoder.encodeSupplement builds the pattern
 * from what remains.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * EAN/UPC add-on symbol: 2 or 5 supplement digits; no supplement gives an empty pattern.
 */
public class LinearEncoder extends SymbologyBase
{
	public LinearEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encodeText(String codetext)
	{
		if (StringUtil.isNullOrEmpty(codetext))
		{
			setCodetext("");
			return "";
		}
		String digits = BarcodeEncoder.filterAllowed(codetext, BarcodeEncoder.DIGITS);
		setCodetext(digits);
		return BarcodeEncoder.encodeSupplement(digits);
	}
}
