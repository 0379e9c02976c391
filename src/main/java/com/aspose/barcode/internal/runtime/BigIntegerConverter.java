package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Int32 helpers: text in .NET numeric formats, parsing, comparing and hashing.
 */
public final class BigIntegerConverter {

    private BigIntegerConverter() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * The value in the current culture's general format.
     */
    public static String format(int value) {
        return NumberFormatter.format(null, value, null);
    }

    public static String format(int value, String format) {
        return NumberFormatter.format(format, value, null);
    }

    public static String format(int value, String format, CultureInfo provider) {
        return NumberFormatter.format(format, value, provider);
    }

    public static String formatInt(int value, String format) {
        return NumberFormatter.format(format, value, null);
    }

    public static String toString(int value) {
        // Unlike format, this is culture-independent plain decimal text; the following text
        // helpers are the same.
        return Integer.toString(value);
    }

    public static String toString(int value, String format) {
        return NumberFormatter.format(format, value, null);
    }

    public static String toString(int value, CultureInfo provider) {
        return NumberFormatter.format(null, value, provider);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String toDecimalString(int value) {
        return Integer.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    public static String toDigitString(int value) {
        return Integer.toString(value);
    }

    /**
     * The digit character of a value in 0..9.
     */
    public static char toDigitChar(int value) {
        if (value < 0 || value > 9) {
            // The exception carries the rejected value.
            throw new ArgumentOutOfRangeException("value", value, "The value must be a single decimal digit.");
        }
        // Digits are contiguous in Unicode, so 7 gives '0' + 7 = '7'.
        return (char) ('0' + value);
    }

    /**
     * Base 2 text; a negative value gives its 32-bit two's complement.
     */
    public static String toBinaryString(int value) {
        return Integer.toBinaryString(value);
    }

    /**
     * Lower-case base 16 text; a negative value gives its 32-bit two's complement.
     */
    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }

    public static int getHashCode(int value) {
        // An int hashes to itself, as Integer.hashCode does; the other hash helpers return the
        // same value.
        return value;
    }

    public static int hashCode(int value) {
        return value;
    }

    public static int hashInt(int value) {
        return value;
    }

    public static int hashOf(int value) {
        return value;
    }

    /**
     * Parses a decimal integer with optional sign and surrounding white space; null throws
     * ArgumentNullException.
     */
    public static int parse(String text) {
        // The int bounds and the 32-bit width passed here keep the parsed value inside int, so the
        // narrowing cast cannot truncate.
        return (int) Int64Parser.parseIntegral(text, Int64Parser.INTEGER, null, Integer.MIN_VALUE, Integer.MAX_VALUE, 32).longValue();
    }

    public static int parseInt(String text) {
        return parse(text);
    }

    /**
     * Like parse, but null gives 0.
     */
    public static int toInt(String text) {
        // Only null maps to 0; an empty or blank string still goes to parse and fails.
        return text == null ? 0 : parse(text);
    }

    public static int toInt32(String text) {
        return toInt(text);
    }
}
