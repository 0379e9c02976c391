/*
 * Converts chars to bytes through the Iso2022Cn char-to-byte table, emitting one or two bytes per
 * char with no state carried between calls. encode walks the chars in order and calls encodeChar
 * for each one. getBytes only measures, running encode into a scratch buffer of count*2+2 bytes
 * and returning the count.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class DoubleByteEncoder extends EncoderBase {
    private CodePageTable charTable;

    DoubleByteEncoder() {
        this.charTable = CodePageTable.Iso2022Cn;
    }

    @Override
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        // Two bytes per char is the most encodeChar yields; the buffer is discarded and only the
        // count is returned.
        byte[] bytes = new byte[count * 2 + 2];
        return this.encode(chars, index, count, bytes, 0, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        } else if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (charIndex >= 0 && charIndex <= chars.length) {
            if (charCount >= 0 && charCount <= chars.length - charIndex) {
                if (byteIndex >= 0 && byteIndex <= bytes.length) {
                    int charEndIndex = charIndex + charCount;
                    int origByteIndex = byteIndex;

                    // The bound is charEndIndex, fixed before the loop; charCount is decremented
                    // here only, and i advances at the loop bottom.
                    for (int i = charIndex; i < charEndIndex; --charCount) {
                        for (byte encodedByte : this.encodeChar(chars[i])) {
                            bytes[byteIndex++] = encodedByte;
                        }

                        ++i;
                    }

                    // No partial character is ever held, so flush only calls reset.
                    if (flush) {
                        this.reset();
                    }

                    return byteIndex - origByteIndex;
                } else {
                    throw new ArgumentOutOfRangeException("byteIndex");
                }
            } else {
                throw new ArgumentOutOfRangeException("charCount");
            }
        } else {
            throw new ArgumentOutOfRangeException("charIndex");
        }
    }

    private byte[] encodeChar(char ch) {
        // Each char owns two table slots, at ch*2 and ch*2+1; a zero first slot marks a one-byte
        // code held in the second. For example, char 65 reads slots 130 and 131.
        byte dbl1 = this.charTable.charToByteTable[ch * 2];
        byte dbl2 = this.charTable.charToByteTable[ch * 2 + 1];
        return dbl1 != 0 ? new byte[]{dbl1, dbl2} : new byte[]{dbl2};
    }
}
