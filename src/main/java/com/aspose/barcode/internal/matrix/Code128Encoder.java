package com.aspose.barcode.internal.matrix;

/**
 * DotCode data codewords (values 0..112, returned as chars) in the code sets the reader knows:
 * set C for digit pairs (the start set), set A (ASCII 32..95 as 0..63, controls as 64..95) and set
 * B (ASCII 32..127 as 0..95, CR LF as 96), with 101 latch A, 102 latch B from A or shift B from C
 * for one character, and 106 latch B from C or latch C from A and B.
 */
public class Code128Encoder {
    private static final int SET_A = 1;
    private static final int SET_B = 2;
    private static final int SET_C = 3;

    public String encode(String text) {
        StringBuilder out = new StringBuilder();
        int set = SET_C;
        int pos = 0;
        // A latch consumes no input, so the same character is looked at again in the new set. Each
        // set consumes what made it the target of the latch, so the loop ends. Empty text gives an
        // empty string.
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // One character above 127 rejects the whole text, and nothing is returned in part.
            if (c > 127) {
                throw new com.aspose.barcode.BarCodeException("DotCode - unexpected symbol in the codetext.");
            }
            int digits = countDigits(text, pos);
            if (set == SET_C) {
                if (digits >= 2) {
                    // Two digits become one codeword in 0..99: "47" gives 47.
                    out.append((char) ((c - '0') * 10 + text.charAt(pos + 1) - '0'));
                    pos += 2;
                } else if (inB(c) && countDigits(text, pos + 1) >= 2) {
                    // a single character between digit runs
                    out.append((char) 102).append((char) (c - 32));
                    // The shift covers this one character, and the set stays C.
                    pos++;
                } else if (c < 32) {
                    out.append((char) 101);
                    set = SET_A;
                } else {
                    out.append((char) 106);
                    set = SET_B;
                }
            } else if (digits >= 4 && digits % 2 == 0) {
                out.append((char) 106);
                set = SET_C;
            } else if (set == SET_B) {
                // CR LF becomes one codeword and consumes two characters.
                if (c == '\r' && pos + 1 < text.length() && text.charAt(pos + 1) == '\n') {
                    out.append((char) 96);
                    pos += 2;
                } else if (inB(c)) {
                    out.append((char) (c - 32));
                    pos++;
                } else {
                    out.append((char) 101);
                    set = SET_A;
                }
            } else {
                if (c < 32) {
                    out.append((char) (c + 64));
                    pos++;
                } else if (c < 96) {
                    out.append((char) (c - 32));
                    pos++;
                } else {
                    out.append((char) 102);
                    set = SET_B;
                }
            }
        }
        return out.toString();
    }

    private static boolean inB(char c) {
        return c >= 32 && c < 128;
    }

    private static int countDigits(String text, int pos) {
        int n = 0;
        // Only ASCII digits count, because Character.isDigit alone also accepts the digits of
        // other scripts.
        while (pos + n < text.length() && Character.isDigit(text.charAt(pos + n)) && text.charAt(pos + n) < 128) {
            n++;
        }
        return n;
    }
}
