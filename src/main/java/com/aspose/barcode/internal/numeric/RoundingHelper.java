package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * The int cast of a boxed number; fractions are cut toward zero (see ObjectConverter.toInt).
 */
public final class RoundingHelper {

    private RoundingHelper() {
    }

    public static int toRoundedInt(Object value, int typeCode) {
        // The conversion, including how fractions are treated, is whatever ObjectConverter.toInt
        // does.
        return ObjectConverter.toInt(value, typeCode);
    }
}
