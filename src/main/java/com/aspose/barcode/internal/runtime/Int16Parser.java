package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Parses 16-bit integers without throwing.
 */
public final class Int16Parser {

    private Int16Parser() {
    }

    /**
     * Stores the parsed value in result[0] and returns true, or stores 0 and returns false.
     */
    public static boolean tryParse(String text, int style, CultureInfo provider, short[] result) {
        try {
            // Any RuntimeException, including one for null text, counts as a failed parse.
            result[0] = Int16Helper.parse(text, style, provider);
            return true;
        } catch (RuntimeException ex) {
            // Zeroed so the caller never reads a value left over from an earlier call.
            result[0] = 0;
            return false;
        }
    }
}
