package com.aspose.barcode.internal.runtime;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

/**
 * Searches, clears and reverses ranges of an Object array; callers check the ranges first.
 */
public final class ArrayOperations {

    private ArrayOperations() {
    }

    /**
     * First index in start..start+count-1 holding an element equal to item (null matches null),
     * or -1.
     */
    public static <T> int indexOfRange(Object[] items, int start, int count, T item) {
        // There are no range checks here; a range past the array end throws
        // ArrayIndexOutOfBoundsException.
        int end = start + count;
        for (int i = start; i < end; i++) {
            if (Objects.equals(items[i], item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like indexOfRange, but an element matches when the comparer rates it 0 against item. A null
     * comparer falls back to equals.
     */
    @SuppressWarnings("unchecked")
    public static <T> int indexOfRangeWith(Object[] items, int start, int count, T item, Comparator<T> comparer) {
        if (comparer == null) {
            return indexOfRange(items, start, count, item);
        }
        int end = start + count;
        for (int i = start; i < end; i++) {
            // The cast is unchecked, so an element of another type fails only inside the comparer.
            if (comparer.compare((T) items[i], item) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as indexOfRange, with the position arguments after the item.
     */
    public static <T> int indexOfValue(Object[] items, T item, int index, int count) {
        return indexOfRange(items, index, count, item);
    }

    /**
     * Searches backward from startIndex over count elements and returns the highest matching
     * index, or -1. Example: startIndex 4 with count 3 checks 4, 3 and 2.
     */
    public static int lastIndexOfValue(Object[] items, Object item, int startIndex, int count) {
        // A count of 0 makes last equal startIndex + 1, so the loop does not run and -1 comes
        // back.
        int last = startIndex - count + 1;
        for (int i = startIndex; i >= last; i--) {
            if (Objects.equals(items[i], item)) {
                return i;
            }
        }
        return -1;
    }

    public static void clearRange(Object[] items, int index, int length) {
        // fill's end is exclusive, so exactly length slots are cleared; a negative length makes
        // fill throw.
        Arrays.fill(items, index, index + length, null);
    }

    public static void reverseRange(Object[] items, int index, int length) {
        // For example, index 2 with length 4 swaps 2 with 5 and 3 with 4. The middle of an odd
        // range stays put, and length 0 or 1 changes nothing.
        for (int i = index, j = index + length - 1; i < j; i++, j--) {
            Object tmp = items[i];
            items[i] = items[j];
            items[j] = tmp;
        }
    }
}
