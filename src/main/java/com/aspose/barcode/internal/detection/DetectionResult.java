/*
 * Plain holder of a bitmap, a four-corner quad and a float score, all public mutable fields.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.grid.Quad;

public class DetectionResult {
    public ByteBitmap image;
    public Quad location;
    public float score;
}
