/*
 * Samples a grid of scored cells from a candidate bitmap in two stages. First, every image row is
 * probed at the edge columns only, and the best pattern found there is turned into a row index.
 * clusterIndices then drops image rows whose position strays too far from the median of their
 * row's group. Next, the image rows that kept an index are probed at every data column, and each
 * column's best cell is stored in a Grid at (column, row). ColumnScanner spreads the probing over
 * work items, each with a private copy of the Sampler, which decides how a bitmap row becomes
 * bytes and runs.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.locate.Candidate;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.IntegerComparer;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pdf417Detector extends RssDecoderBase {

    /**
     * Ratio bounds passed unchanged to every decodeCandidateAt call in collectPatterns.
     */
    protected static final float minRatio = 0.7f;
    protected static final float maxRatio = 0.81f;
    /**
     * Multiplier on pitch/17 in the ColumnRange tolerance; with pitch 170 the tolerance is 10 *
     * 2.0 = 20 pixels.
     */
    protected static final double scaleFactor = 2.0;

    public static Grid detectScaled(Candidate candidate,
                                    Pdf417Parameters props,
                                    boolean hasCleanEdges,
                                    TerminationCheck progress) {
        // Non-positive counts include the -1 that Pdf417Parameters stores for out-of-range values,
        // so such input yields no grid.
        if (props.columns <= 0 || props.rows <= 0) {
            return null;
        }

        progress.checkTerminated(true);

        ByteBitmap input = candidate.bits;

        // The width is split over the data columns plus the extra columns from columnCount; width
        // 700 with 5 columns and clean edges gives 700 / 7 = 100.
        double moduleSize = moduleSize(input.width, props.columns, hasCleanEdges);

        Sampler strategy = new ScaledSampler(moduleSize);

        return sampleGrid(input, props.rows, props.columns,
                hasCleanEdges, strategy,
                progress);
    }

    public static Grid detectPlain(Candidate candidate,
                                   Pdf417Parameters props,
                                   boolean hasCleanEdges,
                                   TerminationCheck progress) {
        if (props.columns <= 0 || props.rows <= 0) {
            return null;
        }

        progress.checkTerminated(true);

        ByteBitmap input = candidate.bits;

        double moduleSize = moduleSize(input.width, props.columns, hasCleanEdges);

        // Same steps as detectScaled, except that PlainSampler reads the row bytes directly and
        // also searches one cleaned run list.
        Sampler strategy = new PlainSampler(moduleSize);

        return sampleGrid(input, props.rows, props.columns,
                hasCleanEdges, strategy,
                progress);
    }

    protected static double moduleSize(double input, int columns, boolean hasCleanEdges) {
        return input / columnCount(columns, hasCleanEdges);
    }

    /**
     * Returns the column positions 1..resultSize-1, so the indicator column 0 is not probed. For
     * example, with modules=4 and clean edges the result is {1,2}.
     */
    protected static int[] seedIndices(int modules, boolean hasCleanEdges) {
        int resultSize = modules;
        if (hasCleanEdges) {
            --resultSize;
        }
        // columnCount is at least 2, so resultSize is at least 1 and the array length is never
        // negative; without clean edges, modules=4 gives {1,2,3}.
        int[] result = new int[resultSize - 1];
        for (int i = 1; i < resultSize; ++i) {
            result[i - 1] = i;
        }
        return result;
    }

    /**
     * Probe positions for the first stage: column 0 alone, or also the last module column when
     * edges are clean; modules=7 with clean edges gives {0,6}.
     */
    protected static int[] edgeColumns(int modules, boolean hasCleanEdges) {
        if (!hasCleanEdges) {
            return new int[]{0};
        } else {
            return new int[]{0, modules - 1};
        }
    }

    /**
     * Adds one column, plus one more for clean edges: 5 columns give 6, or 7 with clean edges;
     * callers use this both as the width divisor and as the module count for ranges.
     */
    protected static int columnCount(int columns, boolean hasCleanEdges) {
        ++columns;
        if (hasCleanEdges) {
            ++columns;
        }
        return columns;
    }

    protected static Grid sampleGrid(ByteBitmap input, int rows, int columns,
                                     boolean hasCleanEdges, Sampler strategy,
                                     TerminationCheck progress) {
        if (columns <= 0 || rows <= 0) {
            return null;
        }

        progress.checkTerminated(true);

        // Must run before fillGrid, which only probes image rows that this step assigned a row
        // index.
        int[] indices = resolveColumns(input, rows, columns, hasCleanEdges,
                strategy,
                progress);

        progress.checkTerminated(true);

        return fillGrid(input, rows, columns,
                hasCleanEdges, indices, strategy,
                progress);
    }

    protected static Grid fillGrid(ByteBitmap input, int rows, int columns,
                                   boolean hasCleanEdges, int[] indices,
                                   Sampler strategy,
                                   TerminationCheck progress) {

        Grid result = new Grid(columns, rows);
        int modules = columnCount(columns, hasCleanEdges);
        int[] seedIndices = seedIndices(modules, hasCleanEdges);

        List<ColumnProbe> probes = new ArrayList<>();
        // indices holds, for each image row z, a row index or -1; rows with -1 or an out-of-range
        // value get no probe.
        for (int z = 0; z < input.height; ++z) {
            int column = indices[z];
            if (0 <= column && column < rows) {
                // groupOffset's value becomes the probe hint that collectPatterns passes to
                // decodeCandidateAt.
                int start = groupOffset(column);
                probes.add(new ColumnProbe(z, start, seedIndices));
            }
        }

        progress.checkTerminated(true);

        List<ColumnResult> results = new ColumnScanner(input, probes, modules, strategy, progress)
                .collectColumns();

        progress.checkTerminated(true);

        for (int i = 0; i < results.size(); ++i) {
            // results[i].column is the probe's image row, so indices maps it back to a grid row.
            int r = indices[results.get(i).column];
            List<Pair<Integer, ScoredCell>> candidates = results.get(i).candidates;
            for (int j = 0; j < candidates.size(); ++j) {
                Pair<Integer, ScoredCell> candidate = candidates.get(j);
                // Seed positions start at 1, so subtracting 1 gives a zero-based data column; seed
                // 1 lands in grid column 0.
                result.putCell(candidate.first - 1, r, candidate.second);
            }
        }

        return result;
    }

    protected static int[] resolveColumns(ByteBitmap input,
                                          int rows, int columns,
                                          boolean hasCleanEdges,
                                          Sampler strategy,
                                          TerminationCheck progress) {
        progress.checkTerminated(true);

        // Scan columns, collect candidates for the corresponding rows
        int[] columnIndices = scanColumnIndices(input, rows, columns,
                hasCleanEdges, strategy,
                progress);

        progress.checkTerminated(true);

        // Choose column indices for the given rows
        return clusterIndices(columnIndices, rows, (float) input.height / (float) rows);
    }

    protected static int[] scanColumnIndices(ByteBitmap input,
                                             int rows, int columns,
                                             boolean hasCleanEdges,
                                             Sampler strategy,
                                             TerminationCheck progress) {

        int[] indices = new int[input.height];
        int modules = columnCount(columns, hasCleanEdges);
        int[] seedIndices = edgeColumns(modules, hasCleanEdges);

        List<ColumnProbe> probes = new ArrayList<>();
        // Every image row starts unassigned at -1 and is probed with hint -1 at the edge columns
        // only.
        for (int y = 0; y < input.height; ++y) {
            indices[y] = -1;
            probes.add(new ColumnProbe(y, -1, seedIndices));
        }

        progress.checkTerminated(true);

        List<ColumnResult> result = new ColumnScanner(input, probes, modules, strategy, progress)
                .collectColumns();

        progress.checkTerminated(true);

        for (int j = 0; j < result.size(); ++j) {
            List<Pair<Integer, ScoredCell>> candidates = result.get(j).candidates;
            int c = result.get(j).column;

            ScoredCell rowCandidate = null;
            // All edge candidates for one image row compete, and only the single best decides that
            // row's index.
            for (int i = 0; i < candidates.size(); ++i) {

                Pair<Integer, ScoredCell> indexedCandidate = candidates.get(i);
                ScoredCell candidate = indexedCandidate.second;
                rowCandidate = ScoredCell.bestCell(rowCandidate, candidate);
            }

            // Row index
            if (null != rowCandidate) {
                int rowIndex = codewordIndex(rowCandidate.distance, rowCandidate.position);

                // Indices outside 0..rows-1 leave the image row at -1.
                if (0 <= rowIndex && rowIndex < rows) {
                    indices[c] = rowIndex;
                }
            }
        }

        return indices;
    }

    protected static int codewordIndex(int distance, int position) {
        // Integer division throughout: distance 65 and position 7 give 65/30*3 + 7/3 = 2*3 + 2 =
        // 8.
        return distance / 30 * 3 + position / 3;
    }

    protected static int[] clusterIndices(int[] indices, int rows, float maxRowIndexDist) {

        // Get column indices
        ItemList<Integer>[] columnIds = new ItemList[rows];
        for (int i = 0; i < columnIds.length; ++i) {
            columnIds[i] = new ItemList<Integer>();
        }
        // Groups image-row positions by the row index they reported; each list is filled in
        // increasing i.
        for (int i = 0; i < indices.length; ++i) {
            int r = indices[i];
            if (0 <= r && r <= rows - 1) {
                columnIds[r].add(i);
            }
        }

        // Remove row index outliers
        for (int i = 0; i < columnIds.length; ++i) {
            columnIds[i] = filterCluster(columnIds[i], maxRowIndexDist);
        }

        // Convert back to indices
        int[] result = new int[indices.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = -1;
        }
        // An image row keeps its index only if it survived filtering; every other entry stays -1.
        for (int i = 0; i < columnIds.length; ++i) {
            List<Integer> columns = columnIds[i];
            for (int j = 0; j < columns.size(); ++j) {
                result[columns.get(j)] = i;
            }
        }

        return result;
    }

    protected static ItemList<Integer> filterCluster(ItemList<Integer> indices, float maxRowIndexDist) {
        if (indices.size() <= 0) {
            return indices;
        }

        // Sorts the passed list in place before the middle element is picked.
        indices.sort();
        // The element at size/2 serves as the median, the upper one for even sizes: for
        // {90,95,100,250} with a limit of 30 the median is 100, and 250 is dropped.
        int medianIndex = indices.get(indices.size() / 2);
        ItemList<Integer> filtered = new ItemList<Integer>();
        for (int i = 0; i < indices.size(); ++i) {
            if (MathUtils.abs(indices.get(i) - medianIndex) <= maxRowIndexDist) {
                filtered.add(indices.get(i));
            }
        }
        return filtered;
    }

    protected static List<Pair<Integer, ScoredCell>> collectCandidates(ByteBitmap data, int hint,
                                                                       int maxColumns, int[] seedIndices,
                                                                       Sampler samplingStrategy) {
        CountMap<Integer, Pair<Integer, ScoredCell>> candidates = new CountMap<>();

        // Hits from all passes and all run variants merge into one map keyed by column index,
        // which keeps the best cell per column.
        for (int q = 0; q < samplingStrategy.passCount(); ++q) {
            byte[] bits = samplingStrategy.readSamples(q, data);
            int[] modules = samplingStrategy.sampleOffsets();

            List<ColumnRange> ranges = new ArrayList<>(seedIndices.length);
            for (int z = 0; z < seedIndices.length; ++z) {
                // Ranges are built over the sampled byte length rather than the bitmap width, so
                // they follow whatever scaling readSamples applied.
                ranges.add(new ColumnRange(seedIndices[z], maxColumns, bits.length, scaleFactor));
            }

            CountMap<Integer, ColumnRange> rangeMap = buildRangeMap(ranges);

            // Decode columns
            List<List<BitMatrixUtil.Run>> cols = new ArrayList<>();
            List<BitMatrixUtil.Run> basic = BitMatrixUtil.toRuns(bits);
            cols.add(basic);
            // A null offsets array, as ScaledSampler returns, means only the raw runs are
            // searched; PlainSampler adds one cleanRuns variant with offset 1.
            if (null != modules) {
                for (int i = 0; i < modules.length; ++i) {
                    cols.add(BitMatrixUtil.cleanRuns(basic, modules[i], true));
                }
            }

            for (int z = 0; z < cols.size(); ++z) {

                // Find candidates
                List<Pair<Integer, ScoredCell>> columnCandidates = collectPatterns(cols.get(z),
                        rangeMap, hint);

                // Keep the best candidate per column
                for (int i = 0; i < columnCandidates.size(); ++i) {
                    Pair<Integer, ScoredCell> n = columnCandidates.get(i);

                    Pair<Integer, ScoredCell>[] curValue = new Pair[1];
                    boolean hasCurValue = candidates.tryGet(n.first, curValue);
                    Pair<Integer, ScoredCell> cur = curValue[0];
                    // cur is the pair already stored in the map, so changing its second field
                    // updates the stored entry without a new put.
                    if (hasCurValue) {
                        cur.second = ScoredCell.bestCell(cur.second, n.second);
                    } else {
                        candidates.put(n.first, n);
                    }
                }
            }
        }

        return new ArrayList<>(candidates.values());
    }

    protected static CountMap<Integer, ColumnRange> buildRangeMap(List<ColumnRange> ranges) {
        CountMap<Integer, ColumnRange> row = new CountMap<>();
        for (int r = 0; r < ranges.size(); ++r) {
            ColumnRange c = ranges.get(r);
            // Keys span the tolerance plus one pixel on each side, truncated by the int cast; for
            // pitch 100 at column 1 (center 100, tolerance about 11.76) the keys run 87..112, and
            // covers later narrows this to 89..111.
            int min = (int) (c.center - c.tolerance - 1.0);
            int max = (int) (c.center + c.tolerance + 1.0);
            for (int q = min; q <= max; ++q) {
                // Where ranges overlap, the range added first keeps the key.
                if (!row.containsKey(q)) {
                    row.put(q, c);
                }
            }
        }
        return row;
    }

    protected static List<Pair<Integer, ScoredCell>> collectPatterns(
            List<BitMatrixUtil.Run> col, CountMap<Integer, ColumnRange> ranges,
            int hint) {

        CountMap<Integer, Pair<Integer, ScoredCell>> columns = new CountMap<>();
        for (int i = 0; i < col.size(); ++i) {

            // Only runs whose color byte is 0 can start a pattern; the mask reads the byte as
            // unsigned.
            if (0 != (col.get(i).color & 0xFF)) {
                continue;
            }

            int x = col.get(i).start;
            ColumnRange[] rangesResult = new ColumnRange[1];
            if (!ranges.tryGet(x, rangesResult)) {
                continue;
            }

            ColumnRange range = rangesResult[0];
            // The map is wider than the tolerance, so covers re-checks the run start exactly.
            if (!range.covers(x)) {
                continue;
            }

            // Width limits are the pitch plus or minus three seventeenths of it, widened to at
            // least 4 pixels each way: pitch 170 gives 140..200, and pitch 34 gives 28..40.
            double realModuleSize = range.modulePitch / 17.0;
            int minModuleSize = (int) MathUtils.min((range.modulePitch - realModuleSize * 3), range.modulePitch - 4);
            int maxModuleSize = (int) MathUtils.max((range.modulePitch + realModuleSize * 3), range.modulePitch + 4);
            ScoredCell candidate = decodeCandidateAt(null, col, i, true, hint,
                    minRatio, maxRatio,
                    minModuleSize, maxModuleSize,
                    -1);
            if (null == candidate) {
                continue;
            }

            Pair<Integer, ScoredCell>[] xResultValue = new Pair[1];
            boolean hasXResultValue = columns.tryGet(range.column, xResultValue);
            Pair<Integer, ScoredCell> xResult = xResultValue[0];
            // Each decoded run competes with earlier hits in the same range column, and bestCell
            // keeps one of them.
            if (hasXResultValue) {
                xResult.second = ScoredCell.bestCell(xResult.second, candidate);
            } else {
                xResult = new Pair<>(range.column, candidate);
                columns.put(range.column, xResult);
            }
        }

        return new ArrayList<Pair<Integer, ScoredCell>>(columns.values());
    }

    protected static class ColumnProbe {
        public int index;
        public int hint;
        public int[] seedColumns;

        public ColumnProbe(int index, int hint, int[] seedColumns) {
            this.index = index;
            this.hint = hint;
            // Copied so that each probe owns its seed array, even though callers pass one shared
            // array to every probe.
            this.seedColumns = Arrays.copyOf(seedColumns, seedColumns.length);
        }
    }

    protected static class ColumnResult implements Comparable {
        public int column;
        public List<Pair<Integer, ScoredCell>> candidates;

        public ColumnResult(int column,
                            List<Pair<Integer, ScoredCell>> candidates) {
            this.column = column;
            this.candidates = candidates;
        }

        /**
         * Orders by image row, so sorted results come in increasing image-row order.
         */
        public int compareColumn(ColumnResult other) {
            return IntegerComparer.compare(column, other.column);
        }

        @Override
        public int compareTo(Object o) {
            return compareColumn((ColumnResult) o);
        }
    }

    protected static class ColumnScanner implements WorkAction {

        protected ItemList<ColumnResult> results = new ItemList<>();
        protected List<ColumnProbe> probes;
        protected TerminationCheck progress;
        protected Sampler strategy;
        protected int columnCount;
        protected ByteBitmap sampler;

        public ColumnScanner(ByteBitmap sampler,
                             List<ColumnProbe> probes, int columnCount,
                             Sampler strategy,
                             TerminationCheck progress) {
            this.sampler = sampler;
            this.probes = probes;
            this.columnCount = columnCount;
            // The scanner keeps its own Sampler copy, and each work item copies it again in
            // execute.
            this.strategy = strategy.copy();
            this.progress = progress;
        }

        public List<ColumnResult> collectColumns() {
            // Results are reset on each call, so a call returns only the columns from that run.
            results = new ItemList<>();

            if (probes.size() <= 0) {
                return results;
            }

            progress.checkTerminated(true);

            // The first argument is max(probes/10, 1): 45 probes give 4, and 5 probes give 1.
            ParallelExecutor.defaultInstance
                    .runParallel(MathUtils.max(probes.size() / 10, 1), this);

            progress.checkTerminated(true);

            // Work items append in whatever order they finish, so the merged list is sorted by
            // image row before it is returned.
            results.sort();

            return results;
        }

        @Override
        public void execute(WorkItem item) {

            List<ColumnResult> result = null;
            Sampler localStrategy;
            // Each work item samples with a private Sampler copy, taken under item.state's
            // monitor.
            synchronized (item.state) {
                localStrategy = strategy.copy();
            }
            List<ColumnResult> results = new ArrayList<>();

            // Strides by item.count from item.index, so given distinct indices 0..count-1, each
            // probe is handled by exactly one work item.
            for (int index = item.index; index < probes.size(); index += item.count) {
                // On termination the work item returns early, and its partial results are never
                // merged.
                if (progress.checkTerminated(false)) {
                    return;
                }

                ColumnProbe probe = probes.get(index);

                ByteBitmap row = RssDecoderBase.extractRow(sampler, probe.index);

                List<Pair<Integer, ScoredCell>> candidates = collectCandidates(row, probe.hint, columnCount,
                        probe.seedColumns,
                        localStrategy);
                // Image rows without candidates add no ColumnResult, so they are absent from the
                // output rather than present and empty.
                if (null == candidates || candidates.size() <= 0) {
                    continue;
                }

                results.add(new ColumnResult(probe.index, candidates));
            }

            // The local list shadows the field; this.results is the shared list, appended to under
            // the same monitor.
            synchronized (item.state) {
                this.results.addAll(results);
            }
        }
    }

    protected abstract static class Sampler {
        protected double moduleSize;

        public Sampler(double moduleSize) {
            this.moduleSize = moduleSize;
        }

        public Sampler(Sampler source) {
            this.moduleSize = source.moduleSize;
        }

        public abstract int passCount();

        public abstract byte[] readSamples(int pass, ByteBitmap input);

        /**
         * Offsets for extra cleanRuns variants of the raw runs; null means none.
         */
        public abstract int[] sampleOffsets();

        /**
         * Work items call copy to get private samplers, so a subclass must carry every field it
         * uses while sampling.
         */
        public abstract Sampler copy();
    }

    protected static class ColumnRange {

        public int column;

        public double modulePitch;
        public double center;
        public double tolerance;

        public ColumnRange(int column, int columns, int rowWidth, double scaleFactor) {
            this.column = column;

            // Width is split evenly: rowWidth 700 over 7 columns gives pitch 100, with column 2
            // centered at 200.
            modulePitch = ((double) rowWidth) / columns;
            center = column * modulePitch;
            // With scaleFactor 2.0 this is two seventeenths of a pitch, but never below 2.5
            // pixels; pitch 17 would give 2.0, so 2.5 is used.
            tolerance = MathUtils.max(modulePitch / 17.0 * scaleFactor, 2.5);
        }

        public boolean covers(double x) {
            return MathUtils.abs(center - x) <= tolerance;
        }
    }

    protected static class ScaledSampler extends Sampler {

        protected double sampleStep;

        public ScaledSampler(double moduleSize) {
            super(moduleSize);
            // Equals 102/moduleSize: moduleSize 51 gives a step of 2.0, and moduleSize 170 gives
            // 0.6.
            sampleStep = 6 / (moduleSize / 17);
        }

        public ScaledSampler(ScaledSampler source) {
            super(source);
            this.sampleStep = source.sampleStep;
        }

        @Override
        public int passCount() {
            return 1;
        }

        @Override
        public byte[] readSamples(int pass, ByteBitmap input) {
            // The pass number is ignored because passCount is 1.
            return extractScaledBytesInverted(input, sampleStep, true);
        }

        @Override
        public int[] sampleOffsets() {
            return null;
        }

        @Override
        public Sampler copy() {
            return new ScaledSampler(this);
        }
    }

    protected static class PlainSampler extends Sampler {
        public PlainSampler(double moduleSize) {
            super(moduleSize);
        }

        public PlainSampler(PlainSampler source) {
            super(source);
        }

        @Override
        public int passCount() {
            return 1;
        }

        @Override
        public byte[] readSamples(int pass, ByteBitmap input) {
            // Uses the row's bytes as they are, with no scaling.
            return RssDecoderBase.copyRowBytes(input);
        }

        @Override
        public int[] sampleOffsets() {
            return new int[]{1};
        }

        @Override
        public Sampler copy() {
            return new PlainSampler(this);
        }
    }
}
