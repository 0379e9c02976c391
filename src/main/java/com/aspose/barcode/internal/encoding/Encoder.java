package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Turns chars into bytes, possibly across several calls; flush tells that the input ends there.
 */
public abstract class Encoder {
    /**
     * Starts with the shared replacement fallback. The setter rejects null, so an encoder always
     * has one.
     */
    private EncoderFallback fallback = EncoderFallback.getReplacementFallback();

    public EncoderFallback getEncoderFallback() {
        return fallback;
    }

    public void setEncoderFallback(EncoderFallback value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        fallback = value;
    }

    public abstract int getByteCount(char[] chars, int index, int count, boolean flush);

    public abstract int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    /**
     * Drops any state kept from earlier calls.
     */
    public void reset() {
    }
}
