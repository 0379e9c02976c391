package com.aspose.barcode.internal.conversion;

/**
 * <p>This is an utility class, which stores a map from String keys to int indices
 * optimized in terms of the following criteria:</p>
 *
 * <ul>
 * <li>Fast access by String keys</li>
 * <li>Small footprint for keys retrieval</li>
 * </ul>
 *
 * <p>The map is internally represented as open addressing hash table and does not provide
 * an ability to be changed on-the-fly.</p>
 *
 */
public final class StringIndexMap {

    /**
     * Kept in constructor order, so toString lists keys in the order given and each key's index is
     * its position in this array.
     */
    private final String[] keys;
    private final Entry[] buckets;
    private final int mask;

    private static final int MAX_CAPACITY = 1 << 30;
    private static final int HALF_MAX_CAPACITY = MAX_CAPACITY >> 1;

    public StringIndexMap(String... keys) {
        this.keys = keys;
        // The table size is a power of two, so hash & mask picks a bucket and at least half the
        // slots stay empty.
        int tableSize = tableSize(this.keys.length);
        buckets = new Entry[tableSize];
        mask = tableSize - 1;
        for (int i = 0; i < this.keys.length; i++) {
            String key = this.keys[i];
            assert key != null : "The map doesn't accept null keys.";
            // fill the table with entry pairs
            int hash = hash(key.hashCode());
            // Linear probing: the loop ends because the table always has an empty slot before the
            // keys run out.
            for (;; ++hash) {
                int idx = hash & mask;
                Entry entry = buckets[idx];
                if (entry == null) {
                    buckets[idx] = new Entry(key, i);
                    break;
                }
                // A key already present at an earlier index is rejected instead of shadowed, so
                // indexOf is never ambiguous.
                if (entry.key.equals(key)) {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }
    }

    @SuppressWarnings("PointlessBitwiseExpression")
    public int indexOf(String key) {
        // Null keys are never stored, so null simply reports absent.
        if (key == null) return -1;
        int hash = hash(key.hashCode());
        for (;;++hash) {
            int idx = hash & mask;
            Entry entry = buckets[idx];
            // An empty slot ends the probe chain; since nothing is ever removed, the key cannot
            // lie further on.
            if (entry == null) return -1;
            if (entry.key.equals(key)) return entry.index;
        }
    }

    /*
     * Spreads the bits of the given hash code so that the low bits used
     * for the table index are better distributed.
     */
    private static int hash(int h)
    {
        // Mixes high bits into the low ones, which alone choose the bucket under the mask.
        h ^= ( (h >>> 20) ^ (h >>> 12) );
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    private static int tableSize(int collectionSize) {
        // For 5 keys highestOneBit gives 4, shifted to 16 slots; for 0 keys the table still has
        // 4 slots, so a lookup always finds an empty slot.
        if (collectionSize < HALF_MAX_CAPACITY) {
            // The load factor stays below 0.5.
            return Integer.highestOneBit(Math.max(1, collectionSize)) << 2;
        } else {
            assert collectionSize < MAX_CAPACITY : "collection too large";
            return MAX_CAPACITY;
        }
    }

    static class Entry {

        final String key;
        final int index;

        Entry(String key, int index) {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(keys.length * 16);
        sb.append('{');
        for (String key : keys) {
            sb.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        sb.append('}');
        return sb.toString();
    }

    public int getIndex(String key) {
        return indexOf(key);
    }
}
