package com.aspose.barcode.internal.collections;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set that enumerates its elements in the order they were added.
 */
public class ItemSet<T> {
    private final LinkedHashSet<T> items = new LinkedHashSet<T>();

    /**
     * Returns false, and changes nothing, when the item is already present.
     */
    public boolean addItem(T item) {
        // A duplicate keeps its original place in the order. An item removed and added again goes
        // to the end.
        return items.add(item);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    public int getCount() {
        return items.size();
    }

    public Iterator<T> getIterator() {
        return items.iterator();
    }
}
