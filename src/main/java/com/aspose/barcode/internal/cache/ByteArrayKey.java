/*
 * Cache key over a byte array; its byte size is the array length, because each element takes one
 * byte.
 */
package com.aspose.barcode.internal.cache;

class ByteArrayKey extends PrimitiveArrayKey {

    public ByteArrayKey(byte[] image, int key, int extraKey) {
        super(image, key, extraKey);
    }

    public byte[] getArray() {
        return (byte[]) getTarget();
    }

    @Override
    public long getByteSize() {
        return getArray().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 1;
    }
}
