package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A map that keeps keys in insertion order. add and its aliases reject a key that is already
 * present, while put and set replace its value. Enumerating yields KeyValuePair entries.
 */
public class Dictionary<K, V> extends LinkedHashMap<K, V> implements Iterable<KeyValuePair<K, V>> {

    private static final long serialVersionUID = 4217614012339720214L;

    public Dictionary() {
    }

    public Dictionary(int capacity) {
        // A negative capacity is clamped to 0, so LinkedHashMap does not throw
        // IllegalArgumentException.
        super(Math.max(capacity, 0));
    }

    /**
     * Adds a new key; a key already present throws ArgumentException and keeps its value.
     */
    public void add(K key, V value) {
        // containsKey is used rather than a null check, so a key mapped to null still counts as
        // present and is rejected.
        if (containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    public void addItem(K key, V value) {
        add(key, value);
    }

    public void addEntry(K key, V value) {
        add(key, value);
    }

    public boolean hasKey(K key) {
        return containsKey(key);
    }

    public V getItem(K key) {
        // An absent key gives null here rather than an exception, the same as a key holding null.
        return get(key);
    }

    public V get_Item(K key) {
        return get(key);
    }

    public V getValue(K key) {
        return get(key);
    }

    public void set(K key, V value) {
        // Unlike add, this replaces the value of a present key without complaint.
        put(key, value);
    }

    public void set_Item(K key, V value) {
        put(key, value);
    }

    public void setValue(K key, V value) {
        put(key, value);
    }

    /**
     * Stores the value of a present key in value[0] and returns true; an absent key leaves
     * value[0] as it was and returns false.
     */
    public boolean tryGetValue(K key, V[] value) {
        // containsKey decides presence, so a key holding null returns true with value[0] set to
        // null.
        if (!containsKey(key)) {
            return false;
        }
        // value must have at least one element, or this throws ArrayIndexOutOfBoundsException.
        value[0] = get(key);
        return true;
    }

    public boolean tryGet(K key, V[] value) {
        return tryGetValue(key, value);
    }

    /**
     * Returns true when the key was present.
     */
    public boolean removeEntry(K key) {
        if (!containsKey(key)) {
            return false;
        }
        // Presence is checked first, so a key holding null is still reported as removed.
        remove(key);
        return true;
    }

    /**
     * The keys in insertion order, copied into a new list.
     */
    public ItemList<K> keys() {
        ItemList<K> result = new ItemList<K>(size());
        // The list is a copy, so changing it does not change the dictionary, and the reverse.
        result.addAll(keySet());
        return result;
    }

    public ItemList<K> getKeys() {
        return keys();
    }

    /**
     * The values in key insertion order, copied into a new list.
     */
    public ItemList<V> getValues() {
        ItemList<V> result = new ItemList<V>(size());
        result.addAll(values());
        return result;
    }

    @Override
    public Iterator<KeyValuePair<K, V>> iterator() {
        return new Enumerator<K, V>(this);
    }

    public Iterator<KeyValuePair<K, V>> entryIterator() {
        return new Enumerator<K, V>(this);
    }

    public Iterator<KeyValuePair<K, V>> getEntryIterator() {
        return new Enumerator<K, V>(this);
    }

    public Enumerator<K, V> getEnumerator() {
        return new Enumerator<K, V>(this);
    }

    /**
     * Walks the entries in insertion order. A change to the dictionary's keys after the
     * enumerator was made makes the next step throw InvalidOperationException.
     */
    public static class Enumerator<K, V> implements NetGenericEnumerator<KeyValuePair<K, V>> {
        private final Dictionary<K, V> owner;
        private Iterator<Map.Entry<K, V>> entries;

        Enumerator(Dictionary<K, V> owner) {
            this.owner = owner;
            this.entries = owner.entrySet().iterator();
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public KeyValuePair<K, V> next() {
            Map.Entry<K, V> entry;
            try {
                // The fail-fast LinkedHashMap iterator reports a structural change; it is mapped
                // to InvalidOperationException here, and so is a step past the end.
                entry = entries.next();
            } catch (java.util.ConcurrentModificationException ex) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            } catch (NoSuchElementException ex) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            }
            // A new pair is made on each step, so it holds the key and value as they were when
            // read.
            return new KeyValuePair<K, V>(entry.getKey(), entry.getValue());
        }

        public KeyValuePair<K, V> nextPair() {
            return next();
        }

        @Override
        public void reset() {
            // A fresh iterator is taken, so changes made before reset do not make later steps
            // throw.
            entries = owner.entrySet().iterator();
        }
    }
}
