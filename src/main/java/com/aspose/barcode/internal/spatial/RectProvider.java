/*
 * Supplies an object's bounding rectangle as an IntRect.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntRect;

public interface RectProvider {
    IntRect getBounds();
}
