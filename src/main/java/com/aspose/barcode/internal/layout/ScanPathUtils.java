/*
 * Geometry helpers for integer-point paths and for the edge points of a ScanCluster, all static
 * and sharing no state. simplify thins a polyline by splitting index ranges at the point farthest
 * from their chord (findFarthest), and interpolateGaps fills long steps with Bresenham pixels.
 * buildSides gathers line end points for the left and/or right side and orders them through
 * removeDuplicates, then groupByProjection, then concatGroups. When verify is set, refineSide may
 * add one extra point before the first and after the last, chosen by PointSelector near each end.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ScanPathUtils {

    // Douglas-Peucker style simplification: keeps points farther than epsilon from the chord
    public static List<IntPoint> simplify(List<IntPoint> path, double epsilon) {
        List<IntPoint> ret = new ArrayList<IntPoint>();
        // With fewer than three points there is no interior point to drop, so a new list holding
        // the same points is returned.
        if (path.size() < 3) {
            ret.addAll(path);
            return ret;
        }
        boolean[] keep = new boolean[path.size()];
        for (int i = 0; i < keep.length; i++)
            keep[i] = false;
        // Both end points are always kept; only interior points are decided by the loop below.
        keep[0] = true;
        keep[keep.length - 1] = true;
        List<Pair<Integer, Integer>> workSet = new ArrayList<Pair<Integer, Integer>>();
        workSet.add(new Pair<Integer, Integer>(0, path.size() - 1));
        // workSet is used as a stack: each popped index range is either settled as a straight run
        // or split in two at its farthest point.
        while(0 < workSet.size()){
            Pair<Integer, Integer> range = workSet.get(workSet.size() - 1);
            workSet.remove(workSet.size() - 1);
            Pair<Integer, Double> mid = findFarthest(range, path);
            // A range is split only when its farthest point lies strictly inside it and its
            // distance exceeds epsilon; otherwise every interior point of that range stays
            // unmarked and is dropped.
            if (mid.first != range.first && mid.first != range.second && !(mid.second <= epsilon)) {
                keep[mid.first.intValue()] = true;
                workSet.add(new Pair<Integer, Integer>(range.first.intValue(), mid.first));
                workSet.add(new Pair<Integer, Integer>(mid.first, range.second.intValue()));
            }
        }
        // Kept points are emitted in their original path order, not in the order they were marked.
        for (int i = 0; i < keep.length; i++)
            if (keep[i]) 
                ret.add(path.get(i).copy());
        return ret;
    }

    public static List<IntPoint> interpolateGaps(List<IntPoint> path) {
        List<IntPoint> res = new ArrayList<IntPoint>();
        for (int i = 0; i < path.size() - 1; i++) {
            IntPoint b = path.get(i).copy();
            IntPoint e = path.get(i + 1).copy();
            // 1.7 is above the diagonal step of about 1.414, so neighbouring pixels, diagonal ones
            // included, are left alone. A jump from (0,0) to (3,0), at distance 3, is filled with
            // (0,0),(1,0),(2,0).
            double gap = 1.7;
            if (gap < PlaneGeometry.distance(b.copy(), e.copy())) {
                List<IntPoint> nseg = BresenhamSampler.bresenhamLine(b.copy(), e.copy());
                // The segment's end point is removed (matched by equals) because it opens the next
                // pair's segment, or is added once after the loop.
                nseg.remove(e.copy());
                res.addAll(nseg);
            } else
                res.add(b.copy());
        }
        // The path must hold at least one point; its last point is appended exactly once here.
        res.add(path.get(path.size() - 1).copy());
        return res;
    }

    /**
     * Orders (key, point) pairs by ascending key, so sortByProjection sorts points by their
     * projection value.
     */
    protected static class KeyComparator implements Comparator<Pair<Double, IntPoint>> {
        @Override
        public int compare(Pair<Double, IntPoint> a, Pair<Double, IntPoint> b) {
            return DoubleUtils.compare(a.first.doubleValue(), b.first.doubleValue());
        }
    }

    /**
     * indMask 1 fills only leftPoints from line start points, 2 only rightPoints from line end
     * points, and 3 both; any other value leaves both sides unset. d is the chord between the
     * diameter end points of the line centers, and it sets the ordering within each side.
     */
    public static PointSideCandidate buildSides(ScanCluster r, int indMask, boolean verify) {
        PointSideCandidate res = new PointSideCandidate(r);
        List<IntPoint> centers = new ArrayList<IntPoint>();
        for (int i = 0; i < r.lines.size(); i++)
            centers.add(r.lines.get(i).center.copy());
        Chord d = PlaneGeometry.diameterEndpoints(centers);
        if (indMask == 2 || indMask == 3) {
            List<IntPoint> endpoints = new ArrayList<IntPoint>();
            Chord orderLine = new Chord(r.region.topRight, r.region.bottomRight);
            for (int i = 0; i < r.lines.size(); i++)
                endpoints.add(r.lines.get(i).endPoint.copy());
            res.rightPoints = orderSide(d, orderLine, endpoints);
            if (verify) {
                // The cluster's averageRatio sets the search radius refineSide uses around each
                // end.
                res.rightPoints = refineSide(d, orderLine, res.rightPoints,  res.averageRatio);
            }
        }
        if (indMask == 1 || indMask == 3) {
            List<IntPoint> endpoints = new ArrayList<IntPoint>();
            Chord orderLine = new Chord(r.region.topLeft, r.region.bottomLeft);
            for (int i = 0; i < r.lines.size(); i++)
                endpoints.add(r.lines.get(i).startPoint.copy());
            res.leftPoints = orderSide(d, orderLine, endpoints);
            if (verify) {
                res.leftPoints = refineSide(d, orderLine, res.leftPoints, res.averageRatio);
            }
        }
        return res;
    }

    /**
     * Returns the index in the inclusive range whose point is farthest from the line through the
     * range's two end points, with that distance. Ties keep the earlier index because the
     * comparison is strict, and the start index is the default.
     */
    protected static Pair<Integer, Double> findFarthest(Pair<Integer, Integer> range, List<IntPoint> path) {
        List<Integer> inds = new ArrayList<Integer>();
        List<IntPoint> points = new ArrayList<IntPoint>();
        for (int i = range.first.intValue(); i <= range.second.intValue(); i++) {
            inds.add(Integer.valueOf(i));
            points.add(path.get(i).copy());
        }
        Line line = new Line(points.get(0), points.get(points.size() - 1));
        List<Double> dists = PlaneGeometry.projectPointsAbs(points, line);
        int c = inds.get(0).intValue();
        double d = dists.get(0).doubleValue();
        for (int i = 0; i < dists.size(); i++)
            if (d < dists.get(i).doubleValue()) {
                c = inds.get(i).intValue();
                d = dists.get(i).doubleValue();
            }
        return new Pair<Integer, Double>(Integer.valueOf(c), Double.valueOf(d));
    }

    protected static List<IntPoint> refineSide(Chord side, Chord orderLine, List<IntPoint> points,  double avgUnit) {
        List<IntPoint> res = new ArrayList<IntPoint>();
        res.addAll(points);
        // With two or fewer points there is no inner run to search, so the copy is returned
        // unchanged.
        if (points.size() <= 2)
            return res;
        // The radius is 5 times avgUnit clamped to [7, 40]: avgUnit 1 gives 7, avgUnit 2 gives 10,
        // avgUnit 10 gives 40.
        double t = MathUtils.max(avgUnit * 5.0, 7.0);
        t = MathUtils.min(t, 40.0);
        Line ordinatePerpendicular = new Line(orderLine.start, orderLine.end);
        Line diam = new Line(side.start, side.end);
        IntPoint p = points.get(0).copy();
        List<IntPoint> sub = new ArrayList<IntPoint>();
        // Collects the leading points that lie within t of the first point, stopping at the first
        // point beyond t.
        for (int i = 0; i < points.size(); i++) {
            IntPoint q = points.get(i).copy();
            if (t < PlaneGeometry.distance(p.copy(), q.copy()))
                break;
            sub.add(q.copy());
        }
        Chord ends = PointSelector.findBalancedDistantPoints(sub, ordinatePerpendicular.getAngle(), diam, false);
        IntPoint pb = nearerEndpoint(ends, p.copy()).copy();
        // The chosen chord end nearer to the first point is prepended only when it differs from
        // that point, so the list grows by at most one point at each end.
        if (!p.equals(pb))
            res.add(0, pb.copy());
        p = points.get(points.size() - 1).copy();
        sub.clear();
        // Mirrors the start: scans backwards from the last point, and any differing chord end is
        // appended after it.
        for (int i = points.size() - 1; 0 <= i; i--) {
            IntPoint q = points.get(i).copy();
            if (t < PlaneGeometry.distance(p.copy(), q.copy()))
                break;
            sub.add(q.copy());
        }
        ends = PointSelector.findBalancedDistantPoints(sub, ordinatePerpendicular.getAngle(), diam, false);
        pb = nearerEndpoint(ends, p.copy()).copy();
        if (!p.equals(pb))
            res.add(pb.copy());
        return res;
    }

    protected static IntPoint nearerEndpoint(Chord d, IntPoint p) {
        double vs = PlaneGeometry.distance(d.start.copy(), p.copy());
        double ve = PlaneGeometry.distance(d.end.copy(), p.copy());
        // On equal distances the chord's end point is returned.
        if (vs < ve)
            return d.start;
        return d.end;
    }

    protected static List<IntPoint> orderSide(Chord d, Chord side, List<IntPoint> candidates) {
        // Duplicates are dropped first so that each position falls into only one bucket, and the
        // buckets are then joined into one ordered side.
        return concatGroups(groupByProjection(d, side, removeDuplicates(candidates)));
    }

    // joins the groups, reversing a group when its far end lies nearer to the last added point
    protected static List<IntPoint> concatGroups(List<List<IntPoint>> groups) {
        // groups must not be empty. p always holds the most recently appended point, and it drives
        // the orientation of each later group.
        List<IntPoint> res = new ArrayList<IntPoint>();
        IntPoint p = IntPoint.origin.copy();
        List<IntPoint> g = groups.get(0);
        for (int i = 0; i < g.size(); i++) {
            res.add(g.get(i).copy());
            g.get(i).copyTo(p);
        }
        // Every group after the first is appended either forward or reversed, whichever starts at
        // the end nearer to p, so consecutive groups join at their closest ends.
        for (int i = 1; i < groups.size(); i++) {
            g = groups.get(i);
            if (1 == g.size()) {
                res.add(g.get(0).copy());
                g.get(0).copyTo(p);
            } else if (PlaneGeometry.distance(p.copy(), g.get(0).copy()) < PlaneGeometry.distance(p.copy(), g.get(g.size() - 1).copy())) 
                for (int j = 0; j < g.size(); j++) {
                    res.add(g.get(j).copy());
                    g.get(j).copyTo(p);
                }
             else 
                for (int j = g.size() - 1; 0 <= j; j--) {
                    res.add(g.get(j).copy());
                    g.get(j).copyTo(p);
                }
            
        }
        return res;
    }

    // buckets points by their rounded offset along the side, each bucket sorted along the diameter
    protected static List<List<IntPoint>> groupByProjection(Chord d, Chord side, List<IntPoint> points) {
        Line ordinatePerpendicular = new Line(side.start, side.end);
        double qrad = ordinatePerpendicular.getAngle();
        double len = 100.0;
        FloatPoint ptb = PlaneGeometry.toFloatPoint(side.start.copy()).copy();
        FloatPoint pte = PlaneGeometry.toFloatPoint(side.end.copy()).copy();
        // qn is a line at the side's angle through a point produced by offsetPointByLine with
        // length 100; each point's value from projectPointsAbs against qn is its position key for
        // bucketing.
        FloatPoint p = PlaneGeometry.offsetPointByLine(ordinatePerpendicular, len, ptb.copy(), pte.copy(), false).copy();
        Line qn = PlaneGeometry.lineFromAngle(qrad, p.copy());
        List<Double> stats = PlaneGeometry.projectPointsAbs(points, qn);
        double mind = stats.get(0).doubleValue();
        double maxd = mind;
        for (int i = 0; i < stats.size(); i++) {
            double dc = stats.get(i).doubleValue();
            if (dc < mind) mind = dc;
            if (maxd < dc) maxd = dc;
        } 
        // After subtracting the minimum, the values span [0, maxd], and floor(maxd)+1 buckets
        // cover that span one unit apiece.
        maxd -= mind;
        int capacity = (int)MathUtils.floor(maxd);
        List[] pack = new List[capacity + 1];
        for (int i = 0; i < stats.size(); i++) {
            IntPoint q = points.get(i).copy();
            // The bucket index is the offset rounded half up and clamped to [0, capacity]. For
            // example, with mind 3.2 and maxd 7.9 the capacity is 4: a value of 5.0 gives 2.3 and
            // bucket 2, and 7.9 gives 5.2, clamped to bucket 4.
            int c = (int)MathUtils.min(MathUtils.max(stats.get(i).doubleValue() - mind + 0.5, 0.0), capacity);
            if (null == pack[c])
                pack[c] = new ArrayList<IntPoint>();
            pack[c].add(q.copy());
        }
        Line ln = new Line(d.start, d.end);
        List<List<IntPoint>> res = new ArrayList<List<IntPoint>>();
        // Buckets are emitted in ascending offset with empty ones skipped; buckets holding several
        // points are ordered along the diameter line d.
        for (int i = 0; i < pack.length; i++)
            if (null != pack[i] && pack[i].size() > 0) {
                if (1 == pack[i].size())
                    res.add(pack[i]);
                else
                    res.add(sortByProjection(ln, pack[i]));
            }
        return res;
    }

    protected static List<IntPoint> sortByProjection(Line ln, List<IntPoint> points) {
        List<Double> stats = PlaneGeometry.projectPointsAbs(points, ln);
        ItemList<Pair<Double, IntPoint>> keyed = new ItemList<Pair<Double, IntPoint>>();
        for (int i = 0; i < points.size(); i++)
            keyed.add(new Pair<Double, IntPoint>(stats.get(i), points.get(i).copy()));
        keyed.sort(new KeyComparator());
        List<IntPoint> res = new ArrayList<IntPoint>();
        // The result has the same points as the input, reordered by their projection on ln.
        for (int i = 0; i < points.size(); i++)
            res.add(keyed.get(i).second.copy());
        return res;
    }

    // drops repeated points, keyed by their position relative to the bounding box corner
    protected static List<IntPoint> removeDuplicates(List<IntPoint> points) {
        List<IntPoint> uniquePoints = new ArrayList<IntPoint>();
        // Zero or one point cannot hold duplicates, so a new list with the same points is
        // returned.
        if (points.size() <= 1) {
            uniquePoints.addAll(points);
            return uniquePoints;
        }
        int minx = points.get(0).getX();
        int maxx = points.get(0).getX();
        int miny = points.get(0).getY();
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            if (x < minx) minx = x;
            if (maxx < x) maxx = x;
            if (y < miny) miny = y;
        }
        Dictionary<Integer, IntPoint> uniqueKeys = new Dictionary<Integer, IntPoint>();
        // delta is more than any x offset (at most maxx-minx), so distinct (x, y) positions yield
        // distinct codes. With minx 10, maxx 14 and miny 0, delta is 9, and (12,3) gets code
        // (3+1)*9+2 = 38.
        int delta = maxx - minx + 5;
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            int code = (p.getY() - miny + 1) * delta + p.getX() - minx;
            // Only the first occurrence of each position is kept, and input order is preserved.
            if (!uniqueKeys.containsKey(Integer.valueOf(code))) {
                uniqueKeys.put(Integer.valueOf(code), p.copy());
                uniquePoints.add(p.copy());
            }
        }
        return uniquePoints;
    }
}
