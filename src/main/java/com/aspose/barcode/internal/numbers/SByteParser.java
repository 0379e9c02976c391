/*
 * Parses text into a signed byte: each overload defaults the style to Int64Parser.INTEGER or the
 * provider to null, and all end in the shared integral parser with bounds -128 and 127 and width
 * 8.
 */
package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Parses signed 8-bit integers; the style is a set of .NET NumberStyles flags.
 */
public final class SByteParser {

    private SByteParser() {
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
        // Narrows the long returned by parseIntegral to byte.
        return (byte) Int64Parser.parseIntegral(s, style, provider, -128, 127, 8).longValue();
    }
}
