/*
 * Contract for a scan stage: it scans chords on an image, creates settings, filters segments
 * against a cluster, builds a cluster from segments, and exposes its termination check and the
 * stage that comes next.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Chord;

import java.util.List;

public interface ScanStrategy {
    public List<ScanCandidate> scan(ByteBitmap image, List<Chord> chords);

    public Settings createSettings();

    public List<ScanCandidate> filterSegments(List<ScanCandidate> candidates, ScanCluster cluster);

    public ScanCluster buildCandidate(List<ScanCandidate> segments, ByteBitmap image);

    public TerminationCheck getOptions();

    public ScanStrategy nextStage();
}
