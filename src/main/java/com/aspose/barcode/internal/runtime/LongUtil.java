/*
 * Writes a long as signed decimal text; both methods agree, so -42 gives "-42" either way.
 */
package com.aspose.barcode.internal.runtime;

/**
 * Decimal text of a long.
 */
public final class LongUtil {

    private LongUtil() {
    }

    public static String toDecimal(long value) {
        return Long.toString(value);
    }

    public static String toDecimalString(long value) {
        return Long.toString(value);
    }
}
