package com.aspose.barcode.internal.ean;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;

/**
 * EAN/UPC helpers for the encoders; the patterns are those of {@link BarcodeEncoder}.
 */
public final class EanUtils {
    /**
     * Callers filtering code text with these chars keep only what BarcodeEncoder.DIGITS holds.
     */
    public static final String ALLOWED_CHARS = BarcodeEncoder.DIGITS;
    /** Start and end guard, "101". */
    public static final String GUARD_PATTERN = BarcodeEncoder.startGuard;
    /** Centre guard, "01010". */
    public static final String CENTER_GUARD_PATTERN = BarcodeEncoder.endGuard;
    /** Left-hand (odd parity) digit patterns. */
    public static final String[] LEFT_PATTERNS = BarcodeEncoder.ean13OddPatterns;
    /** Right-hand digit patterns. */
    public static final String[] RIGHT_PATTERNS = BarcodeEncoder.ean13RightPatterns;

    private EanUtils() {
    }

    /**
     * Keeps the allowed characters of text and cuts the result to maxLength; nothing is padded,
     * so callers can tell whether the text changed. A null text gives "".
     */
    public static String normalizeCodeText(String text, String allowedChars, int maxLength) {
        String filtered = BarcodeEncoder.filterAllowed(text == null ? "" : text, allowedChars);
        // The cut happens after filtering, so maxLength counts kept chars only; e.g. "12-34-5"
        // with "0123456789" and maxLength 4 gives "1234".
        return filtered.length() > maxLength ? filtered.substring(0, maxLength) : filtered;
    }
}
