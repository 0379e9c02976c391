/*
 * Lets a list of scan clusters go through PointClusterer, which works on Segment lists. Clusters
 * are copied into a Segment list, clustered with a scale factor, and cast back. During clustering,
 * the Refiner wrapper does the same round trip so that a CandidateRefiner can work on typed
 * clusters.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.PointClusterer;
import com.aspose.barcode.internal.imaging.ProcessingStage;
import com.aspose.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

public class CandidateListAdapter {
    protected static List<Segment> toEntries(List<ScanCluster> source) {
        // Every ScanCluster is added as-is, which relies on ScanCluster being usable wherever
        // Segment is expected. The order is kept, and an empty input gives an empty list.
        List entries = new ArrayList();
        for (int i = 0; i < source.size(); ++i) {
            entries.add(source.get(i));
        }
        return entries;
    }

    protected static List<ScanCluster> toCandidates(List<Segment> source) {
        List result = new ArrayList();
        for (int i = 0; i < source.size(); ++i) {
            // Each item must really be a ScanCluster, or the cast throws ClassCastException.
            result.add((ScanCluster)source.get(i));
        }
        return result;
    }

    public static List<ScanCluster> refine(List<ScanCluster> candidates, CandidateRefiner stage, TerminationCheck token) {
        // Refines with the default scale factor of 1.5.
        return CandidateListAdapter.refineWithScale(candidates, stage, 1.5, token);
    }

    public static List<ScanCluster> refineWithScale(List<ScanCluster> candidates, CandidateRefiner stage, double scale, TerminationCheck token) {
        return CandidateListAdapter.toCandidates(PointClusterer.cluster(CandidateListAdapter.toEntries(candidates), new Refiner(stage), scale, token));
    }

    /**
     * A ProcessingStage that calls the wrapped refiner with the segments converted to clusters and
     * converts its result back, so the refiner's output must contain only ScanCluster objects.
     */
    protected static class Refiner
    implements ProcessingStage {
        protected CandidateRefiner filter;

        public Refiner(CandidateRefiner stage) {
            this.filter = stage;
        }

        @Override
        public List<Segment> process(List<Segment> items) {
            return CandidateListAdapter.toEntries(this.filter.apply(CandidateListAdapter.toCandidates(items)));
        }
    }
}
