/*
 * Key reporting zero bytes. Every instance shares one sentinel target, so equality between these
 * keys depends on offset alone.
 */
package com.aspose.barcode.internal.cache;

class EmptyCacheKey extends CacheKey {

    private static final Object target = new Object();

    public EmptyCacheKey(int key, int extraKey) {
        super(target, key, extraKey);
    }

    @Override
    public long getByteSize() {
        return 0L;
    }
}
