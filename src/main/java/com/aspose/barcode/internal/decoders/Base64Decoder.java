/*
 * Stateful decoder that switches between plain ASCII and base64 runs across decodeUnit calls:
 * bitCount selects the mode and, with accumulator, carries partial bits from one byte to the next
 * until 16 have gathered.
 */
package com.aspose.barcode.internal.decoders;

/**
 * Decodes text where '+' opens a run of modified base64 that yields 16-bit units
 * and '-' closes it; "+-" stands for a literal '+'.
 */
public class Base64Decoder extends CharDecoder {
    private byte[] alphabet;
    private byte[] decodeTable;
    private int accumulator = 0;
    /**
     * -1 while reading plain text; otherwise the number of bits in accumulator not yet emitted,
     * below 16 between bytes.
     */
    private int bitCount = -1;
    /**
     * True right after '+', so that an immediate '-' yields a literal '+'.
     */
    private boolean plusSeen = false;

    public Base64Decoder(com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        super(converter);
        this.initTables();
    }

    @Override
    public int maxCharCount(int byteCount) {
        // A plain byte gives one char and a base64 byte six bits, so chars never outnumber bytes;
        // an empty input still reports one.
        return byteCount == 0 ? 1 : byteCount;
    }

    @Override
    public void reset() {
        super.reset();
        this.accumulator = 0;
        this.bitCount = -1;
        this.plusSeen = false;
    }

    @Override
    protected void decodeUnit(DecodeBuffer buffer) {
        byte b = buffer.bytes[buffer.pos++];

        if (this.bitCount >= 0) {
            this.decodeBase64Byte(buffer, b);
        } else {
            if (b == '+') {
                this.bitCount = 0;
                this.plusSeen = true;
            } else if ((b & 0xFF) < 127) {
                buffer.putChar((char)b);
            } else {
                this.handleFallback(buffer, new byte[] { b }, buffer.pos - 1);
            }
        }
        // A flushed call ends any run still open, so the next call starts as plain text.
        if (buffer.flush && buffer.pos == buffer.limit) {
            this.bitCount = -1;
        }
    }

    private void reprocessLast(DecodeBuffer buffer, int value) {
        if (value >= 0) {
            buffer.putChar((char)value);
        }
    }

    private void decodeBase64Byte(DecodeBuffer buffer, byte b) {
        if ((b & 0xFF) < 0x80 && this.decodeTable[b & 0xFF] >= 0) {
            this.plusSeen = false;
            // Only the lowest bitCount bits are pending, at most 21 here, so bits shifted off the
            // top of the int have already been emitted.
            this.accumulator = (this.accumulator << 6) | this.decodeTable[b];
            this.bitCount += 6;

            if (this.bitCount >= 16) {
                // Example "+AGE-": A, G, E give 0, 6, 4, accumulator 388 with 18 bits, and 388 >>
                // 2 = 97, 'a', leaving 2 bits pending.
                int value = (this.accumulator >> (this.bitCount - 16)) & 0xFFFF;
                this.reprocessLast(buffer, value);
                this.bitCount -= 16;
            }
        } else {
            // Any byte outside the alphabet ends the run and its pending bits are dropped; only
            // '-' is consumed without going to the fallback.
            this.bitCount = -1;
            if ((b & 0xFF) != '-') {
                this.handleFallback(buffer, new byte[] { b }, buffer.pos - 1);
            } else if (this.plusSeen) {
                this.reprocessLast(buffer, '+');
            }
        }
    }

    private void initTables() {
        this.alphabet = new byte[64];
        String base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

        for (int i = 0; i < 64; i++) {
            this.alphabet[i] = (byte)base64Chars.charAt(i);
        }

        this.decodeTable = new byte[128];
        // Bytes outside the alphabet map to -1, which decodeBase64Byte treats as the end of a run.
        for (int i = 0; i < 128; i++) {
            this.decodeTable[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            this.decodeTable[this.alphabet[i]] = (byte)i;
        }
    }
}
