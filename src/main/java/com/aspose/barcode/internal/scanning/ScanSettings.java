package com.aspose.barcode.internal.scanning;

/**
 * Line steps for scanning small regions already cut around a candidate.
 */
public final class ScanSettings {
    // Every row, as the region holds little more than the pattern.
    public static final int STANDARD = ScanStep.MIN;

    /**
     * Constants only; the private constructor keeps the class from being instantiated.
     */
    private ScanSettings() {
    }
}
