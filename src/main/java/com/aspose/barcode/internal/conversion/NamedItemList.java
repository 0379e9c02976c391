package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.ObjectReference;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class for a synchronized collection of items that can be removed by key.
 */
public abstract class NamedItemList<T extends ObjectReference> {

    public final ArrayList<T> items = new SnapshotList<>();

    /**
     * Add an item to the model.
     * @param item The item to add.
     */
    public final synchronized void add(T item) {
        this.items.add(item);
    }

    /**
     * Remove an item from the model. If the item's key has been set, the last item
     * with an equal key is removed. Otherwise, or if no such item exists, the item
     * itself is removed.
     * @param item An item to remove from the model.
     */
    public final synchronized void remove(T item) {
        // remove searches from the end of the list, so among items with equal keys the most
        // recently added one is removed.
        final String key = item.getKey();
        if (key == null) {
            this.items.remove(item);
        }
        else {
            for (int i = this.items.size() - 1; 0 <= i; --i) {
                if (key.equals(this.items.get(i).getKey())) {
                    this.items.remove(i);
                    return;
                }
            }
            // No item had an equal key, so removal falls back to the item itself by equals.
            this.items.remove(item);
        }
    }

    /**
     * @return Return <b>true</b> if there are no items in this collection.
     */
    public synchronized boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * Iteration works on a copy, so the list can change during a loop without
     * ConcurrentModificationException. Changes made during the loop are not seen by that iterator.
     */
    public static final class SnapshotList<T> extends ArrayList<T> {
        @Override
        public Iterator<T> iterator() {
            // Return an iterator over snapshot of the current data so that
            // full iteration is performed even if data has been removed
            // while iterating on it.
            return new ArrayList<T>(this).iterator();
        }
    }
}
