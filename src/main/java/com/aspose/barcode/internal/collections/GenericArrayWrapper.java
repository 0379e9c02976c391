/*
 * Wraps a NetGenericList as a read-only view: getItem, indexOfItem, containsItem, copyToArray,
 * size and the enumerator go to the wrapped list on each call, so changes made to it directly show
 * through. Every mutator throws NotSupportedException before touching the list, and isReadOnly
 * reports true to callers that check first.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.NotSupportedException;

/**
 * A read-only view of a list: reads go to the wrapped list, so its later changes show through,
 * and every change made through the view is rejected.
 */
public class GenericArrayWrapper<T> implements NetGenericList<T> {
    private static final String READ_ONLY = "Collection is read-only.";

    private final NetGenericList<T> list;

    public GenericArrayWrapper(NetGenericList<T> list) {
        // A null list is rejected here, so no later read can fail for lack of a list.
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.list = list;
    }

    @Override
    public T getItem(int index) {
        return list.getItem(index);
    }

    @Override
    public void setItem(int index, T item) {
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public int indexOfItem(T item) {
        return list.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public void removeAtIndex(int index) {
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public void addItem(T item) {
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public boolean containsItem(T item) {
        return list.containsItem(item);
    }

    @Override
    public void copyToArray(T[] array, int arrayIndex) {
        list.copyToArray(array, arrayIndex);
    }

    @Override
    public boolean removeItem(T item) {
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public NetGenericEnumerator<T> getGenericEnumerator() {
        // The enumerator is the wrapped list's own, so it behaves exactly as enumerating that list
        // would.
        return list.getGenericEnumerator();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        // Like the other mutators, clear throws even when the list is empty, so callers can't use
        // it as a no-op.
        throw new NotSupportedException(READ_ONLY);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
