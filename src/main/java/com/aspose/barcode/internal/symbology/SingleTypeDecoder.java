package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Segments of one width count and one total, laid out for fast matching: one row of widths per
 * segment, and the value of each bit pattern.
 */
class SingleTypeDecoder extends SegmentGroup
{
	/** Widths of the segments, one row per segment (width = length, height = segment count). */
	public ByteBitmap image = null;
	/** Segment value (position) of each bit pattern. */
	public Dictionary<Integer, Integer> moduleCounts = new Dictionary<Integer, Integer>();

	/**
	 * image stays null and moduleCounts stays empty until they are filled after construction.
	 */
	public SingleTypeDecoder(Segment seg, SingleDecodeType type)
	{
		super(seg, type);
	}
}
