package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing2.IntRect;

/**
 * Exposes an integer bounding rectangle.
 */
public interface RectProvider {
    IntRect getBounds();
}
