package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * Tracks the bounding box of a set of points.
 * Maintains four coordinates representing the extreme points:
 * topmost, bottommost, leftmost, and rightmost.
 * 
 * @see Candidate
 */
public class BoundingBox {

    // =========================================================================
    // Fields
    // =========================================================================

    /** Point with minimum Y coordinate (topmost) */
    public IntPoint minY = new IntPoint();

    /** Point with maximum Y coordinate (bottommost) */
    public IntPoint maxY = new IntPoint();

    /** Point with minimum X coordinate (leftmost) */
    public IntPoint minX = new IntPoint();

    /** Point with maximum X coordinate (rightmost) */
    public IntPoint maxX = new IntPoint();

    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Creates a bounding box from a list of points.
     * 
     * @param points Points to define bounding box
     */
    public BoundingBox(ItemList<IntPoint> points) {
        expandBounds(points);
    }

    /**
     * Creates a bounding box from a candidate.
     * 
     * @param module Candidate to extract points from
     */
    public BoundingBox(Candidate module) {
        expandBounds(module.points);
    }

    // =========================================================================
    // Accessors
    // =========================================================================

    public int getMinX() {
        return minX.getX();
    }

    public int getMaxX() {
        return maxX.getX();
    }

    public int getMinY() {
        return minY.getY();
    }

    public int getMaxY() {
        return maxY.getY();
    }

    /** Width in pixels, both extreme columns included. */
    public int getWidth() {
        return getMaxX() - getMinX() + 1;
    }

    /** Height in pixels, both extreme rows included. */
    public int getHeight() {
        return getMaxY() - getMinY() + 1;
    }

    // =========================================================================
    // Protected Methods
    // =========================================================================

    /**
     * Sets the extreme points from the given points.
     * Does nothing for an empty list.
     * 
     * @param points Points to include in bounding box
     */
    protected void expandBounds(ItemList<IntPoint> points) {
        // An empty list leaves all four points at their initial IntPoint values.
        if (points.size() < 1) {
            return;
        }

        // Initialize with first point
        points.get(0).copyTo(minY);
        points.get(0).copyTo(maxY);
        points.get(0).copyTo(minX);
        points.get(0).copyTo(maxX);

        // Update bounds based on all points
        for (IntPoint p : points) {
            // Strict comparisons keep the earliest point among ties.
            if (p.getY() < minY.getY()) {
                p.copyTo(minY);
            }
            if (maxY.getY() < p.getY()) {
                p.copyTo(maxY);
            }
            if (p.getX() < minX.getX()) {
                p.copyTo(minX);
            }
            if (maxX.getX() < p.getX()) {
                p.copyTo(maxX);
            }
        }
    }
}
