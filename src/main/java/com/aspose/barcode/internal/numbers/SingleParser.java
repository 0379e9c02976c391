/*
 * Parses text into a float: after trimming, it matches the text against the provider's NaN and
 * infinity symbols, and any other text goes to the shared number parser and is narrowed with
 * floatValue.
 */
package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Parses single-precision numbers; the style is a set of .NET NumberStyles flags, by default
 * Float with group separators. The provider's NaN and infinity symbols are accepted.
 */
public final class SingleParser {
    private static final int FLOAT_AND_THOUSANDS = 231;

    private SingleParser() {
    }

    public static float parse(String s) {
        return parse(s, FLOAT_AND_THOUSANDS, null);
    }

    public static float parse(String s, int style) {
        return parse(s, style, null);
    }

    public static float parse(String s, CultureInfo provider) {
        return parse(s, FLOAT_AND_THOUSANDS, provider);
    }

    public static float parse(String s, int style, CultureInfo provider) {
        // A null string fails here, before the provider is looked up.
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        // Only the symbol checks use the trimmed text; parseNumber receives the untrimmed s, so
        // its style decides whether surrounding white space is accepted.
        String t = s.trim();
        if (t.equals(info.getNanSymbol())) {
            return Float.NaN;
        }
        if (t.equals(info.getPositiveInfinitySymbol())) {
            return Float.POSITIVE_INFINITY;
        }
        if (t.equals(info.getNegativeInfinitySymbol())) {
            return Float.NEGATIVE_INFINITY;
        }
        return Int64Parser.parseNumber(s, style, provider).floatValue();
    }
}
