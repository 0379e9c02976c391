package com.aspose.barcode.internal.bits;

import com.aspose.barcode.internal.runtime.ArgumentException;

/**
 * A bit sequence that grows at the end and is read from the front.
 */
public class BitBuffer extends BitReader {

    public BitBuffer() {
    }

    /**
     * Appends the low count bits (0 to 64) of value, most significant first.
     */
    public void appendBits(long value, int count) {
        if (count < 0 || count > 64) {
            throw new ArgumentException("Bit count must be between 0 and 64.", "count");
        }
        ensureCapacity(bitLength + count);
        for (int i = count - 1; i >= 0; i--) {
            if (((value >>> i) & 1) != 0) {
                data[bitLength >> 3] |= (byte) (0x80 >>> (bitLength & 7));
            }
            bitLength++;
        }
    }

    public void appendBits(int value, int count) {
        appendBits(value & 0xFFFFFFFFL, count);
    }

    public void appendByte(byte value) {
        appendBits(value & 0xFFL, 8);
    }

    public void appendBytes(byte[] bytes, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            appendByte(bytes[i]);
        }
    }

    private void ensureCapacity(int bits) {
        int bytes = (bits + 7) >> 3;
        if (bytes > data.length) {
            data = java.util.Arrays.copyOf(data, Math.max(bytes, data.length * 2));
        }
    }
}
