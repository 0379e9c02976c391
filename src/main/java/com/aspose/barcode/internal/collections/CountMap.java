/*
 * Wraps a HashMap and offers several alias names for the same operations. Only add and addEntry
 * differ from a plain put, because they reject a key that is already present. Lookups return null
 * for missing keys, and keySet and values return the backing map's live views.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CountMap<T, V> {
    private Map<T, V> map;

    public CountMap() {
        map = new HashMap<>();
    }

    public V get(T key) {
        return map.get(key);
    }

    public void put(T key, V value) {
        map.put(key, value);
    }

    public boolean containsKey(T key) {
        return map.containsKey(key);
    }

    /**
     * Overwrites any existing value, unlike add.
     */
    public void set(T key, V value) {
        map.put(key, value);
    }

    public Set<T> keySet() {
        return map.keySet();
    }

    public int size() {
        return map.size();
    }

    public Collection<V> values() {
        return map.values();
    }

    public void remove(T key) {
        map.remove(key);
    }

    /**
     * The out-parameter must be an array with at least one slot. Slot 0 is written only when the
     * key is present and is left untouched otherwise. A key mapped to null still returns true and
     * writes null.
     */
    public boolean tryGet(T key, V[] value) {
        boolean containsKey = containsKey(key);

        if (containsKey) {
            value[0] = get(key);
        }

        return containsKey;
    }

    public void clear() {
        map.clear();
    }

    /**
     * Adds a new key; a key already present throws ArgumentException and keeps its value.
     */
    public void add(T key, V value) {
        if (map.containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        map.put(key, value);
    }

    /**
     * Goes through add, so a duplicate key throws the same ArgumentException.
     */
    public void addEntry(T key, V value) {
        add(key, value);
    }

    public boolean contains(T key) {
        return map.containsKey(key);
    }

    public boolean hasKey(T key) {
        return map.containsKey(key);
    }

    public V getValue(T key) {
        return map.get(key);
    }

    public int getCount() {
        return map.size();
    }

    public Set<T> getKeys() {
        return map.keySet();
    }

    public Collection<V> getValues() {
        return map.values();
    }

    public void setValue(T key, V value) {
        map.put(key, value);
    }

    public boolean tryGetValue(T key, V[] value) {
        return tryGet(key, value);
    }
}
