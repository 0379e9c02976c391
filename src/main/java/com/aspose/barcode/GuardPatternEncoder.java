package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

public class GuardPatternEncoder extends Standard2of5Encoder {

    /**
     * Initialize a new instance based on a string representation.
     * @param value String value representation.
     */
    public GuardPatternEncoder(final BarcodeText value) {
        super(value);
    }

    /**
     * Get start pattern.
     * @return Start pattern.
     */
    @Override
    public String getStartPattern() {
        // These start and stop patterns replace the ones of the Standard 2 of 5 encoder (Standard2of5Encoder), while the encoding of
        // the data itself is unchanged.
        return "1010";
    }

    /**
     * Get stop pattern.
     * @return stop pattern.
     */
    @Override
    public String getStopPattern() {
        return "11010";
    }
}
