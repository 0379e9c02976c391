package com.aspose.barcode.internal.encoding;

/**
 * Decides what an encoder writes in place of chars the code page cannot hold. An interface, so one
 * fallback class can serve encoders and decoders alike.
 */
public interface EncoderFallback {
    EncoderFallbackBuffer createFallbackBuffer();

    /**
     * Most chars one fallback can produce.
     */
    int getMaxCharCount();

    static EncoderFallback getReplacementFallback() {
        // The cast holds only while the shared decoder fallback also implements EncoderFallback,
        // as ExceptionFallback does. Otherwise it throws ClassCastException.
        return (EncoderFallback) DecoderFallback.getReplacementFallback();
    }

    static EncoderFallback replacementFallback() {
        return getReplacementFallback();
    }

    static EncoderFallback getExceptionFallback() {
        return (EncoderFallback) DecoderFallback.getExceptionFallback();
    }

    static EncoderFallback exceptionFallback() {
        return getExceptionFallback();
    }
}
