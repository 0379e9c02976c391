package com.aspose.barcode;

/**
 * QR error correction levels.
 */
public enum QRErrorLevel {
    /** About 7% of the codewords can be restored. */
    LEVEL_L(0),
    /** About 15% of the codewords can be restored. */
    LEVEL_M(1),
    /** About 25% of the codewords can be restored. */
    LEVEL_Q(2),
    /** About 30% of the codewords can be restored. */
    LEVEL_H(3);

    /**
     * Integer form, from 0 for LEVEL_L to 3 for LEVEL_H, rising with correction strength.
     */
    private final int value;

    QRErrorLevel(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
