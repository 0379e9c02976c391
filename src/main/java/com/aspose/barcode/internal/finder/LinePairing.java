/*
 * Pairs line segments that could form the two arms of a corner: their endpoints nearly touch,
 * their lengths differ by less than a factor of five, and their direction difference lies strictly
 * between 60 and 120 degrees. The constructor caches each segment's length in lengths, indexed
 * like the segment list. Both the pairing loop and the endpoint test read those lengths by index,
 * so the list must not change after construction. Pairing is greedy: each segment joins at most
 * one pair, with the first later segment that passes every test.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.lines.LineSegment;
import com.aspose.barcode.internal.math.Distances;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.List;

class LinePairing
{
    private List<LineSegment> segments;
    /**
     * Parallel to segments: lengths[i] is the length of segments.get(i), measured once between its
     * endpoints after casting them to float.
     */
    public double[] lengths;

    public LinePairing(List<LineSegment> segments)
    {
        this.segments = segments;
        this.lengths = new double[segments.size()];
        for (int i = 0; i < segments.size(); i++)
        {
            this.lengths[i] = LinePairing.segmentLength(segments.get(i));
        }
    }

    /**
     * Returns the pairs flattened into one list, so elements 2n and 2n+1 are the two segments of
     * the n-th pair; an empty input gives an empty list.
     */
    public final List<LineSegment> findPerpendicularPairs(boolean relaxed)
    {
        boolean[] used = new boolean[this.segments.size()];
        // 60 and 120 degrees in radians
        double minAngle = 1.0471975511965976;
        double maxAngle = 2.0943951023931953;
        List<LineSegment> pairs = new com.aspose.barcode.internal.collections.GenericList<LineSegment>();
        int i = 0;
        while (i < this.segments.size())
        {
            // A segment already claimed as an earlier segment's partner is skipped, so no segment
            // appears twice.
            if (used[i])
            {
                i++;
                continue;
            }
            LineSegment first = this.segments.get(i);
            double length = this.lengths[i];
            int k = i + 1;
            while (k < this.segments.size())
            {
                if (used[k])
                {
                    k++;
                    continue;
                }
                LineSegment second = this.segments.get(k);
                if (!areEndpointsClose(i, k, relaxed))
                {
                    k++;
                    continue;
                }
                double otherLength = this.lengths[k];
                // Uses the cached lengths: 40 and 190 give a ratio of 4.75 and pass, while 40 and
                // 200 give exactly 5 and are rejected.
                if (MathUtils.max(length, otherLength) / MathUtils.min(length, otherLength) >= 5)
                {
                    k++;
                    continue;
                }
                double angle = angleBetween(first, second);
                // Both bounds are exclusive, so a difference of exactly 60 or 120 degrees is
                // rejected.
                if (angle <= minAngle || angle >= maxAngle)
                {
                    k++;
                    continue;
                }
                // The search stops at the first match, so an earlier compatible partner is taken
                // even if a later one would fit better.
                used[i] = true;
                used[k] = true;
                pairs.add(first);
                pairs.add(second);
                break;
            }
            i++;
        }
        return pairs;
    }

    private static double segmentLength(LineSegment segment)
    {
        return Distances.distance(new com.aspose.barcode.internal.drawing.FloatPoint(((float) segment.getX1()), ((float) segment.getY1())), new com.aspose.barcode.internal.drawing.FloatPoint(((float) segment.getX2()), ((float) segment.getY2())));
    }

    private static double angleBetween(LineSegment first, LineSegment second)
    {
        // Each direction comes from the segment's deltas, and the difference of the two directions
        // is what the 60 to 120 degree window tests.
        double angle = Math.atan2(first.getDeltaY(), first.getDeltaX());
        double angle2 = Math.atan2(second.getDeltaY(), second.getDeltaX());
        return com.aspose.barcode.internal.lines.AngleMath.difference(angle, angle2);
    }

    private boolean areEndpointsClose(int firstIndex, int secondIndex, boolean relaxed)
    {
        // The allowed gap scales with the shorter segment. For lengths 40 and 50 it is 4 in strict
        // mode and 8 in relaxed mode.
        double tolerance = relaxed ? 0.2 : 0.1;
        LineSegment first = this.segments.get(firstIndex);
        LineSegment second = this.segments.get(secondIndex);
        double minLength = MathUtils.min(this.lengths[firstIndex], this.lengths[secondIndex]);
        com.aspose.barcode.internal.drawing.FloatPoint start1 = new com.aspose.barcode.internal.drawing.FloatPoint(((float) first.getX1()), ((float) first.getY1()));
        com.aspose.barcode.internal.drawing.FloatPoint end1 = new com.aspose.barcode.internal.drawing.FloatPoint(((float) first.getX2()), ((float) first.getY2()));
        com.aspose.barcode.internal.drawing.FloatPoint start2 = new com.aspose.barcode.internal.drawing.FloatPoint(((float) second.getX1()), ((float) second.getY1()));
        com.aspose.barcode.internal.drawing.FloatPoint end2 = new com.aspose.barcode.internal.drawing.FloatPoint(((float) second.getX2()), ((float) second.getY2()));
        // Quick rejection with the rough distance before the exact check
        double roughGap = MathUtils.min(MathUtils.min(Distances.roughDistance(start1, start2), Distances.roughDistance(start1, end2)), MathUtils.min(Distances.roughDistance(end1, start2), Distances.roughDistance(end1, end2)));
        // With a threshold of 4, any rough gap above 6 is rejected here, and only closer
        // candidates pay for the four exact distances.
        if (roughGap > (minLength * tolerance * 1.5))
        {
            return false;
        }
        // Takes the smallest of the four endpoint-to-endpoint distances, so either end of each
        // segment may form the joint; the final comparison is strict.
        double gap = MathUtils.min(MathUtils.min(Distances.distance(start1, start2), Distances.distance(start1, end2)), MathUtils.min(Distances.distance(end1, start2), Distances.distance(end1, end2)));
        return gap < minLength * tolerance;
    }
}
