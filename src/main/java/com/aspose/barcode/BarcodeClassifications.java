package com.aspose.barcode;

/**
 * Groups of barcode symbologies.
 */
public enum BarcodeClassifications {
    /** Not a symbology. */
    NONE(0),
    /** Linear symbologies. */
    TYPE_1D(1),
    /** Two-dimensional symbologies. */
    TYPE_2D(2),
    /** Postal symbologies. */
    POSTAL(3),
    /** GS1 DataBar symbologies. */
    DATABAR(4),
    /** Coupon symbologies. */
    COUPON(5);

    /**
     * Integer form of the group, from 0 for NONE to 5 for COUPON, in declaration order.
     */
    private final int value;

    BarcodeClassifications(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
