/*
 * Cache key over a short array; its byte size is the element count times two, because each short
 * takes two bytes.
 */
package com.aspose.barcode.internal.cache;

class ShortArrayKey extends PrimitiveArrayKey {

    public ShortArrayKey(short[] image, int key, int extraKey) {
        super(image, key, extraKey);
    }

    public short[] getArray() {
        return (short[]) getTarget();
    }

    @Override
    public long getByteSize() {
        return getArray().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 2;
    }
}
