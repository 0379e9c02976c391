package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.queue.NetEnumerator;

import java.util.Iterator;

/**
 * Insertion-ordered set backed by a list. Membership checks are linear, so adding is O(n).
 */
public final class UniqueSet<T> implements ByteCollection<T>, NetGenericEnumerator<T>
{
    private final ItemList<T> items = new ItemList<T>();

    public int size()
    {
        return items.size();
    }

    /**
     * Try add an item to the set only if it is not already in the set.
     *
     * @param item - a item to be added to the set.
     * @return true if item added successfully.
     */
    public boolean addItem(T item)
    {
        if (items.containsItem(item)) return false;
        else {
            items.addItem(item);
            return true;
        }
    }

    /**
     * Removing an item that is absent does nothing.
     */
    public void removeItem(T item)
    {
        if (items.containsItem(item)) items.removeItem(item);
    }

    /**
     * Gets the item at the passed index
     *
     * @param index - of the item to retrieve
     * @return - item cast to the type the set holds
     */
    public T itemAt(int index)
    {
        return items.getItem(index);
    }

    /**
     * Hash code and equality follow the items held, in any order.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (T item : items) {
            hash += item == null ? 0 : item.hashCode();
        }
        return hash;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UniqueSet && size() == ((UniqueSet<?>) obj).size() && items.containsAll(((UniqueSet<?>) obj).items);
    }

    @Override
    public boolean hasNext() {
        return items.enumerator().hasNext();
    }

    @Override
    public void reset() {
        items.enumerator().reset();
    }

    @Override
    public T next() {
        return items.enumerator().next();
    }

    @Override
    public NetGenericEnumerator<T> getGenericEnumerator() {
        return items.enumerator();
    }

    @Override
    public NetGenericEnumerator<T> getEnumerator() {
        return items.enumerator();
    }

    @Override
    public void remove() {
        // Removal through the iterator is not supported; use removeItem.
        throw new UnsupportedOperationException();
    }

    @Override
    public NetEnumerator getNetEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
