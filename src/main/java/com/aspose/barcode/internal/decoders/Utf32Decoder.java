/*
 * Decodes UTF-32 in either byte order, four bytes per unit. A BMP value becomes one char, and a
 * value from 0x10000 to 0x10FFFF becomes a surrogate pair. Surrogate values, values above 0x10FFFF
 * and negative values send the unit's four bytes to the fallback.
 */
package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.CharHelper;

public class Utf32Decoder extends UnitDecoder {
    public Utf32Decoder(boolean bigEndian, com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        super(bigEndian, converter);
    }

    @Override
    public int maxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // For example, 8 bytes give 6, above the 4 chars that two supplementary units can need.
        return (byteCount / 2) + 2;
    }

    @Override
    protected boolean hasFullUnit(DecodeBuffer buffer) {
        // True when at least four bytes remain before limit.
        return buffer.pos < buffer.limit - 3;
    }

    @Override
    protected int[] readUnit(DecodeBuffer buffer) {
        int byte0 = buffer.bytes[buffer.pos++] & 0xFF;
        int byte1 = buffer.bytes[buffer.pos++] & 0xFF;
        int byte2 = buffer.bytes[buffer.pos++] & 0xFF;
        int byte3 = buffer.bytes[buffer.pos++] & 0xFF;

        return new int[] { byte0, byte1, byte2, byte3 };
    }

    @Override
    protected int combineUnits(int[] bytes) {
        int byte0 = bytes[0];
        int byte1 = bytes[1];
        int byte2 = bytes[2];
        int byte3 = bytes[3];

        if (this.bigEndian) {
            // For example, 00 01 F6 00 gives 0x1F600; a top byte of 0x80 or more yields a negative
            // int.
            return (byte0 << 24) | (byte1 << 16) | (byte2 << 8) | byte3;
        }
        else {
            return (byte3 << 24) | (byte2 << 16) | (byte1 << 8) | byte0;
        }
    }

    @Override
    protected void reprocessLast(DecodeBuffer buffer, int codePoint) {
        // Negative values fail both this test and isSupplementaryCodePoint, so they fall back.
        if (isBmpCodePoint(codePoint)) {
            if (CharHelper.isSurrogate((char)codePoint)) {
                // Values 0xD800–0xDFFF cannot stand alone, so the four bytes just read go to the
                // fallback.
                this.handleFallback(buffer, new byte[] {
                        buffer.bytes[buffer.pos - 4],
                        buffer.bytes[buffer.pos - 3],
                        buffer.bytes[buffer.pos - 2],
                        buffer.bytes[buffer.pos - 1]
                }, buffer.pos - 4);
            } else {
                this.putChar(buffer, (char)codePoint);
            }
        } else {
            if (Character.isSupplementaryCodePoint(codePoint)) {
                // For example, 0x1F600 is written as D83D followed by DE00.
                this.putChar(buffer, highSurrogate(codePoint));
                this.putChar(buffer, lowSurrogate(codePoint));
            } else {
                this.handleFallback(buffer, new byte[] {
                    buffer.bytes[buffer.pos - 4],
                    buffer.bytes[buffer.pos - 3],
                    buffer.bytes[buffer.pos - 2],
                    buffer.bytes[buffer.pos - 1]
                }, buffer.pos - 4);
            }
        }
    }
}
