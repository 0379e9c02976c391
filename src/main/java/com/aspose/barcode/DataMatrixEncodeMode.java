package com.aspose.barcode;

/**
 * Represents supported encode modes for DataMatrix symbology.
 */
public enum DataMatrixEncodeMode {

    /**
     * Barcode will be encoded in one of scheme encodations
     */
    AUTO(0),
    /**
     * Every symbol of a string - digit or character - will be encoded by a corresponding ASCII code.
     */
    ASCII(1),
    /**
     * Barcode will be encoded in pure text mode
     */
    FULL(6),
    /**
     * Barcode will be encoded in custom encode scheme
     */
    CUSTOM(7),
    /**
     * Barcode will be encoded in C40 scheme
     */
    C40(8),
    /**
     * Barcode will be encoded in text scheme
     */
    TEXT(9);
    /**
     * The numbers are not contiguous, since 2 to 5 are unused, so ordinal() cannot stand in for
     * getValue().
     */
    private final int value;

    DataMatrixEncodeMode(int value) {
        this.value = value;
    }

    /**
     * Returns integer value
     *
     * @return Returns integer value.
     */
    public int getValue() {
        return this.value;
    }
}
