package com.aspose.barcode.internal.scanning;

/**
 * Distances, in pixel rows, between the lines a line scan samples.
 */
public final class ScanStep {
    /**
     * A step of 1 samples every row, the densest scan there is.
     */
    public static final int MIN = 1;
    public static final int MAX = 16;
    // Every third row: a pattern 9 modules high at 2 pixels a module is still crossed 6 times.
    public static final int DEFAULT = 3;

    private ScanStep() {
    }
}
