/*
 * Sorts results in reading order by the average of each bounds quad's four corners, comparing y
 * first and x only on a tie.
 */
package com.aspose.barcode.internal.comparison;

import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.Comparator;

/**
 * Orders results by the centres of their bounds: top to bottom, then left to right.
 */
public class ResultComparer implements Comparator<BarcodeResult> {

    @Override
    public int compare(BarcodeResult a, BarcodeResult b) {
        int ay = centerY(a.bounds);
        int by = centerY(b.bounds);
        if (ay != by) {
            return Integer.compare(ay, by);
        }
        return Integer.compare(centerX(a.bounds), centerX(b.bounds));
    }

    private static int centerX(Quad q) {
        return (q.topLeft.getX() + q.topRight.getX() + q.bottomLeft.getX() + q.bottomRight.getX()) / 4;
    }

    private static int centerY(Quad q) {
        // Integer division truncates, so corners with y 1, 2, 2, 2 give centre 1; results whose
        // centres differ by under a pixel can tie on y and fall back to x.
        return (q.topLeft.getY() + q.topRight.getY() + q.bottomLeft.getY() + q.bottomRight.getY()) / 4;
    }
}
