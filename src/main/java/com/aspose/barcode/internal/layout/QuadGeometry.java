/*
 * Geometry helpers for the locating step. adjustQuad moves each side of a quadrangle outward and
 * merges the two sides back into a quadrangle, using adjustSide for each. refineQuad then squares
 * the quadrangle to a skew angle. These helpers also provide midpoints and an order for sorting
 * clusters by position. Every point is copied before it is passed on, so the caller's quadrangle
 * is never changed.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class QuadGeometry {
    public static Quadrangle refineQuad(Quadrangle quad, double skewAngle) {
        Quadrangle refined = new Quadrangle();

        // The centre is the plain average of the four corners. For example, corners at (0,0),
        // (10,0), (10,20) and (0,20) give a centre of (5,10).
        float sumX = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX();
        float sumY = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY();
        
        FloatPoint matrixCenter = new FloatPoint(sumX / 4.0F, sumY / 4.0F);
        Line baseLine = PlaneGeometry.lineFromNormalAngle(skewAngle, matrixCenter.copy());
        // Both top corners are projected onto the line through the centre at the skew angle. The
        // projection farther from the centre marks where the top edge reaches, and the same is
        // done for the bottom corners.
        FloatPoint topEdge = QuadGeometry.fartherEndpoint(baseLine, matrixCenter.copy(), quad.topLeft.copy(), quad.topRight.copy()).copy();
        FloatPoint bottomEdge = QuadGeometry.fartherEndpoint(baseLine, matrixCenter.copy(), quad.bottomRight.copy(), quad.bottomLeft.copy()).copy();
        Line leftBoundary = new Line(quad.topLeft.copy(), quad.bottomLeft.copy());
        Line rightBoundary = new Line(quad.topRight.copy(), quad.bottomRight.copy());
        // Each extreme point is then projected back onto the original left and right side lines.
        // The new quad therefore keeps the old side lines and puts its top and bottom at the
        // farthest extent along the skew direction.
        PlaneGeometry.projectPointOntoLineF(topEdge.copy(), leftBoundary).copyTo(refined.topLeft);
        (PlaneGeometry.projectPointOntoLineF(topEdge.copy(), rightBoundary)).copyTo(refined.topRight);
        (PlaneGeometry.projectPointOntoLineF(bottomEdge.copy(), rightBoundary)).copyTo(refined.bottomRight);
        (PlaneGeometry.projectPointOntoLineF(bottomEdge.copy(), leftBoundary)).copyTo(refined.bottomLeft);

        return refined;
    }

    public static IntPoint midpoint(IntPoint a, IntPoint b) {
        // Integer division rounds toward zero, so (3,0) and (4,1) give (3,0).
        return new IntPoint((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
    }

    public static FloatPoint midpointF(FloatPoint a, FloatPoint b) {
        return new FloatPoint((a.getX() + b.getX()) / 2.0F, (a.getY() + b.getY()) / 2.0F);
    }

    public static Quadrangle adjustQuad(Quadrangle quad, double skewAngle, float threshold, float leftShift, float rightShift) {
        // Each side is adjusted with the midpoint of the opposite side as a reference, and both
        // sides get the same threshold and shifts.
        FloatChord adjustedLeft = QuadGeometry.adjustSide(new FloatChord(quad.topLeft.copy(), quad.bottomLeft.copy()), QuadGeometry.midpointF(quad.topRight.copy(), quad.bottomRight.copy()).copy(), skewAngle, threshold, leftShift, rightShift);
        FloatChord adjustedRight = QuadGeometry.adjustSide(new FloatChord(quad.topRight.copy(), quad.bottomRight.copy()), QuadGeometry.midpointF(quad.topLeft.copy(), quad.bottomLeft.copy()).copy(), skewAngle, threshold, leftShift, rightShift);
        return PlaneGeometry.mergeQuads(adjustedLeft, adjustedRight);
    }

    public static FloatChord adjustSide(FloatChord side, FloatPoint oppositeMid, double angle, float threshold, float leftShift, float rightShift) {
        // result starts as a copy, so the side passed in is not changed.
        FloatChord result = new FloatChord(side);
        Line projectedEdge = null;
        double length = PlaneGeometry.distanceF(side.start.copy(), side.end.copy());
        FloatPoint currentMid = new FloatPoint((side.start.getX() + side.end.getX()) / 2.0F, (side.start.getY() + side.end.getY()) / 2.0F);
        // Long sides keep their own direction; short ones are re-projected onto a line at the given angle
        if (threshold < length) {
            // A side longer than the threshold keeps its own line. For example, with a threshold
            // of 10, a side of length 12 is kept, and a side of length 10 is re-projected onto the
            // angle line through its midpoint.
            projectedEdge = new Line(side.start.copy(), side.end.copy());
        } else {
            projectedEdge = PlaneGeometry.lineFromNormalAngle(angle, currentMid.copy());
            PlaneGeometry.projectPointOntoLineF(result.start.copy(), projectedEdge).copyTo(result.start);
            PlaneGeometry.projectPointOntoLineF(result.end.copy(), projectedEdge).copyTo(result.end);
        }

        // A zero shift skips the offset entirely. The sign of each shift only sets the boolean
        // flag passed to offsetPointByLine, and its absolute value is the distance.
        if (0.0F != leftShift) {
            // This first shift moves each endpoint relative to the side's own midpoint, along the
            // side's line.
            PlaneGeometry.offsetPointByLine(projectedEdge, MathUtils.abs(leftShift), result.start.copy(), currentMid.copy(), leftShift < 0.0F).copyTo(result.start);
            PlaneGeometry.offsetPointByLine(projectedEdge, MathUtils.abs(leftShift), result.end.copy(), currentMid.copy(), leftShift < 0.0F).copyTo(result.end);
        }

        // The second shift reads from result and writes into this copy, so each endpoint is
        // shifted from its left-shifted position. If rightShift is zero, the left-shifted side is
        // returned as it is.
        FloatChord shifted = new FloatChord(result);
        if (0.0F != rightShift) {
            // This shift uses a line through each endpoint at the side's angle and takes the
            // opposite side's midpoint as reference.
            PlaneGeometry.offsetPointByLine(PlaneGeometry.lineFromAngle(projectedEdge.getAngle(), result.start.copy()), MathUtils.abs(rightShift), result.start.copy(), oppositeMid.copy(), rightShift < 0.0F).copyTo(shifted.start);
            PlaneGeometry.offsetPointByLine(PlaneGeometry.lineFromAngle(projectedEdge.getAngle(), result.end.copy()), MathUtils.abs(rightShift), result.end.copy(), oppositeMid.copy(), rightShift < 0.0F).copyTo(shifted.end);
        }

        return shifted;
    }

    public static List<ScanCluster> sortCandidates(List<ScanCluster> candidates) {
        // The sort works on a new list, so the caller's list keeps its order. Collections.sort is
        // stable, so clusters that compare equal stay in input order.
        List candidatesSorted = new ArrayList();
        candidatesSorted.addAll(candidates);
        Collections.sort(candidatesSorted, new CandidateComparator());
        return candidatesSorted;
    }

    // Projects both points onto the reference line and returns the projection that lies farther from the anchor
    protected static FloatPoint fartherEndpoint(Line reference, FloatPoint anchor, FloatPoint a, FloatPoint b) {
        FloatPoint projA = (PlaneGeometry.projectPointOntoLineF(a.copy(), reference)).copy();
        FloatPoint projB = (PlaneGeometry.projectPointOntoLineF(b.copy(), reference)).copy();
        double distA = PlaneGeometry.distanceF(anchor.copy(), projA.copy());
        // If both projections are the same distance from the anchor, the first one is returned.
        if ((PlaneGeometry.distanceF(anchor.copy(), projB.copy())) <= distA) {
            return projA;
        }
        return projB;
    }

    protected static class PointUtil {
        protected static IntPoint centerOf(Quad quad) {
            int sumX = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomLeft.getX() + quad.bottomRight.getX();
            int sumY = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomLeft.getY() + quad.bottomRight.getY();
            // The average rounds toward zero, so x values 1, 2, 2 and 2 (sum 7) give a centre x of
            // 1.
            int avgX = sumX / 4;
            int avgY = sumY / 4;
            return new IntPoint(avgX, avgY);
        }

        /**
         * Points are ordered top to bottom and then left to right: y is compared first, and x only
         * decides when the y values are equal.
         */
        protected static int comparePoints(IntPoint p0, IntPoint p1) {
            if (p0.getY() < p1.getY()) {
                return -1;
            }
            if (p0.getY() > p1.getY()) {
                return 1;
            }
            if (p0.getX() < p1.getX()) {
                return -1;
            }
            if (p0.getX() > p1.getX()) {
                return 1;
            }
            return 0;
        }
    }

    protected static class CandidateComparator extends PointUtil implements Comparator {
        /**
         * Clusters are ordered by the centres of their regions. Ties are broken by comparing
         * topLeft, topRight, bottomLeft and then bottomRight, and 0 means all five points are
         * equal.
         */
        public int compareCandidates(ScanCluster a, ScanCluster b) {
            IntPoint pointA = (PointUtil.centerOf(a.region)).copy();
            IntPoint pointB = (PointUtil.centerOf(b.region)).copy();
            int result = PointUtil.comparePoints(pointA.copy(), pointB.copy());
            if (0 == result) {
                result = PointUtil.comparePoints(a.region.topLeft.copy(), b.region.topLeft.copy());
            }
            if (0 == result) {
                result = PointUtil.comparePoints(a.region.topRight.copy(), b.region.topRight.copy());
            }
            if (0 == result) {
                result = PointUtil.comparePoints(a.region.bottomLeft.copy(), b.region.bottomLeft.copy());
            }
            if (0 == result) {
                result = PointUtil.comparePoints(a.region.bottomRight.copy(), b.region.bottomRight.copy());
            }
            return result;
        }

        @Override
        public int compare(Object obj0, Object obj1) {
            // Both arguments must be ScanCluster objects, or the cast throws ClassCastException.
            return this.compareCandidates((ScanCluster)obj0, (ScanCluster)obj1);
        }
    }
}
