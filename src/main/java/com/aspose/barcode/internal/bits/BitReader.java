package com.aspose.barcode.internal.bits;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * A sequence of bits read from the front, most significant bit of each byte first.
 */
public class BitReader {
    protected byte[] data;
    protected int bitLength;
    private int bitPosition;

    protected BitReader() {
        this.data = new byte[16];
    }

    public BitReader(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        this.data = bytes.clone();
        this.bitLength = bytes.length * 8;
    }

    /**
     * Reads the next count bits (0 to 64) as an unsigned number, the first bit read being the
     * most significant. Reading past the end throws ArgumentException.
     */
    public long readBits(int count) {
        if (count < 0 || count > 64 || count > getRemainingBits()) {
            throw new ArgumentException("Cannot read " + count + " bits; " + getRemainingBits() + " remain.", "count");
        }
        long result = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            result = (result << 1) | bit;
            bitPosition++;
        }
        return result;
    }

    public long getRemainingBits() {
        return bitLength - bitPosition;
    }

    /**
     * The number of bits read so far.
     */
    public long getPosition() {
        return bitPosition;
    }

    /**
     * The index of the byte the next bit is read from.
     */
    public long getBytePosition() {
        return bitPosition >> 3;
    }

    /**
     * The number of bytes the bits occupy, the last one possibly partly.
     */
    public long getByteLength() {
        return (bitLength + 7) >> 3;
    }
}
