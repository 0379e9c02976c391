/*
 * Process-wide name-to-object store reached through the lazily created getInstance singleton;
 * putValue stores under a name and getValue reads it back, giving null for names never stored.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.reflect.MemberBinding;

public final class ObjectCache {
    private static ObjectCache instance;
    private final Dictionary<String, Object> cache = new Dictionary();
    private MemberBinding[] binders;

    private ObjectCache() {
    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    /**
     * The one-slot array starts as null and stays null unless tryGetValue fills it, so an unknown
     * name and a stored null both return null.
     */
    public Object getValue(String name) {
        Object[] value = {null};
        cache.tryGetValue(name, value);
        return value[0];
    }

    public void putValue(String name, Object value) {
        cache.put(name, value);
    }
}
