/*
 * Turns a byte stream into chars: bytes 0x81 to 0xFE open a two-byte code looked up in the
 * Iso2022Cn table, and any other byte that does not follow such a lead byte maps on its own.
 * decode walks the input once and may end with a lead byte held in leadByte and hasLeadByte, so a
 * character split across two calls is completed by the next call. With flush, decode instead
 * writes '?' for a dangling lead byte and resets. getChars measures output by running decode on a
 * scratch array and then restores the lead-byte state, so counting does not disturb a stream in
 * progress.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class DoubleByteDecoder extends DecoderBase {
    private CodePageTable charTable;
    /**
     * Lead byte waiting for its trail byte; it is meaningful only while hasLeadByte is true and it
     * survives between decode calls.
     */
    byte leadByte;
    boolean hasLeadByte;

    DoubleByteDecoder() {
        this.charTable = CodePageTable.Iso2022Cn;
        this.hasLeadByte = false;
    }

    @Override
    public int getChars(byte[] bytes, int index, int count) {
        return this.getChars(bytes, index, count, false);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (index >= 0 && index <= bytes.length) {
            if (count >= 0 && count <= bytes.length - index) {
                // The scratch array is used only for its length; the spare slot leaves room for
                // the '?' that flush can add.
                char[] chars = new char[count + 1];
                // Saved because the trial decode below can set, consume or (on flush) clear the
                // held lead byte.
                byte savedLeadByte = this.leadByte;
                boolean savedHasLeadByte = this.hasLeadByte;
                try {
                    return this.decode(bytes, index, count, chars, 0, flush);
                } finally {
                    this.leadByte = savedLeadByte;
                    this.hasLeadByte = savedHasLeadByte;
                }
            } else {
                throw new ArgumentOutOfRangeException("count");
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return this.decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (chars == null) {
            throw new ArgumentNullException("chars");
        } else if (byteIndex >= 0 && byteIndex <= bytes.length) {
            // The caller sizes chars: up to one char per byte, written from charIndex, plus one
            // '?' on flush.
            if (byteCount >= 0 && byteIndex + byteCount <= bytes.length) {
                if (charIndex >= 0 && charIndex <= chars.length) {
                    int origCharIndex = charIndex;

                    while (byteCount-- > 0) {
                        byte curByte = bytes[byteIndex++];
                        // Any value completes the pair, even an ASCII byte. For example, 0xB0
                        // followed by 0xA1 reads table entry 0xB0A1 = 45217.
                        if (this.hasLeadByte) {
                            chars[charIndex++] = this.decodeDoubleByte(this.leadByte, curByte);
                            this.hasLeadByte = false;
                        } else if ((curByte & 255) > 128 && (curByte & 255) < 255) {
                            // lead byte of a double-byte character
                            this.hasLeadByte = true;
                            this.leadByte = curByte;
                        } else {
                            // Bytes 0x00 to 0x80 and 0xFF land here and become one char each, with
                            // no state change.
                            chars[charIndex++] = this.decodeSingleByte(curByte);
                        }
                    }

                    // Without flush, a trailing lead byte stays held for the next call and
                    // produces no output now.
                    if (flush) {
                        if (this.hasLeadByte) {
                            chars[charIndex++] = '?';
                        }

                        this.reset();
                    }

                    // Number of chars written. For example, {0x41, 0xB0, 0xA1} gives 'A' plus one
                    // table char, so the result is 2.
                    return charIndex - origCharIndex;
                } else {
                    throw new ArgumentOutOfRangeException("charIndex");
                }
            } else {
                throw new ArgumentOutOfRangeException("byteCount");
            }
        } else {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.hasLeadByte = false;
    }

    /**
     * Maps a lone byte: 0x00 to 0x7F to the same code, 0x80 to the euro sign, 0xFF to private-use
     * U+F8F5, and the rest to '?'.
     */
    private char decodeSingleByte(byte cp) {
        if ((cp & 255) < 128) {
            return (char) (cp & 255);
        } else if ((cp & 255) == 128) {
            return '€';
        } else {
            return (cp & 255) == 255 ? '\uf8f5' : '?';
        }
    }

    private char decodeDoubleByte(byte left, byte right) {
        // The index is lead*256 + trail, so the table needs 65536 entries; masking with 255 keeps
        // bytes above 0x7F from going negative.
        return (char) this.charTable.byteToCharTable[(left & 255) << 8 | right & 255];
    }
}
