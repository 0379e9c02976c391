package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class TwoPartEncoder extends PatternBarcode {

    /**
     * Initializes a new instance based on a string representation.
     * @param code String value to represent as an extended barcodes.
     */
    public TwoPartEncoder(final BarcodeText code) {
        super(code);
    }

    /**
     * Join two string together.
     *
     * @param part1 One string.
     * @param part2 Second string.
     *
     * @return Join string
     */
    @Override
    public String join(final String part1, final String part2) {
        // The parts are joined in order with no separator.
        return StringUtil.concat(new String[]{ part1, part2 });
    }
}
