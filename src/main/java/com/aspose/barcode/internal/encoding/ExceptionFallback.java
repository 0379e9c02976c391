/*
 * Throws ArgumentException on any char, surrogate pair or byte run that cannot be translated,
 * instead of yielding replacement chars. Each buffer from createFallbackBuffer throws from its
 * fallback calls, naming the input in hex and its index.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentException;

/**
 * Fails on whatever cannot be encoded or decoded instead of replacing it.
 */
public class ExceptionFallback extends DecoderFallback implements EncoderFallback {
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new Buffer();
    }

    @Override
    public int getMaxCharCount() {
        // Zero, because this fallback throws rather than producing chars.
        return 0;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof ExceptionFallback;
    }

    @Override
    public int hashCode() {
        // Any two instances are equal, so a fixed hash keeps hashCode consistent with equals.
        return 654;
    }

    private static final class Buffer extends EncoderFallbackBuffer {
        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytesUnknown) {
                // Masking with 0xFF turns byte -1 into 255, which prints as [FF].
                sb.append('[').append(String.format("%02X", b & 0xFF)).append(']');
            }
            throw new ArgumentException("Unable to translate bytes " + sb + " at index " + index
                    + " from specified code page to Unicode.");
        }

        @Override
        public boolean fallback(char charUnknown, int index) {
            throw new ArgumentException(String.format("Unable to translate Unicode character \\u%04X at index %d to specified code page.",
                    (int) charUnknown, index));
        }

        @Override
        public boolean fallback(char highSurrogate, char lowSurrogate, int index) {
            throw new ArgumentException(String.format("Unable to translate Unicode character \\u%04X\\u%04X at index %d to specified code page.",
                    (int) highSurrogate, (int) lowSurrogate, index));
        }

        @Override
        public char getNextChar() {
            return '\0';
        }

        @Override
        public int getRemaining() {
            return 0;
        }

        /**
         * Empty because no chars are ever held.
         */
        @Override
        public void reset() {
        }
    }
}
