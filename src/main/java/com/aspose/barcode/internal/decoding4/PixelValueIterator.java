package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.drawing2.IntPoint;

interface PixelValueIterator extends PointIterator {
    int getValueAt(IntPoint point);
}
