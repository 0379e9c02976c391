package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The points found along one line of a module grid.
 */
public class PointGroup {
    /**
     * The reference is final but the list is mutable; callers add points to it directly.
     */
    public final List<IntPoint> points = new ArrayList<IntPoint>();
}
