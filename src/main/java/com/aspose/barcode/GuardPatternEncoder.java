package com.aspose.barcode;

import com.aspose.barcode.internal.codetext.BarcodeText;

public class GuardPatternEncoder extends Iata25Encoder {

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
        // These start and stop patterns replace the ones of Iata25Encoder, while the encoding of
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
