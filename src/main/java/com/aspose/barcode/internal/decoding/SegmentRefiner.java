/*
 * Holds a line segment as two integer endpoints copied from the inputs and can stretch it toward a
 * further point. adjustEndpoint projects that point onto the segment's line and moves whichever
 * endpoint is nearer to the projection.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;

public class SegmentRefiner {
    public IntPoint first = new IntPoint();
    public IntPoint second = new IntPoint();

    public SegmentRefiner(IntPoint start, IntPoint end) {
        start.copyTo(first);
        end.copyTo(second);
    }

    public void adjustEndpoint(IntPoint point) {
        IntPoint projected = projectOntoLine(point.copy()).copy();

        double toFirst = PointMath.distance(projected, first);
        double toSecond = PointMath.distance(projected, second);
        double segmentLength = PointMath.distance(first, second);
        // Example: with first (0,0) and second (10,0), the point (15,3) projects to (15,0);
        // toFirst is 15, which exceeds the length 10 and toSecond 5, so second becomes (15,0). A
        // projection inside the segment changes nothing.
        if (toFirst > segmentLength && toFirst > toSecond) {
            second.setX(projected.getX());
            second.setY(projected.getY());
        } else if (toSecond > segmentLength && toSecond > toFirst) {
            first.setX(projected.getX());
            first.setY(projected.getY());
        }
    }

    // Orthogonal projection of the point onto the line through first and second
    public IntPoint projectOntoLine(IntPoint point) {
        // Integer division truncates the projected coordinates, and if both endpoints coincide the
        // divisor is zero and the division throws ArithmeticException.
        int dx = first.getX() - second.getX();
        int dy = first.getY() - second.getY();

        int dxSquared = dx * dx;
        int dySquared = dy * dy;

        int x = (dySquared * first.getX() + dxSquared * point.getX() + dx * dy * (point.getY() - first.getY()))
                / (dxSquared + dySquared);
        int y = (dxSquared * first.getY() + dySquared * point.getY() + dx * dy * (point.getX() - first.getX()))
                / (dxSquared + dySquared);

        return new IntPoint(x, y);

    }
}
