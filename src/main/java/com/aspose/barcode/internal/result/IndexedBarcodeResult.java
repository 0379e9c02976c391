/*
 * Adds position, label and group to SimpleBarcodeResult; they start at -1, an empty string and -1
 * when not supplied. The copy constructor carries them over, and copy is overridden so a duplicate
 * keeps this type and these fields.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class IndexedBarcodeResult extends SimpleBarcodeResult
{
	public int position;
	public String label;
	public int group;

	public IndexedBarcodeResult()
	{
		this.position = -1;
		this.label = "";
		this.group = -1;
	}

	public IndexedBarcodeResult(SingleDecodeType type, String text)
	{
		super(type, text);
		this.position = -1;
		this.label = "";
		this.group = -1;
	}

	/**
	 * The parent copy constructor copies the base fields, and the three added fields are copied
	 * here.
	 */
	public IndexedBarcodeResult(IndexedBarcodeResult other)
	{
		super(other);

		this.position = other.position;
		this.label = other.label;
		this.group = other.group;
	}

	@Override
	public BarcodeResult copy()
	{
		return new IndexedBarcodeResult(this);
	}
}
