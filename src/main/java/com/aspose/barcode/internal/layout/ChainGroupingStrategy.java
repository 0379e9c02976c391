/*
 * Adapts the ChainGrouper routines to the GroupingStrategy interface: groupByAxis does plain
 * connected grouping, while groupByAxisAlt chains candidates using the stored params and
 * termination check. buildCandidate turns one group of lines into a ScanCluster and refines it
 * against the gray bitmap. The termination check is shared by reference, while params are taken
 * through copy(), and nextStage hands back a new strategy built the same way from this one.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.List;

public class ChainGroupingStrategy implements GroupingStrategy {
    protected TerminationCheck termination;
    protected ChainGrouper.ChainParams params;

    public ChainGroupingStrategy(TerminationCheck termination0, ChainGrouper.ChainParams params0) {
        termination = termination0;
        params = params0.copy();
    }

    public ChainGroupingStrategy(final ChainGroupingStrategy src) {
        termination = src.termination;
        params = src.params.copy();
    }

    @Override
    public List<List<ScanCandidate>> groupByAxis(List<ScanCandidate> candidates) {
        return ChainGrouper.groupConnected(candidates);
    }

    @Override
    public List<List<ScanCandidate>> groupByAxisAlt(List<ScanCandidate> candidates) {
        return ChainGrouper.chain(candidates, params, termination);
    }

    @Override
    public ScanCluster buildCandidate(List<ScanCandidate> lines, ByteBitmap gray) {
        ScanCluster res = ScanClusterBuilder.buildCluster(lines);
        // The refinement pass works on the cluster that buildCluster just made, so it must come
        // after it; the literal 1 is passed through to refineCluster unchanged.
        ScanClusterBuilder.refineCluster(res, gray, 1);
        return res;
    }

    @Override
    public TerminationCheck getOptions() {
        return this.termination;
    }

    @Override
    public GroupingStrategy nextStage() {
        return new ChainGroupingStrategy(this);
    }
}
