/*
 * Holds the mutable state of one decode call. It tracks the input bytes with read position pos and
 * exclusive end limit = pos + count, and the output chars with write position charPos. It also
 * carries the flush flag, and decoders read and move these fields directly.
 */
package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.runtime.ArgumentException;

public class DecodeBuffer {
    public byte[] bytes;
    public char[] chars;
    public int pos;
    public int limit;
    public int charPos;
    public boolean flush;

    public DecodeBuffer(byte[] bytes, int pos, int count, char[] chars, int charPos, boolean flush) {
        this.bytes = bytes;
        this.chars = chars;
        this.pos = pos;
        this.limit = pos + count;
        this.charPos = charPos;
        this.flush = flush;
    }

    /**
     * Measures against the whole array length, not against limit.
     */
    public boolean hasRemaining() {
        return this.pos < this.bytes.length;
    }

    public boolean canRead(int bytes) {
        return this.pos <= this.bytes.length - bytes;
    }

    public void putChar(char ch) {
        if (this.charPos >= this.chars.length) {
            throw new ArgumentException("Insufficient Space", "chars");
        }
        this.chars[charPos++] = ch;
    }
}
