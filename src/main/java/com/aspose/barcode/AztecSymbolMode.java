package com.aspose.barcode;

/**
 * Aztec symbol modes.
 */
public enum AztecSymbolMode {
    /** Picks compact or full range from the data. */
    AUTO(0),
    /** Compact symbol. */
    COMPACT(1),
    /** Full range symbol. */
    FULL_RANGE(2),
    /** Aztec rune, a single byte value. */
    RUNE(3);

    /**
     * Integer form of the mode, from 0 for AUTO to 3 for RUNE.
     */
    private final int value;

    AztecSymbolMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
