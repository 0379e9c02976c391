/*
 * A step that takes a list of scan clusters and returns a new list of them.
 */
package com.aspose.barcode.internal.layout;

import java.util.List;

public interface CandidateRefiner {
    public List<ScanCluster> apply(List<ScanCluster> candidates);
}
