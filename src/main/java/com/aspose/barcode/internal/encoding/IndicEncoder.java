/*
 * Encodes chars to ISCII for one script. run moves each char of an Indic block into the Devanagari
 * block and encodes it with x-ISCII91; when the char's block differs from the current one, it
 * first writes 0xEF and that block's script code. block is the only state kept between calls:
 * getBytes counts by running with no output array and then restores it, while reset or a flushing
 * call sets it back to the constructor's script.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * ISCII encoder for one script: a char of another Indic block is preceded by 0xEF and that
 * block's script code, and the stream stays in that script until it switches again or is
 * flushed. Chars are moved to the Devanagari block and encoded by the JDK charset x-ISCII91.
 */
class IndicEncoder extends EncoderBase {
    private final int defaultScript;
    private final CharsetEncoder iscii = Charset.forName("x-ISCII91").newEncoder();
    /**
     * First char of the Unicode block the output stream is in; each switch that is written updates
     * it.
     */
    private int block;

    IndicEncoder(byte script) {
        this.defaultScript = script;
        this.block = IndicEncodingBase.blockOf(script);
    }

    @Override
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        // Counting runs the same loop with a null array, so put only counts, but the loop may
        // still switch block; saving it keeps counting free of side effects.
        int saved = block;
        int res = run(chars, index, count, null, 0, flush);
        block = saved;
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
        block = IndicEncodingBase.blockOf(defaultScript);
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
        int pos = byteIndex;
        EncoderFallbackBuffer fallback = null;
        for (int i = charIndex; i < charIndex + charCount; i++) {
            char ch = chars[i];
            // ASCII is written as is and never causes a script switch.
            if (ch < 0x80) {
                pos = put(bytes, pos, (byte) ch);
                continue;
            }
            byte[] code = null;
            // Masking with 0xFF80 gives the start of the 128-char block: U+0995 gives 0x0980, and
            // 0x0995 - 0x0980 + 0x0900 = U+0915 is what x-ISCII91 encodes.
            int chBlock = ch & 0xFF80;
            if (IndicEncodingBase.isScriptChar(ch)) {
                code = iscii((char) (ch - chBlock + 0x0900));
                // The switch is written only for a char that encodes, so an unencodable char
                // leaves the stream's script alone.
                if (code != null && chBlock != block) {
                    pos = put(bytes, pos, (byte) 0xEF);
                    pos = put(bytes, pos, (byte) IndicEncodingBase.scriptOf(chBlock, defaultScript));
                    block = chBlock;
                }
            } else {
                code = iscii(ch);
            }
            if (code != null) {
                for (byte b : code) {
                    pos = put(bytes, pos, b);
                }
                continue;
            }
            // The fallback buffer is made at the first unencodable char and reused for the rest of
            // the call; replacement chars above 0x7F are written as '?'.
            if (fallback == null) {
                fallback = getEncoderFallback().createFallbackBuffer();
            }
            if (fallback.fallback(ch, i)) {
                for (char r = fallback.getNextChar(); r != '\0'; r = fallback.getNextChar()) {
                    pos = put(bytes, pos, (byte) (r < 0x80 ? r : '?'));
                }
            }
        }
        // Only the state returns to the default script; no switch bytes are written here.
        if (flush) {
            block = IndicEncodingBase.blockOf(defaultScript);
        }
        return pos - byteIndex;
    }

    private byte[] iscii(char ch) {
        // canEncode filters first; the encoder reports errors by default, so an encode that still
        // fails also yields null.
        if (!iscii.canEncode(ch)) {
            return null;
        }
        try {
            ByteBuffer res = iscii.reset().encode(CharBuffer.wrap(new char[]{ch}));
            byte[] code = new byte[res.remaining()];
            res.get(code);
            return code;
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    /**
     * With bytes null only the position advances, which is how counting works; otherwise writes
     * are unchecked, so the array must have room.
     */
    private static int put(byte[] bytes, int pos, byte b) {
        if (bytes != null) {
            bytes[pos] = b;
        }
        return pos + 1;
    }
}
