package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.encoding.EncoderFallback;

/**
 * UTF-7 (RFC 2152): directly encoded characters as ASCII, others as '+' followed by the modified
 * base64 of their UTF-16 code units, ended by '-' where the next character needs it.
 */
public class UTF7Encoder extends CharEncoder {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'(),-./:? \t\r\n";
    private static final String OPTIONAL = "!\"#$%&*;<=>@[]^_`{|}";

    private final boolean allowOptionals;
    private boolean inBase64;
    private int bits;
    private int bitCount;

    public UTF7Encoder(boolean allowOptionals, EncoderFallback fallback) {
        super(fallback);
        this.allowOptionals = allowOptionals;
    }

    @Override
    protected int getByteCount(int charCount) {
        // worst case: a lone char as '+', three base64 digits and '-', then a direct char (6 bytes per 2 chars)
        return charCount * 3 + 2;
    }

    @Override
    protected void encodeChar(EncodeBuffer buffer, char ch) {
        // Optional chars are written as ASCII only when allowOptionals is set; otherwise they go
        // into base64.
        boolean direct = DIRECT.indexOf(ch) >= 0 || allowOptionals && OPTIONAL.indexOf(ch) >= 0;
        if (direct) {
            if (inBase64) {
                // An explicit '-' ends the run when the next char could be read as base64 or is
                // '-' itself, e.g. 'A' after a run.
                endBase64(buffer, BASE64.indexOf(ch) >= 0 || ch == '-');
            }
            buffer.putByte((byte) ch);
        } else if (ch == '+' && !inBase64) {
            buffer.putByte((byte) '+');
            buffer.putByte((byte) '-');
        } else {
            if (!inBase64) {
                buffer.putByte((byte) '+');
                inBase64 = true;
            }
            // Only the low bitCount bits are read; higher bits shifted out of the int never
            // matter, since bitCount stays at most 20.
            bits = (bits << 16) | ch;
            bitCount += 16;
            while (bitCount >= 6) {
                bitCount -= 6;
                buffer.putByte((byte) BASE64.charAt((bits >> bitCount) & 0x3F));
            }
        }
    }

    @Override
    protected void encodeSurrogatePair(EncodeBuffer buffer, char high, char low) {
        // both code units go into the base64 run
        encodeChar(buffer, high);
        encodeChar(buffer, low);
    }

    @Override
    protected void flush(EncodeBuffer buffer) {
        if (inBase64) {
            endBase64(buffer, true);
        }
    }

    @Override
    public void reset() {
        // The base64 run state has to be cleared too, or the next encode would continue an old
        // run.
        super.reset();
        inBase64 = false;
        bits = 0;
        bitCount = 0;
    }

    private void endBase64(EncodeBuffer buffer, boolean explicitEnd) {
        if (bitCount > 0) {
            // bitCount is 0, 2 or 4 here; the leftover bits are padded with zeros to one digit.
            buffer.putByte((byte) BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
        }
        if (explicitEnd) {
            buffer.putByte((byte) '-');
        }
        inBase64 = false;
        bits = 0;
        bitCount = 0;
    }
}
