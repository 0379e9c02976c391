/*
 * Replaces each char or byte sequence the codec cannot handle with one fixed string. Each
 * createFallbackBuffer call hands out a fresh Buffer over that string. The encoder calls one of
 * its fallback overloads and then drains it with getNextChar until it yields '\0'.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Puts a fixed string in place of whatever cannot be encoded or decoded ("?" by default).
 */
public class ReplacementFallback extends DecoderFallback implements EncoderFallback {
    /**
     * Never null, so equals, hashCode and the buffers use it without a check.
     */
    private final String replacement;

    public ReplacementFallback() {
        this("?");
    }

    public ReplacementFallback(String replacement) {
        if (replacement == null) {
            throw new ArgumentNullException("replacement");
        }
        this.replacement = replacement;
    }

    public String getDefaultString() {
        return replacement;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        // A new buffer per call, so each encoding run keeps its own read position.
        return new Buffer(replacement);
    }

    @Override
    public int getMaxCharCount() {
        return replacement.length();
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof ReplacementFallback && replacement.equals(((ReplacementFallback) value).replacement);
    }

    @Override
    public int hashCode() {
        return replacement.hashCode();
    }

    private static final class Buffer extends EncoderFallbackBuffer {
        private final String replacement;
        /**
         * Index of the next char to hand out; -1 means no fallback is in progress, so getRemaining
         * reports 0.
         */
        private int next = -1;

        Buffer(String replacement) {
            this.replacement = replacement;
        }

        private boolean start() {
            next = 0;
            // Returns false for an empty replacement, which tells the encoder there is nothing to
            // write.
            return replacement.length() > 0;
        }

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            return start();
        }

        @Override
        public boolean fallback(char charUnknown, int index) {
            return start();
        }

        @Override
        public boolean fallback(char highSurrogate, char lowSurrogate, int index) {
            return start();
        }

        @Override
        public char getNextChar() {
            // Yields '\0' once the string is used up, the end mark the encoder loops on. With "?"
            // the first call gives '?' and the second '\0'.
            return next >= 0 && next < replacement.length() ? replacement.charAt(next++) : '\0';
        }

        @Override
        public int getRemaining() {
            return next < 0 ? 0 : replacement.length() - next;
        }

        @Override
        public void reset() {
            next = -1;
        }
    }
}
