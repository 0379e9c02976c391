package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.util.ArrayDeque;

/**
 * A first-in, first-out queue; null elements are allowed.
 */
public class ItemQueue<T> {
    private final ArrayDeque<Object> items = new ArrayDeque<Object>();
    /**
     * ArrayDeque rejects null elements, so null is stored as this marker and turned back on the
     * way out.
     */
    private static final Object NULL = new Object();

    public void enqueue(T item) {
        items.addLast(item == null ? NULL : item);
    }

    /**
     * Removes and returns the oldest element; an empty queue throws InvalidOperationException.
     */
    @SuppressWarnings("unchecked")
    public T dequeue() {
        // The queue is checked first so that an empty queue throws rather than returning null.
        if (items.isEmpty()) {
            throw new InvalidOperationException("Queue empty.");
        }
        Object item = items.pollFirst();
        return item == NULL ? null : (T) item;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
