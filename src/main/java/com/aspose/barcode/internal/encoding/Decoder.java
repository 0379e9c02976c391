package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Turns bytes into chars, possibly across several calls; flush tells that the input ends there.
 * decode and getChars are two names for the same call: a subclass overrides one of each pair.
 */
public abstract class Decoder {
    /**
     * Every decoder starts with the shared replacement fallback. The setter rejects null, so a
     * fallback is always set.
     */
    private DecoderFallback fallback = DecoderFallback.getReplacementFallback();

    public DecoderFallback getDecoderFallback() {
        return fallback;
    }

    public void setDecoderFallback(DecoderFallback value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        fallback = value;
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        // The flush flag is dropped unless a subclass overrides this form.
        return getCharCount(bytes, index, count);
    }

    /**
     * decode and getChars forward to each other. With neither overridden, a call recurses until
     * StackOverflowError.
     */
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        // flush is not passed on: the five-argument decode sees only the bytes.
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Drops any state kept from earlier calls.
     */
    public void reset() {
    }
}
