/*
 * Turns a text into a string of bar-state letters for a four-state postal symbology: each
 * character is looked up in a 36-symbol alphabet and mapped to an eight-letter pattern, and the
 * letters are then rewritten as T, 1, D, 0 and A. With the DUTCH_KIX encode type the text is only
 * framed by brackets. For any other type, computeCheckCharacter adds a check character before the
 * closing bracket and the bars are wrapped in "AB" and "F". setCodetext receives the original
 * text, not the framed one.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Simple serial encoder (1D barcode generator, symbology)
 */
public class DutchKixEncoder extends SymbologyBase {
    private static final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Row weight of each alphabet symbol: index / 6 + 1, with the sixth row stored as 0, so 'A'
     * (index 10) weighs 2.
     */
    private static final int[] firstWeights
            = {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 0, 0, 0, 0, 0, 0};
    /**
     * Column weight of each symbol: index % 6 + 1, with the sixth column stored as 0, so 'A'
     * weighs 5.
     */
    private static final int[] secondWeights = {1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0};
    /**
     * Six rows of six symbols addressed by the two reduced weight sums; a sum reduced to 6 selects
     * the last row or column.
     */
    private static final String[] checkTable = {"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};
    /**
     * One pattern per alphabet symbol, in alphabet order; each is four bar letters, each followed
     * by B, e.g. 'A' (index 10) is DBABDBAB.
     */
    private static final String[] symbolPatterns
            = {"TBTBFBFB", "TBDBABFB", "TBDBFBAB", "DBTBABFB", "DBTBFBAB", "DBDBABAB", "TBABDBFB", "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB", "TBABFBDB", "TBFBABDB", "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB", "ABTBDBFB", "ABDBTBFB", "ABDBDBAB", "FBTBTBFB", "FBTBDBAB", "FBDBTBAB", "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB", "FBTBFBTB", "FBDBABTB", "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB"};

    /**
     * Initializes a new instance of the <see cref="DutchKixEncoder" /> class.
     *
     * @param options linear symbology options
     */
    public DutchKixEncoder(LinearOptions options) {
        super(options);
    }

    /**
     * Encodes the text.
     *
     * @param text Specifies the input text.
     */
    @Override
    public String encodeText(String text) {
        boolean kix = getOptions().getEncodeType().equals(EncodeTypes.DUTCH_KIX);
        if (text == null) {
            return "";
        }
        int hasGlitch = 0;

        String prefix = "";
        com.aspose.barcode.internal.encoding.DecodedText kixBase = new com.aspose.barcode.internal.encoding.DecodedText();
        try {
            // Brackets are added only where missing, so kixCode always starts with "(" and ends
            // with ")" and the loop below skips exactly one character at each end; an empty text
            // becomes "()".
            if (!StringUtil.startsWith(text, "(")) {
                prefix = "(";
            }
            String kixCode = StringUtil.concat(prefix, text);
            // When the text already ends with ")", no check character is added even outside KIX
            // mode, so any check character must already be part of the text.
            if (true != StringUtil.endsWith(text, ")")) {
                String checkchar = "";
                if (!kix) checkchar = computeCheckCharacter(text);
                kixCode = StringUtil.concat(new String[]{kixCode, checkchar, ")"});
            }

            if (!kix) {
                kixBase.append("AB");
            }

            // Index 0 and the last index are the brackets; characters not in the alphabet,
            // lower-case letters included, add nothing.
            for (int i = 1; i < kixCode.length() - 1; i++) {
                int index = StringUtil.indexOf(alphabet, kixCode.charAt(i));
                if (index >= 0) {
                    kixBase.append(symbolPatterns[index]);
                }
            }
            // KIX drops the final B of the last pattern so the string ends on a bar; an empty
            // buffer means no character was encodable and leads to the exception below.
            if (kix) {
                int len = kixBase.length();
                if (len == 0) {
                    hasGlitch = 1;
                } else {
                    --len;
                    kixBase.remove(len, 1);
                }
            } else {
                kixBase.append("F");
            }
        } catch (BarCodeException ex) {
            return "";
        }

        if (hasGlitch != 0) {
            throw new BarCodeException(StringUtil.concat("Unavaliable DutchKIX codetext. Allowed symbols: ", alphabet));
        }

        String lastCode = kixBase.toString();
        com.aspose.barcode.internal.encoding.DecodedText result = new com.aspose.barcode.internal.encoding.DecodedText();
        for (int i = 0; i < lastCode.length(); ++i) {
            // B becomes 0 and F becomes 1, while T, D and A are kept, so 'A' yields D0A0D0A0
            // (minus the last 0 in KIX mode); any other letter is dropped.
            switch (lastCode.charAt(i)) {
                case 'T':
                    result.append('T');
                    break;
                case 'F':
                    result.append('1');
                    break;
                case 'D':
                    result.append('D');
                    break;
                case 'B':
                    result.append('0');
                    break;
                case 'A':
                    result.append('A');
                    break;
            }
        }
        setCodetext(text);
        return result.toString();
    }

    /**
     * Sums the row and column weights of every alphabet character, reduces each sum modulo 6 with
     * 0 turned into 6, and picks that checkTable cell. For "A" the sums are 2 and 5, giving
     * checkTable[1].charAt(4) = 'A'; for "1" they are 1 and 2, giving '1'. A leading "(" in the
     * text adds no weight.
     */
    private String computeCheckCharacter(String text) {
        int wf = 0;
        int ws = 0;
        for (int i = 0; i < text.length(); i++) {
            int index = StringUtil.indexOf(alphabet, text.charAt(i));
            if (index >= 0) {
                wf += firstWeights[index];
                ws += secondWeights[index];
            }
        }
        int gf = wf % 6;
        int gs = ws % 6;
        if (gf == 0) gf = 6;
        if (gs == 0) gs = 6;
        char checkchar = checkTable[gf - 1].charAt(gs - 1);
        return "" + checkchar;
    }
}
