package com.aspose.barcode.internal.encoding;

/**
 * Decoder of a multi-byte code page: subclasses count with getCharCount and decode with getChars
 * (one call) or decode (with flush).
 */
public abstract class CodePageDecoder extends Decoder {
    /**
     * Abstract again here, so each subclass must supply both forms itself and cannot rely on the
     * Decoder pair that forwards between them.
     */
    @Override
    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    @Override
    public abstract int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush);
}
