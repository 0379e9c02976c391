/*
 * Codec for code page 50227 that hands out DoubleByteEncoder and DoubleByteDecoder instances and
 * reports size bounds matching their scratch buffers.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class DoubleByteEncoding extends CodecBase {
    public DoubleByteEncoding() {
        super(50227);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        } else {
            // Same size that getBytes allocates: two bytes per char plus two, so 10 chars gives
            // 22.
            return charCount * 2 + 2;
        }
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        } else {
            // One char per byte, plus the '?' that a decoder flush can add.
            return byteCount + 1;
        }
    }

    @Override
    public EncoderBase createEncoder() {
        return new DoubleByteEncoder();
    }

    @Override
    public DecoderBase createDecoder() {
        return new DoubleByteDecoder();
    }
}
