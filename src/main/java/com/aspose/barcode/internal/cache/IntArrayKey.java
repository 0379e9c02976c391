/*
 * Cache key over an int array; its byte size is the element count times four, the width of an int.
 */
package com.aspose.barcode.internal.cache;

class IntArrayKey extends PrimitiveArrayKey {

    public IntArrayKey(int[] image, int key, int extraKey) {
        super(image, key, extraKey);
    }

    public int[] getArray() {
        return (int[]) getTarget();
    }

    @Override
    public long getByteSize() {
        return getArray().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 4;
    }
}
