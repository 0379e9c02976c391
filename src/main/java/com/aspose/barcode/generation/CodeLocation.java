package com.aspose.barcode.generation;

/**
 * Where the code text is drawn relative to the bars.
 */
public enum CodeLocation {
    /** Below the bars. */
    BELOW(0),
    /** Above the bars. */
    ABOVE(1),
    /** Not drawn. */
    NONE(2);

    /**
     * Integer form: 0 below, 1 above, 2 none; NONE is last, not 0.
     */
    private final int value;

    CodeLocation(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
