package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.QuadBounds;
import java.util.ArrayList;
import java.util.List;

/**
 * Computes the geometry of a group of regions: averaged angle, bounding frame
 * and centre, skew angle, and the point sets of the left and right edges.
 */
public class LineAligner {

    /** Recomputes the group's average angle, bounding frame, centre, average size,
     *  and the ratio of that size to the level of the last region. */
    public static void measureRow(RegionGroup group) {
        // average the region weights into the group angle
        float totalAngle = 0.0f;
        for (int k = 0; k < group.regions.size(); k++) {
            totalAngle += group.regions.get(k).weight;
        }
        // With no regions this is 0/0 and the angle becomes NaN; the later size block is guarded
        // but this division is not.
        group.angle = totalAngle / group.regions.size();

        // collect copies of every region endpoint
        List<IntPoint> endpoints = new ArrayList<IntPoint>();
        for (int k = 0; k < group.regions.size(); k++) {
            Region current = group.regions.get(k);
            // Copies are stored so that the bounds are built from snapshots rather than from the
            // regions' own point objects.
            endpoints.add(current.startPoint.copy());
            endpoints.add(current.endPoint.copy());
        }

        // bounds of all endpoints
        group.frame = new QuadBounds(endpoints);

        // centre of the bounding rectangle
        IntRect bounding = group.frame.toRect().copy();
        // Integer division rounds the centre down; a width of 7 starting at x 10 gives 10 + 3 =
        // 13.
        group.origin = new IntPoint(bounding.getX() + bounding.getWidth() / 2,
                                     bounding.getY() + bounding.getHeight() / 2);

        // average size; the extent divides it by the last region's level
        float sizeSum = 0.0f;
        float lastLevel = 0.0f;
        for (int k = 0; k < group.regions.size(); k++) {
            Region current = group.regions.get(k);
            sizeSum += current.size;
            // Only the level of the final region survives the loop, so region order decides the
            // extent.
            lastLevel = current.level;
        }
        if (0 < group.regions.size()) {
            group.spacing = sizeSum / group.regions.size();
            // A last level of zero gives an infinite or NaN extent; nothing here guards against
            // it.
            group.extent = group.spacing / lastLevel;
        }
    }

    /** Runs {@link #alignRow} on each group, checking for termination before each one. */
    public static void processRows(List<RegionGroup> groups, ByteBitmap field,
                                   int mode, TerminationCheck guard) {
        for (int k = 0; k < groups.size(); k++) {
            // Termination is checked before each group, so an interrupted run leaves the later
            // groups unaligned.
            guard.checkTerminated(true);
            alignRow(groups.get(k), field, mode);
        }
    }

    /** Estimates the skew angle and rebuilds both edges of a single group. */
    public static void alignRow(RegionGroup group, ByteBitmap field, int mode) {
        // The skew must come first: both edge builders below read group.score as their angle.
        estimateSkew(group, field);

        switch (mode) {
            case 0:
                buildEdgeCodes(group);
                break;
            case 1:
                buildCenteredCodes(group);
                break;
            // Any mode other than 1 falls back to the same edge building as mode 0.
            default:
                buildEdgeCodes(group);
                break;
        }
    }

    // ---- Edge construction -----------------------------------------------------

    /** Builds both edges from copies of the region start and end points. */
    protected static void buildEdgeCodes(RegionGroup group) {
        List<IntPoint> starts = new ArrayList<IntPoint>();
        List<IntPoint> ends = new ArrayList<IntPoint>();
        for (int k = 0; k < group.regions.size(); k++) {
            Region r = group.regions.get(k);
            starts.add(r.startPoint.copy());
            ends.add(r.endPoint.copy());
        }
        // Both edges use the skew angle from estimateSkew, not the averaged group.angle.
        group.leftEdge = PointSelector.findUpperLowerChecked(starts, group.score);
        group.rightEdge = PointSelector.findUpperLowerChecked(ends, group.score);
    }

    /** Builds both edges using a line at the group's angle through the average
     *  region centre. */
    protected static void buildCenteredCodes(RegionGroup group) {
        // Returning early keeps both edges at their previous values and avoids a division by zero
        // in the centre below.
        if (group.regions.size() <= 0) {
            return;
        }

        List<IntPoint> starts = new ArrayList<IntPoint>();
        List<IntPoint> ends = new ArrayList<IntPoint>();
        int cx = 0;
        int cy = 0;
        for (int k = 0; k < group.regions.size(); k++) {
            Region r = group.regions.get(k);
            starts.add(r.startPoint.copy());
            ends.add(r.endPoint.copy());
            // Centres are summed as ints; very large groups of large coordinates could overflow
            // before the division.
            cx += r.center.getX();
            cy += r.center.getY();
        }

        // The cast happens before the division, so the average centre keeps its fraction; centres
        // 3 and 4 give 3.5, not 3.
        FloatPoint centre = new FloatPoint((float) cx / group.regions.size(),
                (float) cy / group.regions.size());
        // The line through the mean centre at the skew angle splits the points into two balanced
        // sides.
        Line skewLine = PlaneGeometry.lineFromNormalAngle(group.score, centre);
        group.leftEdge = PointSelector.findBalancedPoints(starts, group.score, skewLine, false);
        group.rightEdge = PointSelector.findBalancedPoints(ends, group.score, skewLine, false);
    }

    // ---- Single-edge construction ----------------------------------------------

    /** Rebuilds only one edge of the group.
     *  @param fromStart {@code true} to rebuild the left edge, {@code false} for the right. */
    public static void buildSide(RegionGroup group, boolean fromStart, int mode) {
        switch (mode) {
            case 0:
                buildSideCodes(group, fromStart);
                break;
            case 1:
                buildCenteredSideCodes(group, fromStart);
                break;
            // Unknown modes use the plain side construction, as in alignRow.
            default:
                buildSideCodes(group, fromStart);
                break;
        }
    }

    /** Rebuilds one edge from the region points themselves (not copies). */
    protected static void buildSideCodes(RegionGroup group, boolean fromStart) {
        if (fromStart) {
            List<IntPoint> cands = new ArrayList<IntPoint>();
            for (int k = 0; k < group.regions.size(); k++) {
                // Unlike buildEdgeCodes, the regions' own point objects are passed here, so
                // anything the selector does to them reaches the regions.
                cands.add(group.regions.get(k).startPoint);
            }
            group.leftEdge = PointSelector.findUpperLowerChecked(cands, group.score);
        } else {
            List<IntPoint> cands = new ArrayList<IntPoint>();
            for (int k = 0; k < group.regions.size(); k++) {
                cands.add(group.regions.get(k).endPoint);
            }
            group.rightEdge = PointSelector.findUpperLowerChecked(cands, group.score);
        }
    }

    /** Rebuilds one edge using a line at the group's angle through the average
     *  region centre. */
    protected static void buildCenteredSideCodes(RegionGroup group, boolean fromStart) {
        // An empty group leaves the chosen edge unchanged and skips the zero division in the
        // average below.
        if (group.regions.size() <= 0) {
            return;
        }

        int sx = 0;
        int sy = 0;
        for (int k = 0; k < group.regions.size(); k++) {
            Region r = group.regions.get(k);
            sx += r.center.getX();
            sy += r.center.getY();
        }
        FloatPoint centre = new FloatPoint((float) sx / group.regions.size(),
                (float) sy / group.regions.size());

        // Only one edge is rebuilt, but the line still comes from all region centres, so it
        // matches what buildCenteredCodes would produce.
        Line skewLine = PlaneGeometry.lineFromNormalAngle(group.score, centre);

        if (fromStart) {
            List<IntPoint> pts = new ArrayList<IntPoint>();
            for (int k = 0; k < group.regions.size(); k++) {
                pts.add(group.regions.get(k).startPoint.copy());
            }
            group.leftEdge = PointSelector.findBalancedPoints(pts, group.score, skewLine, false);
        } else {
            List<IntPoint> pts = new ArrayList<IntPoint>();
            for (int k = 0; k < group.regions.size(); k++) {
                pts.add(group.regions.get(k).endPoint.copy());
            }
            group.rightEdge = PointSelector.findBalancedPoints(pts, group.score, skewLine, false);
        }
    }

    // ---- Estimation -------------------------------------------------------------

    /** Estimates the group's skew angle from image samples taken along the lines
     *  of a subset of its regions. */
    protected static void estimateSkew(RegionGroup group, ByteBitmap field) {
        float[] peakAccum = new float[4];

        // step through the regions so that only a subset is sampled
        int gap = StepCalculator.computeStep(20, group.regions.size(), group.spacing);

        // Index 0 is always sampled; the others are taken every gap regions.
        for (int k = 0; k < group.regions.size(); k += gap) {
            Region r = group.regions.get(k);
            List<IntPoint> samples = BresenhamSampler.bresenhamLine(r.startPoint, r.endPoint);
            ImageGeometry.accumulateSamples(samples, field, peakAccum);
        }

        // The estimated orientation is wrapped first and then negated to form the stored skew.
        group.score = -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(peakAccum));
    }
}
