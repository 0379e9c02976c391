/*
 * Contract for byte-to-char decoders: reset clears state, maxCharCount bounds output, and the
 * decode overloads count or write chars, optionally flushing.
 */
package com.aspose.barcode.internal.decoders;

public interface Decoder {
    void reset();

    int maxCharCount(int byteCount);

    int decode(byte[] bytes, int byteIndex, int byteCount);

    int decode(byte[] bytes, int byteIndex, int byteCount, boolean flush);

    int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush);
}
