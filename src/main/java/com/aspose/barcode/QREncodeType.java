package com.aspose.barcode;

/**
 * Kind of QR symbol to build.
 */
public enum QREncodeType {
    /** Picks QR or Micro QR from the data. */
    AUTO(0),
    /** Always builds a regular QR symbol. */
    FORCE_QR(1),
    /** Builds a Micro QR symbol when the data fits one. */
    FORCE_MICRO_QR(2);

    /**
     * Integer form of the kind: 0 AUTO, 1 FORCE_QR, 2 FORCE_MICRO_QR.
     */
    private final int value;

    QREncodeType(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
