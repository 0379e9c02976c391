/*
 * Holds the predicates and list filters that thin out regions and region groups. Most filters
 * return a new list holding, in input order, the elements that pass a test on counts, size bands,
 * ratios, extents, angles, edge lengths or pass numbers. removeDuplicates keeps the first of any
 * groups that match an earlier kept group with the same pass. SegmentFilterTask runs either the
 * directional or the reverse bitmap scan over groups in parallel. Workers add the groups that pass
 * to a shared result under a lock.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

class RegionFilter {
    public static boolean hasMinPoints(RegionGroup group, FilterOptions opts) {
        // A group passes when it has at least minCount regions; the default FilterOptions requires
        // 4.
        if (group.regions.size() < opts.minCount) return false;
        return true;
    }

    public static boolean isSpacingValid(int necSpace, List<RegionGroup> region) {
        // The group count must be a nonzero multiple of necSpace; a necSpace of zero throws
        // ArithmeticException from the modulo.
        if (0 != (region.size() % necSpace) || region.size() <= 0) return false;
        List<IntPoint> bound = new ArrayList<IntPoint>();
        double spacing = 0;
        RegionGroup j;
        for (int i = 0; i < region.size(); i++) {
            j = region.get(i);
            spacing += j.spacing;
            bound.add(j.leftEdge.start.copy());
            bound.add(j.leftEdge.end.copy());
            bound.add(j.rightEdge.start.copy());
            bound.add(j.rightEdge.end.copy());
        }
        // The bounding box covers both endpoints of both edges of every group.
        IntRect rect = new QuadBounds(bound).toRect();
        double ln = MathUtils.sqrt((double) rect.getWidth() * rect.getWidth()
                + (double) rect.getHeight() * rect.getHeight());
        // The threshold is min(2*diagonal, diagonal + 5*first group's spacing). For a 30x40 box
        // the diagonal is 50; with a first spacing of 8 the threshold is min(100, 90) = 90, so
        // summed spacings of 105 pass.
        double avspace = MathUtils.min(ln * 2.0, ln + region.get(0).spacing * 5.0);
        return avspace < spacing;
    }

    public static List<RegionGroup> filterByMinPoints(List<RegionGroup> regullar, FilterOptions opt) {
        List<RegionGroup> filtered = new ArrayList<RegionGroup>();
        for (int j = 0; j < regullar.size(); j++) {
            RegionGroup g = regullar.get(j);
            if (hasMinPoints(g, opt)) filtered.add(g);
        }
        return filtered;
    }

    public static List<Region> filterByMinLength(List<Region> regullar, float c) {
        List<Region> filtered = new ArrayList<Region>();
        Region g;
        for (int j = 0; j < regullar.size(); j++) {
            g = regullar.get(j);
            // Regions with weight at or above c are kept.
            if (!(g.weight < c)) filtered.add(g);
        }
        return filtered;
    }

    public static List<Region> filterByRatioAndLength(List<Region> rrmm,
            float maxast, float maxuns) {
        List<Region> filtered = new ArrayList<Region>();
        Region g;
        for (int j = 0; j < rrmm.size(); j++) {
            g = rrmm.get(j);
            // A region is dropped only when both its size/level ratio and its weight are below
            // their limits; failing either keeps it.
            if (!(g.size / g.level < maxast && g.weight < maxuns)) filtered.add(g);
        }
        return filtered;
    }

    public static List<RegionGroup> filterByExtent(List<RegionGroup> region,
            float maxast, float maxuns) {
        List<RegionGroup> filtered = new ArrayList<RegionGroup>();
        RegionGroup g;
        for (int j = 0; j < region.size(); j++) {
            g = region.get(j);
            // A group is dropped only when both its extent and its angle are below their limits.
            if (!(g.extent < maxast && g.angle < maxuns)) filtered.add(g);
        }
        return filtered;
    }

    public static boolean fitsWithinRange(RegionGroup j, float mult, float min) {
        double minel = MathUtils.min(
                PlaneGeometry.distance(j.leftEdge.start, j.leftEdge.end), PlaneGeometry
                        .distance(j.rightEdge.start, j.rightEdge.end));
        // The shorter edge must reach max(min, extent*mult). With extent 3, mult 4 and min 10 the
        // bar is 12, so edges of 15 and 11 fail.
        boolean diston = MathUtils.max(min, j.extent * mult) <= minel;
        return diston;
    }

    /**
     * Computes the same test as fitsWithinRange; filterByRange calls this one.
     */
    public static boolean isWithinRange(RegionGroup j, float mult, float min) {
        double minel = MathUtils.min(
                PlaneGeometry.distance(j.leftEdge.start, j.leftEdge.end), PlaneGeometry
                        .distance(j.rightEdge.start, j.rightEdge.end));
        boolean diston = MathUtils.max(min, j.extent * mult) <= minel;
        return diston;
    }

    public static List<RegionGroup> filterByRange(List<RegionGroup> groups,
            float mult, float min) {
        List<RegionGroup> res = new ArrayList<RegionGroup>();
        for (int j = 0; j < groups.size(); j++) {
            if (!isWithinRange(groups.get(j), mult, min)) {
                continue;
            }
            res.add(groups.get(j));
        }
        return res;
    }

    public static List<RegionGroup> filterByMinCenter(List<RegionGroup> groups,
            float min) {
        List<RegionGroup> res = new ArrayList<RegionGroup>();
        for (int j = 0; j < groups.size(); j++) {
            // Groups with an angle below min are skipped; equal values are kept.
            if (!(min <= groups.get(j).angle)) continue;
            res.add(groups.get(j));
        }
        return res;
    }

    public static boolean passesDirectionalScan(RegionGroup group,
            ByteBitmap ang, boolean black, int paraml, int par) {
        float t1 = 150;
        float limit1;
        // The scan limit scales with extent, capped at 150 minus 1; paraml 10 and extent 5 give
        // min(50, 150) - 1 = 49.
        limit1 = MathUtils.min(paraml * group.extent, t1) - 1;

        int step = StepCalculator.computeStepForCandidate(40, group);
        // The scan starts at par*extent + 1, so a par of 0 starts at 1.
        return ScanRegionAnalyzer.isBimodalRegion(group, ang, black, par * group.extent + 1,
                limit1, 0.8f, step);
    }

    public static boolean passesReverseScan(RegionGroup g,
            ByteBitmap krug, boolean inverse, int paran, int paran2) {
        float t1 = 150, t2 = 150;
        float limit1, limit2;
        // t1 and t2 are both 150, so limit1 and limit2 come out equal.
        limit1 = MathUtils.min(paran * g.extent, t1);
        limit2 = MathUtils.min(paran * g.extent, t2);

        int step = StepCalculator.computeStepForCandidate(40, g);
        return ScanRegionAnalyzer.isDarkBorderRegion(g, krug, inverse, paran2 * g.extent + 1,
                limit1, limit2, step);
    }

    public static List<RegionGroup> runScanFiltered(List<RegionGroup> source,
            ByteBitmap options, boolean isdebug, int paral,
            TerminationCheck cancel) {
        cancel.checkTerminated(true);
        // Strict mode runs passesDirectionalScan for each group, with paon fixed at 0.
        List<RegionGroup> result = new SegmentFilterTask(source, options,
                isdebug, paral, 0, SegmentFilterTask.FilterMode.WHITE_STRICTLY, cancel).run();
        cancel.checkTerminated(true);
        return result;
    }

    public static List<RegionGroup> runScanFilteredOffset(List<RegionGroup> source,
            ByteBitmap options, boolean isdebug, int paral, int wnd,
            TerminationCheck cancel) {
        cancel.checkTerminated(true);
        // Gradient mode runs passesReverseScan, with wnd as the start multiplier paran2.
        List<RegionGroup> result = new SegmentFilterTask(source, options,
                isdebug, paral, wnd, SegmentFilterTask.FilterMode.WHITE_WITH_GRADIENT, cancel)
                .run();
        cancel.checkTerminated(true);
        return result;
    }

    public static List<RegionGroup> runScanFilteredDefault(List<RegionGroup> source,
            ByteBitmap options, boolean isdebug, int paral,
            TerminationCheck cancel) {
        // Uses gradient mode with wnd 0, so the reverse scan starts at offset extent*0 + 1 = 1.
        return runScanFilteredOffset(source, options, isdebug, paral, 0, cancel);
    }

    public static boolean hasSufficientContrast(Region r,
            List<Run> bitmap, boolean isInverse, float pad, float minWhite) {
        // A region at run index 0 passes without counting any runs.
        if (r.index == 0) return true;
        // The number of pixels to sample is the region's horizontal span divided by level, times
        // pad.
        float maxLength = (float) MathUtils.abs(r.startPoint.getX()
                - r.endPoint.getX())
                / r.level * pad;
        int whiteCnt = 0, blackCnt = 0;

        if (!isInverse) {
            // Walks backward from the run before the region and stops at the first run or once the
            // counted length reaches maxLength. The last run may overshoot the limit.
            for (int j = r.index - 1; (0 <= j)
                    && !(maxLength <= whiteCnt + blackCnt); j--) {
                // Runs whose colour has a zero low byte count as white; all others count as black.
                if (0 == (bitmap.get(j).color & 0xFF)) {
                    whiteCnt += bitmap.get(j).length;
                } else {
                    blackCnt += bitmap.get(j).length;
                }
            }
        } else {
            // Inverse mode walks forward from the run after the region instead.
            for (int j = r.index + 1; (j < bitmap.size())
                    && !(maxLength <= blackCnt + whiteCnt); j++) {
                if (0 == ObjectConverter.toInt(Byte.valueOf(bitmap.get(j).color), 6)) {
                    whiteCnt += bitmap.get(j).length;
                } else {
                    blackCnt += bitmap.get(j).length;
                }
            }
        }
        // Fails when the black share of the counted length is under minWhite; 3 black of 10 is
        // 0.3, which fails a minWhite of 0.5. Nothing counted means a pass.
        if ((0 < blackCnt + whiteCnt)
                && ((float) (blackCnt) / (blackCnt + whiteCnt) < minWhite))
            return false;
        return true;
    }

    public static List<Region> filterByModulo(List<Region> regull, int parm,
            int extent) {
        List<Region> filtered = new ArrayList<Region>();
        Region g;
        // Keeps regions whose pass matches parm modulo extent; parm 5 and extent 2 keep odd
        // passes. An extent of zero throws ArithmeticException.
        int pm = parm % extent;
        for (int j = 0; j < regull.size(); j++) {
            g = regull.get(j);
            if (pm == (g.pass % extent)) filtered.add(g);
        }
        return filtered;
    }

    public static List<RegionGroup> removeDuplicates(List<RegionGroup> groups) {
        List<RegionGroup> res = new ArrayList<RegionGroup>();
        Dictionary<Integer, List<RegionGroup>> pregs;
        RegionGroup j;
        // Maps each pass to the groups already kept with it. Later groups are compared only
        // against kept ones, so the first of a duplicate set survives.
        pregs = new Dictionary<Integer, List<RegionGroup>>();
        for (int i = 0; i < groups.size(); i++) {
            j = groups.get(i);
            if (!isDuplicate(pregs, j)) {
                res.add(j);
                // The one-element array receives the value found by tryGetValue.
                List[] prevOut = new List[] { null };
                boolean isNew = !pregs.tryGetValue(j.pass, prevOut);
                List<RegionGroup> prev = prevOut[0];
                if (isNew) {
                    prev = new ArrayList<RegionGroup>();
                    pregs.add(j.pass, prev);
                }
                prev.add(j);
            }
        }
        return res;
    }

    protected static boolean isDuplicate(
            Dictionary<Integer, List<RegionGroup>> pregs, RegionGroup j) {
        List[] prevOut = new List[] { null };
        if (!pregs.tryGetValue(j.pass, prevOut)) return false;
        List<RegionGroup> prev = prevOut[0];
        for (int p = 0; p < prev.size(); p++) {
            RegionGroup k = prev.get(p);
            // A duplicate has the same decode type, an equal pass and the same region count, and
            // CandidateFilter.removeConflicts at 0.5 returns nothing for the pair.
            if (k.decodeType == j.decodeType && k.pass.equals(j.pass)
                    && k.regions.size() == j.regions.size()
                    && CandidateFilter.removeConflicts(k.regions, j.regions,
                            0.5f).size() <= 0)
                return true;
        }
        return false;
    }

    public static List<Region> filterByEdgeWindow(List<Region> regaa,
            float scale, float base, float min1, float max1, float min2,
            float max2) {
        // Lower bound max(min(base*min1, base-min2), base-max2), upper bound min(max(base*max1,
        // base+min2), base+max2). With base 20, min1 0.8, max1 1.2, min2 2 and max2 6 the band is
        // [16, 24].
        return filterByRatioBand(regaa, scale, MathUtils.max(
                MathUtils.min(base * min1, base - min2), base - max2),
                MathUtils.min(MathUtils.max(base * max1, base + min2),
                        base + max2));
    }

    public static List<Region> filterByScaledRange(List<Region> regions,
            float scale, float from, float to) {
        return filterByLengthBand(regions,
                MathUtils.min(scale * from, scale - 2),
                MathUtils.max(scale * to, scale + 3));
    }

    public static List<Region> filterByRatioBand(List<Region> regull,
            float base, float min, float max) {
        List<Region> filtered = new ArrayList<Region>();
        Region g;
        float r;
        for (int j = 0; j < regull.size(); j++) {
            g = regull.get(j);
            // The ratio size/level is scaled by base before it is compared; both bounds are
            // inclusive.
            r = g.size / g.level * base;
            if (r < min) continue;
            if (max < r) continue;
            filtered.add(g);
        }
        return filtered;
    }

    public static List<Region> filterByLengthBand(List<Region> regull, float min,
            float max) {
        List<Region> filtered = new ArrayList<Region>();
        Region g;
        for (int j = 0; j < regull.size(); j++) {
            g = regull.get(j);
            // Both bounds are inclusive.
            if (g.size < min) continue;
            if (max < g.size) continue;
            filtered.add(g);
        }
        return filtered;
    }

    protected static class SegmentFilterTask implements WorkAction {
        protected List<RegionGroup> items;
        protected ByteBitmap options;
        protected boolean inverted;
        protected int paral;
        protected int paon;
        protected int mode;
        protected TerminationCheck cancel;

        /**
         * Shared by all workers; filled only inside the synchronized block in execute.
         */
        public List<RegionGroup> result;

        public SegmentFilterTask(List<RegionGroup> items, ByteBitmap options,
                boolean inverted, int paral, int paon, int mode,
                TerminationCheck cancel) {
            result = new ArrayList<RegionGroup>();
            // The task keeps its own copy of the input list, so later changes to the caller's list
            // do not change what it filters.
            this.items = new ArrayList<RegionGroup>();
            this.items.addAll(items);
            this.options = options;
            this.inverted = inverted;
            this.paral = paral;
            this.paon = paon;
            this.mode = mode;
            this.cancel = cancel;
        }

        public List<RegionGroup> run() {
            cancel.checkTerminated(true);
            result = new ArrayList<RegionGroup>();
            int segments = items.size();
            if (segments <= 0) return result;
            int itemxSide = itemCount();
            ParallelExecutor.DEFAULT.runParallel(itemxSide, this);
            cancel.checkTerminated(true);
            return result;
        }

        protected int itemCount() {
            // Not clamped to 1 here, but run returns before calling this when the list is empty.
            return items.size();
        }

        static final class FilterMode extends EnumBase {
            public static final int WHITE_STRICTLY = 0;
            public static final int WHITE_WITH_GRADIENT = 1;

            static {
                // Registers display names for the two int mode values with EnumBase; the private
                // constructor keeps the class from being instantiated.
                EnumBase.register(new EnumBase.SimpleInfo(FilterMode.class,
                        Integer.class) {
                    {

                        addValue("WhiteStrictly", WHITE_STRICTLY);
                        addValue("WhiteWithGradient", WHITE_WITH_GRADIENT);
                    }
                });
            }

            private FilterMode() {
            }

        }

        @Override
        public void execute(WorkItem item) {

            List<RegionGroup> tres = new ArrayList<RegionGroup>();
            RegionGroup g;
            boolean valid;
            // Workers stride through items by item.count, starting at their own index.
            for (int i = item.index; i < items.size(); i += item.count) {
                if (cancel.checkTerminated(true))
                    return;
                g = items.get(i);

                switch (mode) {
                case FilterMode.WHITE_STRICTLY:
                    valid = passesDirectionalScan(g, options, inverted, paral,
                            paon);
                    break;
                case FilterMode.WHITE_WITH_GRADIENT:
                    valid = passesReverseScan(g, options, inverted, paral, paon);
                    break;
                // An unknown mode falls back to the directional scan.
                default:
                    valid = passesDirectionalScan(g, options, inverted, paral,
                            paon);
                    break;
                }

                if (valid) tres.add(g);
            }
            // A terminated worker returns before merging, so its partial output is dropped.
            if (cancel.checkTerminated(true))
                return;
            synchronized (item.state) {
                result.addAll(tres);
            }
        }

    }

    static class FilterOptions {
        /**
         * Read by hasMinPoints; filterByMinPoints in CandidateBuilder uses this default of 4.
         */
        public int minCount = 4;
    }
}
