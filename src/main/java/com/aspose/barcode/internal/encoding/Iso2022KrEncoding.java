/*
 * Codec for code page 50225 that supplies Iso2022KrEncoder and Iso2022KrDecoder instances and
 * reports their buffer bounds.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class Iso2022KrEncoding extends CodecBase {
    public Iso2022KrEncoding() {
        super(50225);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        } else {
            // Equals the encoder's getBytes buffer: three bytes per char, plus room for the
            // designator and a closing SI.
            return charCount * 3 + 8;
        }
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        } else {
            // Allows three chars beyond one per byte, the size of the decoder's pending-character
            // buffer that flush empties.
            return byteCount + 3;
        }
    }

    @Override
    public EncoderBase createEncoder() {
        return new Iso2022KrEncoder();
    }

    @Override
    public DecoderBase createDecoder() {
        return new Iso2022KrDecoder();
    }
}
