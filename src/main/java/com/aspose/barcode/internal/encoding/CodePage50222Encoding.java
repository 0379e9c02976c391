package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Code page 50222, ISO-2022-JP with half-width katakana between SO and SI, which no JDK charset
 * writes: HalfWidthKatakanaEncoder and Iso2022JpDecoder do the work, on the JIS X 0208 table of
 * the JDK.
 */
public class CodePage50222Encoding extends CodecBase {
    public CodePage50222Encoding() {
        super(50222);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        // Worked example: 4 chars give at most 4 * 5 + 3 = 23 bytes.
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // A switch of set (three bytes) and two bytes for each char, plus the closing switch.
        return charCount * 5 + 3;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        // Worked example: 10 bytes give at most 14 chars.
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // An unfinished escape sequence is given back as chars on flush.
        return byteCount + 4;
    }

    @Override
    public EncoderBase createEncoder() {
        // Each call returns a new encoder, so the set in force is never shared between callers.
        return new HalfWidthKatakanaEncoder();
    }

    @Override
    public DecoderBase createDecoder() {
        return new Iso2022JpDecoder();
    }
}
