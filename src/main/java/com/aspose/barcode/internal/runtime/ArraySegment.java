/*
 * Describes a view of part of an array by holding the array, a start offset and an element count,
 * without copying any elements. The constructors check the bounds. Equality compares the array by
 * reference plus both numbers, and copies share the same backing array.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;

public class ArraySegment<T> extends Wrapper {

    private T[] array;
    private int offset;
    private int count;

    /**
     * Leaves array null and offset and count at zero. duplicate uses this as a blank target for
     * copyTo.
     */
    public ArraySegment() {
    }

    public ArraySegment(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        this.array = array;
        this.offset = 0;
        this.count = NetArray.wrap((Object) array).getLength();
    }

    public ArraySegment(T[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required");
        }

        // Written as length minus offset so that a large offset plus count cannot overflow int.
        // For length 10, offset 8 and count 3, 2 is less than 3, so the constructor throws.
        if (NetArray.wrap((Object) array).getLength() - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection");
        }

        this.array = array;
        this.offset = offset;
        this.count = count;
    }

    public T[] getArray() {
        return array;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int hashCode() {
        // XOR lets offset and count cancel out: offset 2 with count 2, and offset 3 with count 3,
        // both contribute 0. Such segments of one array therefore hash alike.
        return NetArray.wrap((Object) this.array).hashCode() ^ this.offset ^ this.count;
    }

    @Override
    public boolean equals(Object obj) {
        return ObjectConverter.isInstanceOf(obj, ArraySegment.class) && isSameAs((ArraySegment<T>) obj);
    }

    public boolean isSameAs(ArraySegment<T> obj) {
        // Compares the array reference, not its contents, so two segments over equal but distinct
        // arrays are not the same.
        return obj.array == this.array
                && obj.offset == this.offset
                && obj.count == this.count;
    }

    public static <T> boolean areEqual(ArraySegment<T> left, ArraySegment<T> right) {
        // Compares against a field copy of right, which gives the same result as isSameAs(right).
        return left.isSameAs(right.duplicate());
    }

    public static <T> boolean areNotEqual(ArraySegment<T> left, ArraySegment<T> right) {
        return !(areEqual(left, right));
    }

    /**
     * Copies the reference, not the elements, so dest and this then view the same array.
     */
    public void copyTo(ArraySegment dest) {
        dest.array = array;
        dest.offset = offset;
        dest.count = count;
    }

    public ArraySegment duplicate() {
        ArraySegment cloned = new ArraySegment();
        this.copyTo(cloned);
        return cloned;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    public static boolean isSegmentEqual(ArraySegment left, ArraySegment right) {
        return left.isSameAs(right);
    }

    @Override
    public  Object Clone()
	{
	    return duplicate();
	}
	
	
    @Override
	public  void CloneTo(Object array)
	{
	    copyTo((ArraySegment) array);
	}

}
