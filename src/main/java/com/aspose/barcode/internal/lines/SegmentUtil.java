package com.aspose.barcode.internal.lines;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.imaging.Quadrangle;

/**
 * Operations on two segments that meet at a corner, as the two arms of an L.
 */
public final class SegmentUtil {
    private SegmentUtil() {
    }

    /**
     * Turns the segments (copies are stored back) so that the nearest pair of endpoints, the
     * corner, is the second endpoint of both. unsortEndpoints restores the original order.
     */
    public static void sortEndpoints(LineSegment[] a, LineSegment[] b) {
        // Works on copies and writes them back through the arrays, so the caller sees the turned
        // segments only once both are done.
        LineSegment sa = new LineSegment(a[0]);
        LineSegment sb = new LineSegment(b[0]);
        double d11 = dist(sa.getX1(), sa.getY1(), sb.getX1(), sb.getY1());
        double d12 = dist(sa.getX1(), sa.getY1(), sb.getX2(), sb.getY2());
        double d21 = dist(sa.getX2(), sa.getY2(), sb.getX1(), sb.getY1());
        double d22 = dist(sa.getX2(), sa.getY2(), sb.getX2(), sb.getY2());
        // The closest of the four endpoint pairs is taken as the corner. For a = (0,10)-(0,0) and
        // b = (0,0)-(10,0), d21 = 0, so only b is turned, to (10,0)-(0,0).
        double min = Math.min(Math.min(d11, d12), Math.min(d21, d22));
        // The corner is a's first endpoint here, so a is turned to make it the second.
        if (min == d11 || min == d12) {
            swap(sa);
        }
        if (min == d11 || min == d21) {
            swap(sb);
        }
        a[0] = sa;
        b[0] = sb;
    }

    /**
     * Each swap toggles swapped, so turning back exactly the swapped segments restores the order
     * they had before sortEndpoints.
     */
    public static void unsortEndpoints(LineSegment[] a, LineSegment[] b) {
        LineSegment sa = new LineSegment(a[0]);
        LineSegment sb = new LineSegment(b[0]);
        if (sa.swapped) {
            swap(sa);
        }
        if (sb.swapped) {
            swap(sb);
        }
        a[0] = sa;
        b[0] = sb;
    }

    /**
     * A copy of segment whose second endpoint is moved to where its line crosses other's line,
     * when that point lies within tolerance times the segment's length of the endpoint; otherwise
     * an unchanged copy.
     */
    public static LineSegment bridgeSegments(LineSegment segment, LineSegment other, double tolerance) {
        LineSegment result = new LineSegment(segment);
        double[] cross = intersect(segment, other);
        // Parallel or nearly parallel lines give no crossing, and the copy stays unchanged.
        if (cross != null) {
            double len = dist(segment.getX1(), segment.getY1(), segment.getX2(), segment.getY2());
            // The reach scales with the segment: length 100 and tolerance 0.1 accept a crossing up
            // to 10 away from the second endpoint.
            if (dist(segment.getX2(), segment.getY2(), cross[0], cross[1]) <= tolerance * len) {
                result.setX2(cross[0]);
                result.setY2(cross[1]);
                // The middle must follow the moved endpoint.
                updateMiddle(result);
            }
        }
        return result;
    }

    /**
     * A copy with both ends pulled in by tolerance times the segment's thickness, the blur that a
     * thick edge band leaves beyond its true ends. Segments too short for that are copied as they
     * are.
     */
    public static LineSegment trimSegment(LineSegment segment, double tolerance) {
        LineSegment result = new LineSegment(segment);
        double len = dist(segment.getX1(), segment.getY1(), segment.getX2(), segment.getY2());
        double cut = tolerance * segment.getThickness();
        // Cutting 2 * cut or more would make the ends pass each other. With thickness 4 and
        // tolerance 0.5, cut is 2, so segments of length 4 or less are left whole. A zero length
        // is also excluded from the division below.
        if (len <= 2 * cut || len == 0) {
            return result;
        }
        double ux = segment.getDeltaX() / len;
        double uy = segment.getDeltaY() / len;
        result.setX1(segment.getX1() + ux * cut);
        result.setY1(segment.getY1() + uy * cut);
        result.setX2(segment.getX2() - ux * cut);
        result.setY2(segment.getY2() - uy * cut);
        updateMiddle(result);
        return result;
    }

    /**
     * The parallelogram spanned by the two arms, in image coordinates: the corner is bottom-left,
     * the arm that turns clockwise into the other one ends at top-left, the other at
     * bottom-right.
     */
    public static Quadrangle toQuadrangle(LineSegment first, LineSegment second) {
        FloatPoint[] p = arms(first, second);
        // The fourth point completes the parallelogram: p0 + p2 - p1. Top-left (0,0), corner
        // (0,10) and bottom-right (10,10) give (10,0).
        FloatPoint topRight = new FloatPoint(p[0].getX() + p[2].getX() - p[1].getX(), p[0].getY() + p[2].getY() - p[1].getY());
        // The order is top-left, top-right, bottom-right, bottom-left.
        return new Quadrangle(p[0], topRight, p[2], p[1]);
    }

    /**
     * The upright rectangle at the origin with the arms' lengths as sides, corner for corner with
     * toQuadrangle.
     */
    public static Quadrangle toQuadrangleAlt(LineSegment first, LineSegment second) {
        FloatPoint[] p = arms(first, second);
        // Height is the upright arm from its far end to the corner, width the other arm.
        float height = (float) dist(p[0].getX(), p[0].getY(), p[1].getX(), p[1].getY());
        float width = (float) dist(p[2].getX(), p[2].getY(), p[1].getX(), p[1].getY());
        return new Quadrangle(new FloatPoint(0, 0), new FloatPoint(width, 0), new FloatPoint(width, height), new FloatPoint(0, height));
    }

    /**
     * Returns the far end of the upright arm, the corner, and the far end of the other arm.
     */
    private static FloatPoint[] arms(LineSegment first, LineSegment second) {
        LineSegment[] a = new LineSegment[] { first };
        LineSegment[] b = new LineSegment[] { second };
        sortEndpoints(a, b);
        // The arms need not meet exactly, so the corner is the midpoint of their two nearest ends.
        FloatPoint corner = new FloatPoint((float) ((a[0].getX2() + b[0].getX2()) / 2), (float) ((a[0].getY2() + b[0].getY2()) / 2));
        FloatPoint endA = new FloatPoint((float) a[0].getX1(), (float) a[0].getY1());
        FloatPoint endB = new FloatPoint((float) b[0].getX1(), (float) b[0].getY1());
        // An upright L (first arm up from the corner, second to the right, y pointing down) has a
        // positive cross product; otherwise the arms swap roles, so the result is never mirrored.
        double cross = (endA.getX() - corner.getX()) * (endB.getY() - corner.getY()) - (endA.getY() - corner.getY()) * (endB.getX() - corner.getX());
        if (cross < 0) {
            FloatPoint t = endA;
            endA = endB;
            endB = t;
        }
        return new FloatPoint[] { endA, corner, endB };
    }

    private static double[] intersect(LineSegment s, LineSegment t) {
        double d = s.getDeltaX() * t.getDeltaY() - s.getDeltaY() * t.getDeltaX();
        // Near-parallel lines would make the division below blow up.
        if (Math.abs(d) < 1e-9) {
            return null;
        }
        // u is a parameter along s's line and is not limited to [0, 1], so the crossing can lie
        // beyond either end of s.
        double u = ((t.getX1() - s.getX1()) * t.getDeltaY() - (t.getY1() - s.getY1()) * t.getDeltaX()) / d;
        return new double[] { s.getX1() + u * s.getDeltaX(), s.getY1() + u * s.getDeltaY() };
    }

    private static void swap(LineSegment s) {
        double x = s.getX1();
        double y = s.getY1();
        s.setX1(s.getX2());
        s.setY1(s.getY2());
        s.setX2(x);
        s.setY2(y);
        s.swapped = !s.swapped;
    }

    private static void updateMiddle(LineSegment s) {
        s.setMidX((s.getX1() + s.getX2()) * 0.5);
        s.setMidY((s.getY1() + s.getY2()) * 0.5);
    }

    private static double dist(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }
}
