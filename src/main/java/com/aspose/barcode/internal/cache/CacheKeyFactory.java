/*
 * Picks the concrete key class from the runtime type of the data. Null data, or a negative key or
 * extraKey, gives an EmptyCacheKey, which keeps ObjectKey's constructor checks from throwing.
 * Byte, short, int and long arrays get sized keys. Any other object, including other array types,
 * falls through to a plain ObjectKey that reports zero bytes.
 */
package com.aspose.barcode.internal.cache;

class CacheKeyFactory {

    public static CacheKey create(Object data, int key, int extraKey) {
        if (data == null || key < 0 || extraKey < 0) {
            return new EmptyCacheKey(key, extraKey);
        }
        if (data instanceof byte[]) {
            return new ByteArrayKey((byte[]) data, key, extraKey);
        }
        if (data instanceof short[]) {
            return new ShortArrayKey((short[]) data, key, extraKey);
        }
        if (data instanceof int[]) {
            return new IntArrayKey((int[]) data, key, extraKey);
        }
        if (data instanceof long[]) {
            return new LongArrayKey((long[]) data, key, extraKey);
        }
        return new ObjectKey<Object>(data, key, extraKey);
    }
}
