/*
 * Checks strings against the XML character rules by walking them one code point at a time, so a
 * surrogate pair is tested as a single character. isValidName applies the start rule to the first
 * code point and the wider name rule to every later one, while findInvalidChar reports where text
 * first breaks the Char rule.
 */
package com.aspose.barcode.internal.xml;

/**
 * The XML 1.0 rules for names without a colon and for character data.
 */
final class NameValidator {
    private NameValidator() {
    }

    static boolean isValidName(String name) {
        // A name needs at least one start character, so null and the empty string fail.
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); ) {
            int c = name.codePointAt(i);
            // Only index 0 must pass the start rule: "a-1" is a name, but "-a" fails at once.
            if (i == 0 ? !isNameStart(c) : !isNameChar(c)) {
                return false;
            }
            i += Character.charCount(c);
        }
        return true;
    }

    /**
     * The index of the first character outside the XML Char production, or -1; null has none.
     */
    static int findInvalidChar(String value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < value.length(); ) {
            int c = value.codePointAt(i);
            boolean ok = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                    || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF);
            if (!ok) {
                // The index counts UTF-16 chars, not code points.
                return i;
            }
            i += Character.charCount(c);
        }
        return -1;
    }

    private static boolean isNameStart(int c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_'
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0xEFFFF);
    }

    private static boolean isNameChar(int c) {
        // Adds digits, '-', '.', the middle dot and combining ranges to the start set, so these
        // may follow but never begin a name.
        return isNameStart(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }
}
