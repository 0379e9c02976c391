/*
 * Decodes UTF-8 one sequence at a time, with the lead byte choosing a one- to four-byte path. Each
 * path checks its continuation bytes and rejects overlong, surrogate and out-of-range forms. It
 * then builds the char or surrogate pair with XOR masks that cancel the sign extension of the
 * signed bytes. A rejected prefix goes to the fallback, while the offending byte stays to be
 * decoded next. A sequence cut off by the end of input rewinds pos to its lead byte and is stored,
 * in pending or through the fallback when flushing.
 */
package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class Utf8Decoder extends CharDecoder {
    public Utf8Decoder(com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        super(converter);
    }

    @Override
    public int maxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }

        // At most one char per byte, since four-byte sequences give two chars, plus one spare.
        return byteCount + 1;
    }

    @Override
    protected void decodeUnit(DecodeBuffer buffer) {
        // lead stays a signed byte, and the lead tests below rely on its sign.
        byte lead = buffer.bytes[buffer.pos++];
        if (this.isAscii(lead)) {
            this.reprocessLast(buffer, lead);
        }
        else if (this.isTwoByteLead(lead)) {
            this.decodeTwoByte(buffer, lead);
        }
        else if (this.isThreeByteLead(lead)) {
            this.decodeThreeByte(buffer, lead);
        }
        else if (this.isFourByteLead(lead)) {
            this.decodeFourByte(buffer, lead);
        }
        else {
            // Continuation bytes 0x80–0xBF, 0xC0, 0xC1 and 0xF5–0xFF cannot start a sequence, so
            // they fall back one byte at a time.
            this.reprocessBytes(buffer, 1);
        }
    }

    private void reprocessLast(DecodeBuffer buffer, int value) {
        // Reached only for a non-negative lead, so the value is 0 to 0x7F.
        this.putChar(buffer, (char)value);
    }

    private void decodeTwoByte(DecodeBuffer buffer, int lead) {
        // pos is already past the lead, so this asks whether one more byte is within range.
        if (buffer.pos <= buffer.limit - 1) {
            byte byte2 = buffer.bytes[buffer.pos];
            if ((byte2 & 0xC0) != 0x80) {
                // Only the lead falls back; byte2 is not consumed and starts the next step.
                this.reprocessBytes(buffer, 1);
            }
            else {
                // the XOR constant strips the sign-extended lead and continuation marker bits
                this.putChar(buffer, (char)(((lead << 6) ^ byte2) ^ 0xF80));
                // For example, C3 A9: (-61 << 6) ^ -87 is 0xF69, and ^ 0xF80 gives 0xE9.
                buffer.pos++;
            }
        }
        else {
            // Steps back onto the lead so that storeRemaining keeps it with the rest of the tail.
            buffer.pos--;
            this.storeRemaining(buffer);
        }
    }

    private void decodeThreeByte(DecodeBuffer buffer, int lead) {
        if (buffer.pos <= buffer.limit - 1) {
            byte byte2 = buffer.bytes[buffer.pos];
            if ((byte2 & 0xC0) != 0x80) {
                this.reprocessBytes(buffer, 1);
            }
            else {
                // lead byte 0xE0 (signed -32) with a second byte below 0xA0 is an overlong form
                if (lead == -32 && (byte2 & 0xE0) == 0x80) {
                    buffer.pos++;
                    this.reprocessBytes(buffer, 2);
                }
                else {
                    buffer.pos++;
                    if (buffer.pos <= buffer.limit - 1) {
                        byte byte3 = buffer.bytes[buffer.pos];
                        if ((byte3 & 0xC0) != 0x80) {
                            // pos sits on byte3, so the lead and byte2 fall back and byte3 is
                            // decoded next.
                            this.reprocessBytes(buffer, 2);
                        }
                        else {
                            // For example, E2 82 AC: 0xFFFE2000 ^ 0xFFFFE080 ^ 0x0001E02C gives
                            // 0x20AC.
                            char ch = (char)((lead << 12) ^ (byte2 << 6) ^ (byte3 ^ 0xFFFE1F80));
                            // Values 0xD800–0xDFFF, from ED A0 up to ED BF, are rejected; the lead
                            // and byte2 fall back.
                            if (this.isSpecialChar(ch)) {
                                this.reprocessBytes(buffer, 2);
                            }
                            else {
                                this.putChar(buffer, ch);
                                buffer.pos++;
                            }
                        }
                    }
                    else {
                        // Rewinds over the lead and byte2 so both are stored as the incomplete
                        // tail.
                        buffer.pos -= 2;
                        this.storeRemaining(buffer);
                    }
                }
            }
        }
        else {
            buffer.pos--;
            this.storeRemaining(buffer);
        }
    }

    private void decodeFourByte(DecodeBuffer buffer, int lead) {
        if (buffer.pos <= buffer.limit - 1) {
            byte byte2 = buffer.bytes[buffer.pos];
            if ((byte2 & 0xC0) != 0x80) {
                this.reprocessBytes(buffer, 1);
            }
            else {
                // Gathers the lead's low three bits and byte2's bits 4–5 into bits 4–8, which is
                // sixteen times the plane. For example, F0 9F gives 16, F4 8F gives 256 and F4 90
                // gives 272.
                int v = ((lead << 6) | (byte2 & 0x3F)) & 0x1F0;
                // Plane 0 would be overlong and planes above 16 exceed 0x10FFFF; either way the
                // lead and byte2 fall back.
                if (v < 16 || v > 256) {
                    buffer.pos++;
                    this.reprocessBytes(buffer, 2);
                }
                else {
                    buffer.pos++;
                    if (buffer.pos <= buffer.limit - 1) {
                        byte byte3 = buffer.bytes[buffer.pos];
                        if ((byte3 & 0xC0) != 0x80) {
                            this.reprocessBytes(buffer, 2);
                        }
                        else {
                            buffer.pos++;
                            if (buffer.pos <= buffer.limit - 1) {
                                byte byte4 = buffer.bytes[buffer.pos];
                                if ((byte4 & 0xC0) != 0x80) {
                                    // The three bytes before byte4 fall back, and byte4 is decoded
                                    // next.
                                    this.reprocessBytes(buffer, 3);
                                }
                                else {
                                    // For example, F0 9F 98 80 gives 0x1F600, written as the pair
                                    // D83D DE00.
                                    int scalar = (lead << 18) ^ (byte2 << 12) ^ (byte3 << 6) ^ (byte4 ^ 0x381F80);
                                    this.putChar(buffer, highSurrogate(scalar));
                                    this.putChar(buffer, lowSurrogate(scalar));
                                    buffer.pos++;
                                }
                            }
                            else {
                                // Rewinds to the lead so all three bytes read so far are stored.
                                buffer.pos -= 3;
                                this.storeRemaining(buffer);
                            }
                        }
                    }
                    else {
                        buffer.pos -= 2;
                        this.storeRemaining(buffer);
                    }
                }
            }
        }
        else {
            buffer.pos--;
            this.storeRemaining(buffer);
        }
    }

    private boolean isAscii(int value) {
        return value >= 0;
    }

    private boolean isTwoByteLead(int value) {
        // Matches 0xC0–0xDF; the 0x1E test rejects 0xC0 and 0xC1, whose results would be overlong.
        return (value >> 5) == -2 && (value & 0x1E) != 0;
    }

    private boolean isThreeByteLead(int value) {
        // Matches 0xE0–0xEF; overlong and surrogate forms are caught in decodeThreeByte.
        return (value >> 4) == -2;
    }

    private boolean isFourByteLead(int value) {
        // Matches 0xF0–0xF4, because later leads would exceed 0x10FFFF.
        return (value >> 3) == -2 && (value & 0x0F) <= 0x04;
    }
}
