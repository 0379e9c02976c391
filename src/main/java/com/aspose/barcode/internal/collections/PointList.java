package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.comparators.PointAscComparator;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * A list of points that sorts by x, then by y.
 */
public class PointList extends ItemList<IntPoint> {

    public PointList() {
    }

    /**
     * A new list holding the same point objects.
     */
    public PointList copy() {
        PointList result = new PointList();
        // Changing a point's coordinates shows in both lists, but adding or removing points does
        // not.
        result.addAll(this);
        return result;
    }

    /**
     * Orders the points by ascending x, and by ascending y for equal x.
     */
    @Override
    public void sort() {
        sort(new PointAscComparator());
    }

    /**
     * Marks the list as fully built: spare capacity is released.
     */
    public void complete() {
        trimToSize();
    }
}
