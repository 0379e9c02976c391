package com.aspose.barcode;

/**
 * DataMatrix error correction types.
 */
public enum DataMatrixEccType {
    /** Picks the error correction from the data. */
    ECC_AUTO(0),
    /** ECC 000, no error correction. */
    ECC_000(1),
    /** ECC 050 convolutional coding. */
    ECC_050(2),
    /** ECC 080 convolutional coding. */
    ECC_080(3),
    /** ECC 100 convolutional coding. */
    ECC_100(4),
    /** ECC 140 convolutional coding. */
    ECC_140(5),
    /** ECC 200 Reed-Solomon coding. */
    ECC_200(6);

    private final int value;

    DataMatrixEccType(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
