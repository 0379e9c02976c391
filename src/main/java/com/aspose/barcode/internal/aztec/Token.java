/*
 * Pairs a code value with its bit width and a display label; toString returns the label and
 * toBitString returns the bits.
 */
package com.aspose.barcode.internal.aztec;

/**
 * Helper class aztec encoder
 */

public class Token {
    public final int bitCount;
    public final int value;
    public final String text;


    public Token(int v, int bc, String t) {
        bitCount = bc;
        value = v;
        text = t;
    }


    @Override
    public String toString() {
        return text;
    }


    public String toBitString() {
        final StringBuilder sb = new StringBuilder();
        // Emits the bits most significant first, so value 5 with width 5 gives 00101.
        for (int i = bitCount - 1; i >= 0; i--) {
            sb.append(((value & (1 << i)) == 0) ? '0' : '1');
        }

        return sb.toString();
    }
}
