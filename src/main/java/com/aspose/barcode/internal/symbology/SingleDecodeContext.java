/*
 * Extends SegmentGroup with a value map, a value array and an average width that start empty or
 * zero, and the constructor only passes its segment and decode type to the superclass.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

class SingleDecodeContext extends SegmentGroup {
    public Dictionary<Integer, Integer> valueMap = new Dictionary<>();
    public int[] valueArray = new int[0];
    /** Average total width, in modules, of the grouped segments. */
    public int avgTotal = 0;

    public SingleDecodeContext (Segment s, SingleDecodeType sdt) {
        super(s, sdt);
    }
}
