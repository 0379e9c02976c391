/*
 * Encodes chars through the Iso2022Kr table, switching between single-byte and double-byte modes
 * with SI (15) and SO (14). singleByteMode tracks the current mode across calls, and escapePending
 * records whether the designator ESC $ ) C must still be written before the first SO. On flush,
 * the designator flag is re-armed and any open double-byte run is closed with SI. getBytes
 * measures by running encode into a scratch buffer and then restores both flags, so it can be
 * called mid-stream without changing later output.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class Iso2022KrEncoder extends EncoderBase {
    private boolean singleByteMode = true;
    /**
     * True until the designator has been emitted; flush and reset set it back, so each flushed
     * stream starts with its own designator.
     */
    private boolean escapePending = true;
    private CodePageTable charTable = CodePageTable.Iso2022Kr;

    @Override
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        // The worst case per char is SO plus two bytes, plus four designator bytes and one closing
        // SI. For example, 3 double-byte chars need 4+1+6+1 = 12 of the 17 bytes allocated.
        byte[] bytes = new byte[count * 3 + 8];
        boolean savedSingleByteMode = this.singleByteMode;
        boolean savedEscapePending = this.escapePending;
        try {
            return this.encode(chars, index, count, bytes, 0, flush);
        } finally {
            this.singleByteMode = savedSingleByteMode;
            this.escapePending = savedEscapePending;
        }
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

                    for (int i = charIndex; i < charEndIndex; --charCount) {
                        byte[] dblByte = this.encodeChar(chars[i]);
                        // A two-byte result needs double-byte mode; a one-byte result needs
                        // single-byte mode.
                        if (dblByte.length == 2) {
                            if (this.singleByteMode) {
                                // designator ESC $ ) C is written once, then SO enters double-byte mode
                                if (this.escapePending) {
                                    bytes[byteIndex++] = 27;
                                    bytes[byteIndex++] = 36;
                                    bytes[byteIndex++] = 41;
                                    bytes[byteIndex++] = 67;
                                    this.escapePending = false;
                                }

                                bytes[byteIndex++] = 14;
                                this.singleByteMode = false;
                            }

                            bytes[byteIndex++] = dblByte[0];
                            bytes[byteIndex++] = dblByte[1];
                        } else {
                            // SI is written only when the mode changes, so a run of single-byte
                            // chars costs one byte each.
                            if (!this.singleByteMode) {
                                bytes[byteIndex++] = 15;
                                this.singleByteMode = true;
                            }

                            bytes[byteIndex++] = dblByte[0];
                        }

                        ++i;
                    }

                    // Ends the stream in single-byte mode; without flush, an open SO run stays
                    // open into the next call.
                    if (flush) {
                        this.escapePending = true;
                        if (!this.singleByteMode) {
                            bytes[byteIndex++] = 15;
                            this.singleByteMode = true;
                        }
                    }

                    // Example from a fresh encoder with flush: a single-byte char, a double-byte
                    // char and another single-byte char give 1 byte, then ESC $ ) C, SO and 2
                    // bytes, then SI and 1 byte, 10 bytes in all.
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

    @Override
    public void reset() {
        // Unlike flush, reset writes no SI byte; it only returns both flags to the start state.
        super.reset();
        this.escapePending = true;
        this.singleByteMode = true;
    }

    private byte[] encodeChar(char ch) {
        // Two table slots per char, at ch*2 and ch*2+1; a zero first slot means a one-byte code,
        // which drives the mode switch in encode.
        byte dbl1 = this.charTable.charToByteTable[ch * 2];
        byte dbl2 = this.charTable.charToByteTable[ch * 2 + 1];
        return dbl1 != 0 ? new byte[]{dbl1, dbl2} : new byte[]{dbl2};
    }
}
