package com.aspose.barcode.internal.hough;

import com.aspose.barcode.internal.lines.LineSegment;

import java.util.Comparator;

/**
 * Orders segments from weakest to strongest: by weight, then by length.
 */
public class LineSegmentComparator implements Comparator<LineSegment> {
    /**
     * The order is ascending, so a sort puts the strongest segment last; equal weights fall back
     * to length.
     */
    public int compare(LineSegment a, LineSegment b) {
        int c = Double.compare(a.getWeight(), b.getWeight());
        return c != 0 ? c : Double.compare(a.getLength(), b.getLength());
    }
}
