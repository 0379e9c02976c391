/*
 * Decodes double-byte code pages and keeps state between calls: a lead byte left at the end of one
 * call carries into the next, so a pair split across buffers still decodes to one char. Counting
 * and decoding keep separate pending flags, so getCharCount calls do not disturb a pair pending
 * for getChars, and only getChars stores the lead byte itself. Flush ends the stream: a pending
 * lead byte then counts or decodes as one char from its single-byte entry. Reset clears both
 * flags.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class LeadByteDecoder extends Decoder {

    protected CodePageTable table;
    
    protected boolean[] leadByteFlags;
    
    /**
     * Set when getCharCount saw a lead byte last; the next byte, whatever its value, completes one
     * char.
     */
    boolean leadPendingCount = false;
    
    boolean leadPendingChar = false;
    
    /**
     * The lead byte held for getChars while leadPendingChar is set; it is read only then, so reset
     * does not need to clear it.
     */
    byte leadByte;
    
    public LeadByteDecoder(CodePageTable table, boolean[] leadFlags) {
        this.table = table;
        this.leadByteFlags = leadFlags;
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        // Without flush, a trailing lead byte stays pending and is counted by the call that brings
        // its trail byte.
        return getCharCount(bytes, byteIndex, byteCount, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        checkBytes(bytes, byteIndex, byteCount);
        int charCount = 0;
        for (int i = byteIndex; i < byteIndex + byteCount; ++i) {
            // This byte closes the pair begun earlier, possibly in the previous call, and its
            // value is not looked at.
            if (leadPendingCount) {
                leadPendingCount = false;
                ++charCount;
            }
            else {
                byte b = bytes[i];
                if (leadByteFlags[b & 0xFF]) {
                    leadPendingCount = true;
                } else {
                    ++charCount;
                }
            }
        }
        if (flush) {
            if (leadPendingCount) {
                ++charCount;
            }
            // Flush clears the counting flag only; a lead byte pending for getChars stays.
            leadPendingCount = false;
        }
        return charCount;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }
    
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        checkBytesAndChars(bytes, byteIndex, byteCount, chars, charIndex);
        int decoded = 0;
        for (int i = byteIndex; i < byteIndex + byteCount; ++i) {
            if (leadPendingChar) {
                byte b = bytes[i];
                // E.g. leadByte 0xA4 followed by b 0xA2 reads the char at entry 0xA4A2.
                int index = toDoubleByteIndex(leadByte, b);
                chars[charIndex++] = (char)table.byteToCharTable[index];
                ++decoded;
                leadPendingChar = false;
            }
            else {
                byte b = bytes[i];
                if (leadByteFlags[b & 0xFF]) {
                    leadPendingChar = true;
                    leadByte = b;
                } else {
                    int index = toDoubleByteIndex((byte)0, b);
                    chars[charIndex++] = (char)table.byteToCharTable[index];
                    ++decoded;
                }
            }
        }
        if (flush) {
            if (leadPendingChar) {
                // The lone lead byte decodes from its single-byte entry and is written at
                // charIndex without advancing, since nothing follows it.
                chars[charIndex] = (char)table.byteToCharTable[toDoubleByteIndex((byte)0, leadByte)];
                ++decoded;
            }
            leadPendingChar = false;
        }
        return decoded;
    }
    
    @Override
    public void reset() {
        leadPendingCount = false;
        leadPendingChar = false;
    }

    /**
     * A zero lead gives the single-byte entry, e.g. byte 0x41 alone reads entry 0x0041.
     */
    private int toDoubleByteIndex(byte leadByte, byte trailByte) {
        return ((leadByte & 0xff) << 8) | (trailByte & 0xff);
    }
    
    void checkBytes(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }

        // Written as a difference so that a large byteCount cannot overflow the sum.
        if (byteCount < 0 || byteCount > bytes.length - byteIndex) {
            throw new ArgumentOutOfRangeException("count");
        }
    }
    
    void checkBytesAndChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (chars == null) {
            throw new ArgumentNullException("chars");
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }

        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException("byteCount");
        }

        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
    }
}
