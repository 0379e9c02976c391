/*
 * Maps int ids to weak references, so cache keys can name objects without keeping them alive.
 * register wraps an object and returns a fresh id. resolve returns the object, or null once it has
 * been collected, and drops the dead entry. unregister removes an id outright. Every access to the
 * map happens under LOCK. Once more than 100 entries exist, registration and size queries sweep
 * out collected entries, at most once per 100 ms.
 */
package com.aspose.barcode.internal.cache;

import com.aspose.barcode.internal.runtime.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps references to objects and provide tools to build cache keys.
 */
class WeakObjectRegistry {

    private static final HashMap<Integer, WeakReference<Object>> REGISTRY = new HashMap<Integer, WeakReference<Object>>();
    private static final Object LOCK = new Object();

    /**
     * Holds the last id handed out. It counts from 1 up to Integer.MAX_VALUE and then wraps to 0,
     * so the first id issued is 1.
     */
    private static int nextId = 0;
    private static BigInteger registeredCount = BigInteger.ZERO;
    private static long lastCleanupTime = 0;

    private static boolean needsCleanup() {
        if (REGISTRY.size() > 100 && System.currentTimeMillis() - lastCleanupTime > 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callers must already hold LOCK. Dead keys are gathered first and removed afterwards, because
     * removing entries while iterating entrySet would throw ConcurrentModificationException.
     */
    private static void purgeCollected() {
        ArrayList<Integer> keysToDelete = new ArrayList<Integer>();

        for (Map.Entry<Integer, WeakReference<Object>> entry : REGISTRY.entrySet()) {
            if (entry.getValue().get() == null) {
                keysToDelete.add(entry.getKey());
            }
        }
        for (Integer key : keysToDelete) {
            REGISTRY.remove(key);
        }
        lastCleanupTime = System.currentTimeMillis();
    }

    private static Integer registerReference(WeakReference<Object> data) {
        synchronized (LOCK) {
            if (needsCleanup()) {
                purgeCollected();
            }

            Integer key;
            // Skips ids still present in the map, whether live or not yet purged. This matters
            // once the counter wraps around and starts reusing numbers.
            do {
                key = nextId();
            } while (REGISTRY.containsKey(key));

            REGISTRY.put(key, data);
            // Counts registrations; it only grows and is never decremented on unregister or purge.
            registeredCount = registeredCount.add(BigInteger.ONE);
            return key;
        }
    }

    private static int nextId() {
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        } else {
            ++nextId;
        }
        return nextId;
    }

    /**
     * Registers data and key.
     *
     * @param data data registers.
     * @return registered key.
     */
    public static int register(Object data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        return registerReference(new WeakReference<Object>(data));
    }

    /**
     * Resolves data by an key.
     *
     * @param key the id of the data.
     * @return resolved data or null if data is no longer in cache.
     */
    public static Object resolve(int key) {
        synchronized (LOCK) {
            WeakReference<Object> reference = REGISTRY.get(key);
            if (reference == null) {
                return null;
            }
            Object value = reference.get();
            if (value == null) {
                REGISTRY.remove(key);
            }
            return value;
        }
    }

    public static int size() {
        synchronized (LOCK) {
            if (needsCleanup()) {
                purgeCollected();
            }
            return REGISTRY.size();
        }
    }

    public static void unregister(Integer key) {
        synchronized (LOCK) {
            REGISTRY.remove(key);
        }
    }
}
