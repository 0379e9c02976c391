package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Adds a value map and array to the segment group. The array starts empty, never null.
 */
class SingleDecodeContext extends SegmentGroup {
    public Dictionary<Integer, Integer> valuemap = new Dictionary<>();
    public int[] valuearray = new int[0];

    public SingleDecodeContext (Segment s, SingleDecodeType sdt) {
        super(s, sdt);
    }
}
