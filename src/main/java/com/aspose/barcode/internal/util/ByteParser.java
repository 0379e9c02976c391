/*
 * Parses text as an unsigned 8-bit value by passing it to Int64Parser.parseIntegral with the
 * bounds 0 and 255 and a width of 8. The shorter overloads fall back to the INTEGER style, a null
 * culture, or both.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.numbers.Int64Parser;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Parses unsigned 8-bit integers; the style is a set of .NET NumberStyles flags.
 */
public final class ByteParser {

    private ByteParser() {
    }

    public static byte parse(String s) {
        return parse(s, Int64Parser.INTEGER, null);
    }

    public static byte parse(String s, int style) {
        return parse(s, style, null);
    }

    public static byte parse(String s, CultureInfo provider) {
        return parse(s, Int64Parser.INTEGER, provider);
    }

    public static byte parse(String s, int style, CultureInfo provider) {
        // The result is narrowed to a Java byte, so a parsed 200 comes back as -56; mask it with
        // 0xFF to get 0..255 again.
        return (byte) Int64Parser.parseIntegral(s, style, provider, 0, 255, 8).longValue();
    }
}
