/*
 * Turns scan candidates into clusters in two clustering passes with a rescan between them.
 * ResultBuilder.build groups the input into clusters, and RegionWorker rescans every cluster in
 * parallel through the locator strategy. flatten then joins the per-cluster segment lists, and a
 * second build groups those segments. Work items share only RegionWorker.results, which they
 * append to under the lock on item.state, and each item takes its own strategy from nextStage.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class Pipeline
{
    /**
     * Clusters the candidates, rescans each cluster with the locator, and then clusters the
     * rescanned segments again, sorting only the final result.
     */
    public static List<ScanCluster> runPipeline(List<ScanCandidate> candidates, LocatorStrategy stage,
                                                GroupingStrategy stage2, ByteBitmap bitmap)
    {
        stage2.getOptions().checkTerminated(true);
        // The first pass splits but leaves the clusters unsorted; only the second pass, which
        // produces the returned list, sorts.
        List<ScanCluster> regions = ResultBuilder.build(candidates, stage2, bitmap, true, false);

        stage.getOptions().checkTerminated(true);
        List<ScanCandidate> segments = toCandidates(regions, stage, bitmap);

        List<ScanCluster> inner;
        stage2.getOptions().checkTerminated(true);
        inner = ResultBuilder.build(segments, stage2, bitmap, true, true);
        return inner;
    }

    public static List<ScanCandidate> toCandidates(List<ScanCluster> regions, LocatorStrategy stage,
                                                   ByteBitmap bitmap)
    {
        RegionWorker worker = new RegionWorker(regions, stage, bitmap);
        // Each region contributes one list, so flattening gives all rescanned segments in a single
        // list and no region boundaries survive.
        return flatten(worker.execute());
    }

    public static List<ScanCandidate> convertRegion(ScanCluster region, LocatorStrategy stage,
                                                    ByteBitmap bitmap)
    {
        // Edge points from locate are paired with a step of 1, and the scanned segments are
        // filtered against the same region.
        List<ScanCandidate> scanned = stage.scan(bitmap, ScanLineBuilder.pairEdgePoints(stage.locate(region), 1));
        return stage.filterSegments(scanned, region);
    }

    /**
     * Preallocates the total size, so the concatenation does not reallocate.
     */
    public static List<ScanCandidate> flatten(List<List<ScanCandidate>> items)
    {
        // An empty outer list gives a capacity of zero and an empty result.
        int capacity = 0;
        for (int i = 0; i < items.size(); i += 1)
        {
            capacity += items.get(i).size();
        } // for i

        List<ScanCandidate> tmp = new ArrayList<ScanCandidate>(capacity);
        for (int i = 0; i < items.size(); i += 1)
        {
            tmp.addAll(items.get(i));
        } // for i

        return tmp;
    }

    /**
     * Rescans each cluster through convertRegion, striping the clusters across parallel work
     * items; results holds one segment list per processed cluster.
     */
    protected static class RegionWorker implements WorkAction
    {
        public RegionWorker(List<ScanCluster> regions, LocatorStrategy stage, ByteBitmap bitmap)
        {
            this.factory = stage.nextStage();
            this.regions = regions;
            this.scanner = bitmap;
        }

        protected ByteBitmap scanner;

        protected List<ScanCluster> regions;

        protected LocatorStrategy factory;

        protected List<List<ScanCandidate>> results = new ArrayList<List<ScanCandidate>>();

        public List<List<ScanCandidate>> execute()
        {
            if (regions.size() <= 0) return results;
            factory.getOptions().checkTerminated(true);
            ParallelExecutor.defaultInstance.runParallel(regions.size(), this);
            factory.getOptions().checkTerminated(true);
            return results;
        }

        @Override
        public void execute(WorkItem item)
        {
            LocatorStrategy local;
            synchronized(item.state)
            {
                local = factory.nextStage();
            }

            List<List<ScanCandidate>> tmp = new ArrayList<List<ScanCandidate>>();
            // Cluster indices are striped: with a count of 3, the item with index 1 handles
            // clusters 1, 4, 7 and so on.
            for (int i = item.index; i < regions.size(); i += item.count)
            {
                // A terminated worker drops its partial results.
                if (local.getOptions().checkTerminated(false)) return;
                tmp.add(Pipeline.convertRegion(regions.get(i), local, scanner));
            } // for i

            // Each work item merges its lists once, so the lists from one item stay together in
            // processing order, while the order between items follows when each one finishes.
            synchronized(item.state)
            {
                results.addAll(tmp);
            }
        }
    }
}
