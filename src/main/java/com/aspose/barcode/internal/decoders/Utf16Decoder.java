/*
 * Decodes UTF-16 in either byte order, two bytes per unit. Ordinary units become one char, and a
 * high surrogate followed by a low surrogate is written as both chars. Any other surrogate goes to
 * the fallback. A high surrogate at the end of the input waits in pending unless flushing. The
 * four-argument decode returns an estimated char count instead of decoding.
 */
package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.CharHelper;

public class Utf16Decoder extends UnitDecoder {
    public Utf16Decoder(boolean bigEndian, com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        super(bigEndian, converter);
    }

    @Override
    public int maxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");

        // Half the bytes, one more for an odd byte, and one spare. For example, 5 bytes give 2 + 1
        // + 1 = 4.
        return (int)(((long)(byteCount >> 1)) + ((long)(byteCount & 1)) + 1L);
    }

    @Override
    public int decode(byte[] bytes, int index, int byteCount, boolean flush) {
        // Computes ceil((byteCount + pending) / 2) without consuming input; for example, 3 new
        // bytes and 1 pending give 2. The inherited three-argument decode dispatches here as well.
        int totalCount = byteCount + this.pending.size();
        return (totalCount % 2 == 0) ? totalCount / 2 : (totalCount / 2) + 1;
    }

    @Override
    protected boolean hasFullUnit(DecodeBuffer buffer) {
        // True when at least two bytes remain before limit.
        return buffer.pos < buffer.limit - 1;
    }

    @Override
    protected int[] readUnit(DecodeBuffer buffer) {
        int b0 = buffer.bytes[buffer.pos++] & 0xFF;
        int b1 = buffer.bytes[buffer.pos++] & 0xFF;
        return new int[] { b0, b1 };
    }

    @Override
    protected int combineUnits(int[] bytes) {
        int b0 = bytes[0];
        int b1 = bytes[1];

        if (this.bigEndian) {
            // For example, bytes 00 41 give 0x0041 big-endian and 0x4100 little-endian.
            return (char)((b0 << 8) | b1);
        }
        else {
            return (char)((b1 << 8) | b0);
        }
    }

    @Override
    protected void reprocessLast(DecodeBuffer buffer, int codePoint) {
        char ch = (char)codePoint;
        if (CharHelper.isSurrogate(ch)) {
            this.handleSurrogate(buffer, ch);
        }
        else {
            this.emitUnit(buffer, ch);
        }
    }

    protected void emitUnit(DecodeBuffer buffer, char ch) {
        this.putChar(buffer, ch);
    }

    private void handleSurrogate(DecodeBuffer buffer, char ch) {
        char ch0 = ch;
        // Start of the two bytes just read, so a fallback receives this surrogate's own bytes.
        int index = buffer.pos - 2;
        byte b0 = buffer.bytes[index];
        byte b1 = buffer.bytes[index + 1];
        byte[] bytes = new byte[] { b0, b1 };

        if (Character.isHighSurrogate(ch0)) {
            // There is no next unit to pair with. A single leftover byte after it is then added to
            // pending by the next loop step, so it lands after these two.
            if (!this.hasFullUnit(buffer)) {
                this.keepBytes(buffer, bytes, index);
                return;
            }
            else {
                ch = this.combineBytes(buffer.bytes[buffer.pos] & 0xFF, buffer.bytes[buffer.pos + 1] & 0xFF);
                if (Character.isLowSurrogate(ch)) {
                    // Both halves are written directly, and pos skips the low surrogate's two
                    // bytes.
                    buffer.chars[buffer.charPos++] = ch0;
                    buffer.chars[buffer.charPos++] = ch;
                    buffer.pos += 2;
                } else {
                    // Only the high surrogate falls back; pos still points at the next unit, which
                    // is decoded normally.
                    this.handleFallback(buffer, bytes, index);
                }
            }
        } else {
            // A low surrogate with no high surrogate before it.
            this.handleFallback(buffer, bytes, index);
        }
    }

    private void keepBytes(DecodeBuffer buffer, byte[] bytes, int index) {
        // When flushing, the unpaired high surrogate falls back at once instead of waiting for
        // more input.
        if (buffer.flush) {
            this.handleFallback(buffer, bytes, index);
        } else {
            this.pending.add(bytes[0]);
            this.pending.add(bytes[1]);
        }
    }

    private char combineBytes(int b0, int b1) {
        if (this.bigEndian) {
            return (char)((b0 << 8) | b1);
        } else {
            return (char)((b1 << 8) | b0);
        }
    }
}
