package com.aspose.barcode;

/**
 * Kinds of border around an ITF14 barcode.
 */
public enum ITF14BorderType {
    /** No border. */
    NONE(0),
    /** A frame around the bars. */
    FRAME(1),
    /** Bearer bars above and below the bars. */
    BAR(2),
    /** A frame drawn outside the image bounds of the bars. */
    FRAME_OUT(3),
    /** Bearer bars drawn outside the image bounds of the bars. */
    BAR_OUT(4);

    /**
     * Integer form of the border kind, from 0 for NONE to 4 for BAR_OUT.
     */
    private final int value;

    ITF14BorderType(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
