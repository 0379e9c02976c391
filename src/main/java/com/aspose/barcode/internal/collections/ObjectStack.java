package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.util.ArrayList;

/**
 * A last-in, first-out stack; null elements are allowed.
 */
public class ObjectStack<T> {
    private final ArrayList<T> items = new ArrayList<T>();

    public void push(T item) {
        items.add(item);
    }

    /**
     * Removes and returns the newest element; an empty stack throws InvalidOperationException.
     */
    public T pop() {
        if (items.isEmpty()) {
            throw new InvalidOperationException("Stack empty.");
        }
        // The top of the stack is the list's last element, so push and pop never shift other
        // elements.
        return items.remove(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
