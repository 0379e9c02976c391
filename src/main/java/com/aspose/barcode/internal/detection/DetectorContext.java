/*
 * Holds shared state for one detection pass: region, step counter, rotation angle, scale, image
 * and binarization threshold.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.grid.Quad;

public class DetectorContext {

    public Quad region;

    /**
     * StepLimiter raises this up to its limit, and GridLocator scans that many offset lines.
     */
    public int step = 0;

    public float angle;
    public float scale;
    public ByteBitmap image;
    public int threshold;

    public DetectorContext(Quad region) {
        this.region = region;
        this.angle = 0;
        this.scale = 1;
        this.threshold = 128;
    }

    public DetectorContext(Quad region, float angle, float scale, int threshold) {
        this.region = region;
        this.angle = angle;
        this.scale = scale;
        this.threshold = threshold;
    }
}
