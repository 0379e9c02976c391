package com.aspose.barcode.internal.runtime;

/**
 * Text of an int in base 2, 8, 10 or 16; in bases other than 10 a negative value gives its
 * 32-bit two's complement.
 */
public final class IntegerConverter {

    private IntegerConverter() {
    }

    public static String toBaseString(int value, int toBase) {
        switch (toBase) {
            case 2:
                return Integer.toBinaryString(value);
            case 8:
                return Integer.toOctalString(value);
            case 10:
                return Integer.toString(value);
            case 16:
                // Lowercase digits, for example -1 gives "ffffffff".
                return Integer.toHexString(value);
            default:
                // Any base other than 2, 8, 10 or 16 is rejected.
                throw new ArgumentException("Invalid Base.");
        }
    }
}
