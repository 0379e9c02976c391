/*
 * Orders IntPoint values ascending by x but descending by y within equal x, so (1,5) sorts before
 * (1,2), which sorts before (2,9).
 */
package com.aspose.barcode.internal.comparators;

import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.Comparator;

public class PointRowComparator implements Comparator
{

    public final int comparePoints(IntPoint p1, IntPoint p2)
    {
        if (p1.getX() == p2.getX())
            return p2.getY() - p1.getY();

        return p1.getX() - p2.getX();

    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return comparePoints((IntPoint) o1, (IntPoint) o2);
    }
}
