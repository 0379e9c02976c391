/*
 * Contract for a stage that turns bit-matrix runs into scan segments, carries a weight, and gives
 * the next stage.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.imaging.BitMatrixUtil;

import java.util.List;

public interface WeightedSegments {
    public List<ScanCandidate> toSegments(List<BitMatrixUtil.Run> runs);

    public double getWeight();

    public WeightedSegments nextStage();
}
