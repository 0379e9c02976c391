package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * Helpers for unsigned 64-bit numbers held in a long.
 */
public final class UInt64Helper {

    private UInt64Helper() {
    }

    public static String format(long value) {
        // The long is read as unsigned, so -1 gives "18446744073709551615".
        return Long.toUnsignedString(value);
    }

    public static String format(long value, String format) {
        return NumberFormatter.formatUInt64(format, new UInt64(value), null);
    }

    public static String format(long value, String format, CultureInfo provider) {
        return NumberFormatter.formatUInt64(format, new UInt64(value), provider);
    }

    /**
     * Stores the parsed value in result[0] and returns true, or stores 0 and returns false when
     * the text is no number in 0..2^64-1.
     */
    public static boolean tryParse(String text, int style, CultureInfo provider, long[] result) {
        try {
            // toBigIntegerExact throws if a fraction remains, and the catch below turns that into
            // false.
            java.math.BigInteger value = Int64Parser.parseNumber(text, style, provider).toBigIntegerExact();
            // 2^64-1 has bitLength 64 and passes. 2^64 has 65 and fails.
            if (value.signum() < 0 || value.bitLength() > 64) {
                result[0] = 0;
                return false;
            }
            // Values of 2^63 or more are stored as negative longs, for example 2^64-1 as -1.
            result[0] = value.longValue();
            return true;
        } catch (RuntimeException ex) {
            result[0] = 0;
            return false;
        }
    }
}
