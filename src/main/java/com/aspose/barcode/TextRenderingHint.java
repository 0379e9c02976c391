package com.aspose.barcode;

/**
 * Quality of text rendering.
 */
public enum TextRenderingHint {
    /** The platform's default rendering. */
    SYSTEM_DEFAULT(0),
    /** Anti-aliased glyphs. */
    ANTI_ALIAS(4);

    /**
     * ANTI_ALIAS is 4, not 1, so these values are not consecutive.
     */
    private final int value;

    TextRenderingHint(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
