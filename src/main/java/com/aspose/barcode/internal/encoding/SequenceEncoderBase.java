/*
 * Turns chars into an ISO-2022-JP byte stream, writing an escape or shift byte only when a char
 * needs a set other than the one the stream is in. run does all the work: encode writes through
 * it, and getBytes calls it with a null array so that it only counts. select and put share the
 * output position through a one-element array. The current set and the shift flag persist in
 * fields, so successive encode calls continue one stream. getBytes saves and restores that state
 * so counting leaves it untouched, and reset returns to US-ASCII unshifted.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * ISO-2022-JP encoder: US-ASCII, then JIS X 0208 after ESC $ B, back to US-ASCII after ESC ( B.
 * Half-width katakana (U+FF61 to U+FF9F) go through the subclass: encodeChar gives their bytes
 * and getEncodingMode tells whether the stream enters them by ESC ( I or by a shift byte (SO,
 * left by SI). Chars in none of these sets go through the encoder fallback. The state carries
 * over between calls until a flush, which returns the stream to US-ASCII.
 */
abstract class SequenceEncoderBase extends EncoderBase {
    enum EncodingMode {
        ESCAPE,
        SHIFT
    }

    private static final byte ESC = 0x1B;
    private static final byte SO = 0x0E;
    private static final byte SI = 0x0F;

    private final CodePageTable table = CodePageTable.Iso2022Jp;
    /**
     * The set the bytes written so far leave the stream in; select compares against it to skip
     * redundant escapes.
     */
    private EscapeCharset current = EscapeCharset.ASCII;
    /**
     * True between an SO and its SI; only SHIFT mode sets it.
     */
    private boolean shifted;

    protected abstract EncodingMode getEncodingMode();

    protected abstract byte[] encodeChar(char ch);

    @Override
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        // run changes the set and shift fields as it goes, so they are saved here and restored
        // after counting. Otherwise a later encode would skip escapes that were never written.
        EscapeCharset saved = current;
        boolean savedShift = shifted;
        int res = run(chars, index, count, null, 0, flush);
        current = saved;
        shifted = savedShift;
        return res;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        return run(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    @Override
    public void reset() {
        super.reset();
        current = EscapeCharset.ASCII;
        shifted = false;
    }

    /**
     * Encodes, or only counts when bytes is null.
     */
    private int run(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // An array, so that put and select can advance the position seen by this loop.
        int[] pos = {byteIndex};
        EncoderFallbackBuffer fallback = null;
        for (int i = charIndex; i < charIndex + charCount; i++) {
            char ch = chars[i];
            // Half-width katakana are handled by the subclass before the table lookup.
            if (ch >= '\uFF61' && ch <= '\uFF9F') {
                if (getEncodingMode() == EncodingMode.SHIFT) {
                    if (!shifted) {
                        put(bytes, pos, SO);
                        shifted = true;
                    }
                } else {
                    select(bytes, pos, EscapeCharset.JIS_X_0201);
                }
                for (byte b : encodeChar(ch)) {
                    put(bytes, pos, b);
                }
                continue;
            }
            // Two table bytes per char, indexed by ch * 2. A zero first byte means the char has no
            // JIS X 0208 code.
            byte b1 = table.charToByteTable[ch * 2];
            byte b2 = table.charToByteTable[ch * 2 + 1];
            if (b1 != 0) {
                select(bytes, pos, EscapeCharset.JIS_X_0208);
                put(bytes, pos, b1);
                put(bytes, pos, b2);
            } else if (ch < 0x80) {
                select(bytes, pos, EscapeCharset.ASCII);
                put(bytes, pos, (byte) ch);
            } else {
                // Created lazily and at most once per call, since most input needs no fallback.
                if (fallback == null) {
                    fallback = getEncoderFallback().createFallbackBuffer();
                }
                // A high surrogate followed by a low one within the range goes to the fallback as
                // one pair. The index passed is the high surrogate's, and ++i consumes the low
                // one.
                boolean pair = Character.isHighSurrogate(ch) && i + 1 < charIndex + charCount
                        && Character.isLowSurrogate(chars[i + 1]);
                if (pair ? fallback.fallback(ch, chars[++i], i - 1) : fallback.fallback(ch, i)) {
                    // Replacement chars are written as US-ASCII, so the stream switches first; a
                    // non-ASCII replacement char becomes '?'.
                    select(bytes, pos, EscapeCharset.ASCII);
                    for (char r = fallback.getNextChar(); r != '\0'; r = fallback.getNextChar()) {
                        put(bytes, pos, (byte) (r < 0x80 ? r : '?'));
                    }
                }
            }
        }
        // Flushing ends the stream in US-ASCII. For example, one JIS X 0208 char from the ASCII
        // state gives ESC $ B, two bytes, then ESC ( B: 8 bytes.
        if (flush) {
            select(bytes, pos, EscapeCharset.ASCII);
        }
        return pos[0] - byteIndex;
    }

    /**
     * Switches the stream to the given set, leaving a shifted run first.
     */
    private void select(byte[] bytes, int[] pos, EscapeCharset charset) {
        // A shifted run is always closed with SI before any other set is used, even when current
        // already matches.
        if (shifted) {
            put(bytes, pos, SI);
            shifted = false;
        }
        if (current == charset) {
            return;
        }
        put(bytes, pos, ESC);
        switch (charset) {
            case JIS_X_0208:
                put(bytes, pos, (byte) '$');
                put(bytes, pos, (byte) 'B');
                break;
            case JIS_X_0201:
                put(bytes, pos, (byte) '(');
                put(bytes, pos, (byte) 'I');
                break;
            default:
                put(bytes, pos, (byte) '(');
                put(bytes, pos, (byte) 'B');
                break;
        }
        current = charset;
    }

    private static void put(byte[] bytes, int[] pos, byte b) {
        // A null array means run is only counting, so the position advances without a write.
        if (bytes != null) {
            bytes[pos[0]] = b;
        }
        pos[0]++;
    }
}
