package com.aspose.barcode;

/**
 * Encoding modes of QR code text.
 */
public enum QREncodeMode {
    /** Picks the encoding from the text. */
    AUTO(0),
    /** Encodes each character as one byte. */
    BYTES(1),
    /** Encodes the text as UTF-8 with a byte order mark. */
    UTF_8_BOM(2),
    /** Encodes the text as big-endian UTF-16 with a byte order mark. */
    UTF_16_BEBOM(3),
    /** Encodes the text in the ECI encoding chosen by the caller. */
    ECI_ENCODING(4),
    /** Reads the text as extended codetext with its own markup. */
    EXTENDED_CODETEXT(5);

    /**
     * Integer form of the mode, from 0 for AUTO to 5 for EXTENDED_CODETEXT, matching the
     * declaration order.
     */
    private final int value;

    QREncodeMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
