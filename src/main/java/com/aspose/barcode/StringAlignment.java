package com.aspose.barcode;

/**
 * Alignment of a text in its layout rectangle.
 */
public enum StringAlignment {
    /** Aligned to the near (left) edge. */
    NEAR(0),
    /** Centered. */
    CENTER(1),
    /** Aligned to the far (right) edge. */
    FAR(2);

    /**
     * Integer form, 0 to 2, the same near, center and far numbers that Point2 uses.
     */
    private final int value;

    StringAlignment(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
