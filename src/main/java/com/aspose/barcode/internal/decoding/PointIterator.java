/*
 * Enumerator that reports its position as an IntPoint; BitmapPointIterator forwards getPoint to
 * it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.drawing.IntPoint;

public interface PointIterator extends NetEnumerator {
    IntPoint getPoint();
}
