package com.aspose.barcode.generation;

/**
 * Horizontal alignment of a text.
 */
public enum TextAlignment {
    /** Aligned left. */
    LEFT(0),
    /** Centered. */
    CENTER(1),
    /** Aligned right. */
    RIGHT(2);

    /**
     * Integer form of the alignment: 0 left, 1 center, 2 right.
     */
    private final int value;

    TextAlignment(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
