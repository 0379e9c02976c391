package com.aspose.barcode;

/**
 * Where the image resolution comes from.
 */
public enum ResolutionMode {
    /** The resolution of the graphics device. */
    GRAPHICS(0),
    /** The resolution of the printer. */
    PRINTER(1),
    /** A resolution set by the caller. */
    CUSTOMIZED(2);

    /**
     * Integer form of the source: 0 GRAPHICS, 1 PRINTER, 2 CUSTOMIZED.
     */
    private final int value;

    ResolutionMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
