/*
 * Groups segments that share the width count and total of the segment that created the group; that
 * segment is its first member and callers add later ones.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class SegmentGroup
{
	public int length = 0;
	public int sum = 0;
	public SingleDecodeType type = DecodeType.NONE;
	public ItemList<Segment> segments = new ItemList<Segment>();

	public SegmentGroup(Segment seg, SingleDecodeType type)
	{
		this.length = seg.widths.length;
		this.sum = seg.total;
		this.type = type;

		segments.add(seg);
	}

}
