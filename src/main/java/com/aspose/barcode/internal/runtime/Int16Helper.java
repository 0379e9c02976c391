package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Parses and formats 16-bit integers; styles are .NET NumberStyles flags.
 */
public final class Int16Helper {

    private Int16Helper() {
    }

    public static short parse(String text, int style, CultureInfo provider) {
        // The short bounds and width 16 are passed so the parser can check the range before the
        // cast narrows the long.
        return (short) Int64Parser.parseIntegral(text, style, provider, Short.MIN_VALUE, Short.MAX_VALUE, 16).longValue();
    }

    /**
     * Parses text in base 2, 8, 10 or 16. In bases other than 10 the text holds the 16 bits, so
     * "1111111111111111" in base 2 is -1.
     */
    public static short ParseInt16(String text, int fromBase) {
        return NumberParser.parseInt16(text, fromBase);
    }

    public static String format(short value, CultureInfo provider) {
        return NumberFormatter.format(null, value, provider);
    }

    public static String format(short value, String format, CultureInfo provider) {
        return NumberFormatter.format(format, value, provider);
    }
}
