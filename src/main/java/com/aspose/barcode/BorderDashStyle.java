package com.aspose.barcode;

/**
 * Dash styles of the barcode border; the values match the drawing dash styles.
 */
public enum BorderDashStyle {
    /** A solid line. */
    SOLID(0),
    /** A dashed line. */
    DASH(1),
    /** A dotted line. */
    DOT(2),
    /** Alternating dashes and dots. */
    DASH_DOT(3),
    /** Alternating dashes and double dots. */
    DASH_DOT_DOT(4);

    /**
     * These numbers have to keep matching the drawing dash styles, so do not renumber or reorder
     * them.
     */
    private final int value;

    BorderDashStyle(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
