package com.aspose.barcode;

/**
 * Values of the Codabar characters for checksums: digits 0 to 9, then - $ : / . + as 10 to 15,
 * then the start/stop characters A to D as 16 to 19.
 */
public final class CodabarAlphabet {
    /**
     * A character's index in this string is its value, so the order of the string is the value
     * table.
     */
    private static final String SYMBOLS = "0123456789-$:/.+ABCD";

    private CodabarAlphabet() {
    }

    /** The value of a character; lowercase a to d count as A to D. Throws for any other character. */
    public static int getValue(char symbol) {
        int value = SYMBOLS.indexOf(Character.toUpperCase(symbol));
        if (value < 0) {
            throw new BarCodeException("Invalid Codabar character: " + symbol);
        }
        return value;
    }

    /** The character of a value from 0 to 19. */
    public static char getSymbol(int value) {
        // Outside 0 to 19, charAt throws StringIndexOutOfBoundsException, not BarCodeException.
        return SYMBOLS.charAt(value);
    }
}
