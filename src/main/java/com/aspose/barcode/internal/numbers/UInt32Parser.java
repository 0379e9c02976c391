/*
 * Parses text into an unsigned 32-bit value held in a long, since 4294967295 exceeds int;
 * overloads default the style and the provider, and all call the shared integral parser with
 * bounds 0 and 4294967295 and width 32.
 */
package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Parses unsigned 32-bit integers; the style is a set of .NET NumberStyles flags.
 */
public final class UInt32Parser {

    private UInt32Parser() {
    }

    public static long parse(String s) {
        return parse(s, Int64Parser.INTEGER, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, CultureInfo provider) {
        return parse(s, Int64Parser.INTEGER, provider);
    }

    public static long parse(String s, int style, CultureInfo provider) {
        return Int64Parser.parseIntegral(s, style, provider, 0, 4294967295L, 32).longValue();
    }
}
