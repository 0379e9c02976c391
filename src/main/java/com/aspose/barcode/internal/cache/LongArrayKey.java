/*
 * Cache key over a long array; its byte size is the element count times eight, the width of a
 * long.
 */
package com.aspose.barcode.internal.cache;

class LongArrayKey extends PrimitiveArrayKey {

    public LongArrayKey(long[] image, int key, int extraKey) {
        super(image, key, extraKey);
    }

    public long[] getArray() {
        return (long[]) getTarget();
    }

    @Override
    public long getByteSize() {
        return getArray().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 8;
    }
}
