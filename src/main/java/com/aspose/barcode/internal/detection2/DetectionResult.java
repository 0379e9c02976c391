package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.grid2.Quad;

/**
 * An extracted image, its location, and a dominance score.
 */
public class DetectionResult {
    public ByteBitmap image;
    public Quad location;
    public float score;
}
