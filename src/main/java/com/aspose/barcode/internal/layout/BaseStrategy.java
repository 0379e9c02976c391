/*
 * Shared base for scan strategies. It keeps the termination check and gives defaults: a new
 * Settings per call, and segment filtering that returns the input list unchanged. buildCandidate
 * builds a cluster from the segments and then refines it against the image. Subclasses supply scan
 * and nextStage.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Chord;

import java.util.List;

public abstract class BaseStrategy
implements ScanStrategy {
    protected TerminationCheck options;

    public BaseStrategy(TerminationCheck options) {
        this.options = options;
    }

    public BaseStrategy(BaseStrategy source) {
        this.options = source.options;
    }

    @Override
    public abstract List<ScanCandidate> scan(ByteBitmap image, List<Chord> chords);

    @Override
    public Settings createSettings() {
        return new Settings();
    }

    @Override
    public List<ScanCandidate> filterSegments(List<ScanCandidate> candidates, ScanCluster settings) {
        return candidates;
    }

    @Override
    public ScanCluster buildCandidate(List<ScanCandidate> segments, ByteBitmap image) {
        ScanCluster result = ScanClusterBuilder.buildCluster(segments);
        // Refinement changes the cluster in place, so the object that buildCluster returned is the
        // one handed back.
        ScanClusterBuilder.refineCluster(result, image, 1);
        return result;
    }

    @Override
    public TerminationCheck getOptions() {
        return this.options;
    }

    @Override
    public abstract ScanStrategy nextStage();
}
