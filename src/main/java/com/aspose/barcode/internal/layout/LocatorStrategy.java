/*
 * Contract for a locator stage: it scans chords on an image, turns a cluster into a located quad,
 * filters segments against a cluster, and exposes its termination check and the stage that comes
 * next.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.Quad;

import java.util.List;

public interface LocatorStrategy {
    public List<ScanCandidate> scan(ByteBitmap image, List<Chord> chords);

    public Quad locate(ScanCluster candidate);

    public List<ScanCandidate> filterSegments(List<ScanCandidate> segments, ScanCluster candidate);

    public TerminationCheck getOptions();

    public LocatorStrategy nextStage();
}
