package com.aspose.barcode.internal.objectmodel;

import com.aspose.barcode.internal.collections.NetGenericList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.generic.NetGenericEnumerator;

/**
 * A list that subclasses can watch: adding goes through insertItem, replacing through setItem,
 * removing through removeItemAt and clearing through clearItems, so an override sees every
 * change. The base forms of these change the backing list, reached by getItems.
 */
public class BaseCollection<T> implements NetGenericList<T> {
    /**
     * Subclasses reach this list only through getItems. Changes made here directly bypass the
     * hooks.
     */
    private final ItemList<T> items = new ItemList<T>();

    protected ItemList<T> getItems() {
        return items;
    }

    @Override
    public T getItem(int index) {
        return items.getAt(index);
    }

    @Override
    public void setItem(int index, T item) {
        items.setAt(index, item);
    }

    @Override
    public void insertItem(int index, T item) {
        items.insert(index, item);
    }

    /**
     * Removes the element at index from the backing list.
     */
    public void removeItem(int index) {
        // This goes through the same hook as removeAtIndex, so one override of removeItemAt sees
        // both.
        removeItemAt(index);
    }

    protected void removeItemAt(int index) {
        items.removeAt(index);
    }

    /**
     * Empties the backing list.
     */
    @Override
    public void clear() {
        clearItems();
    }

    protected void clearItems() {
        items.clear();
    }

    @Override
    public void addItem(T item) {
        // Appending is an insert at the end, so an override of insertItem also sees every add.
        insertItem(items.size(), item);
    }

    @Override
    public void removeAtIndex(int index) {
        removeItemAt(index);
    }

    @Override
    public boolean removeItem(T item) {
        int index = items.indexOfItem(item);
        // If the item is not found, nothing changes and no hook is called.
        if (index < 0) {
            return false;
        }
        removeItemAt(index);
        return true;
    }

    @Override
    public int indexOfItem(T item) {
        // Reads go straight to the backing list and call no hook.
        return items.indexOfItem(item);
    }

    @Override
    public boolean containsItem(T item) {
        return items.containsItem(item);
    }

    @Override
    public void copyToArray(T[] array, int arrayIndex) {
        items.copyToArray(array, arrayIndex);
    }

    @Override
    public NetGenericEnumerator<T> getGenericEnumerator() {
        return items.getGenericEnumerator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
