package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.drawing2.IntPoint;

public interface PointIterator extends NetEnumerator {
    IntPoint getPoint();
}
