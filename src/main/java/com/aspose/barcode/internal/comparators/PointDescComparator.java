/*
 * Orders IntPoint values descending by x, and descending by y when x ties; the raw compare casts
 * both arguments to IntPoint before comparing.
 */
package com.aspose.barcode.internal.comparators;

import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.Comparator;

public class PointDescComparator implements Comparator
{

    public final int comparePoints(IntPoint p1, IntPoint p2)
    {
        if (p1.getX() == p2.getX())
            return p2.getY() - p1.getY();

        return p2.getX() - p1.getX();

    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return comparePoints((IntPoint) o1, (IntPoint) o2);
    }
}
