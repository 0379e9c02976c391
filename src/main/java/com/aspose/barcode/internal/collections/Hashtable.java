package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.queue.DictionaryEntry;
import com.aspose.barcode.internal.queue.NetArrayList;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A map of untyped keys and values that enumerates its entries, as DictionaryEntry objects, in
 * insertion order. A missing key reads as null; null keys are rejected.
 */
public class Hashtable implements IDictionary {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
    /**
     * Counts every change. Replacing a value, removing an absent key and clearing an empty table
     * all count too, and each one invalidates open enumerators.
     */
    private int version;

    public int size() {
        return map.size();
    }

    /**
     * A missing key and a key stored with null both read as null; use containsKey to tell them
     * apart.
     */
    public Object getItem(Object key) {
        return map.get(checkKey(key));
    }

    public Object get(Object key) {
        return getItem(key);
    }

    /**
     * Adds the key or replaces its value.
     */
    public void setItem(Object key, Object value) {
        // Replacing the value of a present key keeps that key's position in the enumeration order.
        map.put(checkKey(key), value);
        version++;
    }

    public void put(Object key, Object value) {
        setItem(key, value);
    }

    /**
     * Adds a new key; a key already present throws ArgumentException.
     */
    public void addItem(Object key, Object value) {
        // checkKey runs first, so the put below never sees a null key.
        if (map.containsKey(checkKey(key))) {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'");
        }
        map.put(key, value);
        version++;
    }

    public void add(Object key, Object value) {
        addItem(key, value);
    }

    public void removeItem(Object key) {
        map.remove(checkKey(key));
        version++;
    }

    public void clear() {
        map.clear();
        version++;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(checkKey(key));
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    /**
     * The keys, copied into a new list in enumeration order.
     */
    public NetList getKeys() {
        // Copying lets callers change the table while walking the returned list.
        NetArrayList result = new NetArrayList(map.size());
        for (Object key : map.keySet()) {
            result.add(key);
        }
        return result;
    }

    public NetList keys() {
        return getKeys();
    }

    /**
     * The values, copied into a new list in enumeration order.
     */
    public NetList getValues() {
        NetArrayList result = new NetArrayList(map.size());
        for (Object value : map.values()) {
            result.add(value);
        }
        return result;
    }

    public Object getSyncRoot() {
        return this;
    }

    /**
     * Writes one DictionaryEntry per entry into array, starting at index.
     */
    public void copyTo(NetArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Writes size() entries from index on; how a bad index fails is left to array.setItem.
        int i = index;
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            array.setItem(i++, new DictionaryEntry(entry.getKey(), entry.getValue()));
        }
    }

    public NetEnumerator getEntryEnumerator() {
        return new EntryEnumerator();
    }

    @Override
    public Iterator entries() {
        return new EntryEnumerator();
    }

    private static Object checkKey(Object key) {
        // LinkedHashMap itself would accept a null key, so the check has to be made here.
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        return key;
    }

    /**
     * Yields DictionaryEntry objects; fails once the table changes after the enumerator was made
     * or last reset.
     */
    private class EntryEnumerator implements NetEnumerator {
        private Iterator<Map.Entry<Object, Object>> entries = map.entrySet().iterator();
        /**
         * Captured once at creation. reset checks it but never updates it, so after any change
         * reset throws as well and a new enumerator is needed.
         */
        private int expectedVersion = version;

        @Override
        public boolean hasNext() {
            check();
            return entries.hasNext();
        }

        @Override
        public Object next() {
            check();
            if (!entries.hasNext()) {
                // Stepping past the end throws NoSuchElementException here, not
                // InvalidOperationException as in Dictionary.
                throw new NoSuchElementException();
            }
            Map.Entry<Object, Object> entry = entries.next();
            return new DictionaryEntry(entry.getKey(), entry.getValue());
        }

        @Override
        public void reset() {
            check();
            entries = map.entrySet().iterator();
        }

        private void check() {
            if (expectedVersion != version) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }
    }
}
