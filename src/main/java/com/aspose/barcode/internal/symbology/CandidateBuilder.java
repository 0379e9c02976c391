/*
 * Turns scanned regions into grouped, refined candidates. Regions are split by type and pass, and
 * each split list is handled by its own parallel worker. Each worker sorts its list, builds loose
 * groups, and rescans around every group with ExpandTask. It then sorts and groups the rescanned
 * regions again with default settings, drops groups with too few regions and aligns rows. Each
 * worker makes its own decoder copy. Workers add their output to the shared result list only under
 * a lock, and only if they were not terminated.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.FloatChord;

class CandidateBuilder {
    public static List<RegionGroup> buildCandidates(List<Region> reg,
            ByteBitmap options, Decoder decoder, ScanOptions ops,
            TerminationCheck cancel) {

        // by type and index pass
        cancel.checkTerminated(true);
        // Each inner list holds regions of one type and pass; SplitTask hands out whole inner
        // lists to workers, so regions of different lists are never grouped together.
        List<List<Region>> rrr = RegionGrouper.groupByTypeAndPass(reg);
        cancel.checkTerminated(true);

        List<RegionGroup> tres = new SplitTask(rrr, options, decoder, ops,
                cancel).run();
        cancel.checkTerminated(true);
        return tres;

    }

    public static List<Region> expandCandidate(RegionGroup g, Decoder d,
            ByteBitmap b, float z, float y, float scalek,
            ScanOptions options, TerminationCheck cancel) {

        List<Region> tres = new ArrayList<Region>();

        // The line is extended twice with the two edges in swapped order, once per direction; the
        // aligned pair is then turned into a quadrangle scaled by the group's score.
        FloatChord forward = LineGeometry.extendLine(g.leftEdge, g.rightEdge, g.score, z,
                MathUtils.abs(y), false, scalek);
        FloatChord backward = LineGeometry.extendLine(g.rightEdge, g.leftEdge, g.score, z,
                MathUtils.abs(y), false, scalek);
        Quadrangle q = LineGeometry.scaleQuad(LineGeometry.alignQuads(forward, backward), g.score);

        List<Region> rr = ChordScanner.scanWithOptions(b,
                LineGeometry.sampleLines(new Quad(q), 1), d, options, cancel);
        // Rescanned regions of another decode type or pass are discarded, so a group only gains
        // regions of its own kind.
        rr = RegionGrouper.filterByTypeAndPass(rr, g.decodeType, g.pass);
        // The size band is [min(spacing*0.7, spacing-2), max(spacing*1.3, spacing+3)]; for spacing
        // 10 that is [7, 13], and for spacing 4 it is [2, 7].
        List<Region> t = RegionFilter.filterByScaledRange(rr, g.spacing,
                0.7f, 1.3f);

        // If the rescan keeps nothing, the group's original regions are returned instead, so a
        // candidate is not lost at this step.
        if (t.size() <= 0) tres.addAll(g.regions);
        else tres.addAll(t);

        return tres;
    }

    protected static class SplitTask implements WorkAction {
        protected List<List<Region>> groups;
        protected ByteBitmap options;
        protected Decoder source;
        protected ScanOptions settings;
        protected TerminationCheck cancel;

        /**
         * Shared by all workers of one run; written only inside the synchronized block on
         * item.state.
         */
        private List<RegionGroup> results = new ArrayList<RegionGroup>();;

        public SplitTask(List<List<Region>> items, ByteBitmap options,
                Decoder source, ScanOptions settings, TerminationCheck cancel) {
            this.groups = items;
            this.options = options;
            this.source = source;
            // Each task holds its own ScanOptions instance built from the caller's.
            this.settings = new ScanOptions(settings);
            this.cancel = cancel;
        }

        protected int itemCount() {
            return MathUtils.max(groups.size(), 1);
        }

        public List<RegionGroup> run() {
            results = new ArrayList<RegionGroup>();
            // An empty input returns an empty list without starting the parallel executor.
            if (groups.size() <= 0) {
                return results;
            }

            int itemxSide = itemCount();
            ParallelExecutor.DEFAULT.runParallel(itemxSide, this);

            return results;
        }

        @Override
        public void execute(WorkItem item) {

            Decoder d;
            // Each worker decodes with its own decoder copy, so workers do not share decoder
            // state; the copying itself is done under the lock.
            synchronized (item.state) {
                d = source.copy();
            }

            List<RegionGroup> tres = new ArrayList<RegionGroup>();

            RegionGrouper.DefaultSettings defaultGroupMargin = new RegionGrouper.DefaultSettings();
            RegionGrouper.GroupingSettings extendedGroupSettings = new RegionGrouper.GroupingSettings();
            extendedGroupSettings.minLength = 0.5f;

            // Size limits are widened by the margin on both sides; a margin of 3 adds 6 to each
            // limit.
            extendedGroupSettings.minSize += settings.margin * 2;
            extendedGroupSettings.maxSize += settings.margin * 2;
            extendedGroupSettings.ratio = 3;
            List current;

            // Workers stride through the list: worker index k takes elements k, k+count, k+2*count
            // and so on.
            for (int i = item.index; i < groups.size(); i += item.count) {
                // On termination the worker returns without merging anything it has built so far.
                if (cancel.checkTerminated(false))
                    return;
                current = groups.get(i);
                current = RegionSorter.sortRegions(current);
                if (cancel.checkTerminated(false))
                    return;
                // The first grouping uses the relaxed settings above, so that groups exist for
                // ExpandTask to rescan around.
                current = RegionGrouper.buildGroups(current, extendedGroupSettings, cancel);
                if (cancel.checkTerminated(false))
                    return;
                current = new ExpandTask(current, options, d, settings, cancel).run();
                if (cancel.checkTerminated(false))
                    return;
                current = RegionSorter.sortRegions(current);
                if (cancel.checkTerminated(false))
                    return;
                // The expanded regions are regrouped with default settings, then groups with fewer
                // than four regions are dropped.
                current = RegionGrouper.buildGroups(current, defaultGroupMargin, cancel);
                current = RegionFilter.filterByMinPoints(current,
                        new RegionFilter.FilterOptions());
                if (cancel.checkTerminated(false))
                    return;
                LineAligner.processRows(current, options, 0, cancel);
                tres.addAll(current);
            }
            if (cancel.checkTerminated(false))
                return;
            synchronized (item.state) {
                results.addAll(tres);
            }
        }
    }

    protected static class ExpandTask implements WorkAction {
        protected List<RegionGroup> items;
        protected ByteBitmap options;
        protected Decoder source;
        protected ScanOptions settings;
        protected TerminationCheck cancel;

        public List<Region> results = new ArrayList<Region>();

        public ExpandTask(List<RegionGroup> items, ByteBitmap options,
                Decoder source, ScanOptions settings, TerminationCheck cancel) {
            this.items = items;
            this.options = options;
            this.source = source;
            this.settings = new ScanOptions(settings);
            this.cancel = cancel;
        }

        protected int itemCount() {
            return MathUtils.max(items.size(), 1);
        }

        public List<Region> run() {
            results = new ArrayList<Region>();
            if (items.size() <= 0) return results;
            int itemxSide = itemCount();
            ParallelExecutor.DEFAULT.runParallel(itemxSide, this);

            return results;
        }

        @Override
        public void execute(WorkItem item) {

            Decoder d;
            synchronized (item.state) {
                d = source.copy();
            }

            List<Region> tres = new ArrayList<Region>();
            RegionGroup g;
            float distk;
            float sideOffset;
            List<Region> res;

            for (int i = item.index; i < items.size(); i += item.count) {
                g = items.get(i);
                if (cancel.checkTerminated(false))
                    return;

                // The row is aligned before spacing and extent are read for the offsets below.
                LineAligner.alignRow(g, options, 0);
                // For spacing 50 and margin 3 this gives 5 + 6 = 11, kept within [5, 40].
                distk = LineGeometry.clamp(g.spacing * 0.1f + settings.margin * 2,
                        5, 40);
                // The sideways offset goes into expandCandidate's y parameter; the literal 10
                // becomes that method's scalek.
                sideOffset = LineGeometry.clamp(g.extent * 2, 5, 20);

                if (cancel.checkTerminated(false))
                    return;
                res = expandCandidate(g, d, options, distk, sideOffset, 10,
                        settings, cancel);
                // Regions from all groups in this worker's share go into one flat list; group
                // boundaries are rebuilt later by SplitTask.
                tres.addAll(res);
            }
            if (cancel.checkTerminated(false))
                return;
            synchronized (item.state) {
                results.addAll(tres);
            }
        }

    }
}
