package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Text of an int in a .NET numeric format.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    public static String format(int value, String format) {
        // No culture is given.
        return NumberFormatter.format(format, value, null);
    }
}
