package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * A collection of IntList objects.
 */
public class IntListCollection extends ItemList<IntList> {
    /**
     * Check if this list contains a specified sequence using content comparison.
     * @param list A list to look for.
     */
    public boolean containsSequence(IntList list) {
        // Size check skips contentEquals for lists that can't match; a null argument throws.
        for (IntList test : this) {
            if (test.size() != list.size()) {
                continue;
            }

            if (test.contentEquals(list)) {
                return true;
            }
        }
        return false;
    }

    public void addList(IntList list) {
        addItem(list);
    }

    public IntList getList(int index) {
        return getItem(index);
    }

    public void appendGroup(IntList list) {
        addItem(list);
    }

    public IntList groupAt(int index) {
        return getItem(index);
    }
}
