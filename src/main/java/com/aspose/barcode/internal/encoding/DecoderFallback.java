package com.aspose.barcode.internal.encoding;

/**
 * Decides what a decoder puts in place of bytes it cannot decode.
 */
public abstract class DecoderFallback {
    /**
     * Shared single instances. Both getter names return the same object.
     */
    private static final DecoderFallback replacement = new ReplacementFallback();
    private static final DecoderFallback exception = new ExceptionFallback();

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    /**
     * Most chars one fallback can produce.
     */
    public abstract int getMaxCharCount();

    public static DecoderFallback getReplacementFallback() {
        return replacement;
    }

    public static DecoderFallback replacementFallback() {
        return replacement;
    }

    public static DecoderFallback getExceptionFallback() {
        return exception;
    }

    public static DecoderFallback exceptionFallback() {
        return exception;
    }
}
