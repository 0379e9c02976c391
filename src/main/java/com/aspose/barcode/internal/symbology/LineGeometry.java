package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pure geometry helpers used by the scan-segment pipeline.
 *
 * <p>Covers centroid averaging and extreme-point line fitting through
 * integer point sets, corner alignment of two opposite edges,
 * {@link Quadrangle} scaling, Bresenham line sampling between quad edges,
 * and the {@link #extendLine} / {@link #selectRange} helpers.</p>
 */
class LineGeometry {
    /**
     * Rounds the mean half-to-even. Example: x values 1 and 2 give 1.5, which rounds to 2, while 2
     * and 3 give 2.5, which rounds to 2. Integer sums can overflow for huge inputs.
     */
    public static IntPoint averagePoint(List<IntPoint> points) {
        // Return empty when no points are provided.
        if (points.size() <= 0) {
            return new IntPoint();
            // Return the default point for an empty input list.
        }

        int sumX = 0;
        // Accumulator for summed X-coordinates.
        int sumY = 0;
        // Accumulator for summed Y-coordinates.
        for (int i = 0; i < points.size(); i++) {
            // Add this point's X to the running sum.
            sumX += points.get(i).getX();
            // Add this point's Y to the running sum.
            sumY += points.get(i).getY();
        }
        // Compute the rounded arithmetic mean for each axis.
        return new IntPoint(
                (int) MathUtils.roundHalfEven((double) sumX / points.size()),
                (int) MathUtils.roundHalfEven((double) sumY / points.size()));
    }

    /**
     * Fits a 2-point line segment through a list of integer points.
     *
     * <p>Finds the farthest point from the centroid (endpoint A), then the
     * farthest point from A (endpoint B). The result is a {@link Chord} whose
     * endpoints approximate the main direction of the point set.
     *
     * @param points Integer points to fit.
     * @return Two-point line segment, or {@code null} if input is empty.
     */
    public static Chord fitLine(List<IntPoint> points) {
        // Abort on empty input.
        if (points.size() <= 0) {
            // Callers must handle null; averagePoint returns a default point instead.
            return null;
            // Return null because the point list is empty.
        }

        int sumX = 0;
        // Accumulator for summed X-coordinates.
        int sumY = 0;
        // Accumulator for summed Y-coordinates.
        for (int j = 0; j < points.size(); j++) {
            sumX += points.get(j).getX();
            // Add this point's X to the running sum.
            sumY += points.get(j).getY();
            // Add this point's Y to the running sum.
        }
        // Compute integer centroid as the common center for extreme search.

        IntPoint center = new IntPoint(sumX / points.size(), sumY
                / points.size());
        // If all points equal the centroid, A stays at the centroid and B equals A, giving a
        // zero-length chord.
        IntPoint pointA = center.copy();
        // Result point A (farthest from center).
        double maxDist1 = 0.0D;

        // Find the point farthest from the centroid as the first endpoint.
        for (int i = 0; i < points.size(); i++) {
            // The centroid is truncated by integer division, unlike averagePoint, which rounds;
            // the extreme search only needs an approximate center.
            double dist = PlaneGeometry.distance(center, points.get(i));
            // Measure distance from centroid to candidate point.
            if (maxDist1 < dist) {
                // A strict comparison keeps the first of several equally distant points.
                points.get(i).copyTo(pointA);
                // Accept this point as new endpoint A.
                maxDist1 = dist;
            }
        }

        // Find the point farthest from endpoint A as the second endpoint.
        IntPoint pointB = pointA.copy();
        // Result point B (farthest from A).
        double maxDist2 = 0.0D;

        for (int i = 0; i < points.size(); i++) {
            // Searching from A, not from the center, makes the chord span the set's longest extent
            // through A. Example: points on a segment from (0,0) to (10,0) yield exactly those two
            // ends.
            double dist = PlaneGeometry.distance(pointA, points.get(i));
            // Measure distance from point A to candidate.
            if (maxDist2 < dist) {
                points.get(i).copyTo(pointB);
                // Accept this point as new endpoint B.
                maxDist2 = dist;
            }
        }
        // The chord keeps references to pointA and pointB, which are fresh copies, so the input
        // points are not aliased.
        return new Chord(pointA, pointB);
    }

    /**
     * Generates chords between corresponding points of two Bresenham lines
     * spanned by the quad corners, striding by {@code stepSize}.
     *
     * @param region Quad whose corners define the two lines.
     * @param stepSize Stride between sampled points.
     * @return List of chords.
     */
    public static List<Chord> sampleLines(Quad region, int stepSize) {
        List<Chord> result = new ArrayList<>();
        // Output list of chords.

        List<IntPoint> edgeA = BresenhamSampler.bresenhamLine(region.topLeft, region.bottomRight);
        // Sample all points along the first line.
        List<IntPoint> edgeB = BresenhamSampler.bresenhamLine(region.topRight, region.bottomLeft);
        // Sample all points along the second line.

        if (edgeB.size() <= edgeA.size()) {

            // Chords pair the longer line's indices with proportional positions on the shorter
            // one. Example: sizes 10 and 5 give a ratio of 0.5, so index 4 maps to row 2.
            double ratio = (double) edgeB.size() / edgeA.size();
            // Ratio to map an index of the first line onto the shorter second line.

            for (int i = 0; i < edgeA.size(); i += stepSize) {

                // Adding 0.5 before truncating rounds to the nearest index; the clamp below
                // catches rounding past the end.
                int row = (int) ((double) i * ratio + 0.5D);
                // Map the first-line index onto the second line.
                if (edgeB.size() <= row) {
                    row = edgeB.size() - 1;
                    // Clamp mapped index to the last valid row.
                }

                // The step applies to the longer line, so the chord count is ceil(longerSize /
                // stepSize); stepSize must be positive, or the loop never advances.
                result.add(new Chord(edgeA.get(i), edgeB.get(row)));
                // Append this sample.
            }
        } else {
            // Second line is longer: iterate along it.
            double ratio = (double) edgeA.size() / edgeB.size();
            // Ratio to map a second-line index onto the shorter first line.

            for (int i = 0; i < edgeB.size(); i += stepSize) {

                int row = (int) ((double) i * ratio + 0.5D);
                // Map the second-line index onto the first line.
                if (edgeA.size() <= row) {
                    row = edgeA.size() - 1;
                    // Clamp mapped index to the last valid row.
                }

                result.add(new Chord(edgeA.get(row), edgeB.get(i)));
                // Append this sample.
            }
        }
        return result;
    }

    /**
     * Aligns two corner point pairs so that points in the same index position
     * represent the same physical corner of a detected rectilinear region.
     *
     * <p>The two chords correspond to two opposite edges of a quadrilateral.
     * The first chord is reversed when its orientation check fails, and the
     * second chord is reversed when the lines through matching endpoints
     * intersect between them.</p>
     *
     * @param chord1 First line chord.
     * @param chord2 Second line chord.
     * @return Combined {@link Quadrangle} with four ordered corners.
     */
    public static Quadrangle alignQuads(FloatChord chord1, FloatChord chord2) {
        Object ok = null;

        // Copy left and right to local.
        FloatChord left = new FloatChord(chord1);
        // Local mutable left edge.

        // Determine if left has the expected orientation and reverse it if needed.
        if (!PlaneGeometry.isCounterClockwiseF(left.start, LineGeometry.nearestEndpoint(
                left.start, chord2), left.end)) {
            // Reversal reads from the caller's chord1, not from left, since left's start has just
            // been overwritten.
            chord1.end.copyTo(left.start);
            // Update left edge start to match input.
            chord1.start.copyTo(left.end);
            // Update left edge end to match input.
        }
        // Copy right to local.
        FloatChord right = new FloatChord(chord2);
        // Local mutable right edge.
        PointPair inter = PlaneGeometry.intersectLines(new Line(
                left.start.copy(), right.start.copy()), new Line(
                left.end.copy(), right.end.copy()));

        // Reverse the right edge when the connecting lines cross between the edges.
        if (null != inter) {
            // The exact point is used for float chords; the integer variant uses the rounded
            // point.
            FloatPoint p = inter.getExactPoint().copy();

            // The intersection counts as lying between the ends only when it is nearer to each
            // endpoint than they are to each other.
            boolean flagStart = LineGeometry.isCloserToThird(left.start.copy(),
                    right.start.copy(), p.copy());
            // Test if the intersection lies between the two start points.
            boolean flagEnd = LineGeometry.isCloserToThird(left.end.copy(),
                    right.end.copy(), p.copy());
            // Test if the intersection lies between the two end points.
            if (flagStart || flagEnd) {
                // Reversal reads from chord2 for the same reason as above, so the first write
                // cannot clobber the second.
                chord2.end.copyTo(right.start);
                // Swap the right edge start.
                chord2.start.copyTo(right.end);
                // Swap the right edge end.
            }
        }

        // Build the final ordered four-corner quadrangle.
        return new Quadrangle(left.start, right.start, right.end, left.end);
    }

    /**
     * Aligns two corner point pairs so that points in the same index position
     * represent the same physical corner of a detected rectilinear region.
     *
     * <p>The two lines correspond to two opposite edges of a quadrilateral.
     * The first line is reversed when its orientation check fails, and the
     * second line is reversed when the lines through matching endpoints
     * intersect between them.</p>
     *
     * @param line1 First line chord.
     * @param line2 Second line chord.
     * @return Combined {@link Quad} with four ordered corners.
     */
    public static Quad alignLines(Chord line1, Chord line2) {
        Object ok = null;

        // Copy first line to local mutable variable.
        Chord left = new Chord(line1);
        // Local mutable left edge.

        // Determine if left has the expected orientation and reverse it if needed.
        if (!PlaneGeometry.isCounterClockwise(left.start, LineGeometry.nearestEndpoint(
                left.start.copy(), line2), left.end)) {
            // Reversing from the original line1, not from left, avoids reading an endpoint already
            // overwritten.
            line1.end.copyTo(left.start);
            line1.start.copyTo(left.end);
        }
        // Copy second line to local mutable variable.
        Chord right = new Chord(line2);
        // When the connecting lines are parallel, no intersection is returned and the right edge
        // keeps its input orientation.
        PointPair inter = PlaneGeometry.intersectLines(new Line(
                left.start, right.start), new Line(left.end, right.end));

        // Reverse the right edge when the connecting lines cross between the edges.
        if (null != inter) {
            IntPoint p = inter.getRoundedPoint().copy();

            boolean flagStart = LineGeometry.isCloserToThird(left.start.copy(),
                    right.start.copy(), p.copy());
            // Test if the intersection lies between the two start points.
            boolean flagEnd = LineGeometry.isCloserToThird(left.end.copy(),
                    right.end.copy(), p.copy());
            // Test if the intersection lies between the two end points.
            if (flagStart || flagEnd) {
                // Both endpoints come from line2, so swapping through right stays correct whatever
                // the write order.
                line2.end.copyTo(right.start);
                line2.start.copyTo(right.end);
            }
        }

        // Build the four-corner quad from the selected representative points.
        Quad result = new Quad(left.start, right.start, right.end, left.end);
        return result;
    }

    /**
     * Return true when p3 is closer to both p1 and p2 than p1 and p2
     * are to each other.
     *
     * @param p1 First endpoint.
     * @param p2 Second endpoint.
     * @param p3 Intersection point to test.
     * @return {@code true} when p3 lies closer to both endpoints than their mutual distance.
     */
    protected static boolean isCloserToThird(FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        // The test is strict, so an intersection exactly at equal distance counts as outside.
        double dist12 = PlaneGeometry.distanceF(p1, p2);
        // Measure direct distance between the two candidate line ends.
        double dist13 = PlaneGeometry.distanceF(p1, p3);
        // Measure distance from the first candidate point to the intersection.
        double dist23 = PlaneGeometry.distanceF(p2, p3);
        // Measure distance from the second candidate point to the intersection.
        return MathUtils.max(dist13, dist23) < dist12;
    }

    /**
     * Return true when p3 is closer to both p1 and p2 than p1 and p2
     * are to each other.
     *
     * @param p1 First endpoint.
     * @param p2 Second endpoint.
     * @param p3 Intersection point to test.
     * @return {@code true} when p3 lies closer to both endpoints than their mutual distance.
     */
    protected static boolean isCloserToThird(IntPoint p1, IntPoint p2, IntPoint p3) {
        double dist12 = PlaneGeometry.distance(p1, p2);
        // Measure direct distance between the two candidate line ends.
        double dist13 = PlaneGeometry.distance(p1, p3);
        // Measure distance from the first candidate point to the intersection.
        double dist23 = PlaneGeometry.distance(p2, p3);
        // Measure distance from the second candidate point to the intersection.
        return MathUtils.max(dist13, dist23) < dist12;
    }

    /**
     * Returns a copy of the chord endpoint nearest to the given point.
     *
     * @param c1 integer point
     * @param c2 integer line chord
     * @return integer point
     */
    protected static IntPoint nearestEndpoint(IntPoint c1, Chord c2) {
        // On a tie the start endpoint wins because only a strictly closer end replaces it.
        double d1 = PlaneGeometry.distance(c1, c2.start);
        // Measure the distance to the first endpoint of the candidate line.
        double d2 = PlaneGeometry.distance(c1, c2.end);
        // Measure the distance to the second endpoint of the candidate line.
        IntPoint result = c2.start.copy();
        // Start by assuming the closest endpoint is the chord start.
        if (d2 < d1) {
            c2.end.copyTo(result);
            // Replace the result with the chord end when it is closer.
        }
        return result;
    }

    /**
     * Returns a copy of the chord endpoint nearest to the given point.
     *
     * @param allowOffset floating-point point to compare
     * @param c2 floating-point line chord
     * @return floating-point point
     */
    protected static FloatPoint nearestEndpoint(FloatPoint allowOffset, FloatChord c2) {
        // On a tie the start endpoint wins because only a strictly closer end replaces it.
        double d1 = PlaneGeometry.distanceF(allowOffset, c2.start);
        // Measure the distance to the first endpoint of the candidate line.
        double d2 = PlaneGeometry.distanceF(allowOffset, c2.end);
        // Measure the distance to the second endpoint of the candidate line.
        FloatPoint result = c2.start.copy();
        // Start by assuming the closest endpoint is the chord start.
        if (d2 < d1) {
            c2.end.copyTo(result);
            // Replace the result with the chord end when it is closer.
        }
        return result;
    }

    /**
     * Rebuilds the quad on an axis at the given angle through the corner average: each side's
     * farther projection picks the extent, which is then projected back onto the two side edges.
     */
    public static Quadrangle scaleQuad(Quadrangle quad, double delta) {
        Quadrangle result = new Quadrangle();

        // Compute an approximate center by averaging quad corner coordinates.
        float cx = quad.topLeft.getX() + quad.topRight.getX()
                + quad.bottomRight.getX() + quad.bottomLeft.getX();
        float cy = quad.topLeft.getY() + quad.topRight.getY()
                + quad.bottomRight.getY() + quad.bottomLeft.getY();
        // The center is the plain corner average, not the area centroid, which is adequate for
        // near-parallelogram quads.
        FloatPoint center = new FloatPoint(cx / 4.0F, cy / 4.0F);

        // Axis through the center at the given angle.
        Line line = PlaneGeometry.lineFromNormalAngle(delta, center.copy());

        // pickFartherProjection returns the projection farther from the center, so the new quad
        // spans the outermost corner on each side.
        FloatPoint point1 = LineGeometry.pickFartherProjection(line, center.copy(), quad.topLeft.copy(),
                quad.topRight.copy()).copy();
        FloatPoint point2 = LineGeometry.pickFartherProjection(line, center.copy(), quad.bottomRight.copy(),
                quad.bottomLeft.copy()).copy();

        Line other1 = new Line(quad.topLeft, quad.bottomLeft);
        Line other2 = new Line(quad.topRight, quad.bottomRight);

        // The top corners both come from point1 and the bottom corners from point2, so each new
        // edge is perpendicular to the side edges only when those edges are parallel.
        PlaneGeometry.projectPointOntoLineF(point1.copy(), other1).copyTo(result.topLeft);
        PlaneGeometry.projectPointOntoLineF(point1.copy(), other2).copyTo(result.topRight);
        PlaneGeometry.projectPointOntoLineF(point2.copy(), other2).copyTo(result.bottomRight);
        PlaneGeometry.projectPointOntoLineF(point2.copy(), other1).copyTo(result.bottomLeft);

        return result;
    }

    /**
     * Builds a floating-point chord from {@code chord}, optionally realigned to
     * {@code angle}, then offsets its endpoints twice.
     *
     * @param chord the chord to extend
     * @param chord2 the chord whose center directs the second offset
     * @param angle the angle used for short chords
     * @param extend the offset along the direction line
     * @param alpha the second offset, along lines through each endpoint
     * @param inverted whether the second offset is inverted
     * @param extend2 the chord length above which the chord's own line is used
     * @return float line
     */
    public static FloatChord extendLine(Chord chord, Chord chord2, double angle, float extend, float alpha, boolean inverted, float extend2) {
        // The result starts as the unprojected chord; long chords keep their original endpoints
        // before offsetting.
        FloatChord result = new FloatChord(chord);
        Object ok = null;

        // Example: with extend2 set to 5, a chord of length 8 keeps its own line, while a chord of
        // length 3 is realigned to the given angle.
        double length = PlaneGeometry.distance(chord.start, chord.end);
        // Current chord length decides which direction line is used.
        FloatPoint center = new FloatPoint((chord.start.getX() + chord.end.getX()) / 2f, (chord.start.getY() + chord.end.getY()) / 2f);
        Line line;
        // extend2 acts as a length threshold, not as an offset.
        if (extend2 < length) {
            // Long chord: use the chord's own line.
            line = new Line(chord.start, chord.end);
        } else {
            // Short chord: use a line at the given angle through its center.
            line = PlaneGeometry.lineFromNormalAngle(angle, center.copy());

            // Project chord endpoints onto that line.
            PlaneGeometry.projectPointOntoLineF(result.start.copy(), line)
                    .copyTo(result.start);
            PlaneGeometry.projectPointOntoLineF(result.end.copy(), line)
                    .copyTo(result.end);
        }

        // Move each chord endpoint along the direction line.
        if (0f < extend) {
            // Both offsets use the chord's own center and a false flag, so each endpoint moves
            // relative to the chord's midpoint.
            result.start = PlaneGeometry.offsetPointByLine(line, extend,
                    result.start, center, false);
            // Offset the start endpoint.
            result.end = PlaneGeometry.offsetPointByLine(line, extend,
                    result.end, center, false);
            // Offset the end endpoint.
        }

        // With alpha 0 or less, the copy of the first-stage result is returned unchanged.
        FloatChord result2 = new FloatChord(result);
        // Clone the extended line for the second offset.

        // Second offset along lines through each endpoint, relative to the center of chord2.
        if (0f < alpha) {
            center = new FloatPoint((chord2.start.getX() + chord2.end.getX()) / 2f, (chord2.start.getY() + chord2.end.getY()) / 2f);

            // Offset lines run through each endpoint at the direction line's angle, and the
            // direction away from or toward chord2's center is chosen by the inverted flag.
            result2.start = PlaneGeometry.offsetPointByLine(PlaneGeometry.lineFromAngle(line.getAngle(), result.start), alpha,
                    result.start, center, inverted);

            result2.end = PlaneGeometry.offsetPointByLine(PlaneGeometry.lineFromAngle(line.getAngle(), result.end), alpha,
                    result.end, center, inverted);
        }

        return result2;
    }

    /**
     * Clamps a value to the inclusive range [lowerLimit, upperLimit].
     *
     * @param val Value to clamp.
     * @param lowerLimit Inclusive lower bound.
     * @param upperLimit Inclusive upper bound.
     * @return Clamped value.
     */
    public static float clamp(float val, float lowerLimit, float upperLimit) {
        // If lowerLimit exceeds upperLimit, the upper limit wins, since it is checked last.
        float result = val;
        if (result < lowerLimit) {
            result = lowerLimit;
        }
        if (upperLimit < result) {
            result = upperLimit;
        }
        return result;
    }

    /**
     * Returns the groups from the first group matching {@code cursor} up to
     * the last group matching {@code boundary}.
     *
     * <p>Returns an empty list when either dictionary matches nothing or the
     * last end index is not after the first start index.</p>
     *
     * @param partitions Source list of groups.
     * @param cursor Dictionary marking the start.
     * @param boundary Dictionary marking the end.
     * @param original Whether segment values are matched too.
     * @return Groups within the start->end range.
     */
    public static List<RegionGroup> selectRange(List<RegionGroup> partitions, Dictionary<Integer, Integer> cursor, Dictionary<Integer, Integer> boundary, boolean original) {
        List<RegionGroup> result = new ArrayList<RegionGroup>();
        // Result list.
        
        List<Integer> startList = findMatchingIndices(partitions, cursor, original);
        // Indices of groups matching the start dictionary.
       
        List<Integer> endList = findMatchingIndices(partitions, boundary, original);
        // Indices of groups matching the end dictionary.

        if (startList.size() > 0 && endList.size() > 0) {
            // The widest window is taken: the earliest start match and the latest end match, with
            // both endpoints inclusive.
            int i1 = startList.get(0);
            // Index of the first matching start.
            int i2 = endList.get(endList.size() - 1);
            // Index of the last matching end.

            // Empty or reversed range.
            if (i2 - i1 <= 0) {
                // An end index equal to the start index is treated as empty, so a single group
                // matching both dictionaries selects nothing.
                return result;
                // Return empty result when the start/end window has no span.
            }

            // Select groups within the range.
            for (int i = i1; i <= i2; i++) {
                result.add(partitions.get(i));
                // Collect the groups between the chosen start and end markers.
            }

            return result;
        }
        return result;
    }

    /**
     * Find group indices where the dictionary contains a matching key.
     *
     * <p>A group matches when its pass value is a key of the dictionary
     * or, if {@code allSegments} is set, when any of its segment values is.</p>
     *
     * @param groups Source groups to search.
     * @param dict Dictionary of candidate keys.
     * @param allSegments Whether segment values are checked too.
     * @return List of matching group indices.
     */
    protected static List<Integer> findMatchingIndices(List<RegionGroup> groups, Dictionary<Integer, Integer> dict, boolean allSegments) {
        List<Integer> result = new ArrayList<Integer>();
        // Collected indices of groups matching the dictionary.

        if (null == dict) {
            return result;
            // Return empty when no dictionary is provided.
        }

        // A group is added at most once, because of the else branch and the break below.
        for (int i = 0; i < groups.size(); i++) {
            RegionGroup group = groups.get(i);
            // Test if group's pass value is a dictionary key.
            if (dict.containsKey(group.pass)) {
                result.add(i);
            } else if (allSegments) {
                for (int j = 0; j < group.segments.size(); j++) {
                    // Test each segment value.
                    if (dict.containsKey(group.segments.get(j).pass)) {
                        result.add(i);
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Projects two points onto a line and returns the projection that is
     * farther from the reference point (the first one when distances are equal).
     *
     * @param center Line to project onto.
     * @param line_p1 Reference point.
     * @param line_p2 First point to project.
     * @param line_p3 Second point to project.
     * @return Selected projected point.
     */
    protected static FloatPoint pickFartherProjection(Line center, FloatPoint line_p1, FloatPoint line_p2, FloatPoint line_p3) {
        // The tie goes to the first point because only a strictly greater distance picks the
        // second.
        FloatPoint p2_close = PlaneGeometry.projectPointOntoLineF(line_p2.copy(), center).copy();
        // Compute the perpendicular foot point on the line.

        FloatPoint p3_close = PlaneGeometry.projectPointOntoLineF(line_p3.copy(), center).copy();
        // Compute the perpendicular foot point on the line.

        double p2dist = PlaneGeometry.distanceF(line_p1, p2_close);
        // Distance from the reference point to the first projection.
        double p3dist = PlaneGeometry.distanceF(line_p1, p3_close);
        // Distance from the reference point to the second projection.
        return p3dist > p2dist ? p3_close : p2_close;
    }
}
