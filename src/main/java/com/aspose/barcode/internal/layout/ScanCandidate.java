/*
 * Holds one candidate scan line for a barcode: decode type, index, quality, variant, checksum,
 * start, end and center points, and width. The copy constructor copies every field.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.IntPoint;

public class ScanCandidate
{
	public SingleDecodeType decodeType = DecodeType.NONE;
	public int index = 0;
	public float quality = 0.00f;
	public int variant = 0;
	public int checksum = 0;
	public IntPoint startPoint = IntPoint.origin.copy();
	public IntPoint endPoint = IntPoint.origin.copy();
	public float width = 0;
	public IntPoint center = IntPoint.origin.copy();

	public ScanCandidate()
	{
	}

	public ScanCandidate(SingleDecodeType decodeType)
	{
		this.decodeType = decodeType;
	}

	public ScanCandidate(ScanCandidate src)
	{
		this.decodeType = src.decodeType;
		this.index = src.index;
		this.quality = src.quality;
		this.variant = src.variant;
		this.checksum = src.checksum;
		// Points are written into this object's own point fields through copyTo instead of taking
		// the source's references.
		src.startPoint.copyTo(this.startPoint);
		src.endPoint.copyTo(this.endPoint);
		this.width = src.width;
		src.center.copyTo(this.center);
	}
}
