/*
 * Encodes and decodes double-byte code pages through a CodePageTable. Chars map to one or two
 * bytes through charToByteTable, which has two entries per char. Bytes map back through
 * byteToCharTable, indexed by (lead << 8) | trail, with single bytes at lead 0. No call keeps
 * state between calls. Char counting goes through the decoder from getDecoder with flush set.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Stateless base for double-byte code pages. Subclasses supply the table, which also gives the
 * lead-byte flags, and latin1Create is called again on every use.
 */
abstract class DbcsEncoding extends CodePageEncoding {

    public DbcsEncoding(int codePage) {
        super(codePage);
    }

    /**
     * Supplies the table for this code page; nothing here keeps it, so every method asks for it
     * again on each use.
     */
    abstract CodePageTable latin1Create();
    
    boolean[] getLeadByteFlags() {
        return latin1Create().leadByteFlags;
    }

    /**
     * The decoder getDecoder hands out keeps a lead byte that ends one call for the next.
     */
    @Override
    protected Decoder createDecoder() {
        return new LeadByteDecoder(latin1Create(), getLeadByteFlags());
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }

        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("index");
        }

        if (charCount < 0 || charIndex + charCount > chars.length) {
            throw new ArgumentOutOfRangeException("count");
        }

        int byteCount = 0;

        CodePageTable table = latin1Create();
        
        // A zero high entry means the char takes one byte and anything else means two, as getBytes
        // writes them; e.g. a char whose entries are 0x82, 0xA0 adds 2.
        while ((charCount--) > 0) {
            char c = chars[charIndex++];
            if (table.charToByteTable[(int) c * 2] == 0) {
                byteCount++;
            } else {
                byteCount += 2;
            }
        }

        return byteCount;
    }
    
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // No arguments are checked here, so the caller must pass ranges that fit, with room for up
        // to two bytes per char as getMaxByteCount gives.
        int end = charIndex + charCount;
        int byteOrigin = byteIndex;
        CodePageTable table = latin1Create();
        for (int i = charIndex; i < end; i++) {
            char c = chars[i];
            byte b1 = table.charToByteTable[(int) c * 2];
            byte b2 = table.charToByteTable[(int) c * 2 + 1];
            // Only a nonzero high byte is written, so a single-byte char takes one byte, while the
            // low byte is written for every char.
            if (b1 != 0) {
                bytes[byteIndex++] = b1;
            }
            bytes[byteIndex++] = b2;
            charCount--;
        }
        return byteIndex - byteOrigin;
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }

        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException("count");
        }

        // With flush set, a lead byte at the end with no trail byte is counted as one char, which
        // matches how getChars decodes it.
        return getDecoder().getCharCount(bytes, byteIndex, byteCount, true);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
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

        boolean leadPending = false;
        
        byte lead = 0;
        
        int decoded = 0;
        
        // A flagged lead byte waits for the next byte, and the pair indexes the table as (lead <<
        // 8) | trail; e.g. 0x81 then 0x40 reads entry 0x8140.
        for (int i = byteIndex; i < byteIndex + byteCount; ++i) {
            if (leadPending) {
                int index = ((lead & 0xff) << 8) | (bytes[i] & 0xff);
                chars[charIndex++] = (char) latin1Create().byteToCharTable[index];
                ++decoded;
                leadPending = false;
            } else {
                lead = bytes[i];
                if (getLeadByteFlags()[lead & 0xFF] /*lead byte*/) {
                    leadPending = true;
                } else {
                    chars[charIndex++] = (char) latin1Create().byteToCharTable[lead & 0xFF];
                    ++decoded;
                }
            }
        }
        // The cut-off lead byte reads its own single-byte entry, so byteCount bytes never yield
        // more than byteCount chars.
        if (leadPending /*abnormal: flush lead byte*/) {
            chars[charIndex++] = (char) latin1Create().byteToCharTable[lead & 0xFF];
            ++decoded;
        }
        return decoded;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }

        // Each char encodes to at most two bytes.
        return charCount * 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
       if (byteCount < 0) {
           throw new ArgumentOutOfRangeException("byteCount");
       }

       // Each byte yields at most one char, since a pair gives one char and a lone byte gives one.
       return byteCount;
   }

}
