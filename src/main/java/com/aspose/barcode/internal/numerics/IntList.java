package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.IndexOutOfRangeException;
import com.aspose.barcode.internal.runtime.NotImplementedException;

/**
 * This class represents some improvement to standard Generics List class.The difference is usage of INT
 * objects instead of object class.
 */
public class IntList extends NumericList<Integer> {

    /**
     * Create an object of this class.
     */
    public IntList() {
    }

    public IntList(ByteCollection<Integer> items) {
        super(items);
    }

    public IntList(int[] ints) {
        super(fromInts(ints));
    }

    public IntList(Integer[] ints) {
        super(fromIntegers(ints));
    }

    private static ByteCollection<Integer> fromInts(int[] values) {
        ItemList<Integer> result = new ItemList<Integer>();

        for (int i : values) {
            result.add(i);
        }

        return result;
    }

    public int[] toIntArray() {
        int[] result = new int[this.size()];

        for (int i = 0; i < this.size(); i++) {
            result[i] = get(i);
        }

        return result;
    }

    private static ByteCollection<Integer> fromIntegers(Integer[] ints) {
        ItemList<Integer> result = new ItemList<Integer>();

        for (Integer i : ints) {
            result.add(Integer.valueOf(i));
        }

        return result;
    }

    /**
     * Calculates an average value for the set.
     */
    @Override
    public float average() {
        if (this.size() == 0) {
            return 0;
        }

        // Integer sum converted to float, so {1, 2} gives 1.5. An empty list gives 0 rather than
        // NaN.
        return (float) this.sum() / (float) this.size();
    }

    /**
     * Calculates an average value for the elements which are not greater than specified limit.
     *<param name="limit">Upper limit for elements taken into account in the calculation.</param>
     * @return A value if at least one element in the list is not greater than the limit set, zero otherwise.
     */
    public float averageBelow(float limit) {
        // Only items at or below the limit count: {2, 5, 9} with limit 5 gives 3.5. When none
        // qualify, the result is 0.
        if (this.size() == 0) {
            return 0;
        }

        int sum = 0, count = 0;

        for (int item : this) {
            if (item <= limit) {
                sum += item;
                count++;
            }
        }

        if (count == 0) {
            return 0;
        }

        return (float) sum / count;
    }

    /**
     * Calculates a sum of elements.
     */
    public Integer sum() {
        // Uses int arithmetic, so very large totals wrap around silently.
        int result = 0;

        for (int item : this) {
            result += item;
        }

        return result;
    }

    /**
     * Negative or past-the-end indexes return null instead of throwing. Reversed bounds are
     * swapped, and both ends are inclusive.
     */
    public IntList range(int from, int to) {
        if (from < 0 || to < 0) {
            return null;
        }

        if (from > this.size() - 1 || to > this.size() - 1) {
            return null;
        }
        if (to < from) {
            int tmp = to;
            to = from;
            from = tmp;
        }

        IntList range = new IntList();

        for (int i = from; i <= to; i++) {
            range.addItem(this.getItem(i));
        }

        return range;
    }

    /**
     * Calculates a sum of elements in the specified range.<br></br>
     *
     * @param start The starting index.<br></br>
     * @param end   The ending index.<br></br>
     * @return A sum of elements.
     */
    public Integer sumRange(int start, int end) {
        // Unlike range, bad indexes throw here. Both ends are inclusive and given in either order:
        // {1, 2, 3} with (2, 0) gives 6.
        if ((start < 0) || (end < 0) || (start > this.size() - 1) || (end > this.size() - 1)) {
            throw new IndexOutOfRangeException("Int32 List - index out of range.");
        }

        int startIndex = start;
        int endIndex = end;

        if (endIndex == startIndex) {
            return getItem(startIndex);
        }
        if (endIndex < startIndex) {
            startIndex = end;
            endIndex = start;
        }

        int result = 0;

        for (int i = startIndex; i <= endIndex; i++) {
            result += getItem(i);
        }

        return result;
    }

    public IntList sublist(int from, int to) {
        ItemList<Integer> range = super.subRange(from, to);
        if (range == null) {
            return null;
        } else {
            return new IntList(range);
        }
    }

    /**
     * Searches for the smallest number in the given array.
     *
     * @return The smallest value in the list.
     */
    public Integer min3() {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }
        int minValue = Integer.MAX_VALUE;

        for (int item : this) {
            if (minValue > item) {
                minValue = item;
            }
        }

        return minValue;
    }

    /**
     * Searches for the largest number in the given array.
     */
    public Integer max2() {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int maxValue = Integer.MIN_VALUE;

        for (int item : this) {
            if (maxValue < item) {
                maxValue = item;
            }
        }

        return maxValue;
    }

    /**
     * Deliberately not implemented adding operation for the Int32List, as it cannot be used.
     *
     * @param item Item to add.
     */
    public Integer addUnsupported(Integer item) {
        throw new NotImplementedException();
    }

    /**
     * Largest element not above item; when every element is above it, Integer.MIN_VALUE is
     * returned.
     */
    public int floor(int item) {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int floorValue = Integer.MIN_VALUE;

        for (int n : this) {
            if ((floorValue < n) && (n <= item)) {
                floorValue = n;
            }
        }

        return floorValue;
    }

    /**
     * Searches for the largest number in the given array.
     *
     * @param index The index of the maximum.
     * @param count The count of maximum occurrences.
     * @return Maximal entry in the list.
     */
    public int maxWithIndex(int[] index, int[] count) {
        return maxBelowLimit(Integer.MAX_VALUE, index, count);
    }

    /**
     * Searches for the largest number in the given array, that is below some limit. Any value that is equal or above a
     * limit is not taken into account.
     *
     * @param limit The upper bound. Any value equal or above this value is not taken into account in the calculation
     *              of the maximum.
     * @param index The index of the maximum.
     * @param count The count of maximum occurrences.
     * @return A maximal entry in the list below some limit, if there is at least one, and Integer.MIN_VALUE otherwise.
     */
    public int maxBelowLimit(int limit, int[] index, int[] count) {
        // This finds the largest value strictly below limit. index gets its first position and
        // count its occurrences. With nothing below limit, it returns
        // Integer.MIN_VALUE and sets index to -1.
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int result = Integer.MIN_VALUE;
        index[0] = -1;
        count[0] = 0;

        for (int i = 0; i < this.size(); i++) {
            int item = get(i);
            if (item < limit) {
                // A new maximum resets count to 0; the equality check right after raises it to 1
                // for that same item.
                if (result < item) {
                    result = item;
                    index[0] = i;
                    count[0] = 0;
                }
                if (result == item) {
                    count[0]++;
                }
            }
        }

        return result;
    }

    public IntList copy() {
        return new IntList(super.toList());
    }

    /**
     * Builds the new list item by item; this relies only on get and addItem.
     */
    public IntList duplicate() {
        IntList newList = new IntList();
        for (int i = 0; i < this.size(); i++) {
            newList.addItem(get(i));
        }

        return newList;
    }

    public void appendInts(int[] items) {
        for (int item : items) {
            this.add(item);
        }
    }

    /**
     * Tests whether this object has equal contents as another.
     *
     * @param another The object to which a comparison is made.
     */
    public boolean contentEquals(IntList another) {
        // Element-wise equals; null or a different size gives false.
        if (another == null) {
            return false;
        }

        if (this.size() != another.size()) {
            return false;
        }

        for (int i = 0; i < this.size(); i++) {
            if (!get(i).equals(another.get(i))) {
                return false;
            }
        }

        return true;
    }

    public Integer[] toIntegerArray() {
        Integer[] array = new Integer[this.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = get(i);
        }

        return array;
    }

    /**
     * Returns a new list which has as items values from even positions of the current list.
     *
     * @return The list with even items.
     */
    public IntList evenElements() {
        IntList list = new IntList();
        // Even means zero-based positions 0, 2, 4 and so on. For {a, b, c}, this returns {a, c}.
        for (int i = 0; i < this.size(); i = i + 2) {
            list.add(get(i));
        }

        return list;
    }

    /**
     * Returns a new list which has as items values from odd positions of the current list.
     *
     * @return The list with odd items.
     */
    public IntList oddElements() {
        IntList list = new IntList();
        for (int i = 1; i < this.size(); i = i + 2) {
            list.add(get(i));
        }

        return list;
    }

    /**
     * Splits current list into two according to parity of items positions.
     *
     * @param evenItems Result with items from the even positions.
     * @param oddItems  Result with items from the odd positions.
     */
    public void splitEvenOdd(IntList[] evenItems, IntList[] oddItems) {
        // New lists are written into the one-element arrays, which act as output parameters; any
        // earlier contents are replaced.
        evenItems[0] = new IntList();
        oddItems[0] = new IntList();
        for (int i = 0; i < this.size(); i++) {
            if (i % 2 == 0) {
                evenItems[0].add(get(i));
            } else {
                oddItems[0].add(get(i));
            }
        }
    }

    @Override
    public ItemList<Integer> toList() {
        return super.toList();
    }

    @Override
    public ItemList<Integer> subRange(int from, int to) {
        // Routes to range so the result stays an IntList, with the same null rules.
        return this.range(from, to);
    }

    @Override
    public Integer plus(Integer item) {
        // Always throws NotImplementedException.
        return addUnsupported(item);
    }

    @Override
    public Integer max() {
        return max2();
    }

    @Override
    public Integer min() {
        return min3();
    }

    @Override
    public Integer totalRange(int start, int end) {
        return sumRange(start, end);
    }

    @Override
    public Integer total() {
        return sum();
    }

    @Override
    public Integer[] toArray() {
        return toIntegerArray();
    }

    // The operations above under other names callers use.

    public int sum2() {
        return sum();
    }

    public int sumRange2(int start, int end) {
        return sumRange(start, end);
    }

    public int getValue(int index) {
        return getItem(index);
    }

    public int valueAt(int index) {
        return getItem(index);
    }

    public java.util.Iterator<Integer> iterateValues() {
        return iterator();
    }

    /**
     * Reverses the order of the elements.
     */
    public void normalize() {
        reverse();
    }
}
