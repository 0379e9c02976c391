/*
 * Supplies the point at which an object is placed in a spatial index.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntPoint;

public interface PointProvider {

    IntPoint getPoint();
}
