package com.aspose.barcode.internal.queue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A map of untyped keys and values; synchronizedMap gives a view whose every call locks.
 */
public class SynchronizedMap {
    private final Map<Object, Object> map;

    public SynchronizedMap() {
        this(new HashMap<Object, Object>());
    }

    private SynchronizedMap(Map<Object, Object> map) {
        this.map = map;
    }

    /**
     * A thread-safe view of the given map; changes through either show in both.
     */
    public static SynchronizedMap synchronizedMap(SynchronizedMap source) {
        // The view wraps the same backing map, so writes made through source itself skip the lock.
        // Only calls through the returned view are synchronized.
        return new SynchronizedMap(Collections.synchronizedMap(source.map));
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }
}
