package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Code 39 full ASCII: each character outside the Code 39 set is written as a pair of a shift
 * character ($, %, / or +) and a Code 39 character, then the text is encoded as Code 39.
 */
public class Code39ExtendedEncoder extends AlnumEncoder {
    /** Code 39 characters of ASCII 0 to 127. */
    private static final String[] FULL_ASCII = new String[128];

    static {
        // Each control code 0 to 31 takes two characters, so code i starts at offset 2i; for
        // example, code 1 is "$A" at offset 2.
        String ctrl = "%U$A$B$C$D$E$F$G$H$I$J$K$L$M$N$O$P$Q$R$S$T$U$V$W$X$Y$Z%A%B%C%D%E";
        // Between them, the blocks below set every index 0 to 127 exactly once: 32 + 16 + 10 + 7 +
        // 26 + 6 + 26 + 5 = 128.
        for (int i = 0; i < 32; i++) {
            FULL_ASCII[i] = ctrl.substring(2 * i, 2 * i + 2);
        }
        // This block covers 32 to 47. Space, '-' and '.' are Code 39 characters and map to
        // themselves.
        String[] punct = {" ", "/A", "/B", "/C", "/D", "/E", "/F", "/G", "/H", "/I", "/J", "/K", "/L", "-", ".", "/O"};
        for (int i = 0; i < punct.length; i++) {
            FULL_ASCII[' ' + i] = punct[i]; // space to /
        }
        for (char c = '0'; c <= '9'; c++) {
            FULL_ASCII[c] = String.valueOf(c);
        }
        String[] upper = {"/Z", "%F", "%G", "%H", "%I", "%J", "%V"}; // : ; < = > ? @
        for (int i = 0; i < upper.length; i++) {
            FULL_ASCII[':' + i] = upper[i];
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            FULL_ASCII[c] = String.valueOf(c);
        }
        String[] brackets = {"%K", "%L", "%M", "%N", "%O", "%W"}; // [ \ ] ^ _ `
        for (int i = 0; i < brackets.length; i++) {
            FULL_ASCII['[' + i] = brackets[i];
        }
        // A lower-case letter becomes '+' and its upper-case form; 'a' (97) becomes "+A".
        for (char c = 'a'; c <= 'z'; c++) {
            FULL_ASCII[c] = "+" + (char) (c - 32);
        }
        String[] tail = {"%P", "%Q", "%R", "%S", "%T"}; // { | } ~ DEL
        for (int i = 0; i < tail.length; i++) {
            FULL_ASCII['{' + i] = tail[i];
        }
    }

    public Code39ExtendedEncoder(BarcodeText settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        StringBuilder mapped = new StringBuilder();
        for (int i = 0; i < codeText.length(); i++) {
            char c = codeText.charAt(i);
            // Characters from 128 up are dropped without error when the strict flag is off, yet
            // the shown text keeps them, because it is set from codeText.
            if (c < 128) {
                mapped.append(FULL_ASCII[c]);
            } else if (getSettings().getThrowOnInvalidText()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        // Every mapped entry holds only Code 39 characters, and some take two, so the mapped text
        // can be up to twice the input length.
        String result = super.encode(mapped.toString());
        // The text under the bars is the text as given, not its shift pairs.
        setEncodedText(codeText);
        return result;
    }
}
