/*
 * Plane-geometry helpers for integer and float image points. They cover lines stored as slope,
 * intercept and angle, signed distances from points to such lines, line and segment intersections,
 * segment-to-segment distances, triangle and four-corner region tests, and points offset along a
 * line. Every method is static and keeps no state, so calls may come in any order. Lines built
 * here from an angle or a point pair give an exactly vertical direction a slope of ±1e9.
 * intersectLines returns null for equal slopes or for a crossing outside x and y in [−16384,
 * 65536], and the segment-distance, point-projection and merge methods all go through it. Several
 * integer-point methods copy their inputs into FloatPoint and delegate to the float version.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaneGeometry {
    /**
     * Writes the line through two integer points into slope[0] and intercept[0], so both arrays
     * need length at least 1. Example: (0,0) and (2,4) give slope (4−0)/(2−0) = 2 and intercept 4
     * − 2·2 = 0.
     */
    public static void computeLineFromPoints(IntPoint i, IntPoint end, double[] slope, double[] intercept) {
        // Equal x would divide by zero, so a vertical pair gets slope +1e9 when it runs toward
        // larger or equal y and −1e9 otherwise; two equal points also take +1e9.
        if (i.getX() == end.getX())
            if (i.getY() <= end.getY())
                slope[0] = 1000000000.0;
            else
                slope[0] = -1.0E9;
        else
            slope[0] = ((double) end.getY() - i.getY()) / ((double) end.getX() - i.getX());
        // The intercept is taken through end, so with the ±1e9 slope of a vertical pair it becomes
        // end.y ∓ 1e9·end.x, a very large number unless end.x is 0.
        intercept[0] = end.getY() - slope[0] * end.getX();
    }

    /**
     * Float twin of computeLineFromPoints with the same vertical rule and the same one-element
     * output arrays; the slope's quotient is formed in float and then widened.
     */
    public static void computeLineFromPointsF(FloatPoint i, FloatPoint end, double[] slope, double[] intercept) {
        if (i.getX() == end.getX())
            if (i.getY() <= end.getY())
                slope[0] = 1000000000.0;
            else
                slope[0] = -1.0E9;
        else
            slope[0] = (end.getY() - i.getY()) / (end.getX() - i.getX());
        intercept[0] = end.getY() - slope[0] * end.getX();
    }

    /**
     * The squares are summed in int before widening, so each coordinate difference must stay below
     * about 46341 in magnitude or the sum wraps. Example: (0,0) to (3,4) gives 9 + 16 = 25 and a
     * result of 5.
     */
    public static double distance(IntPoint i, IntPoint end) {
        int dx = end.getX() - i.getX();
        int dy = end.getY() - i.getY();
        return MathUtils.sqrt((double) (dx * dx + dy * dy));
    }

    public static double distanceF(FloatPoint i, FloatPoint end) {
        float dx = end.getX() - i.getX();
        float dy = end.getY() - i.getY();
        return MathUtils.sqrt((double) (dx * dx + dy * dy));
    }

    /**
     * Returns the signed angle that turns direction angle1 into direction angle2, modulo π, from
     * atan so it lies within ±π/2. Both angles are converted to slopes and combined with
     * tan(a2−a1) = (m2−m1)/(1+m1·m2). Example: 0 and π/4 give slopes 0 and 1, so atan(1/1) = π/4.
     */
    public static double angleBetween(double angle1, double angle2) {
        // π/2 − |angle| < Double.MIN_VALUE holds only when |angle| ≥ π/2, so any such angle
        // becomes slope ±1e9 by its sign instead of going through tan.
        double slope1 = 1.5707963267948966 - MathUtils.abs(angle1) < Double.MIN_VALUE
                ? MathUtils.signum(angle1) * 1.0E9
                : Math.tan(angle1);
        double slope2 = 1.5707963267948966 - MathUtils.abs(angle2) < Double.MIN_VALUE
                ? MathUtils.signum(angle2) * 1.0E9
                : Math.tan(angle2);
        double divisor = 1.0 + slope1 * slope2;
        double dividend = slope2 - slope1;
        // Perpendicular directions make 1 + m1·m2 zero; the quotient is then ±1e9 by the sign of
        // the numerator, so atan lands near ±π/2. Example: π/4 and −π/4 give slopes 1 and −1,
        // divisor 0 and dividend −2, so the result is ≈ −π/2.
        double slope = 0.0 == divisor ? MathUtils.signum(dividend) * 1.0E9 : dividend / divisor;
        return Math.atan(slope);
    }

    public static double absAngleBetween(double angle1, double angle2) {
        return MathUtils.abs(angleBetween(angle1, angle2));
    }

    /**
     * Sum of the absolute coordinate differences, computed in float; (0,0) to (3,−4) gives 7.
     */
    public static double manhattanDistance(FloatPoint i, FloatPoint end) {
        float dx = i.getX() - end.getX();
        float dy = i.getY() - end.getY();
        return (MathUtils.abs(dx)) + (MathUtils.abs(dy));
    }

    /**
     * Signed perpendicular distance from point to the line y = tanθ·x + b, where θ =
     * line.getAngle() and b = line.getIntercept(), the form lineFromAngle gives its Line. Because
     * cos(θ+π/2) = −sinθ and sin(θ+π/2) = cosθ, the sum equals (y − tanθ·x − b)·cosθ, which is
     * positive above the line when cosθ > 0. Example: y = x and point (0,1) give 1·cos(π/4) ≈
     * 0.707.
     */
    public static double projectedDistance(IntPoint point, Line line) {
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double proj = point.getX() * (Math.cos(lineAngleRotate)) + point.getY() * (Math.sin(lineAngleRotate)) - c;
        return proj;
    }

    /**
     * Applies the projectedDistance formula to each point in list order, with the trigonometry and
     * the b·cosθ term worked out once; the returned list is new and holds signed values.
     */
    public static List<Double> projectPoints(List<IntPoint> points, Line line) {
        List<Double> projectedPoints = new ArrayList<Double>(points.size());
        // An empty input returns the empty list before the Line is read.
        if (points.size() < 1) {
            return projectedPoints;
        }
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double cosRotate = Math.cos(lineAngleRotate);
        double sinRotate = Math.sin(lineAngleRotate);
        for (IntPoint p : points) {
            double proj = p.getX() * cosRotate - c + p.getY() * sinRotate;
            projectedPoints.add(proj);
        }
        return projectedPoints;
    }

    /**
     * Takes the fresh list from projectPoints and replaces each entry by its absolute value in
     * place, so the caller's point list is not touched.
     */
    public static List<Double> projectPointsAbs(List<IntPoint> points, Line line) {
        List<Double> result = projectPoints(points, line);
        for (int i = 0; i < result.size(); i++) {
            result.set(i, MathUtils.abs(result.get(i)));
        }
        return result;
    }

    /**
     * Absolute perpendicular distance of each point from the line.
     */
    public static List<Double> distancesToLine(List<IntPoint> points, Line line) {
        return projectPointsAbs(points, line);
    }

    /**
     * Sum of the absolute perpendicular distances of IntPoint or FloatPoint elements from the line.
     */
    public static double sumDistances(List points, Line line) {
        // Elements that are neither IntPoint nor FloatPoint add nothing; an empty list gives 0.
        double sum = 0;
        for (Object p : points) {
            if (p instanceof IntPoint) {
                sum += MathUtils.abs(projectedDistance((IntPoint) p, line));
            } else if (p instanceof FloatPoint) {
                sum += MathUtils.abs(projectedDistanceF((FloatPoint) p, line));
            }
        }
        return sum;
    }

    /**
     * Absolute perpendicular distances, as projectPointsAbs.
     */
    public static List<Double> projectPointsRounded(List<IntPoint> points, Line line) {
        return projectPointsAbs(points, line);
    }

    /**
     * Mean of the absolute perpendicular distances, using the projectPoints formula without
     * building a list.
     */
    public static double meanProjectedDistance(List<IntPoint> points, Line line) {
        double result = 0;
        // Returning early on an empty list yields 0 and keeps the final division from dividing by
        // zero.
        if (points.size() < 1) {
            return result;
        }
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double cosRotate = Math.cos(lineAngleRotate);
        double sinRotate = Math.sin(lineAngleRotate);
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i);
            double proj = p.getX() * cosRotate - c + p.getY() * sinRotate;
            double abs = MathUtils.abs(proj);
            result += abs;
        }
        result /= points.size();
        return result;
    }

    /**
     * Largest absolute perpendicular distance; starting from 0 makes an empty list, or points that
     * all lie on the line, return 0.
     */
    public static double maxProjectedDistance(List<IntPoint> points, Line line) {
        double maxDist = 0;
        if (points.size() < 1) {
            return maxDist;
        }
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double cosRotate = Math.cos(lineAngleRotate);
        double sinRotate = Math.sin(lineAngleRotate);
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i);
            double proj = p.getX() * cosRotate - c + p.getY() * sinRotate;
            double dist = MathUtils.abs(proj);
            if (maxDist < dist)
                maxDist = dist;
        }
        return maxDist;
    }

    /**
     * Float-point twin of projectedDistance with the same sign convention.
     */
    public static double projectedDistanceF(FloatPoint point, Line line) {
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double proj = point.getX() * (Math.cos(lineAngleRotate)) + point.getY() * (Math.sin(lineAngleRotate)) - c;
        return proj;
    }

    /**
     * Float twin of projectPoints; returns a new list of signed distances, empty for an empty
     * input.
     */
    public static List<Double> projectPointsF(List<FloatPoint> points, Line line) {
        List<Double> projectedPoints = new ArrayList<Double>(points.size());
        if (points.size() < 1) {
            return projectedPoints;
        }
        double lineAngleRotate = line.getAngle() + (Math.PI / 2.0);
        double c = line.getIntercept() * (Math.cos(line.getAngle()));
        double cosRotate = Math.cos(lineAngleRotate);
        double sinRotate = Math.sin(lineAngleRotate);
        for (FloatPoint p : points) {
            double proj = p.getX() * (cosRotate) + p.getY() * (sinRotate) - c;
            projectedPoints.add(proj);
        }
        return projectedPoints;
    }

    public static List<Double> projectPointsFAbs(List<FloatPoint> points, Line line) {
        List<Double> result = projectPointsF(points, line);
        for (int i = 0; i < result.size(); i++) {
            result.set(i, MathUtils.abs(result.get(i)));
        }
        return result;
    }

    /**
     * Absolute perpendicular distances, as projectPointsFAbs.
     */
    public static List<Double> projectPointsFRounded(List<FloatPoint> points, Line line) {
        return projectPointsFAbs(points, line);
    }

    public static double absProjectedDistance(IntPoint point, Line line) {
        return MathUtils.abs(projectedDistance(point, line));
    }

    public static double absProjectedDistanceF(FloatPoint point, Line line) {
        return MathUtils.abs(projectedDistanceF(point, line));
    }

    /**
     * Treats each angle as an undirected line direction and returns their separation, folded into
     * [0, π/2] when the raw difference is at most π. Example: 80° and −80° differ by 160°, which
     * folds to 20°.
     */
    public static double angleBetweenLines(Line line1, Line line2) {
        double result = MathUtils.abs(line2.getAngle() - line1.getAngle());
        if (Math.PI / 2.0 < result)
            result = Math.PI - result;
        return result;
    }

    /**
     * Angle in [0, π] between the rays vertex→p1 and vertex→p2, from acos of their normalized dot
     * product. Example: vertex (0,0), p1 (1,0) and p2 (0,2) give a dot product of 0, so the result
     * is π/2.
     */
    public static double angleAtVertex(IntPoint vertex, IntPoint p1, IntPoint p2) {
        FloatPoint v1 = new FloatPoint(p1.getX() - vertex.getX(), p1.getY() - vertex.getY());
        FloatPoint v2 = new FloatPoint(p2.getX() - vertex.getX(), p2.getY() - vertex.getY());
        // If p1 or p2 equals vertex, one norm is zero and the quotient is NaN; the clamps below do
        // not catch NaN, so acos returns NaN.
        double result = (v1.getX() * v2.getX() + v1.getY() * v2.getY()) / (
                MathUtils.sqrt((v1.getX() * v1.getX() + v1.getY() * v1.getY())) *
                        MathUtils.sqrt((v2.getX() * v2.getX() + v2.getY() * v2.getY())));
        // Rounding can push the cosine slightly past ±1 for nearly parallel rays; clamping keeps
        // acos from returning NaN in that case.
        if (result < -1.0)
            result = -1.0;
        if (1.0 < result)
            result = 1.0;
        result = Math.acos(result);
        return result;
    }

    public static double absAngleAtVertex(IntPoint vertex, IntPoint p1, IntPoint p2) {
        return MathUtils.abs(angleAtVertex(vertex, p1, p2));
    }

    /**
     * Float twin of angleAtVertex with the same clamping and the same NaN for a zero-length ray.
     */
    public static double angleAtVertexF(FloatPoint vertex, FloatPoint p1, FloatPoint p2) {
        FloatPoint v1 = new FloatPoint(p1.getX() - vertex.getX(), p1.getY() - vertex.getY());
        FloatPoint v2 = new FloatPoint(p2.getX() - vertex.getX(), p2.getY() - vertex.getY());
        double result = (v1.getX() * v2.getX() + v1.getY() * v2.getY()) /
                (MathUtils.sqrt((v1.getX() * v1.getX() + v1.getY() * v1.getY())) *
                        MathUtils.sqrt((v2.getX() * v2.getX() + v2.getY() * v2.getY())));
        if (result < -1.0)
            result = -1.0;
        if (1.0 < result)
            result = 1.0;
        result = Math.acos(result);
        return result;
    }

    public static double absAngleAtVertexF(FloatPoint vertex, FloatPoint p1, FloatPoint p2) {
        return MathUtils.abs(angleAtVertexF(vertex, p1, p2));
    }

    /**
     * Replaces the second ray's end by shift − (p2 − vertex), then measures the angle at vertex
     * between p1 and that point; p2 matters only through this difference. Example: vertex (0,0),
     * p2 (1,0) and shift (1,1) give (0,1), so with p1 (1,0) the result is π/2.
     */
    public static double angleAtVertexShifted(FloatPoint vertex, FloatPoint p1, FloatPoint p2, FloatPoint shift) {
        float dx = p2.getX() - vertex.getX();
        float dy = p2.getY() - vertex.getY();
        FloatPoint shiftAfter = new FloatPoint(shift.getX() - dx, shift.getY() - dy);
        return angleAtVertexF(vertex, p1, shiftAfter);
    }

    /**
     * Integer twin of angleAtVertexShifted, with the shifted point computed in int.
     */
    public static double angleAtVertexShiftedD(IntPoint vertex, IntPoint p1, IntPoint p2, IntPoint shift) {
        int dx = p2.getX() - vertex.getX();
        int dy = p2.getY() - vertex.getY();
        IntPoint shiftAfter = new IntPoint(shift.getX() - dx, shift.getY() - dy);
        return angleAtVertex(vertex, p1, shiftAfter);
    }

    /**
     * Returns the direction perpendicular to angle as atan of tan(angle + π/2), which lies within
     * ±π/2. Example: π/4 gives tan(3π/4) = −1 and a result of −π/4. Only an exact 0 takes the 1e9
     * branch and gives ≈ +π/2. A tiny positive angle instead yields a huge negative tan and gives
     * ≈ −π/2.
     */
    public static double perpendicularAngle(double angle) {
        double slope = 0 != angle ? Math.tan(angle + 1.5707963267948966) : 1000000000.0;
        return Math.atan(slope);
    }

    /**
     * Solves m1·x + b1 = m2·x + b2 from each line's slope and intercept. Example: y = x and y = −x
     * + 2 give deno −2, x = (0−2)/−2 = 1 and y = (−1·0 − 1·2)/−2 = 1.
     */
    public static PointPair intersectLines(Line line1, Line line2) {
        // These bounds form the window a crossing must fall in; a crossing outside it is reported
        // the same way as parallel lines.
        double xMin = -16384.0;
        double xMax = 65536.0;
        double yMin = -16384.0;
        double yMax = 65536.0;
        PointPair result = null;
        double deno = line2.getSlope() - line1.getSlope();
        // Only exactly equal slopes count as parallel; nearly equal slopes give a crossing far
        // away, which the window test then rejects.
        if (deno == 0.0) {
            return result;
        }
        double x = (line1.getIntercept() - line2.getIntercept()) / deno;
        double y = (line2.getSlope() * line1.getIntercept() - line1.getSlope() * line2.getIntercept()) / deno;
        // Either coordinate outside [−16384, 65536] returns null, so callers see a single outcome
        // for parallel and far-off lines.
        if ((x < xMin || xMax < x) || (y < yMin || yMax < y)) {
            return result;
        }
        // The pair wraps the float point; callers read it through getExactPoint or
        // getRoundedPoint.
        result = new PointPair(new FloatPoint((float) x, (float) y));
        return result;
    }

    /**
     * Returns defaul itself, not a copy, when the lines are parallel or meet outside the window.
     */
    public static FloatPoint intersectionOrDefaultF(Line line1, Line line2, FloatPoint defaul) {
        PointPair pair = intersectLines(line1, line2);
        if (null != pair) {
            return pair.getExactPoint();
        }
        return defaul;
    }

    /**
     * Integer form: the crossing comes back through getRoundedPoint, or defaul when there is none.
     */
    public static IntPoint intersectionOrDefault(Line line1, Line line2, IntPoint defaul) {
        PointPair pair = intersectLines(line1, line2);
        if (null != pair) {
            return pair.getRoundedPoint();
        }
        return defaul;
    }

    /**
     * Intersects the infinite lines through the two point pairs, so a returned point need not lie
     * on either segment.
     */
    public static PointPair intersectSegments(IntPoint i1, IntPoint end1, IntPoint i2, IntPoint end2) {
        PointPair result = intersectLines(new Line(i1, end1), new Line(i2, end2));
        return result;
    }

    /**
     * As intersectSegments, but returns the rounded crossing, or defaul when the lines are
     * parallel or meet outside the window.
     */
    public static IntPoint intersectionOrDefaultSegments(IntPoint i1, IntPoint end1, IntPoint i2, IntPoint end2,
                                                         IntPoint defaul) {
        PointPair pair = intersectLines(new Line(i1, end1), new Line(i2, end2));
        if (null != pair) {
            return pair.getRoundedPoint();
        }
        return defaul;
    }

    public static FloatPoint intersectionOrDefaultSegmentsF(FloatPoint i1, FloatPoint end1, FloatPoint i2,
                                                            FloatPoint end2, FloatPoint defaul) {
        PointPair pair = intersectLines(new Line(i1, end1), new Line(i2, end2));
        if (null != pair) {
            return pair.getExactPoint();
        }
        return defaul;
    }

    /**
     * Builds the line through point perpendicular to direction angle, with slope tan(angle + π/2),
     * its atan, and the intercept through point. Example: angle π/4 and point (1,1) give slope −1,
     * intercept 1 − (−1)·1 = 2 and stored angle −π/4.
     */
    public static Line lineFromAngle(double angle, FloatPoint point) {
        // Only an exact 0 gets slope 1e9, a near-vertical line. pointToSegmentDistanceF,
        // segmentsNearF and projectPointOntoLineF use this line to drop a perpendicular.
        double slope = 0 != angle ? Math.tan(angle + 1.5707963267948966) : 1000000000.0;
        double atan = Math.atan(slope);
        double intercept = point.getY() - slope * (point.getX());
        Line result = new Line(slope, intercept, atan);
        return result;
    }

    public static Line lineFromAngleD(double angle, IntPoint iPoint) {
        FloatPoint fPoint = new FloatPoint(iPoint.getX(), iPoint.getY());
        return lineFromAngle(angle, fPoint);
    }

    /**
     * Builds the line through point whose own direction is angle, with slope tan(angle); an exact
     * π/2 maps to slope 1e9. Example: angle π/4 through (2,0) gives slope 1 and intercept −2.
     */
    public static Line lineFromNormalAngle(double angle, FloatPoint point) {
        double slope = 1.5707963267948966 != angle ? Math.tan(angle) : 1000000000.0;
        double atan = Math.atan(slope);
        double intercept = point.getY() - (point.getX()) * slope;
        Line result = new Line(slope, intercept, atan);
        return result;
    }

    public static Line lineFromNormalAngleD(double angle, IntPoint iPoint) {
        FloatPoint fPoint = new FloatPoint(iPoint.getX(), iPoint.getY());
        return lineFromNormalAngle(angle, fPoint);
    }

    /**
     * Separation of two undirected directions, folded into [0, π/2] when |a1−a2| ≤ π. Example:
     * 100° and 10° differ by 90°, while 170° and 0° give 10°.
     */
    public static double angleDifference(double a1, double a2) {
        double diff = MathUtils.abs(a1 - a2);
        return 1.5707963267948966 < diff ? Math.PI - diff : diff;
    }

    /**
     * Converts all three points to float and delegates to pointToSegmentDistanceF.
     */
    public static double pointToSegmentDistance(IntPoint iPoint, IntPoint c1, IntPoint c2) {
        FloatPoint point = new FloatPoint(iPoint.getX(), iPoint.getY());
        FloatPoint lineP1 = new FloatPoint(c1.getX(), c1.getY());
        FloatPoint lineP2 = new FloatPoint(c2.getX(), c2.getY());
        return pointToSegmentDistanceF(point, lineP1, lineP2);
    }

    /**
     * Drops a perpendicular from point onto the segment's line. If its foot lies on the segment,
     * the result is the distance to the foot; otherwise it is the distance to the nearer endpoint.
     * Example: for segment (0,0)–(4,0), point (2,3) has foot (2,0) and gives 3, while point (6,3)
     * has foot (6,0) past the end and gives about 3.61 to (4,0).
     */
    public static double pointToSegmentDistanceF(FloatPoint point, FloatPoint lineP1, FloatPoint lineP2) {
        // 1e9 is both the starting value of the min below and the result when the perpendicular
        // does not meet the line inside intersectLines' window.
        double perpendicularDist = 1e9;
        Line line = new Line(lineP1, lineP2);
        double p1ToP2Dist = distanceF(lineP1, lineP2);
        Line lineThroughPoint = lineFromAngle(line.getAngle(), point);
        PointPair pair = intersectLines(line, lineThroughPoint);
        if (null != pair) {
            FloatPoint intersection = pair.getExactPoint();
            double p1ToIntersectionDist = distanceF(lineP1, intersection);
            double p2ToIntersectionDist = distanceF(lineP2, intersection);
            // The foot is on the segment only when it lies within the segment length of both ends;
            // a foot beyond one end is more than a length away from the other end.
            if (p1ToIntersectionDist <= p1ToP2Dist && p2ToIntersectionDist <= p1ToP2Dist) {
                double distToIntersection = distanceF(point, intersection);
                perpendicularDist = distToIntersection;
            } else {
                // Taking the min with 1e9 keeps the smaller endpoint distance unless both exceed
                // 1e9.
                double distP1ToPoint = distanceF(lineP1, point);
                double distP2ToPoint = distanceF(lineP2, point);
                perpendicularDist = MathUtils.min(MathUtils.min(perpendicularDist, distP1ToPoint), distP2ToPoint);
            }
        }
        return perpendicularDist;
    }

    /**
     * The point is inside or on the triangle when the three edge cross products share a sign.
     * Zeros count for either sign, so boundary points pass and the winding order does not matter.
     * Example: triangle (0,0), (4,0), (0,4) and point (1,1) give 4, 8 and 4, all non-negative.
     */
    public static boolean isPointInTriangleF(FloatPoint lineP1, FloatPoint lineP2, FloatPoint lineP3, FloatPoint point) {
        float d1 = (lineP1.getX() - point.getX()) * (lineP2.getY() - lineP1.getY()) -
                (lineP2.getX() - lineP1.getX()) * (lineP1.getY() - point.getY());
        float d2 = (lineP2.getX() - point.getX()) * (lineP3.getY() - lineP2.getY()) -
                (lineP3.getX() - lineP2.getX()) * (lineP2.getY() - point.getY());
        float d3 = (lineP3.getX() - point.getX()) * (lineP1.getY() - lineP3.getY()) -
                (lineP1.getX() - lineP3.getX()) * (lineP3.getY() - point.getY());
        return d1 >= 0.0F && d2 >= 0.0F && d3 >= 0.0F || d1 <= 0.0F && d2 <= 0.0F && d3 <= 0.0F;
    }

    /**
     * Converts the four points to float and delegates to segmentDistanceF.
     */
    public static double segmentDistance(IntPoint lineP1, IntPoint lineP2, IntPoint lineP3, IntPoint lineP4) {
        FloatPoint p1 = new FloatPoint(lineP1.getX(), lineP1.getY());
        FloatPoint p2 = new FloatPoint(lineP2.getX(), lineP2.getY());
        FloatPoint l2P1 = new FloatPoint(lineP3.getX(), lineP3.getY());
        FloatPoint l2P2 = new FloatPoint(lineP4.getX(), lineP4.getY());
        return segmentDistanceF(p1, p2, l2P1, l2P2);
    }

    /**
     * Distance between two segments: 0 when they cross, else the least of the four
     * endpoint-to-other-segment distances. Example: for (0,0)–(4,0) and (2,1)–(2,3), the lines
     * meet at (2,0), but (2,3) is 3 from it, more than the second segment's length of 2, so there
     * is no crossing; (2,1) to the first segment then gives 1.
     */
    public static double segmentDistanceF(FloatPoint lineP1, FloatPoint lineP2, FloatPoint lineP3, FloatPoint lineP4) {
        double segDist = 1e9;
        Line line1 = new Line(lineP1, lineP2);
        Line line2 = new Line(lineP3, lineP4);
        double p1ToP2Dist = distanceF(lineP1, lineP2);
        double p3ToP4Dist = distanceF(lineP3, lineP4);
        PointPair pair = intersectLines(line1, line2);
        if (null != pair) {
            FloatPoint intersection = pair.getExactPoint();
            double p1ToIntersectionDist = distanceF(lineP1, intersection);
            double p2ToIntersectionDist = distanceF(lineP2, intersection);
            double p3ToIntersectionDist = distanceF(lineP3, intersection);
            double p4ToIntersectionDist = distanceF(lineP4, intersection);
            // The crossing counts only if it lies within both segments, tested as in
            // pointToSegmentDistanceF by comparing each end's distance with its segment's length.
            if (p1ToIntersectionDist <= p1ToP2Dist && p2ToIntersectionDist <= p1ToP2Dist &&
                    p3ToIntersectionDist <= p3ToP4Dist && p4ToIntersectionDist <= p3ToP4Dist) {
                return 0.0;
            }
        }
        // Parallel or far-meeting lines skip the test above and come straight here; each call
        // returns 1e9 when its own perpendicular misses the window.
        double perpDist13 = pointToSegmentDistanceF(lineP1, lineP3, lineP4);
        double perpDist23 = pointToSegmentDistanceF(lineP2, lineP3, lineP4);
        double perpDist31 = pointToSegmentDistanceF(lineP3, lineP1, lineP2);
        double perpDist41 = pointToSegmentDistanceF(lineP4, lineP1, lineP2);
        segDist = MathUtils.min(segDist, perpDist13);
        segDist = MathUtils.min(segDist, perpDist23);
        segDist = MathUtils.min(segDist, perpDist31);
        segDist = MathUtils.min(segDist, perpDist41);
        return segDist;
    }

    /**
     * Decides nearness in three stages. First it checks for a crossing inside both segments. Then
     * it carries P1 and P2 onto line2 along line1's normal and checks segment 2 against each
     * carried point. Last comes a span test against both carried points together.
     */
    public static boolean segmentsNearF(FloatPoint lineP1, FloatPoint lineP2, FloatPoint lineP3, FloatPoint lineP4,
                                        double maxDistance) {
        Line line1 = new Line(lineP1, lineP2);
        Line line2 = new Line(lineP3, lineP4);
        double p1ToP2Dist = distanceF(lineP1, lineP2);
        double p3ToP4Dist = distanceF(lineP3, lineP4);
        PointPair pair = intersectLines(line1, line2);
        if (null != pair) {
            FloatPoint intersection = pair.getExactPoint();
            double p1ToIntersectionDist = distanceF(lineP1, intersection);
            double p2ToIntersectionDist = distanceF(lineP2, intersection);
            double p3ToIntersectionDist = distanceF(lineP3, intersection);
            double p4ToIntersectionDist = distanceF(lineP4, intersection);
            if (p1ToIntersectionDist <= p1ToP2Dist && p2ToIntersectionDist <= p1ToP2Dist &&
                    p3ToIntersectionDist <= p3ToP4Dist && p4ToIntersectionDist <= p3ToP4Dist) {
                return true;
            }
        }
        // These lines run perpendicular to line1 through P1 and P2, so their crossings with line2
        // are where P1 and P2 land on line2 along line1's normal.
        Line line2PerpendicularAtP1 = lineFromAngle(line1.getAngle(), lineP1);
        Line line2PerpendicularAtP2 = lineFromAngle(line1.getAngle(), lineP2);
        FloatPoint defaultValue = new FloatPoint(1.0E9F, 1.0E9F);
        // When a perpendicular misses line2 within the window, the point (1e9, 1e9) is used, which
        // makes the distance tests below fail unless maxDistance is very large.
        FloatPoint p1IntersectionLine2 = intersectionOrDefaultF(line2PerpendicularAtP1, line2, defaultValue);
        // copy() gives each result its own object, so neither the default passed in nor the
        // returned point is shared with later code.
        p1IntersectionLine2 = p1IntersectionLine2.copy();
        defaultValue = new FloatPoint(1.0E9F, 1.0E9F);
        FloatPoint p2IntersectionLine2 = intersectionOrDefaultF(line2PerpendicularAtP2, line2, defaultValue);
        p2IntersectionLine2 = p2IntersectionLine2.copy();
        double p3ToP1Intersection = distanceF(lineP3, p1IntersectionLine2);
        double p4ToP1Intersection = distanceF(lineP4, p1IntersectionLine2);
        double p3ToP2Intersection = distanceF(lineP3, p2IntersectionLine2);
        double p4ToP2Intersection = distanceF(lineP4, p2IntersectionLine2);
        // Passes when both ends of segment 2 lie within maxDistance plus segment 2's own length of
        // a carried point. Example: P3P4 of length 2 and maxDistance 1 give a radius of 3.
        double maximumDistance = maxDistance + p3ToP4Dist;
        if (p3ToP1Intersection <= maximumDistance && p4ToP1Intersection <= maximumDistance) {
            return true;
        }
        if (p3ToP2Intersection <= maximumDistance && p4ToP2Intersection <= maximumDistance) {
            return true;
        }
        // In the third test the radius becomes the gap between the two carried points plus
        // maxDistance, and all four end-to-carried-point distances must fit within it.
        maximumDistance = distanceF(p1IntersectionLine2, p2IntersectionLine2) + maxDistance;
        if (p3ToP1Intersection <= maximumDistance && p3ToP2Intersection <= maximumDistance &&
                p4ToP1Intersection <= maximumDistance && p4ToP2Intersection <= maximumDistance) {
            return true;
        }
        return false;
    }

    /**
     * Converts the four points to float and delegates to segmentsNearF with the same maxDistance.
     */
    public static boolean segmentsNear(IntPoint lineP1, IntPoint lineP2, IntPoint lineP3, IntPoint lineP4,
                                       double maxDistance) {
        FloatPoint p1 = new FloatPoint(lineP1.getX(), lineP1.getY());
        FloatPoint p2 = new FloatPoint(lineP2.getX(), lineP2.getY());
        FloatPoint l2P1 = new FloatPoint(lineP3.getX(), lineP3.getY());
        FloatPoint l2P2 = new FloatPoint(lineP4.getX(), lineP4.getY());
        return segmentsNearF(p1, p2, l2P1, l2P2, maxDistance);
    }

    /**
     * Half the absolute cross product of l2−l1 and s3−l1, computed in int before widening, so
     * large coordinates can wrap. Example: (0,0), (4,0), (0,4) give |0 − (−4)·4| = 16 and an area
     * of 8.
     */
    public static double triangleArea(IntPoint l1, IntPoint l2, IntPoint s3) {
        double area = 0.5 * MathUtils
                .abs((l1.getX() - s3.getX()) * (l2.getY() - l1.getY()) - (l1.getX() - l2.getX()) * (s3.getY()
                        - l1.getY()));
        return area;
    }

    /**
     * Float twin of triangleArea; the cross product is computed in float.
     */
    public static double triangleAreaF(FloatPoint l1, FloatPoint l2, FloatPoint s3) {
        double area = 0.5 * MathUtils
                .abs((l1.getX() - s3.getX()) * (l2.getY() - l1.getY()) - (l1.getX() - l2.getX()) * (s3.getY()
                        - l1.getY()));
        return area;
    }

    /**
     * The numerator is twice the area of triangle l1, l2, f and the denominator is |l1f|, so the
     * result is the perpendicular distance of l2 from the line through l1 and f. Example: l1
     * (0,0), l2 (0,3), f (4,0) give 12/4 = 3.
     */
    public static double pointLineDistanceF(FloatPoint l1, FloatPoint l2, FloatPoint f) {
        double dx = l1.getX() - f.getX();
        double dy = f.getY() - l1.getY();
        // f equal to l1 would make the denominator zero, so that case returns 0.
        if (0.0 == dx & 0.0 == dy) {
            return 0.0;
        }
        return MathUtils.abs(dx * (l2.getY() - l1.getY()) - (l1.getX() - l2.getX()) * dy) /
                MathUtils.sqrt((dx * dx + dy * dy));
    }

    /**
     * Integer twin of pointLineDistanceF with the same formula and zero-length guard; coordinate
     * differences are widened to double before the products.
     */
    public static double pointLineDistance(IntPoint l1, IntPoint l2, IntPoint s3) {
        double dx = l1.getX() - s3.getX();
        double dy = s3.getY() - l1.getY();
        if (0.0 == dx & 0.0 == dy) {
            return 0.0;
        }
        return MathUtils.abs(dx * (l2.getY() - l1.getY()) - (l1.getX() - l2.getX()) * dy) /
                MathUtils.sqrt((dx * dx + dy * dy));
    }

    public static FloatPoint toFloatPoint(IntPoint point) {
        return new FloatPoint(point.getX(), point.getY());
    }

    /**
     * Adds 0.5 and casts, and the cast truncates toward zero: 2.5 gives 3 and 2.4 gives 2, but
     * −1.7 gives −1.
     */
    public static IntPoint toIntPoint(FloatPoint point) {
        return new IntPoint((int) (point.getX() + 0.5f), (int) (point.getY() + 0.5f));
    }

    /**
     * Third side of a triangle from two sides and the angle between them: legs 3 and 4 at π/2 give
     * sqrt(9 + 16) = 5.
     */
    public static double lawOfCosines(double leg1, double leg2, double angle) {
        return MathUtils.sqrt(leg1 * leg1 + leg2 * leg2 - 2.0 * leg1 * leg2 * Math.cos(angle));
    }

    /**
     * Projects in float, then rounds each coordinate the way toIntPoint does.
     */
    public static IntPoint projectPointOntoLine(IntPoint point, Line line) {
        FloatPoint point2 = new FloatPoint(point.getX(), point.getY());
        FloatPoint projected = projectPointOntoLineF(point2, line);
        return new IntPoint((int) (projected.getX() + 0.5f), (int) (projected.getY() + 0.5f));
    }

    /**
     * Foot of the perpendicular from point onto line, found by crossing line with lineFromAngle's
     * perpendicular through point. When the two do not meet in the window, the input point itself
     * is returned.
     */
    public static FloatPoint projectPointOntoLineF(FloatPoint point, Line line) {
        Line perpendicularLine = lineFromAngle(line.getAngle(), point);
        FloatPoint defaultValue = point;
        FloatPoint projected = intersectionOrDefaultF(line, perpendicularLine, defaultValue);
        return projected;
    }

    /**
     * Converts the three points to float and delegates to isCounterClockwiseF.
     */
    public static boolean isCounterClockwise(IntPoint p1, IntPoint p2, IntPoint p3) {
        FloatPoint l1 = toFloatPoint(p1);
        FloatPoint l2 = toFloatPoint(p2);
        FloatPoint f = toFloatPoint(p3);
        return isCounterClockwiseF(l1, l2, f);
    }

    /**
     * Tests the sign of the z component of (l2 − l1) × (f − l1); zero, meaning collinear, also
     * counts as true. Example: l1 (0,0), l2 (1,0), f (0,1) give 1 and true, while f (0,−1) gives
     * −1 and false.
     */
    public static boolean isCounterClockwiseF(FloatPoint l1, FloatPoint l2, FloatPoint f) {
        FloatPoint center = new FloatPoint(l2.getX() - l1.getX(), l2.getY() - l1.getY());
        FloatPoint toThird = new FloatPoint(f.getX() - l1.getX(), f.getY() - l1.getY());
        return 0.0F <= center.getX() * toThird.getY() - toThird.getX() * center.getY();
    }

    /**
     * Integer twin of isPointInTriangleF; the cross products are computed in int, so large
     * coordinates can wrap.
     */
    public static boolean isPointInTriangle(IntPoint lineP1, IntPoint lineP2, IntPoint lineP3, IntPoint point) {
        int d1 = (lineP1.getX() - point.getX()) * (lineP2.getY() - lineP1.getY()) -
                (lineP2.getX() - lineP1.getX()) * (lineP1.getY() - point.getY());
        int d2 = (lineP2.getX() - point.getX()) * (lineP3.getY() - lineP2.getY()) -
                (lineP3.getX() - lineP2.getX()) * (lineP2.getY() - point.getY());
        int d3 = (lineP3.getX() - point.getX()) * (lineP1.getY() - lineP3.getY()) -
                (lineP1.getX() - lineP3.getX()) * (lineP3.getY() - point.getY());
        return d1 >= 0 && d2 >= 0 && d3 >= 0 || d1 <= 0 && d2 <= 0 && d3 <= 0;
    }

    /**
     * Tests the triangles (topLeft, topRight, bottomLeft) and (topLeft, bottomLeft, bottomRight):
     * the corners are taken around the outline in field order, as Quad(Quadrangle) stores them.
     */
    public static boolean quadContainsPoint(Quad quad, IntPoint point) {
        if (isPointInTriangle(quad.topLeft, quad.topRight, quad.bottomLeft, point)) {
            return true;
        }
        if (isPointInTriangle(quad.topLeft, quad.bottomLeft, quad.bottomRight, point)) {
            return true;
        }
        return false;
    }

    /**
     * Splits the Quadrangle along the topLeft–bottomRight diagonal, unlike quadContainsPoint,
     * which splits along topLeft–bottomLeft; the corners are thus taken in the order topLeft,
     * topRight, bottomRight, bottomLeft.
     */
    public static boolean quadContainsPointF(Quadrangle quad, FloatPoint point) {
        if (isPointInTriangleF(quad.topLeft, quad.topRight, quad.bottomRight, point)) {
            return true;
        }
        if (isPointInTriangleF(quad.topLeft, quad.bottomRight, quad.bottomLeft, point)) {
            return true;
        }
        return false;
    }

    /**
     * Widens the chord i1–end1 along its own line so it covers the projections of all points; it
     * needs at least one point, since projectedPoints[0] is read. Example: chord (5,0)–(15,0) with
     * points (2,2) and (17,1) projects them to (2,0) and (17,0), and the chord becomes
     * (2,0)–(17,0).
     */
    public static Chord supportingChordEndpoints(IntPoint i1, IntPoint end1, IntPoint[] points) {
        Line chordLine = new Line(i1, end1);
        IntPoint[] projectedPoints = new IntPoint[points.length];
        for (int i = 0; i < projectedPoints.length; i++) {
            projectedPoints[i] = projectPointOntoLine(points[i], chordLine);
        }
        Chord newChord = new Chord(i1, end1);
        double chordLen = distance(i1, end1);
        double maxDist = -1.0;
        // The first projection is the fallback. It is used only when no projection lies on the i1
        // side, and then maxDist stays −1 and the start is left unchanged.
        IntPoint maxPoint = projectedPoints[0].copy();
        for (int i = 0; i < projectedPoints.length; i++) {
            double d1 = distance(end1, projectedPoints[i]);
            double d2 = distance(i1, projectedPoints[i]);
            // Projections nearer end1 are skipped, so this pass looks only for the projection
            // reaching farthest out on i1's side.
            if (d1 < d2)
                continue;
            if (maxDist < d1) {
                maxDist = d1;
                projectedPoints[i].copyTo(maxPoint);
            }
        }
        // The start moves only when that projection is farther from end1 than the chord is long,
        // i.e. when the chord would grow.
        if (chordLen < maxDist) {
            maxPoint.copyTo(newChord.start);
        }
        maxPoint = projectedPoints[0].copy();
        maxDist = -1.0;
        // Mirror pass for the end1 side, with distances measured from i1.
        for (int i = 0; i < projectedPoints.length; i++) {
            double d1 = distance(i1, projectedPoints[i]);
            double d2 = distance(end1, projectedPoints[i]);
            if (d1 < d2)
                continue;
            if (maxDist < d1) {
                maxDist = d1;
                projectedPoints[i].copyTo(maxPoint);
            }
        }
        if (chordLen < maxDist) {
            maxPoint.copyTo(newChord.end);
        }
        return newChord;
    }

    /**
     * The squared sum is formed in int, with the same range limit as distance, and the root is
     * narrowed to float.
     */
    public static float pointDistanceF(IntPoint p1, IntPoint p2) {
        return (float) MathUtils.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) +
                (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
    }

    /**
     * Float-point form; the root is narrowed to float.
     */
    public static float pointDistanceFloat(FloatPoint p1, FloatPoint p2) {
        return (float) MathUtils.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) +
                (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
    }

    /**
     * Quads count as near when a corner of one lies inside the other, or when an edge of quad1
     * comes within maxDist of an edge of quad2. The bounding-box test runs first, so quads whose
     * boxes do not overlap give false whatever maxDist is.
     */
    public static boolean quadsWithinDistance(Quad quad1, Quad quad2, double maxDist) {
        if (false == quad1.getBounds().intersects(quad2.getBounds())) {
            return false;
        }
        // quadsIntersect tests only quad1's corners against quad2, so it is called in both
        // directions.
        if (quadsIntersect(quad1, quad2)) {
            return true;
        }
        if (quadsIntersect(quad2, quad1)) {
            return true;
        }
        // Edges follow the corner order topLeft, topRight, bottomLeft, bottomRight used by
        // quadArea and quadContainsPoint.
        Chord quad1Top = new Chord(quad1.topLeft, quad1.topRight);
        if (segmentNearQuad(quad1Top, quad2, maxDist)) {
            return true;
        }
        Chord quad1Right = new Chord(quad1.topRight, quad1.bottomLeft);
        if (segmentNearQuad(quad1Right, quad2, maxDist)) {
            return true;
        }
        Chord quad1Bottom = new Chord(quad1.bottomLeft, quad1.bottomRight);
        if (segmentNearQuad(quad1Bottom, quad2, maxDist)) {
            return true;
        }
        Chord quad1Left = new Chord(quad1.topLeft, quad1.bottomRight);
        if (segmentNearQuad(quad1Left, quad2, maxDist)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as one edge of quad, taken in the same corner order as
     * quadsWithinDistance, is within maxDist of chord by segmentToSegmentDistance.
     */
    public static boolean segmentNearQuad(Chord chord, Quad quad, double maxDist) {
        double imageDiagonal = 2147483647.0;
        Chord quadTop = new Chord(quad.topLeft, quad.topRight);
        if (segmentToSegmentDistance(chord, quadTop) <= maxDist) {
            return true;
        }
        Chord quadRight = new Chord(quad.topRight, quad.bottomLeft);
        if (segmentToSegmentDistance(chord, quadRight) <= maxDist) {
            return true;
        }
        Chord quadBottom = new Chord(quad.bottomLeft, quad.bottomRight);
        if (segmentToSegmentDistance(chord, quadBottom) <= maxDist) {
            return true;
        }
        Chord quadLeft = new Chord(quad.topLeft, quad.bottomRight);
        if (segmentToSegmentDistance(chord, quadLeft) <= maxDist) {
            return true;
        }
        return false;
    }

    /**
     * When the two lines meet inside the window, each chord gets its farther end's distance to the
     * crossing minus its length. That value is at most 0 when the crossing lies on the chord and
     * otherwise equals the gap past its nearer end; the larger of the two, floored at 0, is
     * returned. Example: (0,0)–(4,0) and (6,−1)–(6,1) meet at (6,0), giving max(6,2)−4 = 2 and 1−2
     * = −1, so the result is 2.
     */
    public static double segmentToSegmentDistance(Chord chord, Chord chord2) {
        double segDist;
        PointPair pair = intersectLines(new Line(chord.start, chord.end), new Line(chord2.start, chord2.end));
        boolean linesIntersect = null != pair;
        if (linesIntersect) {
            FloatPoint intersection = pair.getExactPoint();
            double chord1Len = distance(chord.start, chord.end);
            double chord2Len = distance(chord2.start, chord2.end);
            double c1p1Dist = distanceF(toFloatPoint(chord.start), intersection);
            double c1p2Dist = distanceF(toFloatPoint(chord.end), intersection);
            double c2p1Dist = distanceF(toFloatPoint(chord2.start), intersection);
            double c2p2Dist = distanceF(toFloatPoint(chord2.end), intersection);
            double distMax = c1p1Dist;
            distMax = MathUtils.max(distMax, c1p2Dist);
            distMax -= chord1Len;
            double dist2Max = c2p1Dist;
            dist2Max = MathUtils.max(dist2Max, c2p2Dist);
            dist2Max -= chord2Len;
            double realDist = MathUtils.max(distMax, dist2Max);
            if (realDist < 0.0) {
                realDist = 0.0;
            }
            segDist = realDist;
        } else {
            // Parallel or far-meeting lines fall back to the endpoint-based segmentDistance.
            segDist = segmentDistance(chord.start, chord.end, chord2.start, chord2.end);
        }
        return segDist;
    }

    /**
     * Checks only whether a corner of quad1 lies in quad2, so a quad2 fully inside quad1 returns
     * false; quadsWithinDistance therefore calls it both ways.
     */
    public static boolean quadsIntersect(Quad quad1, Quad quad2) {
        if (quadContainsPoint(quad2, quad1.topLeft)) {
            return true;
        }
        if (quadContainsPoint(quad2, quad1.topRight)) {
            return true;
        }
        if (quadContainsPoint(quad2, quad1.bottomLeft)) {
            return true;
        }
        if (quadContainsPoint(quad2, quad1.bottomRight)) {
            return true;
        }
        return false;
    }

    /**
     * Sum of the triangles (topLeft, topRight, bottomLeft) and (topLeft, bottomRight, bottomLeft),
     * corners around the outline in field order.
     */
    public static double quadArea(Quad quad) {
        double area = 0.0;
        area += triangleArea(quad.topLeft, quad.topRight, quad.bottomLeft);
        area += triangleArea(quad.topLeft, quad.bottomRight, quad.bottomLeft);
        return area;
    }

    /**
     * Splits along the topLeft–bottomRight diagonal, matching quadContainsPointF rather than
     * quadArea.
     */
    public static double quadAreaF(Quadrangle quad) {
        double area = 0.0;
        area += triangleAreaF(quad.topLeft, quad.topRight, quad.bottomRight);
        area += triangleAreaF(quad.topLeft, quad.bottomLeft, quad.bottomRight);
        return area;
    }

    /**
     * Returns a new Quad built from the one with the larger quadArea; equal areas pick quad2.
     */
    public static Quad largerQuad(Quad quad1, Quad quad2) {
        double a1 = quadArea(quad1);
        double a2 = quadArea(quad2);
        if (a2 < a1) {
            return new Quad(quad1);
        }
        return new Quad(quad2);
    }

    /**
     * Mean of the IntPoint and FloatPoint elements, returned in a PointPair, or null for an empty
     * list.
     */
    public static PointPair centroid(List points) {
        if (points.size() <= 0) {
            return null;
        }
        double midX = 0.0;
        double midY = 0.0;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) instanceof IntPoint) {
                IntPoint point = (IntPoint) points.get(i);
                midX += point.getX();
                midY += point.getY();
            } else if (points.get(i) instanceof FloatPoint) {
                FloatPoint point = (FloatPoint) points.get(i);
                midX += point.getX();
                midY += point.getY();
            }
        }
        // The divisor is the full list size, so elements of other types add nothing to the sums
        // but still count in the mean.
        midX /= points.size();
        midY /= points.size();
        FloatPoint singlePoint = new FloatPoint((float) midX, (float) midY);
        return new PointPair(singlePoint);
    }

    /**
     * Approximates the two most distant points in two passes: first the farthest point from the
     * integer mean, then the farthest point from that one. Example: (0,0), (10,0), (4,3) have mean
     * (4,1) by truncating division; (10,0) is farthest at squared distance 37, and (0,0) is
     * farthest from it at 100.
     */
    public static Chord diameterEndpoints(List<IntPoint> points) {
        if (points.size() <= 0) {
            return null;
        }
        // Coordinates are summed in int, so the sums must fit in int, and the division below
        // truncates toward zero.
        int intMidX = 0;
        int intMidY = 0;
        for (int i = 0; i < points.size(); i++) {
            intMidX += points.get(i).getX();
            intMidY += points.get(i).getY();
        }
        IntPoint centerPoint = new IntPoint(intMidX / points.size(), intMidY / points.size());
        IntPoint maxPoint = centerPoint.copy();
        double maxDist = 0.0;
        // Strict < keeps the first point among equal distances; if every point equals the mean,
        // maxPoint stays the mean itself.
        for (int i = 0; i < points.size(); i++) {
            IntPoint candidate = points.get(i).copy();
            double dx = centerPoint.getX() - candidate.getX();
            double dy = centerPoint.getY() - candidate.getY();
            double dSquared = dx * dx + dy * dy;
            if (maxDist < dSquared) {
                candidate.copyTo(maxPoint);
                maxDist = dSquared;
            }
        }
        // The second pass measures from maxPoint; with a single point, or with identical points,
        // both chord ends stay the same.
        IntPoint secondMaxPoint = maxPoint.copy();
        maxDist = 0.0;
        for (int i = 0; i < points.size(); i++) {
            IntPoint candidate = points.get(i).copy();
            double dx = maxPoint.getX() - candidate.getX();
            double dy = maxPoint.getY() - candidate.getY();
            double dSquared = dx * dx + dy * dy;
            if (maxDist < dSquared) {
                points.get(i).copyTo(secondMaxPoint);
                maxDist = dSquared;
            }
        }
        Chord newChord = new Chord(maxPoint, secondMaxPoint);
        return newChord;
    }

    /**
     * Turns two integer chords into float chords, orders their four ends into an outline with
     * mergeQuads, and wraps the result as a Quad.
     */
    public static Quad quadFromSegments(Chord ch1, Chord ch2) {
        FloatChord tr1 = new FloatChord(ch1);
        FloatChord tr2 = new FloatChord(ch2);
        Quadrangle quad = mergeQuads(tr1, tr2);
        return new Quad(quad);
    }

    /**
     * Arranges the ends of two edges into the outline edge1.start, edge2.start, edge2.end,
     * edge1.end. edge1 is oriented with isCounterClockwiseF, and edge2 is flipped when a joining
     * side contains the crossing of the two joining sides.
     */
    public static Quadrangle mergeQuads(FloatChord tr1, FloatChord tr2) {
        FloatChord edge1 = new FloatChord(tr1);
        FloatPoint topRight = tr2.start.copy();
        // topRight is the end of tr2 nearer edge1.start; ties choose tr2.start.
        double d1 = distanceF(edge1.start, tr2.end);
        double d2 = distanceF(edge1.start, tr2.start);
        if (d1 < d2) {
            tr2.end.copyTo(topRight);
        }
        // Swap the first edge's ends when they are not in counter-clockwise order
        if (false == isCounterClockwiseF(edge1.start, topRight, edge1.end)) {
            // The swap reads from tr1 because edge1 still holds tr1's ends at this point.
            tr1.end.copyTo(edge1.start);
            tr1.start.copyTo(edge1.end);
        }
        FloatChord edge2 = new FloatChord(tr2);
        // The joining sides are edge1.start–edge2.start and edge1.end–edge2.end; if they cross,
        // the outline would be a bow tie.
        PointPair pair = intersectLines(new Line(edge1.start, edge2.start), new Line(edge1.end, edge2.end));
        if (null != pair) {
            double segmentLen1 = distanceF(edge1.start, edge2.start);
            double p1Dist = distanceF(edge1.start, pair.getExactPoint());
            double p2Dist = distanceF(edge2.start, pair.getExactPoint());
            double dist1 = MathUtils.max(p1Dist, p2Dist);
            double segmentLen2 = distanceF(edge1.end, edge2.end);
            p1Dist = distanceF(edge1.end, pair.getExactPoint());
            p2Dist = distanceF(edge2.end, pair.getExactPoint());
            double dist2 = MathUtils.max(p1Dist, p2Dist);
            // The crossing lies on a side when its farther endpoint is within the side's length,
            // and if either side contains it, edge2's ends are swapped. Parallel sides, or a
            // crossing outside the window, leave edge2 unchanged.
            if (dist1 <= segmentLen1 || dist2 <= segmentLen2) {
                tr2.end.copyTo(edge2.start);
                tr2.start.copyTo(edge2.end);
            }
        }
        // Each corner is copied, so the Quadrangle does not share point objects with the working
        // chords.
        Quadrangle quad = new Quadrangle(edge1.start.copy(), edge2.start.copy(), edge2.end.copy(), edge1.end.copy());
        return quad;
    }

    /**
     * Integer form of offsetPointOnLineWithAngle; the float result is rounded with roundHalfEven
     * rather than with toIntPoint's add-half rule.
     */
    public static IntPoint offsetPointOnLineD(double offset, Line line, IntPoint lineIntersection,
                                              IntPoint point, boolean widthSearch) {
        FloatPoint startPoint = new FloatPoint(lineIntersection.getX(), lineIntersection.getY());
        FloatPoint extendedPoint = new FloatPoint(point.getX(), point.getY());
        FloatPoint offsetPoint = offsetPointOnLineWithAngle(offset, line, startPoint, extendedPoint, widthSearch);
        IntPoint result = new IntPoint((int) MathUtils.roundHalfEven(offsetPoint.getX()),
                (int) MathUtils.roundHalfEven(offsetPoint.getY()));
        return result;
    }

    /**
     * Uses the line through lineIntersection and point itself as the direction.
     */
    public static FloatPoint offsetPointOnLine(double offset, FloatPoint lineIntersection, FloatPoint point,
                                               boolean widthSearch) {
        Line lineThroughIntersections = new Line(lineIntersection, point);
        return offsetPointOnLineWithAngle(offset, lineThroughIntersections, lineIntersection, point, widthSearch);
    }

    /**
     * Finds the two points at distance |offset| from lineIntersection along the direction
     * lineThroughIntersections.getAngle(), then picks one by its distance to point. With
     * widthSearch it takes the farther one (offsetPoint2 on ties); otherwise it takes the nearer
     * one (offsetPoint1 on ties).
     */
    public static FloatPoint offsetPointOnLineWithAngle(double offset, Line lineThroughIntersections,
                                                        FloatPoint lineIntersection, FloatPoint point,
                                                        boolean widthSearch) {
        // lineAngle is the direction's angle from vertical, so tan gives dx/dy, newY =
        // |offset|·cos(lineAngle) and newX = |offset|·sin(lineAngle). Example: angle π/4 gives
        // slope 1 and newX = newY = offset/√2. A horizontal line gives lineAngle π/2, a huge tan,
        // newY ≈ 0 and newX ≈ |offset|.
        double lineAngle = angleDifference(lineThroughIntersections.getAngle(), Math.PI / 2);
        double slope = Math.tan(lineAngle);
        double newY = MathUtils.sqrt((offset * offset) / (1.0 + slope * slope));
        double newX = slope * newY;
        FloatPoint offsetPoint1 = new FloatPoint();
        FloatPoint offsetPoint2 = new FloatPoint();
        // newX and newY are both non-negative, so the sign of the angle decides whether y moves
        // with x (rising line) or against it (falling line).
        if (0.0 <= lineThroughIntersections.getAngle()) {
            offsetPoint1 = new FloatPoint(lineIntersection.getX() + (float) newX, lineIntersection.getY() +
                    (float) newY);
            offsetPoint2 = new FloatPoint(lineIntersection.getX() - (float) newX, lineIntersection.getY() -
                    (float) newY);
        } else {
            offsetPoint1 = new FloatPoint(lineIntersection.getX() + (float) newX, lineIntersection.getY() -
                    (float) newY);
            offsetPoint2 = new FloatPoint(lineIntersection.getX() - (float) newX, lineIntersection.getY() +
                    (float) newY);
        }
        double p1PointDistance = distanceF(point, offsetPoint1);
        double p2PointDistance = distanceF(point, offsetPoint2);
        FloatPoint pointResult = offsetPoint1.copy();
        if (widthSearch) {
            if (p1PointDistance <= p2PointDistance) {
                offsetPoint2.copyTo(pointResult);
            }
        } else if (p2PointDistance < p1PointDistance) {
            offsetPoint2.copyTo(pointResult);
        }
        return pointResult;
    }

    /**
     * Delegates to offsetEndpointPairByAngle with the line's angle.
     */
    public static FloatChord offsetEndpointPair(double offset, Line line, FloatPoint lineIntersection) {
        return offsetEndpointPairByAngle(offset, line.getAngle(), lineIntersection);
    }

    /**
     * Returns both points |offset| from lineIntersection along direction angle, computed as in
     * offsetPointOnLineWithAngle. start adds the non-negative newX to x, and end subtracts it.
     * Example: angle −π/4, offset √2 and origin (0,0) give start (1,−1) and end (−1,1).
     */
    public static FloatChord offsetEndpointPairByAngle(double offset, double angle,
                                                              FloatPoint lineIntersection) {
        FloatChord result = new FloatChord();
        double lineAngle = angleDifference(angle, Math.PI / 2);
        double slope = Math.tan(lineAngle);
        double newY = MathUtils.sqrt((offset * offset) / (1.0 + slope * slope));
        double newX = slope * newY;
        FloatPoint offsetPoint1 = new FloatPoint();
        FloatPoint offsetPoint2 = new FloatPoint();
        if (0.0 <= angle) {
            offsetPoint1 = new FloatPoint(lineIntersection.getX() + (float) newX, lineIntersection.getY() +
                    (float) newY);
            offsetPoint2 = new FloatPoint(lineIntersection.getX() - (float) newX, lineIntersection.getY() -
                    (float) newY);
        } else {
            offsetPoint1 = new FloatPoint(lineIntersection.getX() + (float) newX, lineIntersection.getY() -
                    (float) newY);
            offsetPoint2 = new FloatPoint(lineIntersection.getX() - (float) newX, lineIntersection.getY() +
                    (float) newY);
        }
        result.start = offsetPoint1;
        result.end = offsetPoint2;
        return result;
    }

    /**
     * Picks one of the two points from offsetEndpointPairByAngle. With widthSearch it takes the
     * one nearer point, and otherwise the farther one, with start winning ties either way. This
     * pairs widthSearch with the nearer point, the reverse of offsetPointOnLineWithAngle.
     */
    public static FloatPoint offsetPointByAngle(double angle, double offset, FloatPoint lineIntersection,
                                                FloatPoint point, boolean widthSearch) {
        FloatChord endpoints = offsetEndpointPairByAngle(offset, angle, lineIntersection);
        FloatPoint pointResult = endpoints.start.copy();
        double p1PointDistance = distanceF(endpoints.start, point);
        double p2PointDistance = distanceF(endpoints.end, point);
        if (widthSearch) {
            if (p2PointDistance < p1PointDistance) {
                endpoints.end.copyTo(pointResult);
            }
        } else if (p1PointDistance < p2PointDistance) {
            endpoints.end.copyTo(pointResult);
        }
        return pointResult;
    }

    /**
     * The point offset along the line from lineIntersection, as offsetPointByLine.
     */
    public static FloatPoint pointAlongLine(Line line, double offset, FloatPoint lineIntersection,
                                            FloatPoint point, boolean widthSearch) {
        return offsetPointByLine(line, offset, lineIntersection, point, widthSearch);
    }

    /**
     * Delegates to offsetPointByAngle with the line's angle.
     */
    public static FloatPoint offsetPointByLine(Line line, double offset, FloatPoint lineIntersection,
                                               FloatPoint point, boolean widthSearch) {
        return offsetPointByAngle(line.getAngle(), offset, lineIntersection, point, widthSearch);
    }

    /**
     * Chooses between the same two points by orientation instead of distance: end is taken when
     * widthSearch equals isCounterClockwiseF(lineIntersection, end, point), otherwise start.
     */
    public static FloatPoint offsetPointAlternate(double angle, double offset, FloatPoint lineIntersection,
                                                  FloatPoint point, boolean widthSearch) {
        FloatChord endpoints = offsetEndpointPairByAngle(offset, angle, lineIntersection);
        FloatPoint pointResult = endpoints.start.copy();
        boolean isCCW = isCounterClockwiseF(lineIntersection, endpoints.end, point);
        if (widthSearch && isCCW) {
            endpoints.end.copyTo(pointResult);
        }
        if (!widthSearch && !isCCW) {
            endpoints.end.copyTo(pointResult);
        }
        return pointResult;
    }

    /**
     * Delegates to offsetPointAlternate with the line's angle.
     */
    public static FloatPoint offsetPointAlternateByLine(Line line, double offset, FloatPoint lineIntersection,
                                                        FloatPoint point, boolean widthSearch) {
        return offsetPointAlternate(line.getAngle(), offset, lineIntersection, point, widthSearch);
    }
}
