/*
 * Orders bounding quads by ascending size, the integer mean of the column span (bottomRight minus
 * topRight x) and the row span (center minus bottomLeft y).
 */
package com.aspose.barcode.internal.blob;

import com.aspose.barcode.internal.geometry.Quad;

import java.util.Comparator;

public class BlobSizeComparator implements Comparator {
    public int compare(Quad a, Quad b) {
        // For example, columns 10 to 30 and rows 5 to 11 give (20 + 6) / 2 = 13.
        int asize = ((a.bottomRight.getX() - a.topRight.getX()) + (a.center.getY() - a.bottomLeft.getY())) / 2;
        int bsize = ((b.bottomRight.getX() - b.topRight.getX()) + (b.center.getY() - b.bottomLeft.getY())) / 2;

        return (asize - bsize);
    }

    @Override
    public int compare(Object a, Object b) {
        return compare((Quad)a, (Quad)b);
    }
}
