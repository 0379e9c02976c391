package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.spatial.PointProvider;

/**
 * A pattern segment between a start and an end point, with its center point,
 * length and estimated module size.
 */
public class PatternCandidate implements PointProvider {

    /**
     * The estimated size of one module in pixels.
     */
    public float moduleSize = 1.0F;

    /**
     * Owned copy; constructors copy into it rather than keep the caller's point.
     */
    public com.aspose.barcode.internal.drawing.IntPoint start = new com.aspose.barcode.internal.drawing.IntPoint();

    public com.aspose.barcode.internal.drawing.IntPoint end = new com.aspose.barcode.internal.drawing.IntPoint();

    /**
     * The center point of the pattern, computed as the midpoint of start and end.
     */
    public com.aspose.barcode.internal.drawing.IntPoint center = new com.aspose.barcode.internal.drawing.IntPoint();

    /**
     * Set by computeCenter to distance(start, end) + 1, e.g. 6 for points 5 apart.
     */
    public float moduleCount = 0.0F;

    /**
     * A flag for this candidate.
     */
    public boolean flagged = false;

    /**
     * Computes the center point from the start and end points.
     * <p>
     * Also computes the module count (span + 1).
     */
    protected final void computeCenter() {
        // Adds 0.5 before truncation, so (1 + 2) / 2 = 1.5 rounds to 2 for non-negative
        // coordinates.
        int x = (int) ((start.getX() + end.getX()) / 2.0 + 0.5);
        int y = (int) ((start.getY() + end.getY()) / 2.0 + 0.5);
        center = new com.aspose.barcode.internal.drawing.IntPoint(x, y);

        // Counts both endpoints, hence the + 1.
        moduleCount = (float) (com.aspose.barcode.internal.imaging.PlaneGeometry.distance(start, end) + 1.0);
    }

    /**
     * Initializes a new instance of the {@link PatternCandidate} class.
     *
     * @param moduleSize the module size in pixels.
     * @param start      the starting point of the pattern.
     * @param end        the ending point of the pattern.
     */
    public PatternCandidate(float moduleSize, com.aspose.barcode.internal.drawing.IntPoint start, com.aspose.barcode.internal.drawing.IntPoint end) {
        // Points are copied so later changes to the arguments do not move this candidate.
        this.moduleSize = moduleSize;
        start.copyTo(this.start);
        end.copyTo(this.end);
        computeCenter();
    }

    /**
     * Gets the point representing this pattern's center.
     *
     * @return the center point.
     */
    @Override
    public com.aspose.barcode.internal.drawing.IntPoint getPoint() {
        // Returns the stored center itself, not a copy.
        return center;
    }

    /**
     * Initializes a new instance of the {@link PatternCandidate} class by copying another.
     *
     * @param other the source candidate to copy.
     */
    public PatternCandidate(PatternCandidate other) {
        // The center is copied rather than recomputed, so it matches the source even if edited.
        this.moduleSize = other.moduleSize;
        other.start.copyTo(this.start);
        other.end.copyTo(this.end);
        other.center.copyTo(this.center);
        this.moduleCount = other.moduleCount;
        this.flagged = other.flagged;
    }
}
