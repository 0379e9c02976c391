/*
 * Extends NetList with key-based get, set, insert, remove and contains operations, plus key
 * listing and a dictionary enumerator.
 */
package com.aspose.barcode.internal.queue;

public interface IList extends NetList {

    boolean isFixedSize();

    boolean isReadOnly();

    Object get(Object key);

    void set(Object key, Object value);

    NetList getEnumerator2();

    NetList getKeys();

    void insert(Object key, Object value);

    void remove(Object key);

    void clear();

    boolean contains(Object key);

    IDictionaryEnumerator getDictionaryEnumerator();
}
