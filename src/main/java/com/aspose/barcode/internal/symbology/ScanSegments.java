package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.RectQuadTree;
import com.aspose.barcode.internal.spatial.RectIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs detection across many scan segments in parallel.
 *
 * <p>{@link #scanAll} dispatches the segment list through
 * {@link ParallelExecutor}. Each worker takes a strided share of the segments,
 * copies the shared decoder list via {@code Decoder.copyAll}, and appends
 * {@link Region} results into the shared output list under a lock.</p>
 *
 * <p>Before detection, {@link #groupByDirection} and {@link #clusterSegments}
 * reduce duplicates by grouping segments with the same scan direction and
 * merging neighbours whose intersection covers at least 30% of the smaller
 * of the two areas.</p>
 *
 * <p>{@link #getScanStep} chooses the scan step from the segment direction
 * and region size.</p>
 */
class ScanSegments {
    /**
     * Executes the scan of all segments across the parallel workers.
     *
     * @param segments scan segments to process.
     * @param bitmap active raster image.
     * @param decoders prepared decoder list.
     * @param options scan options supplied by the caller.
     * @param token cooperative termination gate.
     * @return flattened list of detected regions.
     */

    public static List<Region> scanAll(List<com.aspose.barcode.internal.binarization.ScanOptions> segments, ByteBitmap bitmap, List<Decoder> decoders, ScanOptions options, TerminationCheck token) {
        // Bail out before any work is forked, so a search cancelled earlier costs no thread
        // dispatch.
        token.checkTerminated(true);

        // Workers write into the task's shared result list; the order of regions across segments
        // therefore depends on scheduling, not on the input order.
        List<Region> result = new ScanTask(segments, bitmap, decoders, options, token).runParallel();
        // Parallel pass; each worker uses its own decoder copies.
        
        token.checkTerminated(true);
        // Honour cancel signal before returning results.
        return result;
    }

    /**
     * Choose the scan step size for a segment based on its direction and region size.
     *
     * @param options Segment with direction angle and region.
     * @return Step size in pixels. 1 = full-resolution scan; &gt; 1 = reduced scan.
     */
    
    protected static int getScanStep(com.aspose.barcode.internal.binarization.ScanOptions options) {
        // A one-element array holds the step; every direction not matched by the switch keeps the
        // value 1.
        int[] step = new int[] { 1 };
        // Start with full-resolution step.

        int direction = getDirectionIndex(options.threshold);
        // Resolve scan direction once.
        switch (direction) {
        // Example: a horizontal segment 150 pixels high is scanned every row, while one 250 pixels
        // high uses a step of 5.
        case ScanDirection.horizontal:
            // Horizontal direction: stride depends on region height.
            step[0] = options.region.getHeight() < 200 ? 1 : 5;
            // Small regions stay at one pixel; larger ones switch to five.
            break;
        case ScanDirection.vertical:
            // Vertical direction: stride depends on region width.
            step[0] = options.region.getWidth() < 200 ? 1 : 5;
            // Same rule as horizontal, applied along the orthogonal axis.
            break;
        // Both diagonals share one rule based on the smaller side, with a threshold of 300 and a
        // step of 3, so a 400x250 region keeps step 1.
        case ScanDirection.diagonalPi4:
        case ScanDirection.diagonal3Pi4:
            // Diagonal directions use the smaller region side.
            step[0] = MathUtils.min(options.region.getWidth(), options.region.getHeight()) < 300 ? 1 : 3;
            // Grow stride only when the diagonal region is large enough.
            break;
        }
        // The result is always 1, 3 or 5.
        return step[0];
    }

    /**
     * Resolve the logical scan direction index from an angle.
     *
     * @param threshold Angle in radians.
     * @return One of {@link ScanDirection} constant values.
     */
    
    protected static int getDirectionIndex(double threshold) {
        // Wrapping first keeps the angle comparisons below consistent for inputs outside the
        // canonical range.
        threshold = ImageGeometry.wrapAngle(threshold);
        // Wrap the angle into a canonical range.

        int[] bestIndex = new int[] { 0 };
        // Track the category that best matches the current angle.
        double[] bestScore = new double[] { Math.PI * 2.0D };
        // Start with a large score so the first candidate wins.

        double candidate = PlaneGeometry.angleDifference(threshold, 0.0D);
        // Compare against angle 0.
        if (candidate < bestScore[0]) {
            // Angle 0 maps to the vertical scan, not the horizontal one; the scan direction is
            // taken as perpendicular to the segment angle.
            bestScore[0] = candidate;
            bestIndex[0] = ScanDirection.vertical;
        }

        // Both +90 and -90 degrees count as horizontal, so the smaller of the two differences is
        // the one compared.
        candidate = MathUtils.min(
                PlaneGeometry.angleDifference(threshold, Math.PI / 2.0D),
                PlaneGeometry.angleDifference(threshold, -(Math.PI / 2.0D)));
        // Compare against +90 and -90 degrees.
        if (candidate < bestScore[0]) {
            // Ties keep the earlier category because only a strictly smaller difference replaces
            // the best score; an angle exactly halfway between 0 and 45 degrees stays vertical.
            bestScore[0] = candidate;
            bestIndex[0] = ScanDirection.horizontal;
        }

        candidate = PlaneGeometry.angleDifference(threshold, Math.PI / 4.0D);
        // Compare against the +45 degree diagonal.
        if (candidate < bestScore[0]) {
            bestScore[0] = candidate;
            bestIndex[0] = ScanDirection.diagonalPi4;
        }

        candidate = PlaneGeometry.angleDifference(threshold, -(Math.PI / 4.0D));
        // Compare against the -45 degree diagonal.
        if (candidate < bestScore[0]) {
            bestScore[0] = candidate;
            bestIndex[0] = ScanDirection.diagonal3Pi4;
        }
        // The result is always one of the four ScanDirection constants 0 to 3.
        return bestIndex[0];
    }

    /**
     * Scans one segment with the line scanner matching its direction.
     *
     * @param segment the segment to scan
     * @param bitmap the bitmap
     * @param decoders the decoders
     * @param options the scan options
     * @param ctx the termination gate
     * @return detected regions
     */
    
    protected static List<Region> scanSegment(com.aspose.barcode.internal.binarization.ScanOptions segment, ByteBitmap bitmap, List<Decoder> decoders, ScanOptions options, TerminationCheck ctx) {
        // The direction is derived from the angle here and not taken from the segment's step, so
        // scanSegment and getScanStep always agree on the axis.
        int dir = getDirectionIndex(segment.threshold);
        // Determine travel direction from the segment angle.
        List<Region> results = new ArrayList<Region>();
        // Allocate result buffer for the traversal call.

        switch (dir) {
        case ScanDirection.horizontal:
            // Each traversal gets a copy of the region, so any change a scanner makes to it does
            // not reach the shared segment list read by other workers.
            results.addAll(ChordScanner.scanHorizontal(bitmap, segment.region.copy(),
                    decoders, options, ctx));
            // Run the horizontal traversal.
            break;
        case ScanDirection.vertical:
            results.addAll(ChordScanner.scanVertical(bitmap, segment.region.copy(),
                    decoders, options, ctx));
            // Run the vertical traversal.
            break;
        case ScanDirection.diagonalPi4:
            results.addAll(ChordScanner.scanDiagonals(bitmap, segment.region.copy(),
                    decoders, options, ctx));
            // Run the +45 degree diagonal traversal.
            break;
        case ScanDirection.diagonal3Pi4:
            results.addAll(ChordScanner.scanAntiDiagonals(bitmap, segment.region.copy(),
                    decoders, options, ctx));
            // Run the -45 degree diagonal traversal.
            break;
        // getDirectionIndex only returns the four listed values, so this branch is a guard that
        // keeps the result list filled.
        default:
            results.addAll(ChordScanner.scanHorizontal(bitmap, segment.region.copy(),
                    decoders, options, ctx));
            // Fallback to the horizontal traversal.
            break;
        }
        return results;
        // Return the traversal results for the caller.
    }

    /**
     * Build groups of scan segments that share the same scan direction,
     * then cluster overlapping segments within each group.
     *
     * @param segments List of segments to group.
     * @param ctx Termination gate.
     * @return Grouped list of clustered segments.
     */
    
    public static List<com.aspose.barcode.internal.binarization.ScanOptions> groupByDirection(List<com.aspose.barcode.internal.binarization.ScanOptions> segments, TerminationCheck ctx) {
        // The result is returned partly filled if the search is cancelled during partitioning.
        List<com.aspose.barcode.internal.binarization.ScanOptions> result = new ArrayList<com.aspose.barcode.internal.binarization.ScanOptions>();
        // Collect the flattened output of all classified segments.

        // Single sample - no need to group or merge.
        if (segments.size() <= 1) {
            // With zero or one segment no merging can happen, so the input is returned as a new
            // list without classifying it.
            result.addAll(segments);
            // Preserve the original segment when there is nothing to cluster.
            return result;
            // Return early for a single segment.
        }

        // The array is indexed directly by the ScanDirection constants, so it needs exactly four
        // bins and the constants must stay in the range 0 to 3.
        ArrayList<com.aspose.barcode.internal.binarization.ScanOptions>[] bins = new ArrayList[4];
        // Allocate one bin per scan direction.
        for (int i = 0; i < bins.length; i++) {
            bins[i] = new ArrayList<com.aspose.barcode.internal.binarization.ScanOptions>();
            // Allocate one bucket per scan direction.
        }

        for (int i = 0; i < segments.size(); i++) {
            // Cancellation returns the still-empty result, not the partial bins, so callers get
            // nothing rather than an unmerged subset.
            if (ctx.checkTerminated(false)) {
                // Stop partitioning immediately when the search was cancelled.
                return result;
            }
            // Iterate over scan segments.

            com.aspose.barcode.internal.binarization.ScanOptions segment = segments.get(i);
            // Read the next segment from the collection.
            switch (getDirectionIndex(segment.threshold)) {
            case ScanDirection.vertical:
                bins[ScanDirection.vertical].add(segment);
                // Store the segment in the vertical group.
                break;
            case ScanDirection.diagonalPi4:
                bins[ScanDirection.diagonalPi4].add(segment);
                // Store the segment in the +45 degree group.
                break;
            case ScanDirection.diagonal3Pi4:
                bins[ScanDirection.diagonal3Pi4].add(segment);
                // Store the segment in the -45 degree group.
                break;
            default:
                bins[ScanDirection.horizontal].add(segment);
                // Fall back to the horizontal group for unmatched segments.
                break;
            }
        }

        // Segments from different directions are never merged together; the output is ordered by
        // direction index, then by cluster.
        for (int i = 0; i < bins.length; i++) {
            // Cluster each direction bucket separately.
            result.addAll(clusterSegments(bins[i], ctx));
        }
        return result;
    }

    /**
     * Merge overlapping scan segments of one group.
     *
     * <p>Input segments are wrapped in {@link ScanItem}s and put into a spatial
     * index; a breadth-first sweep collects neighbours whose intersection is at
     * least 30% of the smaller of the two areas, and each collected cluster is
     * merged into one segment.</p>
     *
     * @param segments List of segments to cluster.
     * @param ctx Termination gate.
     * @return List of {@link com.aspose.barcode.internal.binarization.ScanOptions} with merged regions.
     */
    
    protected static List<com.aspose.barcode.internal.binarization.ScanOptions> clusterSegments(List<com.aspose.barcode.internal.binarization.ScanOptions> segments, TerminationCheck ctx) {
        // The threshold is measured against the smaller area, not the union. Example: a 100x100
        // segment inside a 400x400 one overlaps 10000 of min(10000, 160000), which is 100 percent,
        // so they merge.
        double[] minJaccard = new double[] { 0.3 };
        // Minimum overlap fraction required to merge two segments.
        List<com.aspose.barcode.internal.binarization.ScanOptions> result = new ArrayList<com.aspose.barcode.internal.binarization.ScanOptions>();
        // Collect the final list after merging completes.

        // Single sample - no need to group or merge.
        if (segments.size() <= 1) {
            result.addAll(segments);
            // Reuse the input segment when clustering is unnecessary.
            return result;
            // Return the unchanged singleton collection.
        }

        // The wrapped items carry the selected flag that marks each segment as belonging to
        // exactly one cluster.
        List<ScanItem> rects = ScanItem.wrapAll(segments);
        // Wrap each source in a ScanItem.

        RectIndex index = new RectQuadTree<ScanItem>(rects);
        // Build a spatial index for overlap queries.

        for (int i = 0; i < rects.size(); i++) {
            // Cancellation returns only the clusters finished so far; segments not yet visited are
            // dropped.
            if (ctx.checkTerminated(false)) {
                // Stop clustering immediately when the search was cancelled.
                return result;
            }

            // Outer order decides which segment seeds each cluster and therefore whose threshold,
            // step and scale the merged segment inherits.
            ScanItem anchor = rects.get(i);
            // Get the next item from the list.
            if (!anchor.selected) {
                anchor.selected = true;
                // Mark item as consumed.

                List<ScanItem> matched = new ArrayList<ScanItem>();
                // Accumulate items in this cluster.
                List<ScanItem> frontier = new ArrayList<ScanItem>();
                // BFS frontier.

                matched.add(anchor);
                // Seed the cluster with this item.
                frontier.add(anchor);
                // Seed the BFS queue.

                int row;
                while (0 < frontier.size()) {
                    // Continue expanding until no new neighbours are found.
                    List<ScanItem> newItems = new ArrayList<ScanItem>();
                    // Holds next BFS layer.

                    for (row = 0; row < frontier.size(); row++) {
                        // Process each frontier item.
                        ScanItem frame = frontier.get(row);
                        // Width and height are multiplied as ints before the widening to double,
                        // so very large regions could overflow before the conversion.
                        double area = frame.source.region.getWidth() * frame.source.region.getHeight();
                        // Compute the area of the current frame.

                        List<ScanItem> neighbors = index.queryWithin(frame.source.region, 0);
                        // Find spatial neighbors.
                        for (int j = 0; j < neighbors.size(); j++) {
                            ScanItem neighbor = neighbors.get(j);
                            // Grab the next spatial neighbor.
                            if (!neighbor.selected) {
                                // queryWithin with distance 0 can return touching items whose
                                // intersection is empty; the area test below rejects them.
                                IntRect bounds = IntRect.intersectRects(frame.source.region, neighbor.source.region);
                                // Overlap between frame and neighbor.

                                double neighborArea = neighbor.source.region.getWidth() * neighbor.source.region.getHeight();

                                // Overlap is tested against the frontier item, not the growing
                                // cluster, so clustering is transitive: A joins C through B even
                                // when A and C barely overlap.
                                if (bounds.getWidth() * bounds.getHeight() < Math.min(area, neighborArea) * minJaccard[0])

                                {
                                    continue;
                                    // Skip neighbours that fail the 30% overlap threshold.
                                }
                                // Marking on acceptance rather than on dequeue keeps an item from
                                // being queued twice by two frontier items in the same layer.
                                neighbor.selected = true;
                                // Mark neighbor as consumed.
                                newItems.add(neighbor);
                                // Continue expanding from this neighbor.
                                matched.add(neighbor);
                                // Include neighbour in the current merge group.
                            }
                        }
                    }
                    // The loop ends because each item enters a frontier at most once, guarded by
                    // the selected flag.
                    frontier = newItems;
                }

                // The anchor is always in matched, so this test always holds.
                if (0 < matched.size()) {
                    result.add(mergeGroup(matched));
                    // Merge all matched rects into one widened rect.
                }
            }
        }
        return result;
    }

    /**
     * Produce a single {@link com.aspose.barcode.internal.binarization.ScanOptions} whose rectangle spans all items
     * in {@code cluster}, taking threshold, step and scale from the first item.
     *
     * @param cluster Non-empty list of cluster members.
     * @return Merged segment.
     */
    
    protected static com.aspose.barcode.internal.binarization.ScanOptions mergeGroup(List<ScanItem> cluster) {
        // Only threshold, step, scale and region are set; any other com.aspose.barcode.internal.binarization.ScanOptions fields keep their
        // defaults.
        com.aspose.barcode.internal.binarization.ScanOptions merged = new com.aspose.barcode.internal.binarization.ScanOptions();
        // Allocate the replacement segment.
        merged.threshold = cluster.get(0).source.threshold;
        merged.step = cluster.get(0).source.step;
        merged.scale = cluster.get(0).source.scale;
        // Copy shared metadata from the first segment.

        int top = cluster.get(0).source.region.getY();
        // Starting from the first rectangle means the loop may safely visit index 0 again.
        int left = cluster.get(0).source.region.getX();
        // Start the merged bounds from the first rectangle.

        int right = cluster.get(0).source.region.getRight();
        int bottom = cluster.get(0).source.region.getBottom();
        // Track the outer edges of the merged rectangle.

        for (int i = 0; i < cluster.size(); i++) {
            IntRect bounds = cluster.get(i).source.region;
            // Read the current rectangle in the cluster.
            top = Math.min(top, bounds.getY());
            // Expand the top edge if needed.
            left = Math.min(left, bounds.getX());
            // Expand the left edge if needed.
            right = Math.max(right, bounds.getRight());
            // Expand the right edge if needed.
            bottom = Math.max(bottom, bounds.getBottom());
            // Expand the bottom edge if needed.
        }
        // Width and height add 1, which assumes getRight and getBottom are inclusive edges.
        // Example: left 10 and right 19 give width 10.
        merged.region = new IntRect(left, top, right - left + 1, bottom
                - top + 1);
        // Materialize the merged rectangle from the final extents.
        return merged;
    }

    /**
     * Internal scan task wrapping a {@link ParallelExecutor} invocation.
     *
     * <p>Holds the inputs (segments, bitmap, decoder prototypes,
     * scan options, cancellation token) together with the
     * {@code results} collection written from the workers. Each worker
     * copies the decoder list via {@code Decoder.copyAll} and scans a
     * strided slice of the segments.</p>
     */
    
    protected static class ScanTask implements WorkAction {
        /**
         * The caller's list is kept by reference and read concurrently by workers, so it must not
         * change while the task runs.
         */
        protected List<com.aspose.barcode.internal.binarization.ScanOptions> segments;
        // Segments to process, in input order.

        protected ByteBitmap decodeContext;
        // Bitmap passed to every segment scan call.

        protected List<Decoder> candidates;
        // Prototype decoders copied by each worker.

        protected ScanOptions options;
        // Base scan options copied per segment.

        protected TerminationCheck cancelToken;
        // Cooperative termination gate.

        public List<Region> results;

        /**
         * Options are copied once here and again per segment, so per-segment step changes never
         * leak into the caller's options.
         */
        public ScanTask(List<com.aspose.barcode.internal.binarization.ScanOptions> segments, ByteBitmap bitmap, List<Decoder> decoders, ScanOptions options, TerminationCheck ctx) {
            this.results = new ArrayList<Region>();
            // Initialise the result collection.

            this.segments = segments;
            // Store the source list instead of copying it.
            this.decodeContext = bitmap;
            // Keep the bitmap used by every segment traversal.
            this.candidates = decoders;
            // Keep the active decoder set.
            this.options = new ScanOptions(options);
            // Keep a copy of the options.
            this.cancelToken = ctx;
            // Bind the provided termination token.
        }

        /**
         * One task per segment, with a floor of 1; the stride loop in execute still covers every
         * segment if the executor runs fewer workers.
         */
        protected int getTaskCount() {
            return MathUtils.max(segments.size(), 1);
        }

        public List<Region> runParallel() {
            // Results are reset on each run, so a ScanTask can be reused, but not concurrently.
            this.results = new ArrayList<Region>();

            // Only create tasks if there are segments to process.
            if (segments.size() > 0) {
                int num = getTaskCount();
                // Compute the worker count.
                ParallelExecutor.defaultInstance.runParallel(num, this);
                // Fork the workers.
            }
            return results;
            // Return the accumulated results collection.
        }

        /**
         * Workers share this object, so only the synchronized sections may touch shared mutable
         * state.
         */
        @Override
        public void execute(WorkItem workItem) {
            // Copy the decoders for this worker under the shared lock.
            List<Decoder> decoders;
            // Decoders hold per-scan state, so each worker needs its own copies; copying under the
            // lock avoids reading the prototypes concurrently.
            synchronized (workItem.state) {
                decoders = com.aspose.barcode.internal.symbology.Decoder.copyAll(candidates);
                // Create a fresh decoder list for this worker.
            }

            // A cancelled worker contributes nothing, not even partial results.
            if (cancelToken.checkTerminated(false)) {
                return;
            }
            // Return early when the worker was cancelled.

            List<Region> localResults = new ArrayList<Region>();
            // Allocate a worker-local result list.
            // Iterate segments using a stride to distribute work across workers.
            for (int i = workItem.index; i < segments.size(); i += workItem.count) {
                // Cancelling mid-loop discards this worker's local results too.
                if (cancelToken.checkTerminated(false)) {
                    return;
                }
                // Check termination before each segment.

                com.aspose.barcode.internal.binarization.ScanOptions segment = segments.get(i);
                // Read the next assigned segment.
                ScanOptions opts = new ScanOptions(options);
                // In adaptive mode the step depends on each segment's size and direction;
                // otherwise the caller's step is used for all segments.
                if (options.adaptive) {
                    opts.step = getScanStep(segment);
                }
                List<Region> segResults = scanSegment(segment, decodeContext, decoders, opts, cancelToken);
                // Scan this segment with the worker-local decoder set.
                localResults.addAll(segResults);
                // Append all results from this segment to local results.
            }
            // Checking once more before merging keeps results found after cancellation out of the
            // shared list.
            if (cancelToken.checkTerminated(false)) {
                return;
            }

            // Merge local results into the shared list under the lock.
            synchronized (workItem.state) {
                // Appending once per worker keeps lock contention to a single acquisition per
                // worker.
                results.addAll(localResults);
            }
        }
    }

    /**
     * The values double as bin indices in groupByDirection and must stay 0 to 3.
     */
    final static class ScanDirection extends EnumBase {
        public final static int horizontal = 0;
        public final static int vertical = 1;
        public final static int diagonalPi4 = 2;
        public final static int diagonal3Pi4 = 3;

        static {
            // The registered names must map to the same numbers as the int constants above.
            EnumBase.register(new EnumBase.SimpleInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("saHorizontal", 0L);
                    addValue("saVertical", 1L);
                    addValue("saDiagonalPi4", 2L);
                    addValue("saDiagonal3Pi4", 3L);
                }
            });
        }

        private ScanDirection() {
        }
    }

}
