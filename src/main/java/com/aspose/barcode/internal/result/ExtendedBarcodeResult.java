/*
 * Adds a description string to BarcodeResult; it starts empty in both plain constructors and is
 * carried over by the copy constructor and copy.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class ExtendedBarcodeResult extends BarcodeResult
{
	public String description;

	public ExtendedBarcodeResult()
	{
		this.description = "";
	}

	public ExtendedBarcodeResult(SingleDecodeType type, String text)
	{
		super(type, text);
		this.description = "";
	}

	public ExtendedBarcodeResult(ExtendedBarcodeResult other)
	{
		super(other);

		this.description = other.description;
	}

	/**
	 * Overriding copy means a copy made through a BarcodeResult reference is still an
	 * ExtendedBarcodeResult and keeps its description.
	 */
	@Override
	public BarcodeResult copy()
	{
		return new ExtendedBarcodeResult(this);
	}
}
