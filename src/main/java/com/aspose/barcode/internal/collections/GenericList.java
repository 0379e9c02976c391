package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.runtime.NetArray;

/**
 * A list of elements of type T that can be filled from an array.
 */
public class GenericList<T> extends ItemList<T> {

    public GenericList() {
    }

    /**
     * Copies the array's elements, in index order.
     */
    @SuppressWarnings("unchecked")
    public GenericList(NetArray array) {
        // Capacity is set to the array length so the appends do not grow the list; a null array
        // throws NullPointerException.
        super(array.getLength());
        for (int i = 0; i < array.getLength(); i++) {
            // The cast is unchecked, so an element of the wrong type only fails later, where it is
            // used as T.
            append((T) array.getItem(i));
        }
    }
}
