/*
 * Decodes ISO-2022-JP bytes into chars. Bytes that start or continue an escape sequence go to the
 * detector, which selects the charset. The rest go to decodeByte, which maps them by that charset
 * and the SO/SI shift, holding a JIS X 0208 lead byte until its trail arrives. The detector's held
 * bytes, shifted and leadByte carry over between calls. getChars counts on a copy so this state is
 * untouched, and a flushing call emits what is held and then resets.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * ISO-2022-JP decoder: escape sequences (see JisEscapeSequenceDetector) select US-ASCII, JIS X
 * 0201 katakana or JIS X 0208, and SO ... SI marks a run of katakana. A lead byte or an unfinished
 * escape sequence at the end of a call waits for the next one, unless flush is set.
 */
class Iso2022JpDecoder extends DecoderBase {
    private static final byte ESC = 0x1B;

    private final CodePageTable table = CodePageTable.Iso2022Jp;
    private final JisEscapeSequenceDetector detector = new JisEscapeSequenceDetector();
    private boolean shifted;
    /**
     * -1 when no JIS X 0208 lead byte waits for its trail byte.
     */
    private int leadByte = -1;

    @Override
    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // Counting must leave the state as it was.
        Iso2022JpDecoder copy = new Iso2022JpDecoder();
        copy.shifted = shifted;
        copy.leadByte = leadByte;
        copy.detector.copyFrom(detector);
        // The scratch array allows one char per input byte, with four to spare for held bytes and
        // the flush '?'.
        return copy.decode(bytes, index, count, new char[count + 4], 0, flush);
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
        for (int i = byteIndex; i < byteIndex + byteCount; i++) {
            byte b = bytes[i];
            // A held partial sequence gets each next byte first, so a sequence split across calls
            // is still recognised.
            if (detector.isPending() || b == ESC) {
                int res = detector.accept(b);
                if (res != EscapeSequenceDetector.NO_MATCH) {
                    // A lead byte left before an escape sequence is dropped, not emitted.
                    leadByte = -1;
                    continue;
                }
                // Not an escape sequence after all: its bytes are plain text.
                for (byte held : detector.takePending()) {
                    chars[pos++] = (char) (held & 0xFF);
                }
                // An ESC that broke the previous sequence may start a new one; if the detector
                // does not take it as a start, it is decoded as a plain byte.
                if (b == ESC && detector.accept(b) == EscapeSequenceDetector.PARTIAL) {
                    continue;
                }
            }
            pos = decodeByte(b & 0xFF, chars, pos);
        }
        if (flush) {
            for (byte held : detector.takePending()) {
                chars[pos++] = (char) (held & 0xFF);
            }
            if (leadByte >= 0) {
                // A lead byte with no trail at the end of the stream becomes '?'.
                chars[pos++] = '?';
            }
            reset();
        }
        return pos - charIndex;
    }

    private int decodeByte(int b, char[] chars, int pos) {
        if (b == 0x0E) {
            shifted = true;
            return pos;
        }
        if (b == 0x0F) {
            shifted = false;
            return pos;
        }
        // Controls, space and DEL pass through in every mode and cancel a waiting lead byte.
        if (b < 0x21 || b == 0x7F) {
            leadByte = -1;
            chars[pos++] = (char) b;
            return pos;
        }
        // 0xA1 to 0xDF are katakana in any mode: 0xB1 gives U+FF71.
        if (b >= 0xA1 && b <= 0xDF) {
            // eight-bit katakana
            chars[pos++] = (char) (0xFF61 + b - 0xA1);
            return pos;
        }
        if (b >= 0x80) {
            chars[pos++] = '?';
            return pos;
        }
        // In the SO shift or in JIS X 0201 mode, 0x21 to 0x5F are the same katakana, so 0x31 gives
        // U+FF71. The shift is tested first, so it wins over JIS X 0208.
        if (shifted || detector.getCharset() == EscapeCharset.JIS_X_0201) {
            chars[pos++] = b <= 0x5F ? (char) (0xFF61 + b - 0x21) : '?';
            return pos;
        }
        if (detector.getCharset() == EscapeCharset.JIS_X_0208) {
            if (leadByte < 0) {
                leadByte = b;
                return pos;
            }
            // The pair indexes the table as lead * 256 + trail, so 0x30 0x21 reads entry 0x3021;
            // an empty entry (0) becomes '?'.
            int ch = table.byteToCharTable[(leadByte << 8) | b];
            leadByte = -1;
            chars[pos++] = ch == 0 ? '?' : (char) ch;
            return pos;
        }
        chars[pos++] = (char) b;
        return pos;
    }

    @Override
    public void reset() {
        super.reset();
        detector.reset();
        shifted = false;
        leadByte = -1;
    }
}
