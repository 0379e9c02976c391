/*
 * Adds startIndex, endIndex and groupIndex to SimpleBarcodeResult; all three start at -1 in both
 * plain constructors. The copy constructor carries them over, and copy is overridden so a
 * duplicate made through a BarcodeResult reference keeps this type.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class PositionedBarcodeResult extends SimpleBarcodeResult
{
	public int startIndex;
	public int endIndex;
	public int groupIndex;

	public PositionedBarcodeResult()
	{
		this.startIndex = -1;
		this.endIndex = -1;
		this.groupIndex = -1;
	}

	public PositionedBarcodeResult(SingleDecodeType type, String text)
	{
		super(type, text);
		this.startIndex = -1;
		this.endIndex = -1;
		this.groupIndex = -1;
	}

	/**
	 * The parent copy constructor copies the base fields, and the three indices are copied here.
	 */
	public PositionedBarcodeResult(PositionedBarcodeResult other)
	{
		super(other);

		this.startIndex = other.startIndex;
		this.endIndex = other.endIndex;
		this.groupIndex = other.groupIndex;
	}

	@Override
	public BarcodeResult copy()
	{
		return new PositionedBarcodeResult(this);
	}
}
