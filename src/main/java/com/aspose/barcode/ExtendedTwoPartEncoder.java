package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

public class ExtendedTwoPartEncoder extends TwoPartEncoder {

    /**
     * Initializes a new instance based on a string representation.
     * @param code String value to represent as an extended barcodes.
     */
    public ExtendedTwoPartEncoder(final BarcodeText code) {
        // Adds no behavior beyond TwoPartEncoder.
        super(code);
    }
}
