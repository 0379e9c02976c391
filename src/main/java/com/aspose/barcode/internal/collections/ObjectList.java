package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.queue.NetArrayList;

/**
 * A growable list of untyped elements.
 */
public class ObjectList extends NetArrayList {

    public ObjectList() {
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    /**
     * A shallow copy: a new list holding the same elements.
     */
    public ObjectList copy() {
        // Elements are not cloned: changing an element object shows in both lists, but adding to
        // or removing from one list does not.
        ObjectList result = new ObjectList(size());
        for (int i = 0; i < size(); i++) {
            result.add(get(i));
        }
        return result;
    }
}
