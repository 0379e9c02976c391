package com.aspose.barcode.internal.encoding;

/**
 * Encoder whose counting calls are named encode or getBytes without an output array; a subclass
 * overrides encode or getBytes with flush (and may override the short forms), and getByteCount
 * counts through them.
 */
public abstract class EncoderBase extends Encoder {
    /**
     * encode and getBytes forward to each other. A subclass must override one of the forms with
     * flush, or a call recurses until StackOverflowError.
     */
    public int encode(char[] chars, int index, int count) {
        return getBytes(chars, index, count);
    }

    public int encode(char[] chars, int index, int count, boolean flush) {
        return getBytes(chars, index, count, flush);
    }

    public int getBytes(char[] chars, int index, int count) {
        // Counts without flushing.
        return getBytes(chars, index, count, false);
    }

    public int getBytes(char[] chars, int index, int count, boolean flush) {
        return encode(chars, index, count, flush);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // Writes without flushing, so state kept for later calls stays pending until a call with
        // flush true.
        return encode(chars, charIndex, charCount, bytes, byteIndex, false);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        return getBytes(chars, index, count, flush);
    }
}
