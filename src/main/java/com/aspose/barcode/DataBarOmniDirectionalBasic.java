/*
 * Passes the codetext straight to DataBarOmniDirectionalEncoder, inheriting its GTIN encoding,
 * checksum handling and bar-width output unchanged.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

public class DataBarOmniDirectionalBasic extends DataBarOmniDirectionalEncoder
{
	/// <summary>
	/// DataBarOmniDirectionalBasic constructor
	/// </summary>
	public DataBarOmniDirectionalBasic(BarcodeText Codetext)
	{
		super(Codetext);
	}
}
