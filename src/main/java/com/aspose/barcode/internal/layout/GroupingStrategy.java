/*
 * Contract for a grouping stage: it splits candidates into groups in two ways, builds a cluster
 * from a group against the image, and exposes its termination check and the stage that comes next.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.List;

public interface GroupingStrategy {
    public List<List<ScanCandidate>> groupByAxis(List<ScanCandidate> candidates);

    public List<List<ScanCandidate>> groupByAxisAlt(List<ScanCandidate> candidates);

    public ScanCluster buildCandidate(List<ScanCandidate> segments, ByteBitmap image);

    public TerminationCheck getOptions();

    public GroupingStrategy nextStage();
}
