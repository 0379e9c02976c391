/*
 * Point iteration plus a value lookup; BitmapPointIterator returns bitmap values 0..255.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;

interface PixelValueIterator extends PointIterator {
    int getValueAt(IntPoint point);
}
