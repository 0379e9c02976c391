package com.aspose.barcode;

/**
 * PDF417 error correction levels.
 */
public enum Pdf417ErrorLevel {
    /** Error correction level 0. */
    LEVEL_0(0),
    /** Error correction level 1. */
    LEVEL_1(1),
    /** Error correction level 2. */
    LEVEL_2(2),
    /** Error correction level 3. */
    LEVEL_3(3),
    /** Error correction level 4. */
    LEVEL_4(4),
    /** Error correction level 5. */
    LEVEL_5(5),
    /** Error correction level 6. */
    LEVEL_6(6),
    /** Error correction level 7. */
    LEVEL_7(7),
    /** Error correction level 8. */
    LEVEL_8(8);

    /**
     * The value equals both the level number and the ordinal, 0 to 8, so LEVEL_5 is 5.
     */
    private final int value;

    Pdf417ErrorLevel(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
