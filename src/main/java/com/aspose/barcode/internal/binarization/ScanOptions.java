package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.drawing.IntRect;

/**
 * Options for a scan over an image region.
 */
public class ScanOptions {

    /** Threshold value */
    public float threshold = 0.0f;

    /** Whether to use inverted image logic */
    public boolean inverted = false;

    /** Region to process */
    public IntRect region = new IntRect(0, 0, 0, 0);

    /** Step size */
    public int step = 1;

    /** Scale factor */
    public float scale = 1.0f;
}
