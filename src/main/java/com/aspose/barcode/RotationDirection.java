package com.aspose.barcode;

/**
 * Directions of rotation.
 */
public enum RotationDirection {
    /** Clockwise. */
    CLOCKWISE(0),
    /** Counter-clockwise. */
    COUNTER_CLOCKWISE(1);

    /**
     * Integer form of the direction: 0 for clockwise, 1 for counter-clockwise.
     */
    private final int value;

    RotationDirection(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
