/*
 * Parses ints through the shared integral parser, bounded to the int range, with default style and
 * culture where none is given. It also offers a non-throwing variant, and formats ints in the
 * general format.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Parses and formats ints; styles are .NET NumberStyles flags.
 */
public final class Int32Helper {

    private Int32Helper() {
    }

    public static int parse(String text) {
        return parse(text, Int64Parser.INTEGER, null);
    }

    public static int parse(String text, int style) {
        return parse(text, style, null);
    }

    public static int parse(String text, int style, CultureInfo provider) {
        // The parser checks the int bounds, so the cast to int cannot lose bits.
        return (int) Int64Parser.parseIntegral(text, style, provider, Integer.MIN_VALUE, Integer.MAX_VALUE, 32).longValue();
    }

    /**
     * Stores the parsed value in result[0] and returns true, or stores 0 and returns false.
     */
    public static boolean tryParse(String text, int[] result) {
        // Any RuntimeException from parsing counts as failure; result needs at least one slot.
        try {
            result[0] = parse(text);
            return true;
        } catch (RuntimeException ex) {
            result[0] = 0;
            return false;
        }
    }

    public static String format(int value) {
        return NumberFormatter.format(null, value, null);
    }

    public static String format(int value, CultureInfo provider) {
        return NumberFormatter.format(null, value, provider);
    }
}
