/*
 * Turns each scan cluster into a decoding candidate by casting rays across its quadrilateral
 * region and scanning them on the bitmap. processAll hands the clusters to CandidateWorker, which
 * runs process on them in parallel, each work item with its own stage from nextStage. process runs
 * one or two ray passes through buildCandidates. Each pass builds exit points on one side
 * (buildPoints) and a pixel run of entrance points on the other (buildEdges), pairs them into
 * chords (pairEdges) and has the stage scan them. The scanned segments are filtered by end
 * distance, merged with the cluster's own lines and sorted before the stage builds the candidate,
 * with termination polled between the costly steps.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.List;

public class CandidateBuilder
{
    /**
     * The worker takes its stage from stage.nextStage() rather than using the given one, and empty
     * input returns an empty list without starting a parallel run.
     */
    public static List<ScanCluster> processAll(List<ScanCluster> items, ByteBitmap bitmap, ScanStrategy stage, int mode)
    {
        CandidateWorker worker = new CandidateWorker(items, bitmap, stage, mode);
        return worker.execute();
    }

    /**
     * mode selects the ray passes: 2 scans rays built from the region as a Quad, 1 scans rays from
     * cloneCorners with the sort flag set, and 3 does both; any other value scans nothing, so only
     * item.lines reach buildCandidate.
     */
    public static ScanCluster process(ScanCluster item, ByteBitmap bitmap, ScanStrategy stage, int mode)
    {
        List<ScanCandidate> inner = new ArrayList<ScanCandidate>();
        stage.getOptions().checkTerminated(true);
        // mode 3 runs both passes
        if (mode == 2
            || mode == 3)
        {
            inner.addAll(buildCandidates(new Quad(item.region), item.averageRatio, bitmap, stage, false));
        }

        stage.getOptions().checkTerminated(true);
        if (mode == 1
            || mode == 3)
        {
            inner.addAll(buildCandidates(ScanLineBuilder.cloneCorners(item.region), item.averageRatio, bitmap, stage, true));
        }

        stage.getOptions().checkTerminated(true);
        Settings settings = stage.createSettings();
        // Allowed end distances scale with averageRatio but are capped; with startClipScale 2 and
        // maxStartClip 3, a ratio of 1 gives 2 and a ratio of 4 gives min(8, 3) = 3.
        double maxEdgeDistance = MathUtils.min(settings.startClipScale * item.averageRatio, settings.maxStartClip);
        double maxEdgeDistance2 = MathUtils.min(settings.endClipScale * item.averageRatio, settings.maxEndClip);

        // keeps scanned segments whose ends lie close to the region sides
        inner = stage.filterSegments(filterByDistance(inner, item.region, maxEdgeDistance, maxEdgeDistance2), item);

        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();

        segments.addAll(inner);
        // The cluster's own lines are appended after filtering, so the distance test never removes
        // them.
        for (int i2 = 0; i2 < item.lines.size(); i2 += 1)
        {
            segments.add(new ScanCandidate(item.lines.get(i2)));
        } // foreach

        segments = ScanSorter.sortByRegion(segments, item.region);

        stage.getOptions().checkTerminated(true);
        return stage.buildCandidate(segments, bitmap);
    }

    /**
     * Builds rays in both directions across the region and returns whatever segments the stage's
     * scan finds along them; with n exit points and m entrance pixels each direction yields n × m
     * chords.
     */
    protected static List<ScanCandidate> buildCandidates(Quad region, double ratio, ByteBitmap item, ScanStrategy stage, boolean sort)
    {
        Settings settings = stage.createSettings();
        List<Chord> rays = new ArrayList<Chord>();
        List<IntPoint> exits = new ArrayList<IntPoint>();
        List<IntPoint> entrances = new ArrayList<IntPoint>();
        // Each midpoint is the reference point for the builder of the other side pair: midpointBC
        // goes to the exit points on a-d, midpointAD to the entrance run on b-c.
        IntPoint midpointBC = QuadGeometry.midpoint(region.topRight, region.bottomLeft);
        IntPoint midpointAD = QuadGeometry.midpoint(region.topLeft, region.bottomRight);

        // scaled by the ratio and clamped
        double maxFrameThickness = MathUtils.min(MathUtils.max(settings.rayOffsetScale * ratio, settings.minRayOffset), settings.maxRayOffset);
        MathUtils.min(MathUtils.max(settings.lineOffsetScale * ratio, settings.minRayOffset), settings.maxRayOffset);
        // scaled by the ratio and clamped
        double maxQuadThickness = MathUtils.min(MathUtils.max(settings.edgeStartScale * ratio, settings.minEdgeStart), 20.0);
        // scaled by the ratio and clamped
        double minScanDepth = MathUtils.min(MathUtils.max(settings.edgeEndScale * ratio, settings.minEdgeEnd), 300.0);

        // rays between side a-d and side b-c
        exits   = buildPoints(region.topLeft, region.bottomRight, midpointBC, ratio, maxFrameThickness, settings.offsets);
        // buildEdges gets ratio as its thickness and the two clamped values as its end offsets;
        // with edgeStartScale 1, minEdgeStart 3, edgeEndScale 7 and minEdgeEnd 20, a ratio of 10
        // gives 10 and 70, while a ratio of 50 hits the fixed caps 20 and 300.
        entrances = buildEdges(region.topRight, region.bottomLeft, midpointAD, ratio, maxQuadThickness, minScanDepth);
        rays.addAll(pairEdges(exits, entrances));

        // same with both sides reversed
        exits   = buildPoints(region.bottomRight, region.topLeft, midpointBC, ratio, maxFrameThickness, settings.offsets);
        entrances = buildEdges(region.bottomLeft, region.topRight, midpointAD, ratio, maxQuadThickness, minScanDepth);
        rays.addAll(pairEdges(exits, entrances));

        if (sort)
        {
            // Only the pass started from cloneCorners sets this flag, so only its chords go
            // through copySegments before scanning.
            rays = ScanLineBuilder.copySegments(rays);
        } // if

        stage.getOptions().checkTerminated(true);
        List<ScanCandidate> inner = stage.scan(item, rays);
        stage.getOptions().checkTerminated(true);

        return inner;
    }

    /**
     * Returns the segments to keep: those whose start projects within maxEdgeDistance of side a-d
     * and whose end projects within maxEdgeDistance2 of side b-c.
     */
    protected static List<ScanCandidate> filterByDistance(List<ScanCandidate> segments, Quad region, double maxEdgeDistance,
                                                          double maxEdgeDistance2)
    {
        // Absolute values make a negative limit act as its magnitude instead of rejecting every
        // segment.
        maxEdgeDistance = MathUtils.abs(maxEdgeDistance);
        maxEdgeDistance2 = MathUtils.abs(maxEdgeDistance2);
        List<ScanCandidate> kept = new ArrayList<ScanCandidate>();
        Line width = new Line(region.topLeft, region.bottomRight);
        Line height = new Line(region.topRight, region.bottomLeft);
        List<IntPoint> starts = new ArrayList<IntPoint>();
        List<IntPoint> ends = new ArrayList<IntPoint>();
        for (int i2 = 0; i2 < segments.size(); i2 += 1)
        {
            ScanCandidate candidate = segments.get(i2);
            starts.add(candidate.startPoint.copy());
            ends.add(candidate.endPoint.copy());
        } // foreach

        // starts and ends were filled in segment order, so index i of lefts and rights belongs to
        // segments.get(i); a segment is kept only if both values are within their limits, and kept
        // segments stay in input order.
        List<Double> lefts = PlaneGeometry.projectPointsAbs(starts, width);
        List<Double> rights = PlaneGeometry.projectPointsAbs(ends, height);
        for (int i2 = 0; i2 < segments.size(); i2 += 1)
        {
            if (lefts.get(i2) <= maxEdgeDistance
                && rights.get(i2) <= maxEdgeDistance2)
            {
                kept.add(segments.get(i2));
            }
        } // i2
        return kept;
    }
                
    /**
     * Every exit point is joined to every entrance point, exit-major; an empty list on either side
     * gives no chords, and 3 exits with 40 entrances give 120.
     */
    protected static List<Chord> pairEdges(List<IntPoint> exit, List<IntPoint> enter)
    {
        List<Chord> inner = new ArrayList<Chord>(exit.size() * enter.size());
        for (int i = 0; i < exit.size(); i += 1)
        {
            for (int i2 = 0; i2 < enter.size(); i2 += 1)
            {
                inner.add(new Chord(exit.get(i), enter.get(i2)));
            } // for i2
        } // for i                
        return inner;
    }

    /**
     * Builds the entrance pixel run: both ends start at the start of the chord from intersect and
     * are offset along its line by |size1| and |size2|; size1 passes true when non-negative but
     * size2 only when non-positive, so equal signs move the ends in opposite directions. Bresenham
     * sampling then returns the integer pixels between them, and a zero size leaves that end at
     * the rounded chord start.
     */
    protected static List<IntPoint> buildEdges(IntPoint enter1, IntPoint enter2, IntPoint exit, double thickness,
                                               double size1, double size2)
    {
        FloatChord edge = intersect(enter1.copy(), enter2.copy(), exit.copy(), thickness);
        Line enter = new Line(edge.start.copy(), edge.end.copy());
        IntPoint start = (PlaneGeometry.toIntPoint(edge.start.copy())).copy();
        IntPoint end = start.copy();
        FloatPoint shifted = edge.start.copy();
        if (0 != size1)
        {
            PlaneGeometry.offsetPointByLine(enter, MathUtils.abs(size1), edge.start.copy(), edge.end.copy(), (0 <= size1))
                         .copyTo(shifted);
            PlaneGeometry.toIntPoint(shifted.copy()).copyTo(start);
        } // if

        if (0 != size2)
        {
            PlaneGeometry.offsetPointByLine(enter, MathUtils.abs(size2), edge.start.copy(), edge.end.copy(), (size2 <= 0))
                         .copyTo(shifted);
            PlaneGeometry.toIntPoint(shifted.copy()).copyTo(end);
        } // if

        return BresenhamSampler.bresenhamLine(start.copy(), end.copy());
    }

    /**
     * One exit point per spreadStep row of {multiplier, minimum}: the offset is max(|multiplier ×
     * thickness|, |minimum|), so with thickness 2 the default rows give 1.5, 2.5 and 3. A zero
     * multiplier leaves the point at the chord start, and its sign picks the direction.
     */
    protected static List<IntPoint> buildPoints(IntPoint enter1, IntPoint enter2, IntPoint exit, double thickness, double spread, double[][] spreadStep)
    {
        List<IntPoint> inner = new ArrayList<IntPoint>();
        FloatChord pair = intersect(enter1.copy(), enter2.copy(), exit.copy(), spread);
        Line enter = new Line(pair.start.copy(), pair.end.copy());
        int count2 = NetArray.wrapRanked(spreadStep, 2).getDimensionLength(0);
        for (int i2 = 0; i2 < count2; i2 += 1)
        {
            double shift = spreadStep[i2][0];
            double maxDistance = spreadStep[i2][1];
            double deltaDistance = MathUtils.max(MathUtils.abs(shift * thickness), MathUtils.abs(maxDistance));
            FloatPoint shifted = pair.start.copy();
            if (shift != 0)
            {
                PlaneGeometry.offsetPointByLine(enter, deltaDistance, pair.start.copy(), pair.end.copy(),
                                                (0 <= shift)).copyTo(shifted);
            } // if
            IntPoint point = PlaneGeometry.toIntPoint(shifted.copy()).copy();
            // A rounded point that indexOf already finds is dropped, so several rows can collapse
            // into fewer exits.
            if (inner.indexOf(point.copy()) < 0)
            {
                inner.add(point.copy());
            } // if
        } // i2
        return inner;
    }

    /**
     * The chord ends are p11 and p12, each offset by w through offsetPointByLine with p2 as the
     * second reference and the flag false; buildPoints and buildEdges measure their offsets from
     * the start of this chord.
     */
    protected static FloatChord intersect(IntPoint p11, IntPoint p12, IntPoint p2, double w)
    {
        Line exit = new Line(p11, p12);
        // line through p11 along line1
        Line enter = PlaneGeometry.lineFromAngleD(exit.getAngle(), p11);
        // p11 shifted by w
        FloatPoint first = PlaneGeometry.offsetPointByLine(enter, w,
                                                           PlaneGeometry.toFloatPoint(p11),
                                                           PlaneGeometry.toFloatPoint(p2),
                                                           false);
        // line through p12 along line1
        Line enter2 = PlaneGeometry.lineFromAngleD(exit.getAngle(), p12);
        // p12 shifted by w
        FloatPoint second = PlaneGeometry.offsetPointByLine(enter2, w,
                                                            PlaneGeometry.toFloatPoint(p12),
                                                            PlaneGeometry.toFloatPoint(p2),
                                                            false);
        return new FloatChord(first.copy(), second.copy());
    }

    /**
     * execute(WorkItem) is the per-work-item callback of runParallel, and all work items append to
     * the one results list.
     */
    protected static class CandidateWorker implements WorkAction
    {
        public CandidateWorker(List<ScanCluster> items, ByteBitmap bitmap, ScanStrategy stage, int mode)
        {
            this.items = items;
            this.scanner = bitmap;
            this.session = stage.nextStage();
            this.mode = mode;
        }

        protected List<ScanCluster> items;

        protected ByteBitmap scanner;

        protected ScanStrategy session;

        protected int mode;

        protected List<ScanCluster> results = new ArrayList<ScanCluster>();

        public List<ScanCluster> execute()
        {
            if (items.size() <= 0) return results;
            this.session.getOptions().checkTerminated(true);
            ParallelExecutor.defaultInstance.runParallel(items.size(), this);
            this.session.getOptions().checkTerminated(true);
            // Sorting happens after every work item has merged, since the order in which they
            // append is not fixed.
            results = QuadGeometry.sortCandidates(this.results);
            return results;
        }

        @Override
        public void execute(WorkItem item)
        {
            // Each work item gets its own stage from nextStage, called under the item.state lock.
            ScanStrategy local;
            synchronized(item.state)
            {
                local = session.nextStage();
            }

            List<ScanCluster> tmp = new ArrayList<ScanCluster>();
            // Strided loop: with count 4, the work item at index 1 handles clusters 1, 5, 9 and so
            // on, so each cluster goes to one work item.
            for (int i = item.index; i < items.size(); i += item.count)
            {
                // On termination the work item returns before merging, so the clusters it already
                // processed never reach results.
                if (local.getOptions().checkTerminated(false)) return;
                tmp.add(CandidateBuilder.process(items.get(i), this.scanner, local, mode));
            } // for i

            // Results are gathered locally so the shared list is touched once per work item, under
            // the same lock as nextStage.
            synchronized(item.state)
            {
                results.addAll(tmp);
            }
        }
    }
}
