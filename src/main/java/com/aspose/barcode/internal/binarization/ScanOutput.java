/*
 * Records intermediate results of detection for inspection when debug mode is on. The three lists
 * are created empty in the constructor, so callers can add to them right away, and candidates from
 * every pass accumulate in them. image and lineMap are overwritten by each pass, so only the last
 * pass's fields remain.
 */
package com.aspose.barcode.internal.binarization;

import java.util.ArrayList;
import java.util.List;

class ScanOutput {
    private OrientationField image;
    private ExtendedOrientationField lineMap;
    private List<Candidate> candidates;
    private List<Candidate> filtered;
    private List<ScanOptions> segments;

    public ScanOutput() {
        setCandidates(new ArrayList<Candidate>());
        setFiltered(new ArrayList<Candidate>());
        setSegments(new ArrayList<ScanOptions>());
    }

    public OrientationField getImage() {
        return image;
    }

    public void setImage(OrientationField image) {
        this.image = image;
    }

    public ExtendedOrientationField getLineMap() {
        return lineMap;
    }

    public void setLineMap(ExtendedOrientationField lineMap) {
        this.lineMap = lineMap;
    }

    public List<Candidate> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<Candidate> candidates) {
        this.candidates = candidates;
    }

    public List<Candidate> getFiltered() {
        return filtered;
    }

    public void setFiltered(List<Candidate> filtered) {
        this.filtered = filtered;
    }

    public List<ScanOptions> getSegments() {
        return segments;
    }

    public void setSegments(List<ScanOptions> segments) {
        this.segments = segments;
    }
}
