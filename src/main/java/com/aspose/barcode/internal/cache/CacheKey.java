package com.aspose.barcode.internal.cache;

/**
 * A class, which is used as a key in a caching mechanism. It holds a reference to the key data, and define it's equality.
 * Also can unregister key by freeing key reference and thus allowing GC to free data.
 */
public abstract class CacheKey {

    private final int key;
    private final int offset;
    private Object target;

    protected CacheKey(Object target, int key, int offset) {
        this.target = target;
        this.key = key;
        this.offset = offset;
    }

    public Object getTarget() {
        return target;
    }

    public int getKey() {
        return key;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Example: key 1 and offset 2 pack to 0x0000000100000002.
     */
    public long getPackedKey() {
        return pack(getKey(), getOffset());
    }

    public abstract long getByteSize();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;
        // Targets are compared by identity; the key id is not compared, so two registrations of
        // the same object with the same offset are equal.
        return offset == cacheKey.offset && (target == null ? cacheKey.target == null : target == cacheKey.target);
    }

    @Override
    public int hashCode() {
        return (Long.valueOf(getPackedKey())).hashCode();
    }

    public static long pack(int key, int extraKey) {
        long packedKey = key;
        packedKey <<= 32;
        // Correct only for a non-negative extraKey, because a negative int is sign-extended and
        // would overwrite the upper 32 bits.
        packedKey |= extraKey;
        return packedKey;
    }

    public static CacheKey unpack(long packedKey) {
        int key = (int) (packedKey >> 32);
        int extraKey = (int) packedKey;
        // Returns an EmptyCacheKey when the target has already been collected or unregistered.
        Object target = WeakObjectRegistry.resolve(key);
        return CacheKeyFactory.create(target, key, extraKey);
    }

    /**
     * A null target is never registered and gets key 0.
     */
    public static final CacheKey EMPTY = CacheKey.of(null);

    public static CacheKey of(Object target) {
        return CacheKey.of(target, 0);
    }

    public static CacheKey of(Object target, int extraKey) {
        int key = target == null ? 0 : WeakObjectRegistry.register(target);
        return CacheKeyFactory.create(target, key, extraKey);
    }

    /**
     * Removes the registry entry; the strong target reference in this key is kept.
     */
    public void release() {
        WeakObjectRegistry.unregister(key);
    }
}
