package com.aspose.barcode.internal.encoding;

/**
 * Decoder whose counting calls are named decode or getChars without an output array; a subclass
 * overrides decode or getChars with flush (and may override the short forms), and getCharCount
 * counts through them.
 */
public abstract class DecoderBase extends Decoder {
    /**
     * Counting forms, with no output array. decode and getChars forward to each other, so a
     * subclass overrides the form with flush to end the loop.
     */
    public int decode(byte[] bytes, int index, int count) {
        return getChars(bytes, index, count);
    }

    public int decode(byte[] bytes, int index, int count, boolean flush) {
        return getChars(bytes, index, count, flush);
    }

    public int getChars(byte[] bytes, int index, int count) {
        // The short form counts as if more input follows (flush false).
        return getChars(bytes, index, count, false);
    }

    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count, flush);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // Counts by running the counting decode, so counting and decoding give one answer.
        return decode(bytes, index, count);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count, flush);
    }
}
