package com.aspose.barcode.internal.helpers;

import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Text of an int in the current culture.
 */
public final class IntegerFormatter {

    private IntegerFormatter() {
    }

    public static String format(int value) {
        return NumberFormatter.format(null, value, null);
    }
}
