package com.aspose.barcode;

/**
 * Whether a checksum is added to the barcode.
 */
public enum EnableChecksum {
    /** The symbology's own rule decides. */
    DEFAULT(0),
    /** A checksum is added. */
    YES(1),
    /** No checksum is added. */
    NO(2);

    /**
     * Integer form of the choice: 0 for DEFAULT, 1 for YES, 2 for NO.
     */
    private final int value;

    EnableChecksum(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
