/*
 * Parses doubles from text in a culture, checking the culture's NaN and infinity symbols before
 * numeric parsing, and formats doubles in the culture's general format.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Parses and formats doubles with .NET rules.
 */
public final class DoubleHelper {
    /**
     * The NumberStyles flags used by the two-argument parse.
     */
    private static final int FLOAT_AND_THOUSANDS = 231;

    private DoubleHelper() {
    }

    public static double parse(String text, CultureInfo provider) {
        return parse(text, FLOAT_AND_THOUSANDS, provider);
    }

    /**
     * The style is a set of .NET NumberStyles flags; the provider's NaN and infinity symbols are
     * accepted too.
     */
    public static double parse(String text, int style, CultureInfo provider) {
        // Null text throws before the culture is looked up.
        if (text == null) {
            throw new ArgumentNullException("s");
        }
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        // The symbols match only against trimmed text, but numeric parsing gets the untrimmed text
        // and lets the style decide about white space.
        String trimmed = text.trim();
        if (trimmed.equals(info.getNanSymbol())) {
            return Double.NaN;
        }
        if (trimmed.equals(info.getPositiveInfinitySymbol())) {
            return Double.POSITIVE_INFINITY;
        }
        if (trimmed.equals(info.getNegativeInfinitySymbol())) {
            return Double.NEGATIVE_INFINITY;
        }
        // Text that matches no symbol goes through the shared number parser and is then converted
        // to double.
        return Int64Parser.parseNumber(text, style, provider).doubleValue();
    }

    public static String format(double value, CultureInfo provider) {
        return NumberFormatter.format(null, value, provider);
    }
}
