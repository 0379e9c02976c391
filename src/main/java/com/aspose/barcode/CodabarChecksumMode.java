package com.aspose.barcode;

/**
 * Codabar checksum modes.
 */
public enum CodabarChecksumMode {
    /** Modulo 10 checksum. */
    MOD_10(0),
    /** Modulo 16 checksum. */
    MOD_16(1);

    /**
     * Integer form of the mode: 0 for MOD_10, 1 for MOD_16.
     */
    private final int value;

    CodabarChecksumMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
