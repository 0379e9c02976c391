package com.aspose.barcode.generation;

/**
 * How the barcode is fitted to a requested image size.
 */
public enum AutoSizeMode {
    /** The size comes from the barcode's own dimensions. */
    NONE(0),
    /** Modules are sized to the nearest whole pixel that fits the image size. */
    NEAREST(1),
    /** The barcode is scaled to fill the image size exactly. */
    INTERPOLATION(2);

    /**
     * Integer form of the mode: 0 NONE, 1 NEAREST, 2 INTERPOLATION.
     */
    private final int value;

    AutoSizeMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
