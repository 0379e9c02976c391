package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// helper class to select some points from a lot of given points
/// </summary>
class PointSelector {
    /// <summary>
    /// Projects the points to the line and returns it with projected distances
    /// </summary>
    /// <param name="points">The points.</param>
    /// <param name="line">The line.</param>
    /// <returns></returns>
    protected static List<ScoredPoint> projectToAxis(List<IntPoint> points, Line line) {
        // Only as many points as projections are wrapped, so the lists are paired by index; each
        // point is copied so later changes to the caller's points do not reach the scored list.
        List<ScoredPoint> pts = new ArrayList<ScoredPoint>(points.size());
        List<Double> projs = PlaneGeometry.projectPointsAbs(points, line);
        for (int i = 0; i < projs.size(); i++) {
            pts.add(new ScoredPoint(points.get(i).copy(), projs.get(i)));
        }
        return pts;
    }

    /// <summary>
    /// Convert point set like into graph to an array to avoid graph algorithms
    /// If X-coordinate is equal we choose point with miximum Y-coordinate
    /// </summary>
    /// <param name="points">The points.</param>
    /// <returns></returns>
    protected static List<IntPoint> extremeByX(List<IntPoint> points) {
        List<IntPoint> res = new ArrayList<IntPoint>();
        Comparator<IntPoint> comparator = new XThenYComparator();
        // An empty list fails here on get(0), so callers must pass at least one point.
        int minX = points.get(0).getX();
        int maxX = points.get(0).getX();
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            if (p.getX() < minX) minX = p.getX();
            if (maxX < p.getX()) maxX = p.getX();
        }
        // One slot per X from minX to maxX, so memory grows with the X span, not the point count;
        // for points at X 3 and 7 this is 5 slots.
        IntPoint[] points2 = new IntPoint[maxX - minX + 1];
        boolean[] presence = new boolean[points2.length];
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            int idx = p.getX() - minX;
            // The first point in a column fills the slot; a later one replaces it only if it
            // compares greater on X then Y, so the column keeps its largest Y.
            if (!presence[idx]) {
                presence[idx] = true;
                points2[idx] = p;
            } else if (comparator.compare(points2[idx], p) < 0) {
                points2[idx] = p;
            }
        }
        // Walking the slots in index order returns the survivors sorted by ascending X, with empty
        // columns skipped.
        for (int i = 0; i < presence.length; i++) {
            if (presence[i]) res.add(points2[i].copy());
        }
        return res;
    }

    /// <summary>
    /// selects points by per-coloumn providing points are invariant to projection into a given line
    /// if upper is true selects the most upper point for column
    /// if upper is false selects the lowest point for column
    /// Distance is a axis-orhtogonal to the projection dirrection
    /// </summary>
    /// <param name="points"></param>
    /// <param name="line"></param>
    /// <param name="upper"></param>
    /// <returns></returns>
    protected static List<IntPoint> selectPerColumn(List<IntPoint> points, Line line, boolean upper) {
        // An empty list fails below on get(0); at least one point is required.
        List<ScoredPoint> scoredPoints = projectToAxis(points, line);
        int minX = scoredPoints.get(0).point.getX();
        int maxX = scoredPoints.get(0).point.getX();
        for (int i = 0; i < scoredPoints.size(); ++i) {
            int x = scoredPoints.get(i).point.getX();
            if (x < minX) minX = x;
            if (x > maxX) maxX = x;
        }
        // Slots span every X between the extremes; a null slot marks a column with no point.
        ScoredPoint[] points2 = new ScoredPoint[maxX - minX + 1];
        for (int i = 0; i < scoredPoints.size(); ++i) {
            int idx = scoredPoints.get(i).point.getX() - minX;
            if (null == points2[idx]) points2[idx] = scoredPoints.get(i);
            else {
                // With upper true the smallest projected distance wins the column, otherwise the
                // largest; on equal distances the point seen first stays.
                if (upper) {
                    if (scoredPoints.get(i).distance < points2[idx].distance) {
                        points2[idx] = scoredPoints.get(i);
                    }
                } else {
                    if (points2[idx].distance < scoredPoints.get(i).distance) {
                        points2[idx] = scoredPoints.get(i);
                    }
                }
            }
        }
        // The array was just created, so this branch never runs and an empty result comes only
        // from all-null slots, which cannot happen once any point exists.
        if (null == points2) {
            return new ArrayList<IntPoint>();
        } else {
            List<IntPoint> result = new ArrayList<IntPoint>(points2.length);
            for (int i = 0; i < points2.length; ++i) {
                if (null != points2[i]) {
                    result.add(points2[i].point.copy());
                }
            }
            return result;
        }
    }

    /// <summary>
    /// Convert point set like into graph to an array to avoid graph algorithms
    /// If Y-coordinate is equal we choose point with miximum X-coordinate
    /// </summary>
    /// <param name="points">The points.</param>
    /// <returns></returns>
    protected static List<IntPoint> extremeByY(List<IntPoint> points) {
        List<IntPoint> res = new ArrayList<IntPoint>();
        // Ties on Y are broken by X, so each row keeps the point with the largest X.
        Comparator<IntPoint> comparator = new YThenXComparator();
        int minY = points.get(0).getY();
        int maxY = points.get(0).getY();
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            if (p.getY() < minY) minY = p.getY();
            if (maxY < p.getY()) maxY = p.getY();
        }
        // One slot per Y from minY to maxY; for Y values 10 and 12 this is 3 slots.
        IntPoint[] points2 = new IntPoint[maxY - minY + 1];
        boolean[] presence = new boolean[points2.length];
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            int idx = p.getY() - minY;
            if (!presence[idx]) {
                presence[idx] = true;
                points2[idx] = p;
            } else if (comparator.compare(points2[idx], p) < 0) {
                points2[idx] = p;
            }
        }
        for (int i = 0; i < presence.length; i++) {
            if (presence[i]) res.add(points2[i].copy());
        }
        return res;
    }

    /// <summary>
    /// selects points by per-row providing points are invariant to projection into a given line
    /// If upper is true selects the most upper point for row
    /// If upper is false selects the lowest point for row
    /// Distance is a axis-orhtogonal to the projection dirrection
    /// </summary>
    /// <param name="points"></param>
    /// <param name="line"></param>
    /// <param name="upper"></param>
    /// <returns></returns>
    protected static List<IntPoint> selectPerRow(List<IntPoint> points, Line line, boolean upper) {
        List<ScoredPoint> scoredPoints = projectToAxis(points, line);
        int minY = scoredPoints.get(0).point.getY();
        int maxY = scoredPoints.get(0).point.getY();
        for (int i = 0; i < scoredPoints.size(); i++) {
            int y = scoredPoints.get(i).point.getY();
            if (y < minY) minY = y;
            if (y > maxY) maxY = y;
        }
        ScoredPoint[] points2 = new ScoredPoint[maxY - minY + 1];
        for (int i = 0; i < scoredPoints.size(); i++) {
            // Rows are indexed by Y offset, mirroring the column pass but on the other axis.
            int idx = scoredPoints.get(i).point.getY() - minY;
            if (null == points2[idx])
                points2[idx] = scoredPoints.get(i);
            else {
                if (upper) {
                    if (scoredPoints.get(i).distance < points2[idx].distance) {
                        points2[idx] = scoredPoints.get(i);
                    }
                } else {
                    if (points2[idx].distance < scoredPoints.get(i).distance) {
                        points2[idx] = scoredPoints.get(i);
                    }
                }
            }
        }
        if (null == points2) {
            return new ArrayList<IntPoint>();
        } else {
            List<IntPoint> result = new ArrayList<IntPoint>(points2.length);
            for (int i = 0; i < points2.length; i++) {
                if (null != points2[i]) {
                    result.add(points2[i].point.copy());
                }
            }
            return result;
        }
    }

    /// <summary>
    /// Finds the corner pair.
    /// </summary>
    /// <param name="points">The points.</param>
    /// <param name="angle">The angle.</param>
    /// <returns></returns>
    public static Chord findCornerPair(List<IntPoint> points, double angle) {
        // first pass
        Chord line = findCornerPairInternal(points, angle);
        // second pass
        // select extremes at given distances from both ends and pick the line with the least mean projected distance
        Line approximation = null;
        // The extreme points follow the dominant axis: under 45 degrees they are taken by column,
        // otherwise by row, so best is sorted along that axis.
        List<IntPoint> best;
        if (MathUtils.abs(angle) < Math.PI * 0.25) {
            best = extremeByX(points);
        } else {
            best = extremeByY(points);
        }
        List<IntPoint> fins = new ArrayList<IntPoint>();
        fins.add(line.start.copy());
        fins.add(line.end.copy());
        // Distances in the forward scan are measured from the first extreme point.
        IntPoint p = best.get(0).copy();
        double dd = PlaneGeometry.distance(line.start.copy(), line.end.copy());
        // Three thresholds: a fixed 2.9 plus 20% and 30% of the first-pass corner distance; for a
        // distance of 100 they are 2.9, 20 and 30.
        double[] thresholds = new double[]{new Double(2.9), dd * 0.2, dd * 0.3};
        boolean[] c = new boolean[thresholds.length];
        for (int i = 0; i < best.size(); i++) {
            double distance = PlaneGeometry.distance(p.copy(), best.get(i).copy());
            for (int k = 0; k < thresholds.length; k++) {
                // Each threshold adds at most one point per scan, the first one reaching it; a
                // single point can meet several thresholds and is then added once per threshold.
                if (c[k]) continue;
                if (thresholds[k] <= distance) {
                    c[k] = true;
                    fins.add(best.get(i).copy());
                }
            }
        }
        // The flags are reset so the backward scan from the last extreme point can add up to three
        // more points.
        c = new boolean[thresholds.length];
        best.get(best.size() - 1).copyTo(p);
        for (int i = best.size() - 1; 0 <= i; --i) {
            double distance = PlaneGeometry.distance(p.copy(), best.get(i).copy());
            for (int k = 0; k < thresholds.length; k++) {
                if (c[k]) continue;
                if (thresholds[k] <= distance) {
                    c[k] = true;
                    fins.add(best.get(i).copy());
                }
            }
        }
        List<ScoredSegment> approximations = new ArrayList<ScoredSegment>();
        // k starts at i, so degenerate segments with both ends equal are scored too; there are
        // n(n+1)/2 pairs for n points in fins.
        for (int i = 0; i < fins.size(); i++)
            for (int k = i; k < fins.size(); k++) {
                ScoredSegment a = new ScoredSegment(fins.get(i).copy(), fins.get(k).copy());
                a.score = PlaneGeometry.meanProjectedDistance(points, a.segment);
                approximations.add(a);
            }
        // we add the lines from location approximations as the best guesses
        for (int i = 0; i < fins.size(); i++) {
            ScoredSegment a = new ScoredSegment();
            // Besides point pairs, a line through each point at the given angle is tried, so the
            // known orientation competes with the fitted ones.
            a.segment = PlaneGeometry.lineFromNormalAngleD(angle, fins.get(i).copy());
            a.score = PlaneGeometry.meanProjectedDistance(points, a.segment);
            approximations.add(a);
        }
        // The lowest mean projected distance wins; on ties the earliest candidate stays.
        ScoredSegment f = approximations.get(0);
        for (int i = 0; i < approximations.size(); i++) {
            if (approximations.get(i).score < f.score) {
                f = approximations.get(i);
            }
        }
        List<IntPoint> corners = new ArrayList<IntPoint>();
        corners.add(line.start.copy());
        corners.add(line.end.copy());
        // Each first-pass corner is replaced by the point where a line through it at the winning
        // segment's angle meets that segment, falling back to the corner itself when there is no
        // intersection.
        for (int i = 0; i < corners.size(); i++) {
            IntPoint q = corners.get(i).copy();
            Line perpendicular = PlaneGeometry.lineFromAngleD(f.segment.getAngle(), q.copy());
            IntPoint crossroad = PlaneGeometry.intersectionOrDefault(f.segment, perpendicular, q.copy());
            crossroad.copyTo(q);
            corners.set(i, q.copy());
        }
        return new Chord(corners.get(0), corners.get(1));
    }

    /// <summary>
    /// Finds the corner pair internal.
    /// Gets maximum and minimum by projection into a line
    /// </summary>
    /// <param name="points">The points.</param>
    /// <param name="angle">The angle.</param>
    /// <returns></returns>
    public static Chord findCornerPairInternal(List<IntPoint> points, double angle) {
        Chord l = new Chord();
        IntPoint min = points.get(0).copy();
        IntPoint max = points.get(0).copy();
        Comparator<IntPoint> comparajo = null;
        // Ordering by X suits angles under 30 degrees and ordering by Y suits steeper ones; this
        // threshold differs from the 45 degrees used in findCornerPair.
        if (MathUtils.abs(angle) < Math.PI / 6) {
            // we need the most left point and most right point
            comparajo = new XThenYComparator();
        } else {
            // y-axis dominiates
            comparajo = new YThenXComparator();
        }
        for (int j = 0; j < points.size(); ++j) {
            IntPoint p = points.get(j).copy();
            // Strict comparisons keep the first of equal points; min and max are the lowest and
            // highest by the chosen order.
            if (0 < comparajo.compare(min.copy(), p.copy())) p.copyTo(min);
            if (comparajo.compare(max.copy(), p.copy()) < 0) p.copyTo(max);
        }
        min.copyTo(l.start);
        max.copyTo(l.end);
        return l;
    }

    /// <summary>
    /// Finds the upper and lower pair of points whose projection into the line
    /// as minimum and maximum correspondingly.
    /// </summary>
    /// <param name="points">The input coordinates</param>
    /// <param name="angle">The angle of projection (radians).</param>
    /// <returns>selected two points</returns>
    public static Chord findUpperLower(List<IntPoint> points, double angle) {
        if (points.size() == 0) throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
        // A single point yields a chord whose two ends are that point.
        if (points.size() == 1) return new Chord(points.get(0), points.get(0));
        return findCornerPairInternal(points, angle);
    }

    /// <summary>
    /// Finds balanced pair of points whose projection
    /// along the given direction
    /// has minimum and maximum correspondingly
    /// </summary>
    /// <param name="points">The input points.</param>
    /// <param name="angle">The angle of selection.</param>
    /// <param name="axis">The direction of statistic calculation</param>
    /// <param name="upper_points">if set to <c>true</c> prefers higher points during the statistic calculation.</param>
    /// <returns>
    /// selected pair of points
    /// </returns>
    /// <exception cref="ArgumentException">
    /// List in GetBalancedDistantPoints is zero
    /// </exception>
    public static Chord findBalancedDistantPoints(List<IntPoint> points, double angle, Line axis, boolean upper_points) {
        if (points.size() == 0) throw new ArgumentException("List in GetBalancedDistantPoints is zero");
        if (points.size() == 1) return new Chord(points.get(0), points.get(0));
        // With two points the extreme filtering would add nothing, so the corners come straight
        // from the ordering pass.
        if (points.size() == 2) return findCornerPairInternal(points, angle);
        final double delta = Math.PI * 0.25;
        List<IntPoint> bestPoints = null;
        // we do column-wise approximately orthogonal (for rotated picture) selection
        if (MathUtils.abs(angle) < delta) {
            // The angle picks columns or rows, while the projection that ranks points within a
            // column or row uses the axis line.
            bestPoints = selectPerColumn(points, axis, upper_points);
        } else {
            // row-wise approximately orthogonal (for rotated picture) selection
            bestPoints = selectPerRow(points, axis, upper_points);
        }
        return findCornerPair(bestPoints, angle);
    }

    // point with distance
    protected static class ScoredPoint {
        public ScoredPoint(IntPoint p, double d) {
            // The constructor copies into its own IntPoint rather than keeping the given one.
            p.copyTo(point);
            distance = d;
        }

        public IntPoint point = new IntPoint();
        public double distance;
    }

    ;

    // line with score or distance
    protected static class ScoredSegment {
        public ScoredSegment(IntPoint a, IntPoint b) {
            segment = new Line(a, b);
            score = 0;
        }

        public ScoredSegment() {
            segment = null;
            score = 0;
        }

        public Line segment;
        public double score;
    }

    protected static class XThenYComparator implements Comparator {

        public int compareXThenY(IntPoint left, IntPoint right) {
            // X is compared first and Y only breaks ties.
            int comp = BigIntegerConverter.compare(left.getX(), right.getX());
            if (comp == 0)
                comp = BigIntegerConverter.compare(left.getY(), right.getY());
            return comp;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareXThenY((IntPoint) o1, (IntPoint) o2);
        }
    }

    protected static class YThenXComparator implements Comparator {

        public int compareYThenX(IntPoint left, IntPoint right) {
            // Y is compared first and X only breaks ties.
            int comp = BigIntegerConverter.compare(left.getY(), right.getY());
            if (comp == 0)
                comp = BigIntegerConverter.compare(left.getX(), right.getX());
            return comp;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareYThenX((IntPoint) o1, (IntPoint) o2);
        }
    }

}
