package com.aspose.barcode.internal.detector;

import java.util.ArrayList;

/**
 * Pattern candidates, patterns and reference values collected for one barcode region.
 */
public class PatternSet {

    /**
     * The horizontal pattern candidates.
     */
    public java.util.List<PatternCandidate> horizontalCandidates = new ArrayList<>();

    /**
     * The bounding region context.
     */
    public com.aspose.barcode.internal.imaging.QuadBounds context = null;

    /**
     * The vertical pattern candidates, deep-copied by the copy constructor like the horizontal
     * ones.
     */
    public java.util.List<PatternCandidate> verticalCandidates = new ArrayList<>();

    /**
     * The first pattern.
     */
    public PatternCandidate firstPattern = null;

    /**
     * The second pattern.
     */
    public PatternCandidate secondPattern = null;

    /**
     * The size of the first pattern.
     */
    public float firstSize = 0.0F;

    /**
     * The size of the second pattern.
     */
    public float secondSize = 0.0F;

    /**
     * The origin point of the pattern set.
     */
    public com.aspose.barcode.internal.drawing.FloatPoint origin = new com.aspose.barcode.internal.drawing.FloatPoint();

    /**
     * The scale factor.
     */
    public double scale = 1.0;

    /**
     * Initializes a new instance of the {@link PatternSet} class.
     */
    public PatternSet() {
    }

    /**
     * Initializes a new instance of the {@link PatternSet} class by copying another.
     *
     * @param other the source pattern set to copy.
     */
    public PatternSet(PatternSet other) {
        // Each candidate is deep-copied so the two sets share no mutable candidates.
        for (int i = 0; i < other.horizontalCandidates.size(); i++) {
            horizontalCandidates.add(new PatternCandidate(other.horizontalCandidates.get(i)));
        }

        // The copy constructor requires context, firstPattern and secondPattern of the source to
        // be set.
        context = new com.aspose.barcode.internal.imaging.QuadBounds(other.context);

        for (int i = 0; i < other.verticalCandidates.size(); i++) {
            verticalCandidates.add(new PatternCandidate(other.verticalCandidates.get(i)));
        }

        firstPattern = new PatternCandidate(other.firstPattern);
        secondPattern = new PatternCandidate(other.secondPattern);
        firstSize = other.firstSize;
        secondSize = other.secondSize;
        other.origin.copyTo(this.origin);
        this.scale = other.scale;
    }
}
