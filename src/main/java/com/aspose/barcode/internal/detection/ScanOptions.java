package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.scanning.ScanStep;

/**
 * Line step for scanning a whole image.
 */
public final class ScanOptions {
    /**
     * Kept equal to ScanStep.DEFAULT.
     */
    public static final int DEFAULT = ScanStep.DEFAULT;

    /**
     * Holds only a constant and is not instantiated.
     */
    private ScanOptions() {
    }
}
