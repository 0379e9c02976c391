package com.aspose.barcode.internal.lists;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * One sampled point line per segment of a point chain.
 */
public class DistanceList extends ItemList<ByteCollection<IntPoint>> {
}
