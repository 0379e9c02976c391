/*
 * Builds corner candidates from pairs of edge contours that lie close to each other. Each edge
 * queries a QuadTree of the wrapped edges near both chord ends, using a search radius scaled by
 * its length. A neighbour is kept when the two lengths are within a ratio, the chords intersect,
 * and the angle at the intersection is near a right angle. The endpoints are ordered
 * counter-clockwise and each is tied to the nearest contour, which produces a Candidate, and
 * removeDuplicates then keeps the first candidate for each sideA/sideB pair.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Contour;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class CandidateFinder {

    /**
     * This runs with the default FinderSettings: a radius of 5 to 20, a factor of 0.2, a ratio of
     * 4.5 and a limit of 10 degrees.
     */
    public static List<Candidate> find(List<Contour> edges, TerminationCheck isTerminated) {
        return findWith(edges, new FinderSettings(), isTerminated);
    }

    static class FinderSettings {
        public float minRadius = 5; // lower bound of the search radius
        public float maxRadius = 20; // upper bound of the search radius
        public float radiusFactor = 0.2f; // search radius relative to the edge length
        public float maxRatio = 4.5f; // limit on the ratio of the longer to the shorter edge
        public float maxAngle = 0.17453292f; // 10 degrees, limit on the deviation from a right angle
    }

    public static List<Candidate> findWith(List<Contour> edges, FinderSettings settings, TerminationCheck isTerminated) {
        List<Candidate> candidates = new ArrayList<Candidate>();
        {
            List<EdgeSide> sides = EdgeSide.wrapEdges(edges);

            SpatialIndex tree = new QuadTree<>(sides);
            for (int idx = 0; idx < edges.size(); idx++) {
                isTerminated.checkTerminated(true);

                Contour pane = edges.get(idx);
                double length = PlaneGeometry.distance(pane.chord.start, pane.chord.end);
                // The search radius is the length times radiusFactor, clamped to the range
                // minRadius to maxRadius: a length of 60 gives 12, 10 gives 5, and 200 gives 20.
                float radius = (float) MathUtils.max(settings.minRadius, MathUtils.min(settings.maxRadius, length * settings.radiusFactor));
                List<EdgeSide> others = tree.findWithin(pane.chord.start, radius + 1);
                // Both query results are merged without removing repeats, so a neighbour near both
                // ends is handled twice, and removeDuplicates absorbs the resulting repeats.
                others.addAll(tree.findWithin(pane.chord.end, radius + 1));
                for (int idxOther = 0; idxOther < others.size(); idxOther++) {
                    Contour otherPane = others.get(idxOther).segment;
                    // The edge itself is found by its own query and is skipped by reference.
                    if (otherPane == pane) {
                        continue;
                    }
                    // filter on lengths
                    double otherLength = PlaneGeometry.distance(otherPane.chord.start, otherPane.chord.end);
                    // Lengths of 30 and 120 give a ratio of 4.0 and are kept, while 30 and 150
                    // give 5.0 and are skipped.
                    double ratio = MathUtils.max(length, otherLength) / MathUtils.min(length, otherLength);
                    if ( settings.maxRatio < ratio) {
                        continue;
                    }
                    // find the intersection point
                    PointPair intersection = PlaneGeometry.intersectSegments(pane.chord.start, pane.chord.end, otherPane.chord.start, otherPane.chord.end);
                    // Chords whose segments do not intersect cannot form a corner.
                    if (null == intersection) {
                        continue;
                    }
                    // find the two endpoints of the candidate
                    IntPoint endA_ = Paths.projectedPoint(intersection.getRoundedPoint(), pane.chord).copy();
                    IntPoint endB_ = Paths.projectedPoint(intersection.getRoundedPoint(), otherPane.chord).copy();
                    // filter on angles
                    double ppvAngle = MathUtils.abs(Math.PI / 2.0 - PlaneGeometry.absAngleAtVertex(intersection.getRoundedPoint(), endA_, endB_));
                    // The angle at the intersection must be within maxAngle of 90 degrees, so 85
                    // degrees passes and 75 degrees is skipped.
                    if (!(settings.maxAngle < ppvAngle)) {
                        //  ensure that the endpoints are sorted in the counter-clockwise order
                        IntPoint endA = endA_.copy();
                        IntPoint endB = endB_.copy();
                        if (!PlaneGeometry.isCounterClockwise(intersection.getRoundedPoint(), endA, endB)) {
                            // When the order is not counter-clockwise, the two endpoints are
                            // swapped by copying the originals across, which gives every candidate
                            // the same winding.
                            endA_.copyTo(endB);
                            endB_.copyTo(endA);
                        }
                        // detect the sides
                        Contour sideA = nearestSide(endA.copy(), new Contour[]{pane, otherPane});
                        // Each endpoint takes the contour whose chord has an end nearest to it, so
                        // sideA and sideB follow the sorted endpoints.
                        Contour sideB = nearestSide(endB.copy(), new Contour[]{pane, otherPane});
                        // create candidate
                        candidates.add(new Candidate(sideA, sideB, intersection.getRoundedPoint().copy(), endA.copy(), endB.copy()));
                    }
                }
            }
        }
        // The same pair of edges can be found again from the other edge or from both of its ends,
        // so repeats are collapsed here.
        return removeDuplicates(candidates);
    }

    protected static Contour nearestSide(IntPoint corner_, Contour[] sides) {
        Contour nearest = sides[0];
        // The initial distance is set to the largest int value, and the comparison below is
        // strict, so ties keep the earlier contour and sides[0] is returned if no contour is
        // nearer.
        double nearestD = 0x7FFFFFFF;
        for (int jter = 0; jter < sides.length; ++jter) {
            Contour p = sides[jter];
            double dist = MathUtils.min(PlaneGeometry.distance(corner_, p.chord.start), PlaneGeometry.distance(corner_, p.chord.end));
            if (dist < nearestD) {
                nearest = p;
                nearestD = dist;
            }
        }
        return nearest;
    }


    /**
    * Removes candidates that repeat an already seen pair of sides.
    * @return a new list; the input list is not modified
    */
    protected static List<Candidate> removeDuplicates(List<Candidate> unfiltered) {
        List<Candidate> candidates = new ArrayList<Candidate>();
        // Kept candidates are grouped under their sideA contour, so a repeat only has to be
        // searched for within that group.
        Dictionary<Contour, List<Candidate>> associatedA = new Dictionary<Contour, List<Candidate>>();
        for (int idx = 0; idx < unfiltered.size(); ++idx) {
            Candidate tcp = unfiltered.get(idx);
            List<Candidate>[] listHolder = new List[]{null};
            boolean isZero = !associatedA.tryGetValue(tcp.sideA, listHolder);
            List<Candidate> listA = listHolder[0];
            if (isZero) {
                listA = new ArrayList<Candidate>();
                associatedA.put(tcp.sideA, listA);
            }
            boolean found = false;
            for (int iter = 0; iter < listA.size(); ++iter) {
                // The sideB contours are compared by reference, so the same pair seen again is
                // dropped and only its first occurrence is kept, in input order.
                if (listA.get(iter).sideB == tcp.sideB) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                candidates.add(tcp);
                listA.add(tcp);
            }
        }
        return candidates;
    }
}
