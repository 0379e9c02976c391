package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Contour;

/**
 * A candidate made of two contours, the point where they meet and the two far endpoints.
 */
public class Candidate {
    public Contour sideA = null; // side A
    public Contour sideB = null; // side B
    public IntPoint corner = new IntPoint(); // corner formed by sides A and B
    public IntPoint endA = new IntPoint(); // endpoint of side A
    public IntPoint endB = new IntPoint(); // endpoint of side B

    /**
     * The points are copied into fresh fields, so the caller may change its own points later; the
     * contours are shared, not copied.
     */
    public Candidate(Contour sideA, Contour sideB, IntPoint corner, IntPoint endA, IntPoint endB) {
        this.sideA = sideA;
        this.sideB = sideB;
        corner.copyTo(this.corner);
        endA.copyTo(this.endA);
        endB.copyTo(this.endB);
    }

    /**
     * A deep copy: the contours are copied as well as the points.
     */
    public Candidate(Candidate another) {
        this.sideA = new Contour(another.sideA);
        this.sideB = new Contour(another.sideB);
        another.corner.copyTo(this.corner);
        another.endA.copyTo(this.endA);
        another.endB.copyTo(this.endB);
    }

}
