/*
 * Exposes a boxed Byte array as a ByteSequence, one sample per element, holding the caller's array
 * rather than a copy.
 */
package com.aspose.barcode.internal.decoding;

public class ByteArraySource implements ByteSequence {
    private Byte[] bytes;

    @Override
    public byte getSample(int index) {
        return bytes[index];
    }

    @Override
    public int getLength() {
        return bytes.length;
    }

    public ByteArraySource(Byte[] bytes) {
        this.bytes = bytes;
    }
}
