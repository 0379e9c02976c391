/*
 * Orders CandidateRegion values largest area first by subtracting the first area from the second
 * and casting that difference to int.
 */
package com.aspose.barcode.internal.comparators;

import com.aspose.barcode.internal.detection.CandidateRegion;

import java.util.Comparator;

public class RegionSizeComparator implements Comparator
{

    public final int compareRegions(CandidateRegion arg0, CandidateRegion arg1)
    {
        return (int) (arg1.getArea() - arg0.getArea());

    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareRegions((CandidateRegion) obj1, (CandidateRegion) obj2);
    }
}
