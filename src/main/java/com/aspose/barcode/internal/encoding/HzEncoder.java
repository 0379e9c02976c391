package com.aspose.barcode.internal.encoding;

/**
 * Encodes chars as HZ: single-byte chars are written plainly, double-byte chars are wrapped in
 * "~{" ... "~}" runs. The inGbMode flag carries across calls until a flush or reset.
 */
class HzEncoder extends com.aspose.barcode.internal.encoding.CodePageEncoder {

    private CodePageTable codePageTable = CodePageTable.Hz;
    private boolean inGbMode = false;

    /**
     * Calculates the number of bytes required to encode the chars specified.
     *
     * @param chars The character array
     * @param index The starting index
     * @param count The number of characters to encode
     * @param flush Whether to end any pending double-byte state
     * @return The number of bytes needed
     */
    @Override
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        // Each character may need up to 4 bytes for double-byte characters plus
        // control sequences
        byte[] bytes = new byte[count * 4 + 6];
        // Encodes into a scratch buffer to count bytes, then restores inGbMode so that a later
        // real encode starts from the same state. Sizing example: 3 chars gives 3 * 4 + 6 = 18 bytes.
        boolean savedGbMode = inGbMode;
        int result = encode(chars, index, count, bytes, 0, flush);
        inGbMode = savedGbMode;
        return result;
    }

    /**
     * Encode the specified characters
     *
     * @param chars      The character array
     * @param charIndex  The index of the first character
     * @param charCount  The number of characters
     * @param bytes      The byte array
     * @param byteIndex  The index of the first byte to write
     * @param flush      Whether to end any pending double-byte state
     * @return The number of bytes written
     */
    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("chars");
        }
        if (bytes == null) {
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("byteIndex");
        }

        // The loop also decrements charCount, but only sourceEnd bounds it, so that decrement has
        // no effect on the result.
        int sourceEnd = charIndex + charCount;
        int initialByteCount = byteIndex;

        // Process each character
        for (int i = charIndex; i < sourceEnd; i++, charCount--) {
            char ch = chars[i];

            // Get the byte sequence for this character
            byte[] charBytes = charToBytes(ch);

            // A tilde whose table entry is two bytes is written outside GB mode, so any open run
            // is closed first.
            if (charBytes.length == 2) // Double-byte
            {
                // Handle ~ character
                if (ch == '~') {
                    if (inGbMode) {
                        // Exit GB mode first
                        bytes[byteIndex++] = '~';
                        bytes[byteIndex++] = '}';
                        inGbMode = false;
                    }
                    // Write the tilde as is
                    for (byte b : charBytes) {
                        bytes[byteIndex++] = b;
                    }
                } else {
                    // Enter GB mode if not already in it
                    if (!inGbMode) {
                        bytes[byteIndex++] = '~';
                        bytes[byteIndex++] = '{';
                        inGbMode = true;
                    }

                    // Write the double-byte character
                    for (byte b : charBytes) {
                        bytes[byteIndex++] = b;
                    }
                }
            } else // Single-byte
            {
                // Exit GB mode if in it
                if (inGbMode) {
                    // A single-byte char may not appear inside a GB run, so the run is closed
                    // before writing it.
                    bytes[byteIndex++] = '~';
                    bytes[byteIndex++] = '}';
                    inGbMode = false;
                }

                // Write the single-byte character
                for (byte b : charBytes) {
                    bytes[byteIndex++] = b;
                }
            }
        }
        // If flushing, end any pending double-byte state
        if (flush) {
            // Closes an open run only when flushing. Without flush the state carries into the next
            // call and no "~}" is written.
            if (inGbMode) {
                bytes[byteIndex++] = '~';
                bytes[byteIndex++] = '}';
            }
            // Clears inGbMode even when no run was open, so the next call starts outside GB mode.
            reset();
        }
        // Return the number of bytes actually written
        return byteIndex - initialByteCount;
    }

    /**
     * Resets the encoder to its initial state
     */
    @Override
    public void reset() {
        super.reset();
        inGbMode = false;
    }

    /**
     * The table holds two bytes per char, indexed by ch * 2. A zero first byte marks a single-byte
     * mapping, whose byte is the second one.
     */
    private byte[] charToBytes(char ch) {
        // Get the byte sequence from the encoding table
        byte b1 = codePageTable.charToByteTable[ch * 2];
        byte b2 = codePageTable.charToByteTable[ch * 2 + 1];

        // If the first byte is zero, it means it's a single-byte character
        if (b1 != 0) {
            return new byte[]{b1, b2};
        } else {
            return new byte[]{b2};
        }
    }
}
