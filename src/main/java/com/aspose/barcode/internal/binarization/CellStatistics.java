package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.Line;

/**
 * Statistical and geometric data collected for a cell.
 */
public class CellStatistics {

    // =========================================================================
    // Color Statistics
    // =========================================================================

    /** Minimum value */
    public float minValue = 0.0f;

    /** Maximum value */
    public float maxValue = 0.0f;

    /** Range value */
    public float range = 0.0f;

    /** Four per-channel scores */
    public float[] channelScores = new float[4];

    /** Count value */
    public int count = 0;

    /** Contrast measure */
    public float contrast = 0.0f;

    /** Brightness measure */
    public float brightness = 0.0f;

    /** Saturation measure */
    public float saturation = 0.0f;

    /** Edge weight */
    public float edgeWeight = 0.0f;

    /** Confidence value */
    public float confidence = 0.0f;

    // =========================================================================
    // Geometry
    // =========================================================================

    /** Bounding box of the cell */
    public BoundingBox bounds;

    /** Top edge line of the cell */
    public Line topEdge;

    /** Bottom edge line of the cell */
    public Line bottomEdge;

    /** Left edge line of the cell */
    public Line leftEdge;

    /** Right edge line of the cell */
    public Line rightEdge;

    /** Top-left corner point */
    public IntPoint cornerTopLeft = new IntPoint();

    /** Top-right corner point */
    public IntPoint cornerTopRight = new IntPoint();

    /** Bottom-left corner point */
    public IntPoint cornerBottomLeft = new IntPoint();

    /** Bottom-right corner point */
    public IntPoint cornerBottomRight = new IntPoint();

    /** Start angle */
    public double startAngle;

    /** End angle */
    public double endAngle;

    /** Rectangle of the cell */
    public IntRect boundingRect = new IntRect();
}
