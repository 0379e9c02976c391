package com.aspose.barcode.generation;

/**
 * How the code text font is sized.
 */
public enum FontMode {
    /** The font size follows the bar width. */
    AUTO(0),
    /** The font size set by the caller is used. */
    MANUAL(1);

    /**
     * Integer form of the mode: 0 for AUTO, 1 for MANUAL.
     */
    private final int value;

    FontMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
