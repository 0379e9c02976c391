/*
 * Finds a point near a reference cell in a grayscale bitmap, and measures where matching runs
 * start along scan lines beside that cell. The two locate methods crop a square around
 * refCell.style and Otsu-binarize it. They gather candidate points in crop coordinates, translate
 * them back by the crop origin, and return the candidate nearest the reference, or null when none
 * is found. The four measure methods build a rectangle on one side of the reference and cast
 * parallel scan lines across it. Each line's runs are matched against module-size tolerances from
 * ScanParams, and the run starts are median-filtered and averaged into one coordinate.
 */
package com.aspose.barcode.internal.finder2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.Cell;
import com.aspose.barcode.internal.tuple.Holder;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.VersionTable;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.IntStats;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.imaging.RegionLabeler;
import com.aspose.barcode.internal.qrcode.FinderPatternLocator;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.PointProvider;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class BarcodeLocator {
    public static PointPair locateVertical(Cell refCell, ByteBitmap bmp, double mSize) {
        // The window side is six module sizes; for mSize 4 that is 24, and extractRegion adds 1 to
        // give a 25-pixel square centred on the reference.
        Pair<IntPoint, ByteBitmap> region = extractRegion(refCell, bmp, mSize * 6.0);
        // Candidates come from aligned three-run segments found by scanning every row and column
        // of the binarized crop.
        List<FloatPoint> candidates = traceVerticalCandidates(region.first.copy(), region.second, mSize);
        return findNearest(refCell.style.copy(), candidates);
    }

    public static PointPair locateHorizontal(Cell refCell, ByteBitmap bmp, double mSize) {
        Pair<IntPoint, ByteBitmap> region = extractRegion(refCell, bmp, mSize * 6.0);
        // Candidates here come from labelled connected regions rather than from run scanning.
        List<FloatPoint> candidates = collectHorizontalCandidates(region.first.copy(), region.second, mSize);
        return findNearest(refCell.style.copy(), candidates);
    }

    /**
     * The mSize argument here is the full window side, not a module size. For origin (100,50) and
     * side 24 the rectangle is x 88, y 38, 25 by 25 before clipping. The threshold is computed
     * from the cropped pixels only, so it adapts to local contrast.
     */
    protected static Pair<IntPoint, ByteBitmap> extractRegion(Cell refCell, ByteBitmap bmp, double mSize) {
        FloatPoint origin = refCell.style.copy();
        IntRect region_bounds = new IntRect(
                ObjectConverter.toInt(Double.valueOf(origin.getX() - mSize / 2.0), 14),
                ObjectConverter.toInt(Double.valueOf(origin.getY() - mSize / 2.0), 14),
                ObjectConverter.toInt(Double.valueOf(mSize + 1.0), 14),
                ObjectConverter.toInt(Double.valueOf(mSize + 1.0), 14));
        // Clipping keeps the crop inside the bitmap near its edges; the clipped x and y, not the
        // unclipped ones, become the offset that translatePoints later adds back.
        ImageOps.clipRectToBitmap(bmp, region_bounds.copy()).copyTo(region_bounds);
        ByteBitmap cropped = ImageOps.cropBitmap(bmp, region_bounds.copy());
        IntPoint cropOrigin = new IntPoint(region_bounds.getX(), region_bounds.getY());
        ByteBitmap bin = ThresholdBinarizer.applyThreshold(cropped, ThresholdBinarizer.otsuThreshold(cropped));
        return new Pair<IntPoint, ByteBitmap>(cropOrigin.copy(), bin);
    }

    /**
     * Linear search by distance to the reference. An empty list gives null, and because the
     * comparison is strict, the earliest of several equally near points wins.
     */
    protected static PointPair findNearest(FloatPoint reference, List<FloatPoint> pts) {
        if (0 >= pts.size())
            return null;
        FloatPoint nearest = pts.get(0).copy();
        double best_dist = PlaneGeometry.distanceF(reference, nearest);
        for (int q = 0; q < pts.size(); q++) {
            FloatPoint pt = pts.get(q).copy();
            double d = PlaneGeometry.distanceF(reference, pt);
            if (d < best_dist) {
                pt.copyTo(nearest);
                best_dist = d;
            }
        }
        return new PointPair(nearest.copy());
    }

    /**
     * Floors keep the tolerances usable for small modules: for mSize 2 the values become 3, 2.5,
     * 3.5 and 2.5, while for mSize 4 they are 5.2, 3.6, 3.5 and 2.5. lineLen is the tolerance on
     * the total length of three runs, and lineDist is the tolerance on each single run.
     */
    protected static List<FloatPoint> traceVerticalCandidates(IntPoint offset, ByteBitmap refCell, double mSize) {
        List<FloatPoint> fp_pts = new ArrayList<FloatPoint>();
        double lineLen = MathUtils.max(mSize * 1.3, 3.0);
        double lineDist = MathUtils.max(mSize * 0.9, 2.5);
        double clusLen = MathUtils.max(mSize * 0.7, 3.5);
        double clusOffset = MathUtils.max(mSize * 0.5, 2.5);
        List<Segment> rowSegs = scanRows(refCell, mSize, lineLen, lineDist, true);
        List<Cluster> segClusters = filterClusters(groupSegments(rowSegs, mSize, clusLen, clusOffset), mSize);
        List<Segment> colSegs = scanColumns(refCell, mSize, lineLen, lineDist, true);
        List<Cluster> colClusters = filterClusters(groupSegments(colSegs, mSize, clusLen, clusOffset), mSize);
        // Column clusters are indexed so that each row cluster only checks nearby ones; the query
        // radius is padded by 2 and the exact distance is rechecked below.
        SpatialIndex idx_cols = new QuadTree<Cluster>(colClusters);
        double searchDist = MathUtils.max(mSize * 0.6, 2.1);
        for (int q = 0; q < segClusters.size(); q++) {
            Cluster rowCluster = segClusters.get(q);
            List<Cluster> found = idx_cols.findWithin(rowCluster.getPoint().copy(), searchDist + 2.0);
            for (int w = 0; w < found.size(); w++) {
                Cluster clusterCol = found.get(w);
                double d = PlaneGeometry.distanceF(rowCluster.center, clusterCol.center);
                if (searchDist < d)
                    continue;
                // Row-scanned segments lie along rows, so their centre fixes the horizontal
                // position. Column-scanned segments fix the vertical one, so the candidate
                // combines x from the row cluster with y from the column cluster.
                FloatPoint candidate = new FloatPoint(rowCluster.center.getX(), clusterCol.center.getY());
                fp_pts.add(candidate.copy());
            }
        }
        // Points so far are relative to the crop; adding the crop origin puts them back into
        // bitmap coordinates.
        List<FloatPoint> abs_pts = translatePoints(fp_pts, offset.copy());
        return abs_pts;
    }

    protected static List<FloatPoint> collectHorizontalCandidates(IntPoint offset, ByteBitmap refCell, double mSize) {
        List<FloatPoint> fp_pts = new ArrayList<FloatPoint>();
        // Regions are labelled separately for pixels equal to 0 and for pixels equal to -1 (0xFF)
        // in the binarized crop.
        List<FinderPatternLocator.Region> blackLabels = FinderPatternLocator.findRegions(
                RegionLabeler.buildMask(refCell, (byte) 0));
        List<FinderPatternLocator.Region> whiteLabels = FinderPatternLocator.findRegions(
                RegionLabeler.buildMask(refCell, (byte) -1));
        // The bounds are in module sizes. For mSize 4, regions of value -1 need a longer side of
        // at most 18, a shorter side of at least 9.6 and a side difference of at most 8. Regions
        // of value 0 need at most 8.8, at least 1.6 and a difference of at most 6.
        List<FinderPatternLocator.Region> shapes_white = filterByRatio(whiteLabels, mSize, 4.5, 2.4, 2.0);
        List<FinderPatternLocator.Region> shapes_black = filterByRatio(blackLabels, mSize, 2.2, 0.4, 1.5);
        SpatialIndex bm_dx = new QuadTree<FinderPatternLocator.Region>(shapes_black);
        // For mSize 4 the pairing distance is 2.8; the floor of 2.5 applies once mSize drops below
        // about 3.6.
        double maxDist = MathUtils.max(mSize * 0.7, 2.5);
        for (int q = 0; q < shapes_white.size(); q++) {
            FinderPatternLocator.Region shapeW = shapes_white.get(q);
            List<FinderPatternLocator.Region> foundBlacks = bm_dx.findWithin(
                    PlaneGeometry.toIntPoint(shapeW.origin.copy()).copy(), maxDist + 2.0);
            for (int w = 0; w < foundBlacks.size(); w++) {
                FinderPatternLocator.Region shapeB = foundBlacks.get(w);
                double d = PlaneGeometry.distanceF(shapeW.origin, shapeB.origin);
                if (d <= maxDist) {
                    // Each close pair yields the centroid of the union of both regions' pixels, so
                    // one region can contribute several candidates if it pairs with several
                    // others.
                    List<IntPoint> allPoints = new ArrayList<IntPoint>(shapeW.points.size() + shapeB.points.size());
                    allPoints.addAll(shapeW.points);
                    allPoints.addAll(shapeB.points);
                    PointPair pp = PlaneGeometry.centroid(allPoints);
                    if (null != pp) {
                        FloatPoint pt = pp.getExactPoint().copy();
                        fp_pts.add(pt.copy());
                    }
                }
            }
        }
        List<FloatPoint> abs_pts = translatePoints(fp_pts, offset.copy());
        return abs_pts;
    }

    /**
     * The rectangle spans one module left, right and above the origin, and extent+2 modules below
     * it. Its vertical lines run top to bottom, so matched runs are those near the upper end of
     * each column. The returned value is the mean x of the run starts, or null.
     */
    public static Holder<Double> measureTop(Cell reference, int bits, ByteBitmap scanner,
            double mSize, boolean nd_mode) {
        ScanParams scan = new ScanParams(bits, mSize);
        FloatPoint origin = reference.style.copy();
        IntRect area = buildSearchRect(origin.copy(), scanner, mSize + 0.5, mSize + 0.5, mSize + 0.5,
                mSize * (double) (scan.extent + 2) + 0.5);
        List<Chord> seg_data = buildVerticalLines(area.copy(), false);
        List<Run> edge_data = scanEdges(seg_data, scanner, scan, nd_mode);
        Thresholds f = new Thresholds(mSize);
        return estimateWidth(edge_data, origin.copy(), f);
    }

    public static Holder<Double> measureBottom(Cell reference, int bits, ByteBitmap scanner,
            double mSize, boolean nd_mode) {
        ScanParams scan = new ScanParams(bits, mSize);
        FloatPoint origin = reference.style.copy();
        // The negative offsets place the long side above the origin; buildSearchRect swaps the
        // bounds, and the flipped lines then scan bottom to top.
        IntRect area = buildSearchRect(origin.copy(), scanner, mSize + 0.5, mSize + 0.5, -mSize - 0.5,
                -mSize * (double) (scan.extent + 2) - 0.5);
        List<Chord> seg_data = buildVerticalLines(area.copy(), true);
        List<Run> edge_data = scanEdges(seg_data, scanner, scan, nd_mode);
        Thresholds f = new Thresholds(mSize);
        return estimateWidth(edge_data, origin.copy(), f);
    }

    public static Holder<Double> measureLeft(Cell reference, int bits, ByteBitmap scanner,
            double mSize, boolean nd_mode) {
        ScanParams scan = new ScanParams(bits, mSize);
        FloatPoint origin = reference.style.copy();
        // This is the mirror of measureTop for the horizontal case: the rectangle extends extent+2
        // modules to the right, lines run left to right, and the result is the mean y of the run
        // starts.
        IntRect area = buildSearchRect(origin.copy(), scanner, mSize + 0.5, mSize * (double) (scan.extent + 2) + 0.5,
                mSize + 0.5, mSize + 0.5);
        List<Chord> seg_data = buildHorizontalLines(area.copy(), false);
        List<Run> edge_data = scanEdges(seg_data, scanner, scan, nd_mode);
        Thresholds f = new Thresholds(mSize);
        return estimateHeight(edge_data, origin.copy(), f);
    }

    public static Holder<Double> measureRight(Cell reference, int bits, ByteBitmap scanner,
            double mSize, boolean nd_mode) {
        ScanParams scan = new ScanParams(bits, mSize);
        FloatPoint origin = reference.style.copy();
        // Negative offsets put the long side to the left; flipped lines scan right to left, so
        // runs are matched from the right end.
        IntRect area = buildSearchRect(origin.copy(), scanner, -mSize - 0.5, -mSize * (double) (scan.extent + 2) - 0.5,
                mSize + 0.5, mSize + 0.5);
        List<Chord> seg_data = buildHorizontalLines(area.copy(), true);
        List<Run> edge_data = scanEdges(seg_data, scanner, scan, nd_mode);
        Thresholds f = new Thresholds(mSize);
        return estimateHeight(edge_data, origin.copy(), f);
    }

    /**
     * Offsets are subtracted for the left and top bounds and added for the right and bottom ones.
     * Negative offsets can therefore invert a bound, which the swaps repair. Bounds are inclusive,
     * hence the +1 on width and height, and the result is clipped to the scanner bitmap.
     */
    protected static IntRect buildSearchRect(FloatPoint origin, ByteBitmap scanner, double left_mSize,
            double right_mSize, double top_mSize, double bottom_mSize) {
        int x1 = ObjectConverter
                .toInt(MathUtils.roundHalfEven(origin.getX() - left_mSize), 14);
        int x2 = ObjectConverter
                .toInt(MathUtils.roundHalfEven(origin.getX() + right_mSize), 14);
        int y1 = ObjectConverter
                .toInt(MathUtils.roundHalfEven(origin.getY() - top_mSize), 14);
        int y2 = ObjectConverter
                .toInt(MathUtils.roundHalfEven(origin.getY() + bottom_mSize), 14);
        if (x2 < x1) {
            int tmp = x1;
            x1 = x2;
            x2 = tmp;
        }
        if (y2 < y1) {
            int tmp = y1;
            y1 = y2;
            y2 = tmp;
        }
        IntRect result = new IntRect(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
        ImageOps.clipRectToBitmap(scanner, result.copy()).copyTo(result);
        return result;
    }

    /**
     * One full-height scan line per column; all segments from all columns go into a single list.
     */
    protected static List<Segment> scanColumns(ByteBitmap refMap, double mSize, double maxLen, double maxDiff, boolean ndFilter) {
        List<Segment> result = new ArrayList<Segment>();
        int top = 0;
        int bottom = refMap.height - 1;
        for (int qx = 0; qx < refMap.width; qx++) {
            Chord col_line = new Chord(new IntPoint(qx, top), new IntPoint(qx, bottom));
            List<Segment> hits = scanLine(col_line, refMap, mSize, maxLen, maxDiff, ndFilter);
            result.addAll(hits);
        }
        return result;
    }

    /**
     * One full-width scan line per row, the row counterpart of scanColumns.
     */
    protected static List<Segment> scanRows(ByteBitmap refMap, double mSize, double maxLen, double maxDiff, boolean ndFilter) {
        List<Segment> result = new ArrayList<Segment>();
        int left = 0;
        int right = refMap.width - 1;
        for (int qy = 0; qy < refMap.height; qy++) {
            Chord row_line = new Chord(new IntPoint(left, qy), new IntPoint(right, qy));
            List<Segment> hits = scanLine(row_line, refMap, mSize, maxLen, maxDiff, ndFilter);
            result.addAll(hits);
        }
        return result;
    }

    protected static List<Cluster> filterClusters(List<Cluster> incomingClusters, double mSize) {
        List<Cluster> checked = new ArrayList<Cluster>();
        for (int q = 0; q < incomingClusters.size(); q++) {
            if (isValidCluster(incomingClusters.get(q), mSize)) {
                checked.add(incomingClusters.get(q));
            }
        }
        return checked;
    }

    /**
     * A cluster needs at least two segments, and the shorter side of the box around all segment
     * endpoints must not exceed 2.5 modules. For mSize 4, a cluster whose box is 12 by 11 is
     * rejected.
     */
    protected static boolean isValidCluster(Cluster clus, double mSize) {
        if (2 > clus.segments.size())
            return false;
        IntRect rect = clus.sample.getBounds().copy();
        double minDim = MathUtils.min(rect.getWidth(), rect.getHeight());
        if (2.5 * mSize < minDim)
            return false;
        return true;
    }

    /**
     * Flood fill over segment centres. A segment joins when its centre lies within maxDistance of
     * a segment already in the cluster and the smaller of its |dx| and |dy| is at most offsetTol,
     * which keeps neighbours roughly aligned along one axis. The visited flags on fresh nodes put
     * each segment into exactly one cluster, and lone segments become one-segment clusters that
     * filterClusters drops.
     */
    protected static List<Cluster> groupSegments(List<Segment> inData, double mSize, double maxDistance, double offsetTol) {
        List<Cluster> result = new ArrayList<Cluster>();
        List<SegmentNode> linkedJobs = SegmentNode.wrapSegments(inData);
        SpatialIndex idx = new QuadTree<SegmentNode>(linkedJobs);
        for (int q = 0; q < linkedJobs.size(); q++) {
            List<Segment> jobCache = new ArrayList<Segment>();
            SegmentNode jobCore = linkedJobs.get(q);
            if (jobCore.visited)
                continue;
            jobCore.visited = true;
            jobCache.add(jobCore.segment);
            List<SegmentNode> jobs = new ArrayList<SegmentNode>();
            List<SegmentNode> next = new ArrayList<SegmentNode>();
            jobs.add(jobCore);
            // grow the cluster ring by ring until no unvisited neighbour is close enough
            while (0 < jobs.size()) {
                for (int qi = 0; qi < jobs.size(); qi++) {
                    SegmentNode jobActive = jobs.get(qi);
                    // The index query is padded by 2 pixels and acts only as a coarse filter; the
                    // exact distance and offset tests follow.
                    List<SegmentNode> links = idx.findNear(jobActive, maxDistance + 2.0);
                    for (int j = 0; j < links.size(); j++) {
                        SegmentNode jobJoined = links.get(j);
                        if (jobJoined.visited)
                            continue;
                        double d = PlaneGeometry.distanceF(jobActive.segment.center, jobJoined.segment.center);
                        double off = MathUtils.min(
                                MathUtils.abs(jobActive.segment.center.getX() - jobJoined.segment.center.getX()),
                                MathUtils.abs(jobActive.segment.center.getY() - jobJoined.segment.center.getY()));
                        if (maxDistance < d)
                            continue;
                        if (offsetTol < off)
                            continue;
                        jobJoined.visited = true;
                        jobCache.add(jobJoined.segment);
                        next.add(jobJoined);
                    }
                }
                jobs = next;
                next = new ArrayList<SegmentNode>();
            }
            result.add(new Cluster(jobCache));
        }
        return result;
    }

    /**
     * Returns a segment covering runs q, q+1 and q+2 only if all three exist, the first is not
     * color 0, each is within devTol of mSize, and their sum is within maxTol of three modules.
     * For mSize 4, devTol 3.6 and maxTol 5.2, runs 4,7,4 pass (sum 15, off by 3) while 4,8,4 fail
     * on the middle run.
     */
    protected static Segment scanLineSegment(Chord ln_scan, int q, List<BitMatrixUtil.Run> ln_runs, double mSize,
            double maxTol, double devTol) {
        int bitSkip = 3;
        if (ln_runs.size() < (q + bitSkip))
            return null;
        if (0 == ObjectConverter.toInt(Byte.valueOf(ln_runs.get(q).color), 6))
            return null;
        int sum = 0;
        for (int e = 0; e < bitSkip; e++) {
            int bit_len = ln_runs.get(q + e).length;
            sum += bit_len;
            double dev = bit_len - mSize;
            if (dev < 0.0) {
                dev = -dev;
            }
            if (devTol < dev)
                return null;
        }
        if (maxTol < MathUtils.abs((double) sum - (double) bitSkip * mSize))
            return null;
        int startPos = ln_runs.get(q).start;
        // The end index is the last pixel of the third run, inclusive.
        int endPos = ln_runs.get(q + bitSkip - 1).start + ln_runs.get(q + bitSkip - 1).length - 1;
        // Run positions are indices along the sampled line; this maps them back to pixel
        // coordinates on the chord.
        IntPoint[] pxPoints = BresenhamSampler.pointsAlongLine(ln_scan.start.copy(), ln_scan.end.copy(),
                new int[] { startPos, endPos });
        return new Segment(pxPoints[0].copy(), pxPoints[1].copy());
    }

    protected static List<FloatPoint> translatePoints(List<FloatPoint> pts, IntPoint offset) {
        List<FloatPoint> abs = new ArrayList<FloatPoint>();
        for (int q = 0; q < pts.size(); q++) {
            FloatPoint pt = pts.get(q).copy();
            abs.add(new FloatPoint(pt.getX() + offset.getX(), pt.getY() + offset.getY()));
        }
        return abs;
    }

    /**
     * ratio caps the longer box side, minDevSum sets the floor for the shorter side, and symDev
     * limits how far the box may be from square, all multiplied by mSize.
     */
    protected static List<FinderPatternLocator.Region> filterByRatio(List<FinderPatternLocator.Region> labels, double mSize,
            double ratio, double minDevSum, double symDev) {
        List<FinderPatternLocator.Region> result = new ArrayList<FinderPatternLocator.Region>();
        double maxSide = ratio * mSize;
        double minSide = minDevSum * mSize;
        double borderDev = mSize * symDev;
        for (int q = 0; q < labels.size(); q++) {
            FinderPatternLocator.Region lbl = labels.get(q);
            IntRect box = lbl.lattice.getBounds().copy();
            double largeDev = MathUtils.max(box.getWidth(), box.getHeight());
            double smallDev = MathUtils.min(box.getWidth(), box.getHeight());
            double squareDev = MathUtils.abs((double) box.getHeight() - (double) box.getWidth());
            if (maxSide < largeDev)
                continue;
            if (smallDev < minSide)
                continue;
            if (borderDev < squareDev)
                continue;
            result.add(lbl);
        }
        return result;
    }

    /**
     * Each line is sampled, Otsu-binarized on its own samples and run-length encoded, then every
     * run index is tried as a segment start.
     */
    protected static List<Segment> scanLine(Chord ln_scan, ByteBitmap refMap, double mSize, double maxTol, double devTol,
            boolean ndScan) {
        List<BitMatrixUtil.Run> red_runs;
        // A line-local threshold lets contrast vary across the image without affecting other
        // lines.
        ByteBitmap ln_ref = BresenhamSampler.sampleLine(refMap, ln_scan.start.copy(), ln_scan.end.copy(), (byte) -1);
        ByteBitmap ln_bit = ThresholdBinarizer.binarizeOtsu(ln_ref);
        List<BitMatrixUtil.Run> blk_runs = BitMatrixUtil.toRuns(ln_bit.data);
        List<Segment> segs = new ArrayList<Segment>();
        for (int q = 0; q < blk_runs.size(); q++) {
            Segment seg = scanLineSegment(ln_scan, q, blk_runs, mSize, maxTol, devTol);
            if (null != seg)
                segs.add(seg);
        }
        if (ndScan) {
            // second pass over the cleaned runs, keeping only segments not close to one already found
            red_runs = BitMatrixUtil.cleanRuns(blk_runs, 1, true);
            SpatialIndex idx = new KdTree<SegmentNode>(SegmentNode.wrapSegments(segs));
            double maxDist = MathUtils.max(mSize * 0.7, 2.5);
            List<Segment> red_segs = new ArrayList<Segment>();
            for (int q = 0; q < blk_runs.size(); q++) {
                Segment seg = scanLineSegment(ln_scan, q, red_runs, mSize, maxTol, devTol);
                if (null == seg)
                    continue;
                IntPoint pc = PlaneGeometry.toIntPoint(seg.center.copy());
                List<SegmentNode> close = idx.findWithin(pc.copy(), maxDist);
                if (0 < close.size())
                    continue;
                red_segs.add(seg);
            }
            segs.addAll(red_segs);
        }
        return segs;
    }

    /**
     * Tries to match up to extent consecutive runs starting at offset. The first run must have
     * colorKey, each run must be within maxTolerance of the module size, there must be at least
     * minCount runs, and the total must be within minTolerance of modCount modules. For mSize 4
     * with extent 8, eight runs must total 29.5 to 34.5; if only seven remain before the list
     * ends, they are checked against 28.
     */
    protected static Run matchRun(Chord segment, int offset, List<BitMatrixUtil.Run> set, ScanParams fmt) {
        if (set.size() <= offset)
            return null;
        if (ObjectConverter.toInt(Byte.valueOf(fmt.colorKey), 6) != ObjectConverter
                .toInt(Byte.valueOf(set.get(offset).color), 6))
            return null;
        int lastBit = -1;
        int sumLen = 0;
        int rn = MathUtils.min(set.size(), offset + fmt.extent);
        for (int q = offset; q < rn; q++) {
            int currentLen = set.get(q).length;
            double dev = currentLen - fmt.moduleSize;
            if (dev < 0.0) {
                dev = -dev;
            }
            if (fmt.maxTolerance < dev)
                return null;
            sumLen += currentLen;
            lastBit = q;
        }
        // This is reached when extent is zero or negative, which leaves the loop empty.
        if (lastBit < 0)
            return null;
        int modCount = lastBit - offset + 1;
        if (modCount < fmt.minCount)
            return null;
        double err = MathUtils.abs((double) sumLen - (double) modCount * fmt.moduleSize);
        if (fmt.minTolerance < err)
            return null;
        int startPos = set.get(offset).start;
        int endPos = set.get(lastBit).start + set.get(lastBit).length - 1;
        IntPoint[] pxPoints = BresenhamSampler.pointsAlongLine(segment.start.copy(), segment.end.copy(),
                new int[] { startPos, endPos });
        return new Run(pxPoints[0].copy(), pxPoints[1].copy(), modCount);
    }

    /**
     * Median of the run start x coordinates, used as a robust centre before distance filtering.
     */
    protected static int medianX(List<Run> set) {
        List<Integer> dx = new ArrayList<Integer>();
        for (int q = 0; q < set.size(); q++) {
            dx.add(set.get(q).start.getX());
        }
        return IntStats.median(dx);
    }

    protected static int medianY(List<Run> set) {
        List<Integer> dy = new ArrayList<Integer>();
        for (int q = 0; q < set.size(); q++) {
            dy.add(set.get(q).start.getY());
        }
        return IntStats.median(dy);
    }

    protected static List<Run> filterByX(List<Run> inData, int x, double distTol) {
        List<Run> outData = new ArrayList<Run>();
        for (int q = 0; q < inData.size(); q++) {
            Run k = inData.get(q);
            double dev = MathUtils.abs(x - k.start.getX());
            if (distTol < dev)
                continue;
            outData.add(k);
        }
        return outData;
    }

    /**
     * The parameter named x is compared against each run's start y.
     */
    protected static List<Run> filterByY(List<Run> inData, int x, double distTol) {
        List<Run> outData = new ArrayList<Run>();
        for (int q = 0; q < inData.size(); q++) {
            Run k = inData.get(q);
            double dev = MathUtils.abs(x - k.start.getY());
            if (distTol < dev)
                continue;
            outData.add(k);
        }
        return outData;
    }

    /**
     * Keeps runs whose start x is within one module of the median x, then those whose start y is
     * within spacing of that subset's median y. It needs at least minCount survivors and returns
     * their mean start y. Example: with spacing 3, starts at y 20,21,21,22,30 give median 21 and a
     * result of 21.
     */
    protected static Holder<Double> estimateHeight(List<Run> set, FloatPoint origin,
            Thresholds f) {
        if (set.size() <= 0)
            return null;
        List<Run> columnData = filterByX(set, medianX(set), f.offset);
        if (columnData.size() <= 0)
            return null;
        List<Run> stackData = filterByY(columnData, medianY(columnData), f.spacing);
        if (stackData.size() < f.minCount)
            return null;
        double sy = 0.0;
        for (int q = 0; q < stackData.size(); q++) {
            sy += stackData.get(q).start.getY();
        }
        double l = sy / stackData.size();
        return new Holder<Double>(Double.valueOf(l));
    }

    /**
     * Same two-stage filter with the axes swapped: first keep runs within one module of the median
     * start y, then runs within spacing of the median start x, and return the mean start x.
     */
    protected static Holder<Double> estimateWidth(List<Run> set, FloatPoint origin, Thresholds f) {
        if (set.size() <= 0)
            return null;
        List<Run> stackData = filterByY(set, medianY(set), f.offset);
        if (stackData.size() <= 0)
            return null;
        List<Run> columnData = filterByX(stackData, medianX(stackData), f.spacing);
        if (columnData.size() < f.minCount)
            return null;
        double sx = 0.0;
        for (int q = 0; q < columnData.size(); q++) {
            sx += columnData.get(q).start.getX();
        }
        double l = sx / columnData.size();
        return new Holder<Double>(Double.valueOf(l));
    }

    /**
     * One chord per row of the area. Flipping makes lines start at the right edge, which matters
     * because scanRunAt only accepts runs beginning among the first runs of a line.
     */
    protected static List<Chord> buildHorizontalLines(IntRect area, boolean flipX) {
        List<Chord> result = new ArrayList<Chord>();
        int scanX1 = area.getX();
        int scanX2 = area.getX() + area.getWidth() - 1;
        if (flipX) {
            int tmp = scanX1;
            scanX1 = scanX2;
            scanX2 = tmp;
        }
        for (int y = 0; y < area.getHeight(); y++) {
            int real_y = y + area.getY();
            result.add(new Chord(new IntPoint(scanX1, real_y), new IntPoint(scanX2, real_y)));
        }
        return result;
    }

    /**
     * One chord per column; flipping makes lines start at the bottom edge.
     */
    protected static List<Chord> buildVerticalLines(IntRect area, boolean flipY) {
        List<Chord> result = new ArrayList<Chord>();
        int scanY1 = area.getY();
        int scanY2 = area.getY() + area.getHeight() - 1;
        if (flipY) {
            int tmp = scanY1;
            scanY1 = scanY2;
            scanY2 = tmp;
        }
        for (int x = 0; x < area.getWidth(); x++) {
            int real_x = x + area.getX();
            result.add(new Chord(new IntPoint(real_x, scanY1), new IntPoint(real_x, scanY2)));
        }
        return result;
    }

    /**
     * Collects at most one matched run per scan line; lines with no match contribute nothing.
     */
    protected static List<Run> scanEdges(List<Chord> segData, ByteBitmap scanner, ScanParams fmt, boolean nd_mode) {
        List<Run> result = new ArrayList<Run>();
        for (int q = 0; q < segData.size(); q++) {
            Run run = scanRunAt(segData.get(q), scanner, fmt, nd_mode);
            if (null == run)
                continue;
            result.add(run);
        }
        return result;
    }

    /**
     * The match must begin at one of the first runCount runs of the line, so it is the run pattern
     * nearest the line's start. Raw runs are tried first; only in nd_mode is the cleaned run list
     * tried as a fallback.
     */
    protected static Run scanRunAt(Chord segment, ByteBitmap scanner, ScanParams fmt, boolean nd_mode) {
        ByteBitmap bmp = scanner;
        IntPoint a = segment.start.copy();
        IntPoint b = segment.end.copy();
        ByteBitmap line = BresenhamSampler.sampleLine(bmp, a.copy(), b.copy(), (byte) -1);
        ByteBitmap bin = ThresholdBinarizer.binarizeOtsu(line);
        List<BitMatrixUtil.Run> linePattern = BitMatrixUtil.toRuns(bin.data);
        for (int tix = 0; tix < fmt.runCount; tix++) {
            Run cret = matchRun(segment, tix, linePattern, fmt);
            if (null == cret)
                continue;
            return cret;
        }
        List<BitMatrixUtil.Run> cleanPattern;
        if (nd_mode) {
            cleanPattern = BitMatrixUtil.cleanRuns(linePattern, 1, true);
            for (int tix = 0; tix < fmt.runCount; tix++) {
                Run cret = matchRun(segment, tix, cleanPattern, fmt);
                if (null == cret)
                    continue;
                return cret;
            }
        }
        return null;
    }

    /**
     * Holds a group of segments from groupSegments. The centre is the mean of their centres, and
     * sample bounds all their endpoints for the size test in isValidCluster.
     */
    protected static class Cluster implements PointProvider {
        public List<Segment> segments = null;
        public FloatPoint center = FloatPoint.ORIGIN.copy();
        public QuadBounds sample = null;

        protected void computeCenter() {
            List<FloatPoint> pts = new ArrayList<FloatPoint>(segments.size());
            List<IntPoint> ipts = new ArrayList<IntPoint>(segments.size() * 2);
            for (int q = 0; q < segments.size(); q++) {
                Segment k = segments.get(q);
                pts.add(k.center.copy());
                ipts.add(k.start.copy());
                ipts.add(k.end.copy());
            }
            // Computed once in the constructor; the centre and bounds do not follow later changes
            // to segments.
            PlaneGeometry.centroid(pts).getExactPoint().copyTo(center);
            sample = new QuadBounds(ipts);
        }

        /**
         * Rounds the float centre to integers for the spatial index.
         */
        @Override
        public IntPoint getPoint() {
            return PlaneGeometry.toIntPoint(center.copy());
        }

        public Cluster(List<Segment> cluster) {
            segments = new ArrayList<Segment>();
            segments.addAll(cluster);
            computeCenter();
        }
    }

    /**
     * Wraps a segment with the visited flag used by groupSegments. wrapSegments builds new nodes
     * on each call, so flags never carry over between calls.
     */
    protected static class SegmentNode implements PointProvider {
        public Segment segment = null;
        public boolean visited = false;

        @Override
        public IntPoint getPoint() {
            return PlaneGeometry.toIntPoint(segment.center.copy());
        }

        public static List<SegmentNode> wrapSegments(List<Segment> inData) {
            List<SegmentNode> linked = new ArrayList<SegmentNode>(inData.size());
            for (int q = 0; q < inData.size(); q++) {
                linked.add(new SegmentNode(inData.get(q)));
            }
            return linked;
        }

        public SegmentNode(Segment src) {
            segment = src;
        }
    }

    /**
     * A straight piece between two pixel endpoints.
     */
    protected static class Segment {
        public IntPoint start = IntPoint.origin.copy();
        public IntPoint end = IntPoint.origin.copy();
        public FloatPoint center = FloatPoint.ORIGIN.copy();
        /**
         * Inclusive pixel count along the segment: from (3,5) to (10,5) the length is 8 and the
         * centre is (6.5,5).
         */
        public float length = 0.0F;

        public Segment(IntPoint a, IntPoint b) {
            a.copyTo(start);
            b.copyTo(end);
            center = new FloatPoint((float) (start.getX() + end.getX()) / 2.0F, (float) (start.getY() + end.getY()) / 2.0F);
            length = (float) PlaneGeometry.distance(start.copy(), end.copy()) + 1.0F;
        }
    }

    /**
     * A matched stretch of runs on one scan line, with its endpoints in bitmap pixels.
     */
    protected static class Run {
        public IntPoint start = IntPoint.origin.copy();
        public IntPoint end = IntPoint.origin.copy();
        public int moduleCount = -1;
        public double length = 0.0;
        public double moduleSize = 0.0;

        /**
         * Estimated module size is the inclusive length divided by the run count; for example, 32
         * pixels over 8 runs gives 4. A count of 0 leaves the size at 0 instead of dividing.
         */
        protected void computeMetrics() {
            length = PlaneGeometry.distance(start.copy(), end.copy()) + 1.0;
            if (0 != moduleCount) {
                moduleSize = length / (double) moduleCount;
            }
        }

        public Run(IntPoint a, IntPoint b, int mbits) {
            a.copyTo(start);
            b.copyTo(end);
            moduleCount = mbits;
            computeMetrics();
        }
    }

    /**
     * Matching settings for the measure methods, derived from the module size and level.
     */
    protected static class ScanParams {
        public double moduleSize;
        public int level;
        /**
         * minTolerance bounds the error of the summed run lengths, and maxTolerance bounds each
         * single run. For mSize 4 they are 2.5 and 6.
         */
        public double minTolerance, maxTolerance;
        public int extent, minCount;
        public int runCount;
        public byte colorKey;

        protected void computeTolerances() {
            minTolerance = MathUtils.max(moduleSize * 0.6, 2.5);
            maxTolerance = MathUtils.max(moduleSize * 1.5, 4.5);
        }

        /**
         * level must be at least 1 to index symbolSizes. An entry of 25 gives extent min(11,8) = 8
         * and minCount 7; entries of 14 or less make extent non-positive, and matchRun then always
         * fails.
         */
        protected void computeExtent() {
            extent = MathUtils.min(VersionTable.symbolSizes[level - 1] - 14, 8);
            minCount = extent - 1;
        }

        public ScanParams(int bits, double mSize) {
            moduleSize = mSize;
            level = bits;
            computeTolerances();
            computeExtent();
            // A match may start at run index 0, 1 or 2 of a line, and its first run must have
            // color -1.
            runCount = 3;
            colorKey = (byte) -1;
        }
    }

    /**
     * Filtering widths for estimateHeight and estimateWidth. The first filter keeps runs within
     * one module, the second within half a module with a floor of 3 pixels, and at least two runs
     * must survive.
     */
    protected static class Thresholds {
        public double size, offset, spacing;
        public int minCount;

        protected void computeThresholds() {
            offset = size * 1.0;
            spacing = MathUtils.max(size / 2.0, 3.0);
            minCount = 2;
        }

        public Thresholds(double mSize) {
            size = mSize;
            computeThresholds();
        }
    }
}
