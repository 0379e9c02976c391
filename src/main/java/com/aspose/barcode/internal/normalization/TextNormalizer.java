package com.aspose.barcode.internal.normalization;

/**
 * Cleans codetext down to the characters a symbology accepts.
 */
public final class TextNormalizer {
    public static final String DIGITS = "0123456789";

    /**
     * The characters the numeric encoders accept.
     */
    public static final String validChars = DIGITS;

    private TextNormalizer() {
    }

    /**
     * Drops every character not in validChars: "12-34 5" gives "12345".
     */
    public static String normalize(String text, String validChars) {
        // Null counts as empty text, so the padding overload then returns length copies of the
        // first valid character.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (validChars.indexOf(c) >= 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * As normalize, then cut to length characters or padded on the right with the first valid
     * character ('0' for digits): "977123" to 8 gives "97712300".
     */
    public static String normalize(String text, String validChars, int length) {
        StringBuilder sb = new StringBuilder(normalize(text, validChars));
        if (sb.length() > length) {
            sb.setLength(length);
        }
        while (sb.length() < length) {
            // An empty validChars throws here as soon as padding is needed.
            sb.append(validChars.charAt(0));
        }
        return sb.toString();
    }
}
