/*
 * Decodes ISCII one script at a time. decode cuts the input at each 0xEF and its attribute byte,
 * and passes each run of plain bytes to decodeRun, which decodes it with x-ISCII91 and moves the
 * Indic chars into the current script's block. That block and a pending 0xEF carry over between
 * calls. getChars counts on a scratch array and then puts both back, while reset or a flushing
 * call returns to the constructor's script.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * ISCII decoder for one script: the JDK charset x-ISCII91 decodes to Devanagari, and the chars are
 * moved to the block of the current script. The byte 0xEF followed by a script code (0x42 to
 * 0x4B) switches script; other attribute codes are skipped. An 0xEF that ends a call waits for the
 * next one unless flush is set.
 */
class IndicDecoder extends DecoderBase {
    private final int defaultScript;
    private final CharsetDecoder iscii = Charset.forName("x-ISCII91").newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
    private int block;
    /**
     * True after a 0xEF whose attribute byte has not come yet; the first byte of the next call is
     * then read as that code.
     */
    private boolean attributePending;

    IndicDecoder(byte script) {
        this.defaultScript = script;
        this.block = IndicEncodingBase.blockOf(script);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        // Decoding changes block and attributePending, and a flush resets them, so both are saved
        // and restored. The scratch array holds the two chars per byte that decodeRun budgets,
        // plus one.
        int savedBlock = block;
        boolean savedPending = attributePending;
        int res = decode(bytes, index, count, new char[count * 2 + 1], 0, flush);
        block = savedBlock;
        attributePending = savedPending;
        return res;
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || byteCount > bytes.length - byteIndex) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        int pos = charIndex;
        int runStart = byteIndex;
        int end = byteIndex + byteCount;
        for (int i = byteIndex; i < end; i++) {
            int b = bytes[i] & 0xFF;
            // The attribute byte is always consumed; a code outside 0x42 to 0x4B, 0xEF included,
            // keeps the current block.
            if (attributePending) {
                attributePending = false;
                int newBlock = IndicEncodingBase.blockOf(b);
                if (newBlock >= 0) {
                    block = newBlock;
                }
                runStart = i + 1;
            } else if (b == 0xEF) {
                // The bytes before 0xEF are decoded now, under the block in force before the
                // switch: A 0xEF 0x43 B from Devanagari gives A in 0x0900 and B in 0x0980.
                pos = decodeRun(bytes, runStart, i, chars, pos);
                attributePending = true;
                runStart = i + 1;
            }
        }
        pos = decodeRun(bytes, runStart, end, chars, pos);
        if (flush) {
            attributePending = false;
            block = IndicEncodingBase.blockOf(defaultScript);
        }
        return pos - charIndex;
    }

    @Override
    public void reset() {
        super.reset();
        attributePending = false;
        block = IndicEncodingBase.blockOf(defaultScript);
    }

    private int decodeRun(byte[] bytes, int start, int end, char[] chars, int pos) {
        if (start >= end) {
            return pos;
        }
        // Each run starts from a reset decoder and is ended and flushed, so no decoder state
        // crosses a 0xEF. Writes into the caller's array are unchecked, so it must have room.
        CharBuffer out = CharBuffer.allocate((end - start) * 2);
        iscii.reset();
        iscii.decode(ByteBuffer.wrap(bytes, start, end - start), out, true);
        iscii.flush(out);
        out.flip();
        while (out.hasRemaining()) {
            char ch = out.get();
            // U+0915 under block 0x0980 becomes U+0995; dandas, ASCII and U+FFFD stay as decoded.
            chars[pos++] = IndicEncodingBase.isScriptChar(ch) ? (char) (ch - 0x0900 + block) : ch;
        }
        return pos;
    }
}
