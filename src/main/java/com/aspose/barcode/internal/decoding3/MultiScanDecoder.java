/*
 * Decodes every entry of the page source in parallel, maps each entry's results through that
 * entry's region info, and then merges them into one list. ScanTask.scan passes the page count to
 * ParallelExecutor with itself as the worker. Each execute call walks a strided subset of indices,
 * calls the subclass's decodeAt and then filterResults, and appends what it found to the shared
 * results list. After the parallel run, mergeResults sends the list through ResultFilter with a
 * ResultMerger as the processing stage. The termination check is polled between stages and inside
 * the loops.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelWorker;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.imagesource.RegionInfo;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.ResultFilter;
import com.aspose.barcode.internal.result.ResultProcessor;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiScanDecoder extends DecoderBase
{
    /**
     * One object is both driver and worker: scan resets the shared results list and starts the
     * parallel run, execute is called back for each work item, and results accumulates what every
     * worker adds.
     */
    public static class ScanTask implements ParallelWorker
    {
        protected MultiScanDecoder decoder;
        public List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        public ScanTask(MultiScanDecoder decoder)
        {
            this.decoder = decoder;
        }

        /**
         * Polls the termination check with true before the run, after it and after the merge,
         * while execute polls with false and tests the returned flag instead.
         */
        public List<BarcodeResult> scan()
        {
            this.decoder.getScanContext().checkTerminated(true);

            // A fresh list is made on each call so a repeated scan does not keep results from an
            // earlier run.
            this.results = new ArrayList<BarcodeResult>();

            int count = this.decoder.getPageSource().getCount();

            // With zero or fewer pages the executor is never started, and the empty list is
            // returned without merging.
            if (this.decoder.getPageSource().getCount() <= 0)
            {
                return this.results;
            }

            ParallelExecutor.instance.runParallel(count, this);

            this.decoder.getScanContext().checkTerminated(true);

            // The merged list replaces the raw list built from all pages.
            this.results = this.decoder.mergeResults(this.results);

            this.decoder.getScanContext().checkTerminated(true);

            return this.results;
        }

        @Override
        public void execute(WorkItem item)
        {
            // Results are collected locally, so the shared list is locked once per worker rather
            // than once per page.
            List<BarcodeResult> regionResults = new ArrayList<BarcodeResult>();

            int count = this.decoder.getPageSource().getCount();

            // Each worker handles every count-th page starting at its own index.
            for (int i = item.index; (i < count) && !this.decoder.getScanContext().checkTerminated(false); i += item.count)
            {
                // For example, with item.count 3 and item.index 1, this worker decodes pages 1, 4,
                // 7 and so on while they stay below count.
                List<BarcodeResult> pageResults = this.decoder.decodeAt(i);
                regionResults.addAll(this.decoder.filterResults(pageResults, i));
            }

            // A worker that sees termination drops its partial results instead of adding them to
            // the shared list.
            if (this.decoder.getScanContext().checkTerminated(false))
            {
                return;
            }

            // Workers may append at the same time, so each append synchronizes on item.state; scan
            // reads the list only after runParallel returns.
            synchronized (item.state)
            {
                this.results.addAll(regionResults);
            }
        }
    }

    /**
     * Decodes the entry at index; filterResults then passes the results through the region info
     * stored for the same index.
     */
    protected abstract List<BarcodeResult> decodeAt(int index);

    /**
     * The list is copied, so pageResults itself is not the list handed to transformAll, but both
     * lists hold the same BarcodeResult objects.
     */
    protected final List<BarcodeResult> filterResults(List<BarcodeResult> pageResults, int index)
    {
        RegionInfo regionInfo = this.getPageSource().getRegionInfo(index);

        List<BarcodeResult> offsetted = new ArrayList<BarcodeResult>();

        offsetted.addAll(pageResults);

        regionInfo.transformAll(offsetted);

        return offsetted;
    }

    /**
     * Uses ResultFilter's default clustering threshold of 1.5, with a ResultMerger over this
     * decoder as the processing stage.
     */
    protected List<BarcodeResult> mergeResults(List<BarcodeResult> results)
    {
        return ResultFilter.filter(results, new ResultMerger(this), this.getScanContext());
    }

    /**
     * Merges the results of a scan: non-inverted results that lie near each other collapse to the
     * best-scoring one, and inverted results are added only when settings allow incorrect
     * barcodes.
     */
    protected static class ResultMerger implements ResultProcessor
    {
        protected MultiScanDecoder scanner;

        public ResultMerger(MultiScanDecoder scanner)
        {
            this.scanner = scanner;
        }

        // Area weighted by scale; scales below 0.5 count as 0.5.
        protected final double score(BarcodeResult result)
        {
            double squared = PlaneGeometry.quadArea(result.bounds);
            double scale = (double)result.quality;
            if (scale < 0.5)
            {
                scale = 0.5;
            }
            // For example, a quad of area 400 with quality 0.2 scores 400 × 0.5 = 200, the same as
            // quality 0.5, while quality 2 scores 800.
            return squared * scale;
        }

        /**
         * Returns null for an empty list; otherwise it returns the first result with the highest
         * score, because only a strictly greater score replaces the current best.
         */
        protected final BarcodeResult pickBest(List<BarcodeResult> results)
        {
            BarcodeResult best = null;
            if (0 < results.size())
            {
                best = results.get(0);
                double bestRate = this.score(best);

                for (int i = 0; i < results.size(); i += 1)
                {
                    BarcodeResult current = results.get(i);

                    double currentRate = this.score(current);

                    if (bestRate < currentRate)
                    {
                        best = current;
                        bestRate = currentRate;
                    }
                }
            }

            return best;
        }

        /**
         * When both scores are equal, first is kept.
         */
        protected final BarcodeResult pickBetter(BarcodeResult first, BarcodeResult second)
        {
            List<BarcodeResult> results = new ArrayList<BarcodeResult>();
            results.add(first);
            results.add(second);
            return this.pickBest(results);
        }

        /**
         * A match needs the same type reference and equal text according to StringUtil.areEqual;
         * the positions of the two results are ignored.
         */
        protected final boolean isDuplicate(BarcodeResult result, List<BarcodeResult> results)
        {
            this.scanner.getScanContext().checkTerminated(true);

            for (int i = 0; i < results.size(); i += 1)
            {
                BarcodeResult current = results.get(i);
                if ((current.type == result.type) && StringUtil.areEqual(result.text, current.text))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Works on a copy of the list. For each slot i, every later result whose bounds are within
         * distance 1.5 is folded into slot i through pickBetter and then removed. j advances only
         * when nothing was removed, since a removal shifts the next item into j. For example, with
         * A, B, C where B is near A, slot 0 becomes the better of A and B, B is removed, and C is
         * then compared with that winner.
         */
        protected final List<BarcodeResult> removeDuplicates(List<BarcodeResult> results)
        {
            List<BarcodeResult> actualResults = new ArrayList<BarcodeResult>();

            actualResults.addAll(results);

            for (int i = 0; i < actualResults.size(); i += 1)
            {
                this.scanner.getScanContext().checkTerminated(true);

                for (int j = i + 1; j < actualResults.size(); )
                {
                    BarcodeResult first = actualResults.get(i);
                    BarcodeResult second = actualResults.get(j);

                    // The identity check leaves repeated references to one object in the list
                    // unmerged.
                    if (PlaneGeometry.quadsWithinDistance(first.bounds, second.bounds, 1.5) && (first != second))
                    {
                        actualResults.set(i, this.pickBetter(first, second));
                        actualResults.remove(j);
                    }
                    else
                    {
                        j += 1;
                    }
                }
            }

            return actualResults;
        }

        @Override
        public final List<BarcodeResult> process(List<BarcodeResult> results)
        {
            this.scanner.getScanContext().checkTerminated(true);

            List<BarcodeResult> merged = new ArrayList<BarcodeResult>();

            // Zero or one result needs no merging, so a copy of the input is returned.
            if (results.size() <= 1)
            {
                merged.addAll(results);

                return merged;
            }

            // Results are split by isInverted: only non-inverted results are merged by position,
            // and inverted ones are handled afterwards.
            List<BarcodeResult> nonInverted = new ArrayList<BarcodeResult>();
            List<BarcodeResult> inverted = new ArrayList<BarcodeResult>();

            for (int i = 0; i < results.size(); i += 1)
            {
                BarcodeResult current = results.get(i);

                if (current.isInverted)
                {
                    inverted.add(current);
                }

                else
                {
                    nonInverted.add(current);
                }
            }

            merged.addAll(this.removeDuplicates(nonInverted));

            // Inverted results are dropped unless incorrect barcodes are allowed. When they are
            // allowed, each one is added only if merged holds no result with the same type and
            // text. Because merged grows as they are added, inverted results with the same type
            // and text are also reduced to one.
            if (this.scanner.getSettings().qualitySettings.getAllowIncorrectBarcodes())
            {

                for (int i = 0; i < inverted.size(); i += 1)
                {
                    BarcodeResult  current = inverted.get(i);

                    if (!this.isDuplicate(current, merged))
                    {
                        merged.add(current);
                    }
                }
            }

            return merged;
        }
    }
}
