/*
 * Wraps a java.util.ArrayList and adds the index checks, capacity rules and enumerator of an
 * untyped collection. Every change made through set, add, insert, removeAt, clear or discard
 * raises a private version counter. Each enumerator records that counter when it is made and
 * compares it on every call, so changing the list while enumerating makes the next hasNext, next
 * or reset throw InvalidOperationException. The capacity is stored apart from the backing list,
 * and reads report whichever is larger, the stored value or the size.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A growable list of untyped elements reached by index.
 */
public class NetArrayList implements NetCloneable {
    private ArrayList<Object> items;
    /**
     * The stored value is changed only by the constructor and setCapacity, so adds can push the
     * size past it.
     */
    private int capacity;
    /**
     * Incremented by every change to the elements. It is never read outside the enumerator check.
     */
    private int version;

    public NetArrayList() {
        this(0);
    }

    public NetArrayList(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
        this.items = new ArrayList<Object>(capacity);
        this.capacity = capacity;
    }

    public int getCapacity() {
        // Growth past the stored capacity shows through the size. For example, new NetArrayList(4)
        // followed by 6 adds reports 6.
        return Math.max(capacity, items.size());
    }

    /**
     * The capacity may not drop below the number of elements.
     */
    public void setCapacity(int value) {
        if (value < items.size()) {
            throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
        }
        // ensureCapacity only reserves room in the backing list. Lowering the value shrinks
        // nothing.
        items.ensureCapacity(value);
        capacity = value;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isReadOnly2() {
        return false;
    }

    @Override
    public Object get(int index) {
        // The upper bound is inclusive, so size - 1 accepts only existing slots, and an empty list
        // rejects every index.
        checkIndex(index, items.size() - 1);
        return items.get(index);
    }

    @Override
    public void set(int index, Object value) {
        checkIndex(index, items.size() - 1);
        items.set(index, value);
        version++;
    }

    /**
     * Appends the value and returns its index.
     */
    @Override
    public int add(Object value) {
        items.add(value);
        version++;
        // The new element sits at the end, so its index is the new size minus 1.
        return items.size() - 1;
    }

    /**
     * Removes the first element equal to item; an absent item changes nothing.
     */
    @Override
    public void discard(Object item) {
        int index = indexOf(item);
        if (index >= 0) {
            removeAt(index);
        }
    }

    @Override
    public void insert(int index, Object value) {
        // Passing size itself as the bound lets index == size append. With 3 elements, index 3
        // adds a fourth element and index 4 throws.
        checkIndex(index, items.size());
        items.add(index, value);
        version++;
    }

    @Override
    public void removeAt(int index) {
        checkIndex(index, items.size() - 1);
        items.remove(index);
        version++;
    }

    @Override
    public void clear() {
        items.clear();
        version++;
    }

    @Override
    public boolean contains(Object item) {
        return items.contains(item);
    }

    @Override
    public int indexOf(Object value) {
        return items.indexOf(value);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Copies the elements into array starting at index.
     */
    @Override
    public void copyTo(NetArray array, int index) {
        // toArray takes a snapshot, and only size elements are copied from it into array, starting
        // at index.
        NetArray.copyRange(NetArray.wrap(items.toArray()), 0, array, index, items.size());
    }

    @Override
    public NetEnumerator getEnumerator() {
        return new Enumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    private static void checkIndex(int index, int max) {
        // max is inclusive. Callers pass size - 1 for existing slots and size for insertion
        // points.
        if (index < 0 || index > max) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    /**
     * Fails once the list changes after the enumerator was made or last reset.
     */
    private class Enumerator implements NetEnumerator {
        private int position;
        /**
         * Captures the outer list's version when the enumerator is made. Nothing in reset updates
         * it.
         */
        private int expectedVersion = version;

        @Override
        public boolean hasNext() {
            check();
            return position < items.size();
        }

        @Override
        public Object next() {
            check();
            if (position >= items.size()) {
                throw new NoSuchElementException();
            }
            // Post-increment returns the current element and moves on, so the first call returns
            // index 0.
            return items.get(position++);
        }

        @Override
        public void reset() {
            check();
            position = 0;
        }

        private void check() {
            if (expectedVersion != version) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }
    }
}
