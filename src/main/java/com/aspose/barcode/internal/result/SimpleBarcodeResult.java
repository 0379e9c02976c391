/*
 * A BarcodeResult with no extra fields. It is the common parent of IndexedBarcodeResult and
 * PositionedBarcodeResult, and it overrides copy so copies stay SimpleBarcodeResult.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class SimpleBarcodeResult extends BarcodeResult
{
	public SimpleBarcodeResult()
	{
	}

	public SimpleBarcodeResult(SingleDecodeType type, String text)
	{
		super(type, text);
	}

	public SimpleBarcodeResult(SimpleBarcodeResult other)
	{
		super(other);
	}

	@Override
	public BarcodeResult copy()
	{
		return new SimpleBarcodeResult(this);
	}
}
