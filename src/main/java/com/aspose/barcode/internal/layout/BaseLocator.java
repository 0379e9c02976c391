/*
 * Shared base for locator stages: it holds the termination check it was given, or the same
 * reference taken from another locator, and returns it from getOptions. locate turns a scan
 * cluster into a quad in two steps: QuadGeometry.adjustQuad moves the sides of the cluster's
 * region outward, then refineQuad squares the result to the cluster's skew. filterSegments first
 * keeps segments that match the cluster's decode type and pattern code, then filters them by range
 * against the cluster's average width with bounds 0.7 and 1.3. Subclasses supply scan and
 * nextStage.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.List;

public abstract class BaseLocator
implements LocatorStrategy {
    protected TerminationCheck options;

    public BaseLocator(TerminationCheck options) {
        this.options = options;
    }

    /**
     * The new locator shares the source's termination check object rather than a copy of it.
     */
    public BaseLocator(BaseLocator source) {
        this.options = source.options;
    }

    @Override
    public abstract List<ScanCandidate> scan(ByteBitmap image, List<Chord> chords);

    @Override
    public Quad locate(ScanCluster candidate) {
        // Shift amounts are clamped to the range [5, 30]
        float threshold = MathUtils.max(candidate.averageRatio * 2.0F, 5.0F);
        // For example, an averageRatio of 4 gives 8 here and 12 for the second shift, while 12
        // gives 24 and 36, which is clamped to 30.
        float maxThreshold1 = MathUtils.min(threshold, 30.0F);
        threshold = MathUtils.max(candidate.averageRatio * 3.0F, 5.0F);
        float maxThreshold2 = MathUtils.min(threshold, 30.0F);
        Quadrangle quad = new Quadrangle(candidate.region);
        // With a threshold of 10, any side of the region no longer than 10 is re-projected onto a
        // line at the skew angle before it is shifted.
        quad = QuadGeometry.adjustQuad(quad, candidate.skew, 10.0F, maxThreshold1, maxThreshold2);
        return new Quad(QuadGeometry.refineQuad(quad, candidate.skew));
    }

    @Override
    public List<ScanCandidate> filterSegments(List<ScanCandidate> segments, ScanCluster candidate) {
        segments = Filters.filterByTypeAndIndex(segments, candidate.decodeType, candidate.patternCode);
        return Filters.filterByRange(segments, candidate.averageWidth, 0.7F, 1.3F);
    }

    @Override
    public TerminationCheck getOptions() {
        return this.options;
    }

    @Override
    public abstract LocatorStrategy nextStage();
}
