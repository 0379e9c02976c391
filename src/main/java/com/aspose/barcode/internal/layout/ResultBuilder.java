/*
 * Turns a flat candidate list into clusters in two parallel stages. The input is copied and
 * optionally split and sorted. GroupWorker then groups the copy by axis once and lets each work
 * item break its share of axis groups further with groupByAxisAlt. RegionWorker hands every
 * resulting group to buildCandidate to get at most one cluster. Both workers keep one shared
 * output list, appended to only under the lock on item.state, and every work item draws its own
 * strategy from nextStage.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups candidates by axis in parallel, then builds one cluster per group in parallel.
 */
class ResultBuilder
{
    public static List<ScanCluster> build(List<ScanCandidate> candidates,
                                          GroupingStrategy stage,
                                          ByteBitmap bitmap,
                                          boolean split,
                                          boolean sort)
    {
        List<ScanCandidate> inner = new ArrayList<ScanCandidate>();
        inner.addAll(candidates);

        // The input list is copied first, so splitAndSort never touches the caller's list.
        if (split)
        {
            inner = ScanSorter.splitAndSort(inner);
        }

        GroupWorker worker = new GroupWorker(inner, stage);
        // One axis group can yield several lists here, so partials may outnumber the axis groups.
        List<List<ScanCandidate>> partials = worker.execute();

        // Each partial list becomes at most one cluster, so the result can be shorter than
        // partials.
        RegionWorker worker2 = new RegionWorker(partials, stage, bitmap);
        List<ScanCluster> regions = worker2.execute();

        // Without sorting, the order of the regions depends on how the threads finish.
        if (sort)
        {
            regions = QuadGeometry.sortCandidates(regions);
        }
        return regions;
    }

    protected static class RegionWorker implements WorkAction
    {
        public RegionWorker(List<List<ScanCandidate>> groups, GroupingStrategy stage,
                            ByteBitmap bitmap)
        {
            this.groups = groups;
            // The settings field holds the bitmap that buildCandidate reads for every group.
            this.factory = stage.nextStage();
            this.settings = bitmap;
        }

        protected List<List<ScanCandidate>> groups;

        protected GroupingStrategy factory;

        protected ByteBitmap settings;

        protected List<ScanCluster> regions = new ArrayList<ScanCluster>();

        public List<ScanCluster> execute()
        {
            if (groups.size() <= 0) return regions;
            this.factory.getOptions().checkTerminated(true);
            ParallelExecutor.defaultInstance.runParallel(groups.size(), this);
            this.factory.getOptions().checkTerminated(true);
            return regions;
        }

        @Override
        public void execute(WorkItem item)
        {
            GroupingStrategy local;
            synchronized(item.state)
            {
                local = factory.nextStage();
            }

            List<ScanCluster> tmp = new ArrayList<ScanCluster>();
            // Groups are striped over work items: each item takes its index, then index + count,
            // and so on.
            for (int i = item.index; i < groups.size(); i += item.count)
            {
                // A terminated item returns before merging, so the clusters it already built are
                // lost.
                if (local.getOptions().checkTerminated(false)) return;
                ScanCluster r = local.buildCandidate(groups.get(i), this.settings);
                // Groups for which buildCandidate returns null are dropped.
                if (null != r)
                {
                    tmp.add(r);
                } // if
            } // for i

            synchronized(item.state)
            {
                regions.addAll(tmp);
            }
        }
    }

    protected static class GroupWorker implements WorkAction
    {
        public GroupWorker(List<ScanCandidate> candidates, GroupingStrategy stage)
        {
            // The strategy created here does the axis grouping and is also the source of each work
            // item's own stage.
            this.factory = stage.nextStage();
            // Axis grouping runs once, in the constructor, before any parallel work starts.
            this.candidates = factory.groupByAxis(candidates);
        }

        /**
         * The initial empty list is replaced by the groupByAxis result in the constructor.
         */
        protected List<List<ScanCandidate>> candidates = new ArrayList<List<ScanCandidate>>();

        protected GroupingStrategy factory;

        protected List<List<ScanCandidate>> groups = new ArrayList<List<ScanCandidate>>();

        public List<List<ScanCandidate>> execute()
        {
            // With no axis groups, the empty groups list flows on, and RegionWorker then returns
            // no clusters without starting a parallel run.
            if (candidates.size() <= 0) return groups;
            factory.getOptions().checkTerminated(true);
            ParallelExecutor.defaultInstance.runParallel(candidates.size(), this);
            factory.getOptions().checkTerminated(true);
            return groups;
        }

        @Override
        public void execute(WorkItem item)
        {
            GroupingStrategy local;
            synchronized(item.state)
            {
                local = factory.nextStage();
            }

            List<List<ScanCandidate>> tmp = new ArrayList<List<ScanCandidate>>();
            for (int i = item.index; i < candidates.size(); i += item.count)
            {
                // On termination the worker returns early, and its partial matches are lost.
                if (local.getOptions().checkTerminated(false)) return;
                // Every list that groupByAxisAlt returns is kept, in the order it returns them.
                List<List<ScanCandidate>> matches = local.groupByAxisAlt(candidates.get(i));
                tmp.addAll(matches);
            } // for i

            synchronized(item.state)
            {
                // Merging once per item keeps each item's groups contiguous; the order between
                // items follows completion.
                groups.addAll(tmp);
            }
        }
    }
}
