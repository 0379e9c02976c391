package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * This class is a list of number elements - the methods of such a list are usually calculations, though their
 * particular implementation may depend on elements' type.<br></br>
 *
 * @param <T> Type of numeric list element.
 */
abstract class NumericList<T> extends ItemList<T> {
    /**
     * Calculates an average value for the set.
     */
    public abstract float average();

    /**
     * Calculates a sum of elements.
     */
    public abstract T total();

    /**
     * Calculates a sum of elements in the specified range.<br></br>
     *
     * @param start The starting index.<br></br>
     * @param end   The ending index.<br></br>
     * @return A sum of elements.
     */
    public abstract T totalRange(int start, int end);

    /**
     * Searches for the smallest number in the set.
     */
    public abstract T min();

    /**
     * Searches for the largest number in the set.
     */
    public abstract T max();

    /**
     * Calculates addition the item of T to list of T as a result of some operation (addition).
     *
     * @param item Item to add.
     */
    public abstract T plus(T item);

    protected NumericList() {

    }

    protected NumericList(ByteCollection<T> items) {
        super(items);
    }

    /**
     * Out-of-range or negative indexes give null. Bounds may be reversed and are inclusive, so (3,
     * 1) yields items 1 to 3.
     */
    public ItemList<T> subRange(int from, int to) {
        if (from < 0 || to < 0) {
            return null;
        } else if (from > this.size() - 1 || to > this.size() - 1) {
            return null;
        }

        if (to < from) {
            int tmp = to;
            to = from;
            from = tmp;
        }

        ItemList<T> range = new ItemList<T>();
        for (int i = from; i <= to; i++) {
            range.addItem(getItem(i));
        }

        return range;
    }

    /**
     * Search an occurrence of a value in the list.
     *
     * @param item The value to look for
     * @return The number of occurrences of this element in the list.
     */
    public int countOf(T item) {
        // Compares with equals on list items, so a null element in the list throws.
        int count = 0;

        for (T ours : this) {
            if (ours.equals(item)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Builds a new list holding the same element references.
     */
    public ItemList<T> toList() {
        ItemList<T> list = new ItemList<T>();

        for (T item : this) {
            list.addItem(item);
        }

        return list;
    }
}
