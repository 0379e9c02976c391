package com.aspose.barcode.internal.runtime;

import java.util.Objects;

/**
 * Searches arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * The first index in startIndex..startIndex+count-1 holding an element equal to value (null
     * matches null), or -1.
     */
    public static <T> int indexOf(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Written as array.length - count so that startIndex + count cannot overflow. Both a bad
        // start and a bad count report "startIndex".
        if (startIndex < 0 || count < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        for (int i = startIndex; i < startIndex + count; i++) {
            if (Objects.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }
}
