package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * Pair of points, each stored as a copy.
 */
public class PointPair extends Pair<IntPoint, IntPoint> {

    public PointPair(IntPoint p1, IntPoint p2) {
        // Both points are copied, so later changes to the caller's points do not reach this pair;
        // null points throw.
        super(p1.copy(), p2.copy());
    }
}
