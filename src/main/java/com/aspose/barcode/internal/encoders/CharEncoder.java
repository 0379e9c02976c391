package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.encoding.EncoderFallback;
import com.aspose.barcode.internal.encoding.EncoderFallbackBuffer;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Base for char-to-byte encoders: subclasses write single chars and surrogate pairs; unpaired
 * surrogates go through the fallback. A high surrogate that ends the input without flush waits
 * for the next call.
 */
public abstract class CharEncoder implements Cloneable {
    protected final EncoderFallback fallback;
    /**
     * 0 means no surrogate is held, which works because 0 is never a surrogate.
     */
    private char pendingHigh;

    protected CharEncoder(EncoderFallback fallback) {
        this.fallback = fallback;
    }

    /** Largest byte count charCount chars can take. */
    protected abstract int getByteCount(int charCount);

    protected abstract void encodeChar(EncodeBuffer buffer, char ch);

    protected void encodeSurrogatePair(EncodeBuffer buffer, char high, char low) {
        encodeCodePoint(buffer, Character.toCodePoint(high, low));
    }

    /** A code point above the BMP, when encodeSurrogatePair is not overridden. */
    protected void encodeCodePoint(EncodeBuffer buffer, int codePoint) {
        // By default a code point the subclass cannot write goes to the fallback as its two
        // surrogates.
        handleFallback(buffer, Character.highSurrogate(codePoint), Character.lowSurrogate(codePoint));
    }

    /** Writes whatever the encoder still holds at the end of the input. */
    protected void flush(EncodeBuffer buffer) {
    }

    public void reset() {
        pendingHigh = 0;
    }

    /** Number of bytes the chars encode to. */
    public int encode(char[] chars, int index, int count) {
        return encode(chars, index, count, null, 0, true);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    /**
     * Encodes charCount chars into bytes from byteIndex on (only counts when bytes is null) and
     * returns the number of bytes.
     */
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        // Written as charIndex > chars.length - charCount so it cannot overflow int as charIndex +
        // charCount could, e.g. charIndex 1 with charCount Integer.MAX_VALUE.
        if (charIndex < 0 || charCount < 0 || charIndex > chars.length - charCount) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        EncodeBuffer buffer = new EncodeBuffer(bytes, byteIndex);
        // The held surrogate moves into the local high and the field is cleared; it is set again
        // only when this input ends on a high surrogate without flush.
        char high = pendingHigh;
        pendingHigh = 0;
        for (int i = charIndex; i < charIndex + charCount; i++) {
            char ch = chars[i];
            if (high != 0) {
                if (Character.isLowSurrogate(ch)) {
                    encodeSurrogatePair(buffer, high, ch);
                    high = 0;
                    continue;
                }
                // A high surrogate not followed by a low one goes to the fallback alone, and ch is
                // then handled as usual below.
                handleFallback(buffer, high);
                high = 0;
            }
            if (Character.isHighSurrogate(ch)) {
                high = ch;
            } else if (Character.isLowSurrogate(ch)) {
                // A low surrogate with no high surrogate before it.
                handleFallback(buffer, ch);
            } else {
                encodeChar(buffer, ch);
            }
        }
        if (high != 0) {
            // With flush no later call can complete the pair, so the trailing high surrogate goes
            // to the fallback.
            if (flush) {
                handleFallback(buffer, high);
            } else {
                pendingHigh = high;
            }
        }
        if (flush) {
            flush(buffer);
        }
        // Counts only the bytes of this call; e.g. byteIndex 4 and a final pos of 10 give 6.
        return buffer.pos - byteIndex;
    }

    public int getByteCount(char[] chars, int index, int count) {
        return getByteCount(chars, index, count, true);
    }

    /** Counts on a copy, so the state kept for the next call stays as it is. */
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        try {
            // The copy carries pendingHigh and subclass state such as the UTF-7 bits, so the count
            // matches what encode would write next.
            return ((CharEncoder) clone()).encode(chars, index, count, null, 0, flush);
        } catch (CloneNotSupportedException e) {
            // Only reachable if a subclass's clone throws, since this class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return encode(chars, charIndex, charCount, bytes, byteIndex);
    }

    /** Encodes the replacement the fallback gives for an unencodable char. */
    protected void handleFallback(EncodeBuffer buffer, char ch) {
        // A new fallback buffer for each char, so no replacement state carries over between chars.
        EncoderFallbackBuffer fb = fallback.createFallbackBuffer();
        // When fallback returns false, nothing is written for the char.
        if (fb.fallback(ch, buffer.pos)) {
            writeReplacement(buffer, fb);
        }
    }

    protected void handleFallback(EncodeBuffer buffer, char high, char low) {
        EncoderFallbackBuffer fb = fallback.createFallbackBuffer();
        if (fb.fallback(high, low, buffer.pos)) {
            writeReplacement(buffer, fb);
        }
    }

    private void writeReplacement(EncodeBuffer buffer, EncoderFallbackBuffer fb) {
        while (fb.getRemaining() > 0) {
            char c = fb.getNextChar();
            // a replacement that cannot be encoded itself would recurse without end
            if (Character.isSurrogate(c)) {
                continue;
            }
            encodeChar(buffer, c);
        }
    }
}
