package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.runtime.ArgumentException;

/**
 * Output cursor of a char encoder: bytes are written from pos on, or only counted when there is
 * no byte array.
 */
public class EncodeBuffer {
    public final byte[] bytes;
    public int pos;

    public EncodeBuffer(byte[] bytes, int pos) {
        this.bytes = bytes;
        this.pos = pos;
    }

    /**
     * With no array, pos still advances, so pos minus the start position is the byte count. A full
     * array throws before writing and leaves pos unchanged.
     */
    public void putByte(byte value) {
        if (bytes != null) {
            if (pos >= bytes.length) {
                throw new ArgumentException("Insufficient Space", "bytes");
            }
            bytes[pos] = value;
        }
        pos++;
    }
}
