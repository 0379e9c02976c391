/*
 * Base for linear detectors that find candidate segments along scan rows in parallel and then
 * extend and refine them. ScanTask spreads the region groups over workers, each calling
 * findCandidates on its own copy of the owning processor, and merges their lists under a lock.
 * SegmentCandidate derives a centre, edges, lines and an aligned quad from up to three region
 * groups. The other methods turn fixed-length run windows into decoded regions, rescan a band
 * around a group and keep only groups that pass the subclass checksum, while scanAction picks
 * forward or backward row scanning.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

abstract class LinearBarcodeProcessor extends LineDecoderBase {
    /**
     * 0 makes scanRows use scanForward, 1 or 2 use scanBackward, and any other value throws
     * ArgumentException; the copy constructor carries it over.
     */
    protected int scanAction = 0;
    protected int segmentIndex = -1;

    protected static final class SsaKeys extends EnumBase {
        public static final int TARGET = 0;
        public static final int SEGMENT_LEFT = 1;
        public static final int SEGMENT_RIGHT = 2;
        static {
            register(new SimpleInfo(SsaKeys.class, Integer.class) {
                {
                    addValue("ssaTarget", TARGET);
                    addValue("ssaSegmentLeft", SEGMENT_LEFT);
                    addValue("ssaSegmentRight", SEGMENT_RIGHT);
                }
            });
        }
        private SsaKeys() {
        }
    }

    /**
     * Runs findCandidates over every region group in parallel and gathers the candidates into one
     * list; the owner must be a LinearBarcodeProcessor, since each worker casts its copy to that
     * type.
     */
    protected static class ScanTask extends DecodeTaskBase {
        public List<SegmentCandidate> results;

        public ScanTask(LineDecoderBase owner, List<RegionGroup> lines, ByteBitmap areas, BaseDecodeType options, DecodeOptions decodeOptions, ScanOptions scanOptions) {
            super(owner, lines, areas, options, decodeOptions, scanOptions);
            this.results = new ArrayList<SegmentCandidate>();
        }

        /**
         * Termination is checked with true before and after the parallel run, while workers pass
         * false and just return when it reports termination. With no lines an empty list is
         * returned and no workers start.
         */
        public List<SegmentCandidate> runScan() {
            this.options.analysisSettings.checkTerminated(true);
            this.results = new ArrayList<SegmentCandidate>();
            if (this.lines.size() <= 0) {
                return this.results;
            }
            int count = lineCount();
            ParallelExecutor.defaultInstance.runParallel(count, this);
            this.options.analysisSettings.checkTerminated(true);
            return this.results;
        }

        @Override
        public void execute(WorkItem workItem) {
            if (this.options.analysisSettings.checkTerminated(false)) {
                return;
            }
            LinearBarcodeProcessor worker;
            // The owner is copied under the shared lock so each worker calls findCandidates on its
            // own processor instead of the shared owner.
            synchronized (workItem.state) {
                worker = (LinearBarcodeProcessor) this.owner.copy();
            }
            // Candidates are collected locally and added to the shared list once, under the same
            // lock, so the lock is held only for the merge.
            List<SegmentCandidate> cand = new ArrayList<SegmentCandidate>();
            for (int index = workItem.index; index < this.lines.size(); index += workItem.count) {
                if (this.options.analysisSettings.checkTerminated(false)) {
                    return;
                }
                cand.addAll(worker.findCandidates(this.lines.get(index), this.image, this.options.analysisSettings));
            }
            // A worker that sees termination here drops its local candidates instead of merging
            // them.
            if (this.options.analysisSettings.checkTerminated(false)) {
                return;
            }
            synchronized (workItem.state) {
                this.results.addAll(cand);
            }
        }
    }

    /**
     * leftSegment is required, while rightSegment and centerSegment may be null.
     */
    protected static class SegmentCandidate {
        public int index;
        public float score;
        public RegionGroup leftSegment;
        public RegionGroup rightSegment;
        public RegionGroup centerSegment;
        public Byte[] leftWeights = new Byte[0];
        public Byte[] rightWeights = new Byte[0];
        public IntPoint center = new IntPoint();
        public Chord leftEdge;
        public Chord rightEdge;
        public Line leftLine;
        public Line rightLine;
        public IntPoint topCorner = new IntPoint();
        public IntPoint bottomCorner = new IntPoint();
        public Quad quad;
        public float scaleX;
        public float scaleY;

        public SegmentCandidate(RegionGroup left, RegionGroup right, RegionGroup center) {
            this.scaleX = 1.0f;
            this.scaleY = 1.0f;
            this.leftSegment = left;
            this.rightSegment = right;
            this.centerSegment = center;
            computeGeometry();
        }

        /**
         * Dereferences leftSegment and both its edges, so they must be non-null. Weights and edges
         * cross over: leftWeights and leftEdge come from rightSegment, rightWeights and rightEdge
         * from centerSegment; when that group is absent the edge falls back to leftSegment's and
         * the weights stay empty arrays.
         */
        protected void computeGeometry() {
            this.index = this.leftSegment.pass.intValue();
            this.score = this.leftSegment.extent;
            if (null != this.rightSegment) {
                this.leftWeights = PatternDecoder.toRunLengthsAuto(this.rightSegment.pass.intValue());
            }
            if (null != this.centerSegment) {
                this.rightWeights = PatternDecoder.toRunLengthsAuto(this.centerSegment.pass.intValue());
            }
            int xSum = this.leftSegment.leftEdge.start.getX() + this.leftSegment.leftEdge.end.getX() + this.leftSegment.rightEdge.start.getX() + this.leftSegment.rightEdge.end.getX();
            int ySum = this.leftSegment.leftEdge.start.getY() + this.leftSegment.leftEdge.end.getY() + this.leftSegment.rightEdge.start.getY() + this.leftSegment.rightEdge.end.getY();
            // The centre is the truncated mean of the four edge endpoints; x values 0, 10, 2 and
            // 12 give 24 / 4 = 6.
            this.center = new IntPoint(xSum / 4, ySum / 4);
            if (null != this.rightSegment) {
                this.leftEdge = new Chord(this.rightSegment.leftEdge);
            } else {
                this.leftEdge = new Chord(this.leftSegment.leftEdge);
            }
            if (null != this.centerSegment) {
                this.rightEdge = new Chord(this.centerSegment.rightEdge);
            } else {
                this.rightEdge = new Chord(this.leftSegment.rightEdge);
            }
            // Both lines pass through the centre and are built from leftSegment.score, one as an
            // angle and one as a normal angle.
            this.leftLine = PlaneGeometry.lineFromAngleD(this.leftSegment.score, this.center);
            this.rightLine = PlaneGeometry.lineFromNormalAngleD(this.leftSegment.score, this.center);
            this.quad = LineGeometry.alignLines(this.leftSegment.leftEdge, this.leftSegment.rightEdge);
            // These hold displacement vectors, not points: topCorner runs between the midpoints of
            // the quad's two diagonals, bottomCorner from the top side's midpoint to the bottom
            // side's midpoint.
            this.topCorner = LinearBarcodeProcessor.vectorBetween(midpoint(this.quad.topLeft, this.quad.bottomRight), midpoint(this.quad.topRight, this.quad.bottomLeft));
            this.bottomCorner = LinearBarcodeProcessor.vectorBetween(midpoint(this.quad.topLeft, this.quad.topRight), midpoint(this.quad.bottomLeft, this.quad.bottomRight));
            this.scaleX = this.leftSegment.angle;
            this.scaleY = this.leftSegment.angle;
        }

        /**
         * New RegionGroup, Chord and Quad objects are built from the source's, but both weight
         * arrays are shared by reference; leftLine and rightLine are not copied and stay null.
         */
        public SegmentCandidate(SegmentCandidate other) {
            this.scaleX = 1.0f;
            this.scaleY = 1.0f;
            this.leftSegment = copySegment(other.leftSegment);
            this.rightSegment = copySegment(other.rightSegment);
            this.centerSegment = copySegment(other.centerSegment);
            this.index = other.index;
            this.score = other.score;
            this.leftWeights = other.leftWeights;
            this.rightWeights = other.rightWeights;
            other.center.copyTo(this.center);
            this.leftEdge = new Chord(other.leftEdge);
            this.rightEdge = new Chord(other.rightEdge);
            other.topCorner.copyTo(this.topCorner);
            other.bottomCorner.copyTo(this.bottomCorner);
            this.quad = new Quad(other.quad);
            this.scaleX = other.scaleX;
            this.scaleY = other.scaleY;
        }

        protected RegionGroup copySegment(RegionGroup segment) {
            RegionGroup result = null;
            if (null != segment) {
                result = new RegionGroup(segment);
            }
            return result;
        }
    }

    protected static IntPoint midpoint(IntPoint left, IntPoint right) {
        return new IntPoint((left.getX() + right.getX()) / 2, (left.getY() + right.getY()) / 2);
    }

    protected static IntPoint vectorBetween(IntPoint left, IntPoint right) {
        return new IntPoint(right.getX() - left.getX(), right.getY() - left.getY());
    }

    /**
     * Each processor is created and kept only if its supports check accepts the requested types,
     * in the order Databar14, limited, expanded.
     */
    public static List<Decoder> createProcessors(BaseDecodeType options, DecodeOptions decodeOptions, ScanOptions scanOptions) {
        List<Decoder> result = new ArrayList<Decoder>();
        Decoder db14 = new Databar14Processor(decodeOptions, scanOptions);
        if (db14.supports(options)) {
            result.add(db14);
        }
        Decoder dbl = new DatabarLimitedProcessor(decodeOptions, scanOptions);
        if (dbl.supports(options)) {
            result.add(dbl);
        }
        Decoder dbe = new DatabarExpandedProcessor(decodeOptions, scanOptions);
        if (dbe.supports(options)) {
            result.add(dbe);
        }
        return result;
    }

    public LinearBarcodeProcessor(DecodeOptions decodeOptions, ScanOptions scanOptions) {
        super(decodeOptions, scanOptions);
    }

    public LinearBarcodeProcessor(LinearBarcodeProcessor other) {
        super(other);
        this.scanAction = other.scanAction;
        this.segmentIndex = other.segmentIndex;
    }

    @Override
    public List<Region> scanRows(List<BitMatrixUtil.Run> runList) {
        List<Region> result = null;
        switch (this.scanAction) {
            case 0:
                result = scanForward(runList);
                break;
            case 1:
            case 2:
                result = scanBackward(runList);
                break;
            default:
                throw new ArgumentException("Unknown scanAction in DBaseProcessor.GetBacodeSegmentsFromZebrasList");
        }
        return result;
    }

    protected abstract List<Region> scanForward(List<BitMatrixUtil.Run> list);

    protected abstract List<Region> scanBackward(List<BitMatrixUtil.Run> list);

    /**
     * Picks the edge with an endpoint nearer the centre (the left edge on ties) and returns a new
     * point equal to that edge's endpoint farther from the centre, its start on ties. Example: if
     * the start is 3 away and the end 7, the end is returned.
     */
    protected IntPoint refineCenter(IntPoint center, Chord leftEdge, Chord rightEdge) {
        IntPoint point;
        double leftDist = MathUtils.min(PlaneGeometry.distance(center, leftEdge.start), PlaneGeometry.distance(center, leftEdge.end));
        double rightDist = MathUtils.min(PlaneGeometry.distance(center, rightEdge.start), PlaneGeometry.distance(center, rightEdge.end));
        Chord nearest = leftEdge;
        if (rightDist < leftDist) {
            nearest = rightEdge;
        }
        double startDist = PlaneGeometry.distance(center, nearest.start);
        double endDist = PlaneGeometry.distance(center, nearest.end);
        IntPoint result = nearest.start.copy();
        if (startDist < endDist) {
            point = nearest.end;
            point.copyTo(result);
        }
        return result;
    }

    protected abstract int computeChecksum(Byte[] bArr);

    /**
     * Keeps, in order, each group whose run lengths get a non-negative checksum from the subclass;
     * a negative result rejects the group.
     */
    protected List<RegionGroup> filterValid(List<RegionGroup> groups) {
        List<RegionGroup> result = new ArrayList<RegionGroup>();
        for (int j = 0; j < groups.size(); j++) {
            RegionGroup group = groups.get(j);
            int checksum = computeChecksum(PatternDecoder.toRunLengthsAuto(group.pass.intValue()));
            if (0 <= checksum) {
                result.add(group);
            }
        }
        return result;
    }

    /**
     * Builds a band of scan lines around the group, scans it with the given processor and passes
     * the found regions to refineSegment; useRows swaps which side gets -limit and which gets the
     * direction-scaled offset. Example: extent 10, spacing 20, direction 1 gives length clamp(24,
     * 5, 40), maxOffset max(10, 1) = 10 and limit max(60, 28) = 60.
     */
    protected RegionGroup decodeSegment(RegionGroup commonGroup, ByteBitmap bitmap, Decoder processor, boolean useRows, float direction, TerminationCheck abort) {
        abort.checkTerminated(true);
        float step = 10.0f;
        float length = LineGeometry.clamp(commonGroup.extent * 2.4f, 5.0f, 40.0f);
        float maxOffset = MathUtils.max(commonGroup.extent * direction, direction);
        float limit = MathUtils.max(commonGroup.spacing + (commonGroup.extent * 4.0f), commonGroup.spacing + 8.0f);
        float firstOffset;
        float secondOffset;
        if (useRows) {
            firstOffset = -limit;
            secondOffset = maxOffset;
        } else {
            firstOffset = maxOffset;
            secondOffset = -limit;
        }
        List<Region> scanGroups = ChordScanner.scanWithFlag(bitmap, LineGeometry.sampleLines(ScanLineBuilder.createLine(commonGroup, useRows, length, firstOffset, secondOffset, step), 1), processor, true, abort);
        abort.checkTerminated(true);
        RegionGroup result = refineSegment(commonGroup, useRows, scanGroups, bitmap, step, abort);
        abort.checkTerminated(true);
        return result;
    }

    /**
     * A chain of narrowing stages: an edge-window filter using the spacing-to-extent ratio,
     * projection onto the group, grouping, a minimum-point filter, row alignment and the subclass
     * checksum. It returns null as soon as a stage leaves nothing or projection yields null, and
     * otherwise picks the best validated group and merges neighbouring groups into it, checking
     * termination between stages.
     */
    protected RegionGroup refineSegment(RegionGroup commonGroup, boolean useRows, List<Region> scanGroups, ByteBitmap bitmap, float step, TerminationCheck abort) {
        abort.checkTerminated(true);
        List<Region> scanGroups2 = RegionFilter.filterByEdgeWindow(scanGroups, commonGroup.spacing / commonGroup.extent, commonGroup.spacing, 0.8f, 1.3f, 3.0f, MathUtils.max(commonGroup.extent * 3.0f, 15.0f));
        abort.checkTerminated(true);
        List<Region> filtered = ScanLineBuilder.filterByProjection(commonGroup, scanGroups2, useRows, useRows, MathUtils.max(commonGroup.extent * 0.25f, 0.5f), MathUtils.max(commonGroup.extent * 1.5f, 3.0f), step);
        abort.checkTerminated(true);
        if (null == filtered) {
            return null;
        }
        List<RegionGroup> groups = RegionGrouper.buildGroups(filtered, new RegionGrouper.DefaultSettings(), abort);
        abort.checkTerminated(true);
        List<RegionGroup> filtered2 = RegionFilter.filterByMinPoints(groups, new RegionFilter.FilterOptions());
        // Row alignment runs before the emptiness check, on whatever the point filter left.
        LineAligner.processRows(filtered2, bitmap, 0, abort);
        abort.checkTerminated(true);
        if (filtered2.size() <= 0) {
            return null;
        }
        List<RegionGroup> validated = filterValid(filtered2);
        abort.checkTerminated(true);
        if (validated.size() <= 0) {
            return null;
        }
        RegionGroup result = ScanLineBuilder.pickBest(commonGroup, validated);
        abort.checkTerminated(true);
        ScanLineBuilder.mergeNeighbours(commonGroup, result, validated, 0.0f, 0.75f);
        abort.checkTerminated(true);
        return result;
    }

    /**
     * The window starts shift runs after the group's index and needs barsLength runs; it is null
     * if it starts before 0 or runs past the list. Example: index 4, shift 2, 10 runs and
     * barsLength 4 use runs 6 to 9.
     */
    protected Region extendForward(SingleDecodeType originalType, List<BitMatrixUtil.Run> runs, Region group, int barsLength, int width, boolean reversed, int shift, int streamIdx, float maxError) {
        int firstIndex = group.index + shift;
        if (firstIndex < 0 || runs.size() - firstIndex < barsLength) {
            return null;
        }
        Region result = buildSegment(firstIndex, originalType, runs, group, barsLength, width, reversed, streamIdx, maxError);
        if (null == result) {
            return null;
        }
        return result;
    }

    /**
     * The window ends just before the group's index: index 8 with barsLength 4 uses runs 4 to 7,
     * and an index below barsLength gives null.
     */
    protected Region extendBackward(SingleDecodeType originalType, List<BitMatrixUtil.Run> runs, Region group, int barsLength, int width, boolean reversed, int shift, int streamIdx, float maxError) {
        int firstIndex = group.index - barsLength;
        if (firstIndex < 0 || runs.size() - firstIndex < barsLength) {
            return null;
        }
        Region result = buildSegment(firstIndex, originalType, runs, group, barsLength, width, reversed, streamIdx, maxError);
        if (null == result) {
            return null;
        }
        return result;
    }

    /**
     * Sums the window's run lengths, rejects the window when its size per module disagrees with
     * the group's, then decodes the lengths with PatternDecoder.
     */
    protected Region buildSegment(int startIndex, SingleDecodeType originalType, List<BitMatrixUtil.Run> runs, Region group, int barsLength, int width, boolean reversed, int streamIdx, float maxError) {
        int[] data = new int[barsLength];
        int length = 0;
        for (int i = 0; i < barsLength; i++) {
            int len = runs.get(i + startIndex).length;
            length += len;
            data[i] = len;
        }
        // Reversal happens before decoding, so the pattern decoder sees the mirrored order.
        if (reversed) {
            NetArray.reverseAll(NetArray.wrap(data));
        }
        // Relative mismatch between the group's span per streamIdx and the window's length per
        // width. Example: span 100 with streamIdx 10 gives 10, length 44 with width 4 gives 11, so
        // realError is 0.1 and the window is dropped when maxError is below 0.1.
        float error = ((float) MathUtils.abs(group.startPoint.getX() - group.endPoint.getX())) / streamIdx;
        float realError = MathUtils.abs(error - (((float) length) / width)) / error;
        if (maxError < realError) {
            return null;
        }
        PatternDecoder.DecodeResult scanResult = PatternDecoder.decode(data, width, 0);
        if (null == scanResult) {
            return null;
        }
        // endPoint is inclusive, so a window of total length 44 starting at x 30 ends at 73; pass
        // takes the decoded value, angle the decode error and rank the run count.
        Region result = new Region();
        result.decodeType = originalType;
        result.index = startIndex;
        result.rank = barsLength;
        result.startPoint.setX(runs.get(startIndex).start);
        result.endPoint.setX((result.startPoint.getX() + length) - 1);
        result.level = width;
        result.pass = scanResult.value;
        result.angle = scanResult.error;
        result.weight = MathUtils.abs(width - scanResult.error) / width;
        return result;
    }

    /**
     * ScanTask calls this on each worker's own copy, once per region group assigned to that
     * worker.
     */
    protected abstract List<SegmentCandidate> findCandidates(RegionGroup regionGroup, ByteBitmap byteBitmap, TerminationCheck terminationCheck);
}
