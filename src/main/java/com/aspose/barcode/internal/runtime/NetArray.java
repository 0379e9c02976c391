/*
 * Presents a plain Java array, possibly nested for several dimensions or jagged, as an object with
 * rank, per-dimension bounds, flat and multi-index element access and fixed-size list operations.
 * The static wrap methods go through createView, which picks SingleDimArray or MultiDimArray. Each
 * of those builds an ArrayInfo once, holding element type, per-dimension lengths and total count,
 * and picks an ArrayAccessor for the element type. The static search, copy, clear, reverse, index
 * and sort helpers first check ranges and then work either on the raw Object[] or one element at a
 * time through getElementAt and setElementAt. Enumerators walk a range of flat positions;
 * FixedRankEnumerator also keeps per-dimension indices in step, and getLowerBound returns zero for
 * every dimension.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.queue.DefaultComparer;
import com.aspose.barcode.internal.queue.NetCloneable;
import com.aspose.barcode.internal.queue.NetCollection;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.generic.EqualityComparer;
import com.aspose.barcode.internal.generic.GenericComparers;
import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.collections.NetGenericList;
import com.aspose.barcode.internal.collections.GenericArrayWrapper;
import com.aspose.barcode.internal.types.TypeUtils;
import com.aspose.barcode.internal.arrays.ArrayAccessor;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Base class for .NET-style single-dimension and multi-dimension array wrappers.
 */
@NetClass
public abstract class NetArray implements NetEnumerable, NetList, NetCollection, NetCloneable
{
    /**
     * The constructor is private, so only classes nested in this one can extend it; the views
     * built here are always SingleDimArray or MultiDimArray through ArrayImpl.
     */
    private NetArray()
    {
    }

    /**
     * Returns the raw Java array behind this view; getUnderlying exposes it, and several static
     * helpers write into it directly.
     */
    protected abstract Object getArray();

    /**
     * Rank, element type, lengths stored as length minus one, jagged flag and total element count,
     * all measured once when the view is built.
     */
    protected abstract ArrayInfo getInfo();

    /**
     * Reads and writes innermost elements by element type; getArrayValue, setArrayValue and the
     * element accessors go through it.
     */
    protected abstract ArrayAccessor getAccessor();

    /**
     * index is the flat position of the first element and count the number of elements to visit;
     * the enumerator starts one before index, so hasNext must be called before next or setCurrent.
     */
    protected abstract ArrayEnumerator createEnumerator(int index, int count);

    /**
     * Wraps a java array into {@code 'System.Array'} equivalent (rank 1)
     *
     * @param array Java array.
     *
     * @return Wrapped array.
     */
    public static NetArray wrap(Object array)
    {
        // A null array gives a null view rather than an exception, so callers must check the
        // result.
        return createView(array, 1, false);
    }

    /**
     * Wraps a java array into {@code 'System.Array'} equivalent of the given rank.
     *
     * @param array Java array.
     * @param rank Rank of the array.
     *
     * @return Wrapped array.
     */
    public static NetArray wrapRanked(Object array, int rank)
    {
        // rank below 1 is rejected in createView; a rank above the array class's nesting depth is
        // rejected by ArrayInfo.
        return createView(array, rank, false);
    }

    /**
     * Wraps a java array into {@code 'System.Array'} equivalent
     *
     * @param array Java array.
     * @param rank Rank of the array.
     * @param jagged Indicates that array should be treated as jagged.
     *
     * @return Wrapped array.
     */
    public static NetArray wrapRankedJagged(Object array, int rank, boolean jagged)
    {
        // With jagged set, ArrayInfo stops descending the element type at rank, so deeper arrays
        // count as elements and may differ in length.
        return createView(array, rank, jagged);
    }

    /**
     * Rank 1 is a SingleDimArray and any higher rank a MultiDimArray; both measure the array in
     * their ArrayInfo constructor, which can throw for a non-array or a too-deep rank.
     */
    private static ArrayImpl createView(Object array, int rank, boolean jagged)
    {
        // Null passes through as null; wrap, wrapRanked, wrapRankedJagged and asList all inherit
        // this.
        if (array == null)
        {
            return null;
        }

        if (rank < 1)
        {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }

        switch (rank)
        {
            case 1:
                return new SingleDimArray(array, jagged);

            default:
                return new MultiDimArray(array, rank, jagged);
        }
    }

    /**
     * Returns the java array held by the wrapper.
     *
     * @param array wrapped array
     * @return underlying java array
     */
    public static Object getUnderlying(NetArray array)
    {
        // Unlike wrap, a null argument here throws instead of returning null.
        if (array == null)
        {
            throw new ArgumentNullException("array is null");
        }

        return array.getArray();
    }

    /**
     * Returns null for null items; otherwise a fixed-size list whose setItem writes through to
     * items.
     */
    public static <T> NetGenericList<T> asList(T[] items)
    {
        NetArray array = wrap(items);
        if (array == null)
        {
            return null;
        }

        return asFixedList(array);
    }

    /**
     * The list shares the given view; nothing is copied.
     */
    public static <T> NetGenericList<T> asFixedList(NetArray array)
    {
        return new FixedSizeList<T>(array);
    }

    /**
     * Null items throw here, whereas asList would return null and the wrapper would receive it.
     */
    public static <T> GenericArrayWrapper<T> asWrapper(T[] items)
    {
        if (items == null)
        {
            throw new ArgumentNullException("array");
        }

        return new GenericArrayWrapper<T>(asList(items));
    }

    /**
     * Expects the single dimension sorted ascending by the default comparer. A null value returns
     * -1 without searching, and a value that is not Comparable fails before any comparison is
     * made. The result follows binarySearchCore: the index when found, else the complement of the
     * insertion point.
     */
    public static int binarySearch(NetArray array, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (value == null)
        {
            return -1;
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (array.getLength() == 0)
        {
            return -1;
        }

        if (!(value instanceof Comparable))
        {
            throw new InvalidOperationException("Failed to compare two elements in the array.");
        }

        // The whole dimension is searched, starting at its lower bound of zero.
        return binarySearchCore(
            array,
            array.getLowerBound(0),
            array.getDimensionLength(0),
            value,
            null);
    }

    /**
     * Unlike binarySearch, a null value is not answered early; it is handed to the comparer or the
     * default comparer.
     */
    public static int binarySearchWith(NetArray array, Object value, Comparator comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (array.getLength() == 0)
        {
            return -1;
        }

        // The Comparable requirement applies only when no comparer is supplied.
        if (comparer == null && value != null && !(value instanceof Comparable))
        {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(
            array,
            array.getLowerBound(0),
            array.getDimensionLength(0),
            value,
            comparer);
    }

    /**
     * index is bound-based and length counts elements; the range must lie inside the one
     * dimension.
     */
    public static int binarySearchRange(NetArray array, int index, int length, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0))
        {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Rejects ranges running past the end. Example: 10 elements, index 7, length 4: 7 > 0 + 10
        // - 4 = 6, so it throws.
        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length)
        {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }

        // An empty array gives -1 early; an empty range in a non-empty array reaches the core
        // loop, which skips and returns the complement of index.
        if (array.getLength() == 0)
        {
            return -1;
        }

        if (value != null && !(value instanceof Comparable))
        {
            throw new ArgumentException("value does not support IComparable");
        }

        return binarySearchCore(array, index, length, value, null);
    }

    public static int binarySearchRangeWith(NetArray array, int index, int length, Object value, Comparator comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0))
        {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length)
        {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }

        if (array.getLength() == 0)
        {
            return -1;
        }

        if (comparer == null && value != null && !(value instanceof Comparable))
        {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(array, index, length, value, comparer);
    }

    /**
     * Classic halving search over the inclusive range index..index+length-1. The comparer gets the
     * array element first and the value second, so a positive result means the middle element is
     * too big and the search moves left. If not found it returns ~low, which is negative. Example:
     * [10,20,30] searching 25: mid 1 (20<25) low=2; mid 2 (30>25) high=1; the loop ends and ~2 =
     * -3 is returned.
     */
    static int binarySearchCore(NetArray array, int index, int length, Object value, Comparator comparer)
    {
        // The default comparer is used whenever the caller passes null.
        if (comparer == null)
        {
            comparer = DefaultComparer.instance;
        }

        int low = index;
        int high = index + length - 1;
        int middle = 0;
        while (low <= high)
        {
            // Taking half the distance from low keeps the sum from overflowing when low and high
            // are both large.
            middle = low + ((high - low) / 2);
            Object midVal = array.getElementAt(middle);
            int result;
            // Any comparer exception becomes an ArgumentException with the original as cause, so a
            // bad element type surfaces as an argument problem.
            try
            {
                result = comparer.compare(midVal, value);
            }
            catch (Exception e)
            {
                throw new ArgumentException("value is not of the same type", e);
            }

            if (result == 0)
            {
                return middle;
            }

            if (result > 0)
            {
                high = middle - 1;
            }
            else
            {
                low = middle + 1;
            }
        }

        // The bitwise complement keeps the insertion point recoverable: ~result gives the index
        // where the value would go.
        return ~low;
    }

    /**
     * The array is wrapped only to read its length; the search runs on the raw array.
     */
    public static <T> int genericBinarySearch(T[] array, T value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        return genericBinarySearchRangeWith(array, 0, wrap(array).getLength(), value, null);
    }

    public static <T> int genericBinarySearchWith(T[] array, T value, Comparator<T> comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        return genericBinarySearchRangeWith(array, 0, wrap(array).getLength(), value, comparer);
    }

    public static <T> int genericBinarySearchRange(T[] array, int index, int length, T value)
    {
        return genericBinarySearchRangeWith(array, index, length, value, null);
    }

    /**
     * Generic halving search on a raw array. Unlike binarySearchCore it calls the comparer with
     * the value first and the element second, so a negative result moves the search left. A miss
     * returns ~low, the complement of the insertion point.
     */
    public static <T> int genericBinarySearchRangeWith(T[] array, int index, int length, T value, Comparator<T> comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Same range rule as the untyped range search, with zero as the lower bound: index +
        // length may not pass the array length.
        if (index > wrap(array).getLength() - length)
        {
            throw new ArgumentException(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // Null means the comparer from GenericComparers.getDefault().
        if (comparer == null)
        {
            comparer = GenericComparers.getDefault();
        }

        int low = index;
        int high = index + length - 1;
        int middle = 0;

        // Only SystemException from the comparer is wrapped, as InvalidOperationException; other
        // exceptions propagate as they are.
        try
        {
            while (low <= high)
            {
                middle = low + ((high - low) / 2);
                int result = comparer.compare(value, array[middle]);
                if (result == 0)
                {
                    return middle;
                }

                if (result < 0)
                {
                    high = middle - 1;
                }
                else
                {
                    low = middle + 1;
                }
            }
        }
        catch (SystemException e)
        {
            throw new InvalidOperationException("Comparer threw an exception.", e);
        }

        // Example: [1,3,5] searching 4: mid 1 (4>3) low=2; mid 2 (4<5) high=1; returns ~2 = -3.
        return ~low;
    }

    /**
     * Resets length elements, starting at bound-based index, to ObjectConverter.defaultValue for
     * the element type. The range is counted in flat positions, so on a multi-dimensional array it
     * follows row-major order. A negative length or an out-of-range start throws
     * IndexOutOfRangeException rather than an argument exception.
     */
    public static void clearRange(NetArray array, int index, int length)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (length < 0)
        {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }

        int lowerBound = array.getLowerBound(0);
        if (index < lowerBound)
        {
            throw new IndexOutOfRangeException("index < lower bound");
        }

        // From here on index is zero-based, which is what createEnumerator expects.
        index = index - lowerBound;
        // Example: 5 elements, index 3, length 3: 3 > 5 - 3 = 2, so it throws.
        if (index > array.getLength() - length)
        {
            throw new IndexOutOfRangeException("index + length > size");
        }

        // Each hasNext call moves the enumerator one element forward, and setCurrent then writes
        // that element.
        ArrayEnumerator enumerator = array.createEnumerator(index, length);
        Class<?> arrayType = array.getInfo().elementType;
        while(enumerator.hasNext())
        {
            // defaultValue is requested once per element rather than once for the whole range.
            enumerator.setCurrent(ObjectConverter.defaultValue(arrayType));
        }
    }

    /**
     * A copy of the array of any rank: the elements are copied, not cloned, so reference elements
     * are shared. For a jagged view the arrays below its rank are shared as elements too.
     */
    public NetArray cloneArray()
    {
        // A jagged view copies only rank levels, so deeper arrays stay shared; otherwise the
        // nesting is copied all the way down. Example: a jagged rank-1 view of int[][] copies the
        // outer array only and shares each int[].
        ArrayInfo info = getInfo();
        Object copy = copyLevels(getUnderlying(this), info.jagged ? info.rank : Integer.MAX_VALUE);
        // The copy is wrapped with the same rank and jagged flag, so its shape and element type
        // match this view.
        return createView(copy, info.rank, info.jagged);
    }

    /**
     * Copies this level with System.arraycopy, then, while levels remain and the component type is
     * itself an array, replaces each non-null slot with a recursive copy; null slots stay null.
     * Integer.MAX_VALUE as levels means recurse until the component type is no longer an array.
     */
    private static Object copyLevels(Object array, int levels)
    {
        int length = Array.getLength(array);
        Object copy = Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, copy, 0, length);
        if (levels > 1 && array.getClass().getComponentType().isArray())
        {
            for (int i = 0; i < length; i++)
            {
                Object inner = Array.get(array, i);
                if (inner != null)
                {
                    Array.set(copy, i, copyLevels(inner, levels - 1));
                }
            }
        }
        return copy;
    }

    /**
     * Only rank 1 is handled. A new vector of the same element type and length is filled by
     * copyTo, so element copying follows copyRange, including the Wrapper cloning.
     */
    @Override
    public Object copy()
    {
        if (this.getRank() > 1)
        {
            throw new NotImplementedException();
        }

        ArrayInfo info = getInfo();
        // totalLength is narrowed to int, since newVector takes an int length.
        NetArray clone = newVector(ObjectConverter.getTypeInfo(info.elementType), (int) info.totalLength);
        this.copyTo(clone, 0);
        return clone;
    }

    /**
     * Copies the first length elements of each array, starting at their lower bounds of zero;
     * every other check is copyRange's.
     */
    public static void copyPrefix(NetArray sourceArray, NetArray destinationArray, int length)
    {
        if (sourceArray == null)
        {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null)
        {
            throw new ArgumentNullException("destinationArray");
        }

        copyRange(
            sourceArray, sourceArray.getLowerBound(0),
            destinationArray, destinationArray.getLowerBound(0),
            length);
    }

    /**
     * Copies length elements between single-dimension ranges, both indexes zero-based. It checks
     * arguments first, then tries one bulk arraycopy, then handles the case where both views share
     * one array and the ranges overlap. Elements of Wrapper types are cloned one by one instead of
     * shared.
     */
    public static void copyRange(NetArray sourceArray, int sourceIndex, NetArray destinationArray, int destinationIndex,
                                   int length)
    {
        if (sourceArray == null)
        {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null)
        {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0)
        {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0)
        {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        // Example: source length 5, sourceIndex 3, length 3: 3 > 5 - 3 = 2, so it throws.
        if (sourceIndex > sourceArray.getLength() - length)
        {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length)
        {
            String wholeStr = StringUtil.concat("Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds");
            throw new ArgumentException(wholeStr, StringUtil.PARAM_NAME);
        }

        if (sourceArray.getRank() != destinationArray.getRank())
        {
            throw new RankException("Arrays must be of same size.");
        }

        // Elements whose type extends Wrapper are cloned one by one so source and destination hold
        // different objects; such arrays never take the bulk path.
        Class<?> sourceType = sourceArray.getInfo().elementType;
        boolean needClone = Wrapper.class.isAssignableFrom(sourceType);

        // Bulk copy only for rank 1 and when tryFastCopy finds the element types copy-compatible;
        // System.arraycopy copies overlapping ranges in one array correctly by itself.
        if (!needClone && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length))
        {
            return;
        }

        // When both views share one array and the ranges overlap, a direct forward loop would
        // overwrite source slots before reading them. Example: source 0, destination 2, length 3:
        // writing slot 2 on the first step destroys the value the third step reads.
        if (TypeOperations.areReferenceEqual(getUnderlying(sourceArray), getUnderlying(destinationArray)) && rangesOverlap(sourceIndex, destinationIndex, length))
        {
            // copy to temporary first
            NetArray tempArray = newVector(ObjectConverter.getTypeInfo(sourceType), length);
            // Clones, if needed, are made on this first pass into the temporary.
            copyElementsLoop(sourceArray, sourceIndex, tempArray, 0, length, needClone);
            // false because the temporary already holds fresh clones; cloning again would only
            // copy them a second time.
            copyElementsLoop(tempArray, 0, destinationArray, destinationIndex, length, false);
        }
        else
        {
            copyElementsLoop(sourceArray, sourceIndex, destinationArray, destinationIndex, length, needClone);
        }
    }

    /**
     * Same checks and paths as copyRange. For an overlapping copy within one array, the temporary
     * comes from newFilledArray, so templateFactory fills every empty slot before the copy.
     */
    public static <T> void copyRangeTyped(NetArray sourceArray, int sourceIndex, NetArray destinationArray, int destinationIndex,
                                            int length, ElementFactory<T> templateFactory)
    {
        if (sourceArray == null)
        {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null)
        {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0)
        {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0)
        {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.getLength() - length)
        {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length)
        {
            String wholeStr = StringUtil.concat("Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds");
            throw new ArgumentException(wholeStr, StringUtil.PARAM_NAME);
        }

        if (sourceArray.getRank() != destinationArray.getRank())
        {
            throw new RankException("Arrays must be of same size.");
        }

        Class<?> sourceType = sourceArray.getInfo().elementType;
        boolean needClone = Wrapper.class.isAssignableFrom(sourceType);

        if (!needClone && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length))
        {
            return;
        }

        if (TypeOperations.areReferenceEqual(getUnderlying(sourceArray), getUnderlying(destinationArray)) && rangesOverlap(sourceIndex, destinationIndex, length))
        {
            // copy to temporary first
            NetArray tempArray = newFilledArray(ObjectConverter.getTypeInfo(sourceType).getRuntimeClass(), length, templateFactory);
            copyElementsLoop(sourceArray, sourceIndex, tempArray, 0, length, needClone);
            copyElementsLoop(tempArray, 0, destinationArray, destinationIndex, length, false);
        }
        else
        {
            copyElementsLoop(sourceArray, sourceIndex, destinationArray, destinationIndex, length, needClone);
        }
    }

    /**
     * True only when one range starts strictly inside the other. Example: source 2, destination 4,
     * length 3: 2<4 and 5>4, so they overlap; source 0, destination 3, length 3: 3>3 is false, so
     * they do not. Equal indexes give false.
     */
    private static boolean rangesOverlap(int sourceIndex, int destinationIndex, int length)
    {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex ||
            destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Copies element by element through the getElementAt and setElementAt overrides. Any exception
     * becomes a TypeMismatchException; elements written before the failure stay written.
     */
    private static void copyElementsLoop(NetArray sourceArray, int sourceIndex, NetArray destinationArray, int destinationIndex,
                                         int length, boolean needClone)
    {
        try
        {
            if (!needClone)
            {
                for (int i = 0; i < length; i++)
                {
                    destinationArray.setElementAt(sourceArray.getElementAt(sourceIndex + i), destinationIndex + i);
                }
            }
            else
            {
                for (int i = 0; i < length; i++)
                {
                    // The element is cast to Wrapper and its Clone result is stored; a null
                    // element fails here and ends up as the TypeMismatchException below.
                    destinationArray.setElementAt(((Wrapper)sourceArray.getElementAt(sourceIndex + i)).Clone(), destinationIndex + i);
                }
            }
        }
        catch (Exception e)
        {
            Class<?> sourceType = sourceArray.getInfo().elementType;
            Class<?> destType = destinationArray.getInfo().elementType;

            // With an Object source type no type message is built, and the exception carries none.
            if (sourceType.equals(Object.class))
            {
                throw new TypeMismatchException();
            }

            TypeInfo sourceTypeContainer = ObjectConverter.getTypeInfo(sourceType);
            TypeInfo destTypeContainer = ObjectConverter.getTypeInfo(destType);

            // The message names the namespace of both element types, taken from their TypeInfo.
            throw new TypeMismatchException(
                StringUtil.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    sourceTypeContainer.getNamespace(), destTypeContainer.getNamespace()));
        }
    }

    /**
     * The range checks allow negative values, so a negative index narrows unchanged and copyRange
     * rejects it as non-negative required.
     */
    public static void copyRangeLong(NetArray sourceArray, long sourceIndex, NetArray destinationArray, long destinationIndex,
                                       long length)
    {
        if (sourceArray == null)
        {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null)
        {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }

        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }

        if (length < 0 || length > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyRange(sourceArray, (int)sourceIndex, destinationArray, (int)destinationIndex, (int)length);
    }

    /**
     * The nulls and the rest of the range are left to copyPrefix and copyRange.
     */
    public static void copyPrefixLong(NetArray sourceArray, NetArray destinationArray, long length)
    {
        if (length < 0 || length > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyPrefix(sourceArray, destinationArray, (int) length);
    }

    /**
     * Returns false without copying when TypeUtils says the element types are not copy-compatible,
     * and the caller then copies element by element. When it returns true the copy went straight
     * between the raw arrays, with no conversion or default filling.
     */
    private static boolean tryFastCopy(NetArray sourceArray, int sourceIndex, NetArray destinationArray, int destinationIndex, int length)
    {
        Class<?> sourceElementType = sourceArray.getInfo().elementType;
        Class<?> destinationElementType = destinationArray.getInfo().elementType;

        if (TypeUtils.isCopyCompatible(sourceElementType, destinationElementType))
        {
            // element types are copy-compatible, so a bulk copy can be used
            System.arraycopy(getUnderlying(sourceArray), sourceIndex, getUnderlying(destinationArray), destinationIndex, length);
            return true;
        }

        return false;
    }

    /**
     * Copies this single-dimension array into array starting at zero-based index. The size check
     * runs before the rank and negative-index checks. Example: 3 elements into a length-5
     * destination at index 3: 3 + 3 > 0 + 5, so it throws.
     */
    @Override
    public void copyTo(NetArray array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (this.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if ((index + this.getDimensionLength(0) > (array.getLowerBound(0) + array.getDimensionLength(0))))
        {
            throw new ArgumentException(StringUtil.concat("Destination array was not long ", "enough. Check destIndex and length, and the array's ",
                "lower bounds."));
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        // The actual copy, type checks included, is done by copyRange.
        NetArray.copyRange(this, this.getLowerBound(0), array, index, this.getDimensionLength(0));
    }

    /**
     * Narrows a long index after checking it is in 0..Integer.MAX_VALUE.
     */
    public void copyToLong(NetArray array, long index)
    {
        if (index < 0 || index > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyTo(array, (int) index);
    }

    public static int indexOfValue(NetArray array, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // The scan covers the whole array from position 0.
        return indexOfRange(array, value, 0, array.getLength());
    }

    /**
     * The count is whatever lies between startIndex and the end, so a startIndex past the end
     * gives a negative count and throws.
     */
    public static int indexOfFrom(NetArray array, Object value, int startIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        return indexOfRange(array, value, startIndex, array.getLength() - startIndex);
    }

    /**
     * Linear forward scan of count elements from startIndex using TypeOperations.areEqual; returns
     * the first match or the lower bound minus one, which is -1. Rank above 1 is rejected.
     */
    public static int indexOfRange(NetArray array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // The third test means startIndex + count must not pass the length. Example: 5 elements
        // (upper bound 4), start 3, count 3: 2 > 1, so it throws; start 2, count 3: 1 > 1 is
        // false, so positions 2..4 are scanned.
        if (count < 0 || startIndex < array.getLowerBound(0) || (startIndex - 1) > array.getUpperBound(0) - count)
        {
            // The name reported is count when count is negative, and startIndex for every other
            // failure.
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0
                ? "Count must be positive and count must refer to a location within the string/array/collection."
                : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int maxIndex = startIndex + count;
        for(int i = startIndex; i < maxIndex; i++)
        {
            if(TypeOperations.areEqual(array.getElementAt(i), value))
            {
                return i;
            }
        }

        return array.getLowerBound(0) - 1;
    }

    /**
     * Typed counterpart that reads the raw array and compares with a DefaultEqualityComparer; not
     * found is -1.
     */
    public static <T> int genericIndexOf(T[] array, T value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        return genericIndexOfRange(array, value, 0, wrap(array).getLength());
    }

    public static <T> int genericIndexOfFrom(T[] array, T value, int startIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // count runs from startIndex to the end, as in indexOfFrom.
        return genericIndexOfRange(array, value, startIndex, wrap(array).getLength() - startIndex);
    }

    public static <T> int genericIndexOfRange(T[] array, T value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // Same range rule as indexOfRange; the array is wrapped only to read its bounds.
        if (count < 0 || startIndex < wrap(array).getLowerBound(0) || (startIndex - 1) > wrap(array).getUpperBound(0) - count)
        {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0
                ? "Count must be positive and count must refer to a location within the string/array/collection."
                : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int maxIndex = startIndex + count;
        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for(int i = startIndex; i < maxIndex; i++)
        {
            if(comparer.areEqual(array[i], value))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * An empty array returns early; otherwise lastIndexOfFrom would start at -1, which fails the
     * startIndex check.
     */
    public static int lastIndexOfValue(NetArray array, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getLength() == 0)
        {
            return array.getLowerBound(0) - 1;
        }

        return lastIndexOfFrom(array, value, array.getLength() - 1);
    }

    /**
     * The count covers everything from the lower bound through index, so the whole prefix is
     * searched backwards.
     */
    public static int lastIndexOfFrom(NetArray array,Object value, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        return lastIndexOfRange(array, value, index, index - array.getLowerBound(0) + 1);
    }

    /**
     * Backward scan from startIndex over count elements using TypeOperations.areEqual. Example:
     * startIndex 4, count 3 checks 4, 3 and 2. Not found returns the lower bound minus one.
     */
    public static int lastIndexOfRange(NetArray array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int lowerBound = array.getLowerBound(0);
        // An empty array returns the not-found value before any bound checks, so no startIndex is
        // rejected for it.
        if (array.getLength() == 0)
        {
            return lowerBound - 1;
        }

        if (startIndex < lowerBound || startIndex > array.getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        // The window must not reach below the lower bound: startIndex - count + 1 is the lowest
        // position visited.
        if (count < 0 || startIndex - count + 1 < lowerBound)
        {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        int minIndex = startIndex - count + 1;
        for(int i = startIndex; i >= minIndex; i--)
        {
            if(TypeOperations.areEqual(array.getElementAt(i), value))
            {
                return i;
            }
        }

        return lowerBound - 1;
    }

    /**
     * Typed counterpart; an empty array returns -1 at once for the same reason as
     * lastIndexOfValue.
     */
    public static <T> int genericLastIndexOf(T[] array, T value)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (wrap(array).getLength() == 0)
        {
            return -1;
        }

        return genericLastIndexOfFrom(array, value, wrap(array).getLength() - 1);
    }

    public static <T> int genericLastIndexOfFrom(T[] array, T value, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // count is index + 1, so positions index down to 0 are searched.
        return genericLastIndexOfRange(array, value, index, index + 1);
    }

    public static <T> int genericLastIndexOfRange(T[] array, T value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // startIndex must be inside the array, with bounds read from a zero-based wrap.
        if (startIndex < NetArray.wrap(array).getLowerBound(0) || startIndex > NetArray.wrap(array).getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        if (count < 0 || startIndex - count + 1 < NetArray.wrap(array).getLowerBound(0))
        {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        int end = startIndex - count + 1;
        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for(int i = startIndex; i >= end; i--)
        {
            if(comparer.areEqual(array[i], value))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Chooses how reverseRange swaps: a direct swap in the raw Object[] or one through the element
     * accessors for other backing arrays.
     */
    static Swapper createSwapper(NetArray array)
    {
        if(getUnderlying(array) instanceof Object[])
        {
            return new Swapper()
            {
                @Override
                public void swap(int i, int j)
                {
                    array.swapElements(i, j);
                }
            };
        }

        return new Swapper()
        {
            @Override
            public void swap(int i, int j)
            {
                array.swapByIndex(i, j);
            }
        };
    }

    /**
     * Exchanges two zero-based positions of one array.
     */
    interface Swapper
    {
        void swap(int i, int j);
    }

    /**
     * Called only when the backing array is an Object[], which is checked in createSwapper; it
     * swaps directly in the raw array with no type checks.
     */
    private void swapElements(int i, int j)
    {
        Object arrayObject = getUnderlying(this);
        Object[] array = arrayObject instanceof Object[] ? (Object[]) arrayObject : null;

        Object temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    /**
     * The read of j goes through getValueAt, which checks rank 1 and the bounds, and both writes
     * go through setElementAt with its conversion and type checks.
     */
    private void swapByIndex(int i, int j)
    {
        Object value = getElementAt(i);
        setElementAt(getValueAt(j), i);
        setElementAt(value, j);
    }

    public static void reverseAll(NetArray array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // The whole single dimension is reversed, starting at its lower bound.
        reverseRange(array, array.getLowerBound(0), array.getDimensionLength(0));
    }

    /**
     * Reverses length elements from index in place by swapping from both ends inward. Example:
     * index 1, length 4: j starts at 4, swaps (1,4) then (2,3), and stops when index 3 passes j 2.
     * Lengths 0 and 1 swap nothing.
     */
    public static void reverseRange(NetArray array, int index, int length)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if ((index < array.getLowerBound(0)) || (length < 0))
        {
            // The parameter name is chosen by comparing index with zero, which matches the
            // lower-bound test because the lower bound is zero.
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "length", "Non-negative number required.");
        }

        // index + length may not pass upper bound + 1, the element count.
        if (index > (array.getUpperBound(0) + 1) - length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        int j = (index + length) - 1;
        Object arrayObject = getUnderlying(array);
        Object[] objectArray = arrayObject instanceof Object[] ? (Object[]) arrayObject : null;
        // Any array of references counts as Object[], so the swap runs straight on the raw array;
        // other arrays go on to createSwapper.
        if (objectArray != null)
        {
            while (index < j)
            {
                Object temp = objectArray[index];
                objectArray[index] = objectArray[j];
                objectArray[j] = temp;
                index++;
                j--;
            }

            return;
        }

        // This is reached only for backing arrays that are not Object[], for which createSwapper
        // returns the accessor-based swapper.
        Swapper swapper = createSwapper(array);
        while (index < j)
        {
            swapper.swap(index, j);
            index++;
            j--;
        }
    }

    /**
     * After allocation, slots of a reference element type hold null; this writes
     * ObjectConverter.defaultValue into every slot when that default is non-null. Types that
     * TypeUtils reports a wrapper type for share one default instance across all slots. For other
     * types the first slot gets the value already fetched and each later slot gets the result of
     * its own defaultValue call.
     */
    private void fillDefaults()
    {
        Class<?> arrayType = getInfo().elementType;
        if (arrayType.isPrimitive())
        {
            // java does place default value on allocation
            return;
        }

        ArrayEnumerator enumerator = this.createEnumerator(0, this.getLength());
        Object defaultValue = ObjectConverter.defaultValue(arrayType);
        // A null default leaves the slots as allocated.
        if (defaultValue != null)
        {
            if (TypeUtils.getWrapperType(arrayType) != null)
            {
                while(enumerator.hasNext())
                {
                    enumerator.setCurrent(defaultValue);
                }
            }
            else
            {
                // The value already fetched goes into the first slot so no defaultValue call is
                // wasted.
                if(enumerator.hasNext())
                {
                    enumerator.setCurrent(defaultValue);
                }

                while(enumerator.hasNext())
                {
                    enumerator.setCurrent(ObjectConverter.defaultValue(arrayType));
                }
            }
        }
    }

    public void validate()
    {
        // does nothing
    }

    /**
     * The length is fixed at construction; add, insert and the remove methods throw
     * NotSupportedException, while element writes are allowed.
     */
    @Override
    public boolean isFixedSize()
    {
        return true;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * get and set delegate to getItem and setItem, taking a zero-based flat position and rejecting
     * multi-dimensional views.
     */
    @Override
    public Object get(int index)
    {
        return getItem(index);
    }

    @Override
    public void set(int index, Object value)
    {
        setItem(index, value);
    }

    /**
     * discard delegates to remove, which always throws because the size is fixed.
     */
    @Override
    public void discard(Object value)
    {
        remove(value);
    }

    @Override
    public boolean isReadOnly2()
    {
        return isReadOnly();
    }

    /**
     * index is a zero-based flat position below getLength; the bounds check runs before the rank
     * check, so an out-of-range index on a matrix is reported as out of range first.
     */
    public Object getItem(int index)
    {
        if (index >= this.getLength() || index < 0)
        {
            throw new ArgumentOutOfRangeException("index");
        }

        if(this.getRank() > 1)
        {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }

        return this.getElementAt(index);
    }

    /**
     * Writes through to the backing array using the subclass setElementAt conversion and type
     * checks.
     */
    public void setItem(int index, Object value)
    {
        if (index >= this.getLength() || index < 0)
        {
            throw new ArgumentOutOfRangeException("index");
        }

        if (this.getRank() > 1)
        {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }

        this.setElementAt(value, index);
    }

    @Override
    public int add(Object value)
    {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void remove(Object value)
    {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void insert(int index, Object value)
    {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index)
    {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Resets every element to its default through clearRange; the length stays the same.
     */
    @Override
    public void clear()
    {
        NetArray.clearRange(this, getLowerBound(0), getLength());
    }

    /**
     * Linear scan over all flat positions using TypeOperations.areEqual; rank above 1 is rejected.
     */
    @Override
    public boolean contains(Object value)
    {
        if (this.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int maxIndex = getLength();
        for(int i = 0; i < maxIndex; i++)
        {
            if(TypeOperations.areEqual(getElementAt(i), value))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the flat position plus the lower bound, zero here, or the lower bound minus one,
     * which is -1, when absent.
     */
    @Override
    public int indexOf(Object value)
    {
        if (this.getRank() > 1)
        {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int maxIndex = getLength();
        for(int i = 0; i < maxIndex; i++)
        {
            if(TypeOperations.areEqual(getElementAt(i), value))
            {
                return i + getLowerBound(0);
            }
        }

        return getLowerBound(0) - 1;
    }

    @Override
    public int size()
    {
        return this.getLength();
    }

    public boolean isSynchronized()
    {
        return false;
    }

    /**
     * The backing Java array serves as the lock object.
     */
    @Override
    public Object getSyncRoot()
    {
        return getArray();
    }

    /**
     * A new enumerator over every element; it starts before the first one, so hasNext must come
     * first.
     */
    @Override
    public NetEnumerator getEnumerator()
    {
        return this.createEnumerator(0, this.getLength());
    }

    /**
     * Turns Java array failures into this runtime's exceptions: an index out of bounds becomes
     * ArgumentOutOfRangeException and a wrongly typed store becomes TypeMismatchException carrying
     * the original message.
     */
    private static void setArrayValue(ArrayAccessor accessor, Object array, int index, Object value)
    {
        try
        {
            accessor.setElement(array, index, value);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
        catch(ArrayStoreException e)
        {
            throw new TypeMismatchException(e.getMessage());
        }
    }

    /**
     * An index out of bounds becomes IndexOutOfRangeException, unlike the
     * ArgumentOutOfRangeException used for writes.
     */
    private static Object getArrayValue(ArrayAccessor accessor, Object array, int index)
    {
        try
        {
            return accessor.getElement(array, index);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * Reads a zero-based element of the top-level array; both subclasses override it.
     */
    protected Object getElementAt(int index)
    {
        return getArrayValue(getAccessor(), getArray(), index);
    }

    /**
     * Both subclasses override this, so the exception is only reached through a subclass that does
     * not.
     */
    protected void setElementAt(Object value, int index)
    {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Walks the outer levels with the Object accessor and reads the innermost with the typed
     * accessor. Example: int[2][3] with indices (1,2) takes row 1 as an Object, then reads int 2
     * of it.
     */
    protected Object getElementByIndices(int ... indices)
    {
        Object current = getArray();
        int last = indices.length - 1;
        for(int i = 0; i < last; i++)
        {
            current = getArrayValue(ArrayAccessor.forObjects(), current, indices[i]);
        }

        return getArrayValue(getAccessor(), current, indices[last]);
    }

    /**
     * A null written to a primitive element type becomes that type's default, such as 0. A value
     * of a different class is rejected when the element type is primitive or has a wrapper type
     * and TypeUtils finds it not assignable.
     */
    protected void setElementByIndices(Object value, int ... indices)
    {
        Class<?> charset = getInfo().elementType;
        if (value == null && charset.isPrimitive())
        {
            value = ObjectConverter.defaultValue(charset);
        }

        if (value != null && !TypeUtils.isAssignable(value.getClass(), charset) && (charset.isPrimitive() || TypeUtils.getWrapperType(charset) != null))
        {
            throw new ArgumentException(
                "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }

        // Outer levels are walked exactly as in getElementByIndices before the typed write at the
        // last index.
        Object current = getArray();
        int last = indices.length - 1;
        for(int i = 0; i < last; i++)
        {
            current = getArrayValue(ArrayAccessor.forObjects(), current, indices[i]);
        }

        // An out-of-range failure is passed on unchanged; any other failure, type mismatches
        // included, becomes a TypeMismatchException with a fixed message.
        try
        {
            setArrayValue(getAccessor(), current, indices[last], value);
        }
        catch(ArgumentOutOfRangeException ex)
        {
            throw ex;
        }
        catch(Exception e)
        {
            throw new TypeMismatchException("Cannot save value in this array");
        }
    }

    /**
     * Takes one index per dimension; each index is checked only by the Java array access itself.
     */
    public Object getValueByIndices(int ... indices)
    {
        if (indices == null)
        {
            throw new ArgumentNullException("indices");
        }

        if (this.getRank() != indices.length)
        {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        return getElementByIndices(indices);
    }

    /**
     * Same arity check as getValueByIndices before the write.
     */
    public void setValueByIndices(Object value, int ... indices)
    {
        if (indices == null)
        {
            throw new ArgumentNullException("indices");
        }

        if (this.getRank() != indices.length)
        {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementByIndices(value, indices);
    }

    public int getRank()
    {
        return getInfo().rank;
    }

    /**
     * dimension must be in 0..rank-1. Every dimension reports 0, so bound-based and zero-based
     * indexes coincide throughout this class.
     */
    public int getLowerBound(int dimension)
    {
        if (dimension < 0)
        {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank())
        {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // lower bounds other than zero are not supported
        return 0;
    }

    /**
     * Allocates a rank-1 array of componentType and calls emptyValueTemplate.create() for every
     * slot that reads null, once per slot. Slots of a primitive array are never null, so the
     * factory is not called for them.
     */
    public static <T> NetArray newFilledArray(Class<T> componentType, int length, ElementFactory<T> emptyValueTemplate)
    {
        final Object array = Array.newInstance(componentType, length);
        NetArray netArray = wrap(array);
        ArrayEnumerator enumerator = netArray.createEnumerator(0, length);
        while(enumerator.hasNext())
        {
            if(enumerator.next() == null)
            {
                // replace empty (null) slots with a freshly created element
                enumerator.setCurrent(emptyValueTemplate.create());
            }
        }

        return netArray;
    }

    /**
     * newVector, newMatrix and newCube are fixed-rank shortcuts for newArray.
     */
    public static NetArray newVector(TypeInfo elementType, int length)
    {
        return newArray(elementType, length);
    }

    public static NetArray newMatrix(TypeInfo elementType, int length1, int length2)
    {
        return newArray(elementType, length1, length2);
    }

    public static NetArray newCube(TypeInfo elementType, int length1, int length2, int length3)
    {
        return newArray(elementType, length1, length2, length3);
    }

    /**
     * Allocates a zero-based array with the given per-dimension lengths. More than 32 dimensions
     * and a void element type are rejected; lowerBounds stays null on this path.
     */
    public static NetArray newArray(TypeInfo elementType, int ... lengths)
    {
        if (elementType == null)
        {
            throw new ArgumentNullException("elementType");
        }

        if (lengths == null)
        {
            throw new ArgumentNullException("lengths");
        }

        if (lengths.length > 32)
        {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        int[] lowerBounds = null;
        if (elementType.isSameType(ObjectConverter.getTypeInfo(void.class)))
        {
            throw new NotSupportedException("Array type can not be void");
        }

        return createArray(elementType, lengths, lowerBounds);
    }

    /**
     * Checks that lengths and lowerBounds are non-null, of equal non-zero count and non-negative,
     * and that no bound plus length passes Integer.MAX_VALUE, before handing over to createArray.
     */
    public static NetArray newArrayWithBounds(TypeInfo elementType, int[] lengths, int[] lowerBounds)
    {
        if (elementType == null)
        {
            throw new ArgumentNullException("elementType");
        }

        if (lengths == null)
        {
            throw new ArgumentNullException("lengths");
        }

        if (lowerBounds == null)
        {
            throw new ArgumentNullException("lowerBounds");
        }

        if (elementType.isSameType(ObjectConverter.getTypeInfo(void.class)))
        {
            throw new NotSupportedException("Array type can not be void");
        }

        if (lengths.length < 1)
        {
            throw new ArgumentException("Must provide at least one rank.");
        }

        if (lengths.length != lowerBounds.length)
        {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }

        for(int i = 0; i < lowerBounds.length; i++)
        {
            if (lengths[i] < 0)
            {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
            }

            // The sum is taken in long so it cannot wrap. Example: bound 2147483000 plus length
            // 1000 exceeds the int maximum and is rejected.
            if ((long)lowerBounds[i] + (long)lengths[i] > Integer.MAX_VALUE)
            {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }

        if (lengths.length > 32)
        {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return createArray(elementType, lengths, lowerBounds);
    }

    private static NetArray createArray(TypeInfo elementType, int[] lengths, int[] lowerBounds)
    {
        if (lowerBounds != null)
        {
            throw new NotImplementedException("Not implemented yet");
        }

        if (lengths == null)
        {
            throw new ArgumentNullException("lengths");
        }

        if (lengths.length < 1)
        {
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        }

        if (lengths.length > 32)
        {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        for(int i = 0; i < lengths.length; i++)
        {
            if (lengths[i] < 0)
            {
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }

        // java mixes array class and element type, so this computation is actually needed for
        // underlying array creation
        int rank = 0;
        // rank counts how many array levels the element type has itself. Example: for element type
        // int[] it is 1, so the result is wrapped as jagged and ArrayInfo treats each int[] as one
        // element.
        Class<?> currentType = elementType.getRuntimeClass();
        Class<?> nextType = currentType.getComponentType();
        while(nextType != null)
        {
            rank++;
            nextType = nextType.getComponentType();
        }

        Object target = null;
        if (lengths.length > 1)
        {
            // With several lengths, Array.newInstance builds a rectangular nested array, one level
            // per length.
            target = Array.newInstance(currentType, lengths);
        }
        else
        {
            target = Array.newInstance(currentType, lengths[0]);
        }

        // Wrapped at the requested dimension count, then fillDefaults puts the element type's
        // default into reference slots that would otherwise stay null.
        NetArray result = wrapRankedJagged(target, lengths.length, rank > 0);
        result.fillDefaults();
        return result;
    }

    /**
     * Implementation of resize for 1-dimensional arrays.<br>
     * <br>
     * This method accepts parameter being array of arrays with dimension length equal to 1.
     * The array to resize is placed in element 0 of that vector.<br>
     * <br>
     * When resizing occurs, reference to array is replaced by new one.
     *
     * @param array Array of 1-dimensional arrays.
     * @param newSize New size of array.
     */
    public static <T> void resizeVector(T[][] array, int newSize)
    {
        // Three outcomes: a null slot 0 gets a new defaulted vector, an unchanged length is left
        // as it is, and otherwise the first min(newSize, length) elements move into a new vector
        // that replaces slot 0. Example: shrinking from 5 to 3 copies elements 0..2. The element
        // type is the component of the component of the outer array class.
        if (newSize < 0)
        {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }

        if (array[0] == null)
        {
            array[0] = (T[]) NetArray.getUnderlying(
                newVector(ObjectConverter.getTypeInfo(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }

        int length = array[0].length;
        if (length == newSize)
        {
            return;
        }

        // Counts the array levels of the element type, as createArray does, so elements that are
        // arrays are wrapped as jagged for the copy.
        int rank = 0;
        Class<?> type = array[0].getClass();
        Class<?> next = type.getComponentType();
        while(next != null)
        {
            rank++;
            next = next.getComponentType();
        }

        NetArray newArray = NetArray.newVector(ObjectConverter.getTypeInfo(type.getComponentType()), newSize);
        if (length != 0)
        {
            // Copies only when there is something to copy; the new vector already holds default
            // values.
            tryFastCopy(NetArray.wrapRankedJagged(array[0], 1, rank > 0), 0, newArray, 0, MathUtils.min(newSize, length));
        }

        array[0] = (T[]) NetArray.getUnderlying(newArray);
    }

    /**
     * totalLength is kept as a long in ArrayInfo and narrowed here.
     */
    public int getLength()
    {
        return (int) getInfo().totalLength;
    }

    public long getLongLength()
    {
        return getInfo().totalLength;
    }

    /**
     * Accepts lower bound through upper bound inclusive, where the upper bound is the length minus
     * one.
     */
    public Object getValueAt(int index)
    {
        if (getRank() != 1)
        {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }

        if (index >= getLowerBound(0) && index <= getUpperBound(0))
        {
            return getElementAt(index);
        }

        throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
    }

    /**
     * Each index is checked against its own dimension before the nested read.
     */
    public Object getValue2D(int index1, int index2)
    {
        if (getRank() != 2)
        {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
        {
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
        {
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        return getElementByIndices(index1, index2);
    }

    /**
     * Same checks as getValue2D with one more dimension.
     */
    public Object getValue3D(int index1, int index2, int index3)
    {
        if (getRank() != 3)
        {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
        {
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
        {
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
        {
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        return getElementByIndices(index1, index2, index3);
    }

    /**
     * The long variants reject values outside 0..Integer.MAX_VALUE before narrowing, so a narrowed
     * index cannot wrap to a negative number.
     */
    public Object getValueLong(long index)
    {
        if(index < 0 || index > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValueAt((int)index);
    }

    public Object getValue2DLong(long index1, long index2)
    {
        if(index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index2 < 0 || index2 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue2D((int)index1, (int)index2);
    }

    public Object getValue3DLong(long index1, long index2, long index3)
    {
        if(index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index2 < 0 || index2 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index3 < 0 || index3 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue3D((int)index1, (int)index2, (int)index3);
    }

    /**
     * The index is made zero-based by subtracting the lower bound before the subclass write, which
     * applies its conversion and type checks.
     */
    public void setValueAt(Object value, int index)
    {
        if (getRank() != 1)
        {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }

        if (index >= getLowerBound(0) && index <= getUpperBound(0))
        {
            setElementAt(value, index - getLowerBound(0));
            return;
        }

        throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
    }

    /**
     * Goes through setElementByIndices, so null-to-default and the type check apply here too.
     */
    public void setValue2D(Object value, int index1, int index2)
    {
        if (getRank() != 2)
        {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
        {
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
        {
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        setElementByIndices(value, index1, index2);
    }

    public void setValue3D(Object value, int index1, int index2, int index3)
    {
        if (getRank() != 3)
        {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
        {
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
        {
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
        {
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        setElementByIndices(value, index1, index2, index3);
    }

    public void setValueLong(Object value, long index)
    {
        if(index < 0 || index > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setValueAt(value, (int) index);
    }

    public void setValue2DLong(Object value, long index1, long index2)
    {
        if(index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index2 < 0 || index2 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // Unlike setValue2D this goes through setValueByIndices, so there is no per-dimension
        // bounds check; an index out of range fails inside the array access itself.
        setValueByIndices(value, (int)index1, (int)index2);
    }

    public void setValue3DLong(Object value, long index1, long index2, long index3)
    {
        if(index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index2 < 0 || index2 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if(index3 < 0 || index3 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // Same path as setValue2DLong, with three indexes.
        setValueByIndices(value, (int)index1, (int)index2, (int)index3);
    }

    /**
     * lengths holds each length minus one, which is the highest valid index. Example: a dimension
     * of 4 gives 3; a zero-length dimension, and any dimension after it, gives -1.
     */
    public int getUpperBound(int dimension)
    {
        if (dimension < 0)
        {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank())
        {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return getInfo().lengths[ dimension ];
    }

    /**
     * Adds one back to the stored upper bound. Example: a stored 3 gives 4 and a stored -1 gives
     * 0. The dimension must be in 0..rank-1.
     */
    public int getDimensionLength(int dimension)
    {
        if (dimension < 0)
        {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank())
        {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // lengths array already typed for necessary rank, so its safe just to return
        return getInfo().lengths[dimension] + 1;
    }

    /**
     * Sorts the whole array with the default comparer and no companion items.
     */
    public static void sortAll(NetArray array)
    {
        if(array == null)
        {
            throw new ArgumentNullException("array");
        }

        NetArray.sortKeysRangeWith(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    /**
     * Starts at the wrapped lower bound of zero and sorts every element of the raw array.
     */
    public static <T> void sortAllGeneric(T[] array)
    {
        if(array == null)
        {
            throw new ArgumentNullException("array");
        }

        NetArray.sortRangeWith(array, NetArray.wrap(array).getLowerBound(0), array.length, null);
    }

    public static <T> void sortWith(T[] array, Comparator<T> comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        NetArray.sortRangeWith(array, 0, array.length, comparer);
    }

    /**
     * The AsyncComparer is adapted into a Comparator, so each comparison is a direct call to it.
     */
    public static <T> void sortWithComparison(T[] array, AsyncComparer<T> comparison)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (comparison == null)
        {
            throw new ArgumentNullException("comparison");
        }

        NetArray.sortWith(array, new ComparisonAdapter<T>(comparison));
    }

    /**
     * items, when non-null, is reordered in step with keys so each item stays paired with its key.
     */
    public static void sortKeys(NetArray keys, NetArray items)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        NetArray.sortKeysRangeWith(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    /**
     * A null comparer is replaced with the default by sortKeysRangeWith.
     */
    public static void sortWithComparer(NetArray array, Comparator comparer)
    {
        if(array == null)
        {
            throw new ArgumentNullException("array");
        }

        NetArray.sortKeysRangeWith(array, null, array.getLowerBound(0), array.getLength(), comparer);
    }

    public static <TKey, TValue> void sortPairs(TKey[] keys, TValue[] values)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        NetArray.sortPairsRangeWith(keys, values, 0, keys.length, null);
    }

    public static <T> void sortRange(T[] array, int index, int length)
    {
        NetArray.sortRangeWith(array, index, length, null);
    }

    public static <TKey, TValue> void sortPairsWith(TKey[] keys, TValue[] values, Comparator<TKey> comparer)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        NetArray.sortPairsRangeWith(keys, values, 0, keys.length, comparer);
    }

    public static void sortKeysWith(NetArray keys, NetArray items, Comparator comparer)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        NetArray.sortKeysRangeWith(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
    }

    public static void sortRangeUntyped(NetArray array, int index, int length)
    {
        sortKeysRangeWith(array, null, index, length, null);
    }

    public static void sortRangeWithComparer(NetArray array, int index, int length, Comparator comparer)
    {
        sortKeysRangeWith(array, null, index, length, comparer);
    }

    /**
     * Checks the range, then sorts when more than one element is in it. A null or default comparer
     * both end up as the default comparer passed to sortPairsRangeWith with no values.
     */
    public static <T> void sortRangeWith(T[] array, int index, int length, Comparator<T> comparer)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if ((index < 0) || (length < 0))
        {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        // Example: 10 elements, index 8, length 3: 10 - 8 = 2 < 3, so it throws.
        if (array.length - index < length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1)
        {
            if (comparer != null && comparer != (Comparator<T>)GenericComparers.getDefault())
            {
                sortPairsRangeWith(array, null, index, length, comparer);
            }
            else
            {
                sortPairsRangeWith(array, null, index, length, GenericComparers.getDefault());
            }
        }
    }

    public static void sortKeysRange(NetArray keys, NetArray items, int index, int length)
    {
        sortKeysRangeWith(keys, items, index, length, null);
    }

    public static <TKey, TValue> void sortPairsRange(TKey[] keys, TValue[] values, int index, int length)
    {
        sortPairsRangeWith(keys, values, index, length, null);
    }

    /**
     * Sorts keys[index..index+length-1] and moves values in step when values is non-null. values
     * must cover the same range, checked only when it is given.
     */
    public static <TKey, TValue> void sortPairsRangeWith(TKey[] keys, TValue[] values, int index, int length,
                                                           Comparator<TKey> comparer)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        if ((index < 0) || (length < 0))
        {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        if (keys.length - index < length ||
            (values != null) && (index > values.length - length))
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // The default comparer replaces null before the length test, so both branches below call
        // the same comparer.
        if (comparer == null)
        {
            comparer = GenericComparers.getDefault();
        }

        if (length > 1)
        {
            if (comparer != null && comparer != (Comparator<TKey>)GenericComparers.getDefault())
            {
                quickSortPairs(keys, values, index, (index + length) - 1, comparer);
            }
            else
            {
                quickSortPairs(keys, values, index, (index + length) - 1, GenericComparers.getDefault());
            }
        }
    }


    /**
     * Recursive quicksort on an inclusive range using the middle key value x as pivot, fixed
     * before any swap. i moves right past smaller keys, j moves left past larger keys, and
     * out-of-place pairs are swapped together with their values; then each side is sorted
     * recursively. Example: [3,1,2] has pivot 1; it swaps 0 and 1 to give [1,3,2], then sorts 1..2
     * into [1,2,3].
     */
    private static <TKey, TValue> void quickSortPairs(TKey[] keys, TValue[] values, int left, int right, Comparator<TKey> comparer)
    {
        int i = left;
        int j = right;
        TKey x = keys[(i + j) / 2];

        do
        {
            while (comparer.compare(keys[i], x) < 0)
            {
                i++;
            }

            while (comparer.compare(keys[j], x) > 0)
            {
                j--;
            }

            // The pointers step after a swap, even on i == j, so the loop moves forward when a key
            // equals the pivot.
            if (i <= j)
            {
                TKey temp = keys[i];
                keys[i] = keys[j];
                keys[j] = temp;
                if (values != null)
                {
                    TValue value = values[i];
                    values[i] = values[j];
                    values[j] = value;
                }

                i++;
                j--;
            }

        } while (i < j);

        // After the loop, left..j holds keys no greater than the pivot and i..right keys no
        // smaller, so the two parts are sorted separately.
        if (left < j)
        {
            quickSortPairs(keys, values, left, j, comparer);
        }

        if (i < right)
        {
            quickSortPairs(keys, values, i, right, comparer);
        }
    }

    /**
     * Checks rank, matching lower bounds and the range, then sorts keys[index..index+length-1],
     * moving items with it. When keys are an Object[] and items are absent or also an Object[], it
     * sorts the raw arrays; otherwise it goes element by element through getValueAt and
     * setValueAt.
     */
    public static void sortKeysRangeWith(NetArray keys, NetArray items, int index, int length, Comparator comparer)
    {
        if (keys == null)
        {
            throw new ArgumentNullException("keys");
        }

        if ((keys.getRank() != 1) || ((items != null) && (items.getRank() != 1)))
        {
            throw new RankException("Only single dimension arrays are supported");
        }

        if ((items != null) && keys.getLowerBound(0) != items.getLowerBound(0))
        {
            throw new ArgumentException("Lower bounds must match");
        }

        if ((index < keys.getLowerBound(0)) || (length < 0))
        {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        // Example: 6 keys, index 4, length 3: 6 - 4 = 2 < 3, so it throws. items, when present,
        // must cover the same range.
        if ((keys.getLength() - (index - keys.getLowerBound(0))) < length ||
            ((items != null) && (((index - items.getLowerBound(0)) > (items.getLength() - length)))))
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1)
        {
            // Sort directly on raw object arrays where possible
            Object keyArray = NetArray.getUnderlying(keys);
            Object itemArray = items != null ? getUnderlying(items) : null;

            Object[] objectKeys = keyArray instanceof Object[] ? (Object[])keyArray : null;
            Object[] objectItems = null;
            if (objectKeys != null)
            {
                // objectItems is computed only when keys are an Object[]; otherwise the
                // element-wise path is taken regardless.
                objectItems = itemArray instanceof Object[] ? (Object[]) itemArray : null;
            }

            if (comparer == null)
            {
                comparer = GenericComparers.getDefault();
            }

            // An items array that is not an Object[] forces the element-wise path even when keys
            // are an Object[], so both arrays move together.
            if ((objectKeys != null) && ((items == null) || (objectItems != null)))
            {
                introSortObjects(objectKeys, objectItems, comparer, index, index + length - 1);
            }
            else
            {
                // Fallback on element-wise sort
                introSortElements(keys, items, comparer, index, index + length - 1);
            }
        }
    }

    private static int midpoint(int lo, int hi)
    {
        // The shift halves the distance from lo without forming lo + hi, which could overflow.
        return lo + ((hi - lo) >> 1);
    }

    /**
     * Puts positions lo and hi in order, moving items with keys. It is used for the
     * median-of-three pivot choice; comparer failures become argument or invalid-operation
     * exceptions.
     */
    private static void compareSwapObjects(Object[] array, Object[] items, Comparator comparer, int lo, int hi)
    {
        try
        {
            if (lo != hi && comparer.compare(array[lo], array[hi]) > 0)
            {
                Object temp = array[lo];
                array[lo] = array[hi];
                array[hi] = temp;
                if (items != null)
                {
                    temp = items[lo];
                    items[lo] = items[hi];
                    items[hi] = temp;
                }
            }
        }
        catch (IndexOutOfRangeException e)
        {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
        }
        catch (SystemException e)
        {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Element-wise counterpart of compareSwapObjects, using getValueAt and setValueAt, so each
     * write goes through the subclass conversion and type checks.
     */
    private static void compareSwapElements(NetArray keys, NetArray items, Comparator comparer, int lo, int hi)
    {
        try
        {
            if (lo != hi && comparer.compare(keys.getValueAt(lo), keys.getValueAt(hi)) > 0)
            {
                Object temp = keys.getValueAt(lo);
                keys.setValueAt(keys.getValueAt(hi), lo);
                keys.setValueAt(temp, hi);
                if (items != null)
                {
                    temp = items.getValueAt(lo);
                    items.setValueAt(items.getValueAt(hi), lo);
                    items.setValueAt(temp, hi);
                }
            }
        }
        catch (IndexOutOfRangeException e)
        {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
        }
        catch (SystemException e)
        {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Quicksort on the raw arrays over the inclusive range from i to lo. Each round orders the
     * first, middle and last keys so the pivot is their median, then partitions from both ends. It
     * recurses into the smaller part and loops on the larger one, which keeps recursion depth near
     * the logarithm of the range length.
     */
    private static void introSortObjects(Object[] keys, Object[] items, Comparator comparer, int i, int lo)
    {
        int hi;
        do
        {
            hi = i;
            int j = lo;
            int middle = midpoint(hi, j);
            // Median-of-three example: [5,9,1] swaps positions 0 and 2 to give [1,9,5], then 1 and
            // 2 to give [1,5,9], so the pivot is 5.
            compareSwapObjects(keys, items, comparer, hi, middle);
            compareSwapObjects(keys, items, comparer, hi, j);
            compareSwapObjects(keys, items, comparer, middle, j);
            Object pivot = keys[middle];

            do
            {
                try
                {
                    // hi stops at the first key not below the pivot; the pivot itself stops it, so
                    // it cannot run past the range.
                    while (comparer.compare(keys[hi], pivot) < 0)
                    {
                        hi = hi + 1;
                    }

                    while (comparer.compare(pivot, keys[j]) < 0)
                    {
                        j = j - 1;
                    }
                }
                catch(IndexOutOfRangeException e)
                {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                }
                catch (SystemException e)
                {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }

                // The scanning pointers have crossed, so the partition is done without a swap.
                if (hi > j)
                {
                    break;
                }

                if (hi < j)
                {
                    Object temp = keys[hi];
                    keys[hi] = keys[j];
                    keys[j] = temp;
                    if (items != null)
                    {
                        temp = items[hi];
                        items[hi] = items[j];
                        items[j] = temp;
                    }
                }

                // hi moves past the swapped slot; the loop condition then lowers j before
                // comparing.
                hi++;
            }
            while (hi <= --j);

            // Compares the sizes of the left part i..j and the right part hi..lo; the smaller one
            // is sorted recursively and the loop continues on the other by moving i or lo.
            if (j - i <= lo - hi)
            {
                if (i < j)
                {
                    introSortObjects(keys, items, comparer, i, j);
                }

                i = hi;
            }
            else
            {
                if (hi < lo)
                {
                    introSortObjects(keys, items, comparer, hi, lo);
                }

                lo = j;
            }

        }
        while (i < lo);

    }

    /**
     * Same quicksort as introSortObjects, but every access goes through getValueAt and setValueAt,
     * so it works for primitive backing arrays and for mismatched key and item arrays.
     */
    private static <T> void introSortElements(NetArray keys, NetArray items, Comparator comparer, int i, int lo)
    {
        int hi;
        do
        {
            hi = i;
            int j = lo;
            int middle = midpoint(hi, j);
            compareSwapElements(keys, items, comparer, hi, middle);
            compareSwapElements(keys, items, comparer, hi, j);
            compareSwapElements(keys, items, comparer, middle, j);
            Object pivot = keys.getValueAt(middle);

            do
            {
                try
                {
                    while (comparer.compare(keys.getValueAt(hi), pivot) < 0)
                    {
                        hi = hi + 1;
                    }

                    while (comparer.compare(pivot, keys.getValueAt(j)) < 0)
                    {
                        j = j - 1;
                    }
                }
                catch(IndexOutOfRangeException e)
                {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                }
                catch(SystemException e)
                {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }

                if (hi > j)
                {
                    break;
                }

                if (hi < j)
                {
                    Object temp = keys.getValueAt(hi);
                    keys.setValueAt(keys.getValueAt(j), hi);
                    keys.setValueAt(temp, j);
                    if (items != null)
                    {
                        temp = items.getValueAt(hi);
                        items.setValueAt(items.getValueAt(j), hi);
                        items.setValueAt(temp, j);
                    }
                }

                // Both steps are guarded at the int limits so the pointers cannot wrap around;
                // here j is lowered as its own step before the loop test.
                if (hi != Integer.MAX_VALUE)
                {
                    hi++;
                }

                if (j != Integer.MIN_VALUE)
                {
                    j--;
                }
            }
            while (hi <= j);

            if (j - i <= lo - hi)
            {
                if (i < j)
                {
                    introSortElements(keys, items, comparer, i, j);
                }

                i = hi;
            }
            else
            {
                if (hi < lo)
                {
                    introSortElements(keys, items, comparer, hi, lo);
                }

                lo = j;
            }

        }
        while (i < lo);

    }

    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }

    /**
     * Walks flat positions start..end of a view; position begins one before start, and finished
     * turns true once position passes end.
     */
    private static class VectorEnumerator implements ArrayEnumerator
    {
        private final NetArray owner;
        private int start;
        private int position;
        private int end;

        private boolean finished;

        /**
         * Copies the current position as well, so the copy continues from the same element.
         */
        private VectorEnumerator(VectorEnumerator other)
        {
            this.owner = other.owner;
            this.start = other.start;
            this.position = other.position;
            this.end = other.end;
            this.finished = other.finished;
        }

        /**
         * Constructs enumerator starting at {@code start} and ending at {@code start + length - 1} index.
         *
         * @param owner Array to enumerate.
         * @param start Start index.
         * @param length Length of array to enumerate.
         */
        public VectorEnumerator(NetArray owner, int start, int length)
        {
            this.owner = owner;
            this.start = start;
            // end is inclusive. With length 0 it is start - 1, so reset marks the enumerator
            // finished at once.
            this.end = start + length - 1;
            this.reset();
        }

        /**
         * Throws if next or setCurrent is called before the first hasNext or after the end was
         * reached.
         */
        private void checkState()
        {
            if (this.position < this.start)
            {
                throw new InvalidOperationException("Enumeration has not started.");
            }

            if (this.finished)
            {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        /**
         * Returns the element at the current position without moving; only hasNext advances, so
         * two hasNext calls in a row skip an element.
         */
        @Override
        public Object next()
        {
            checkState();
            return this.owner.getElementAt(this.position);
        }

        @Override
        public void setCurrent(Object value)
        {
            checkState();
            this.owner.setElementAt(value, this.position);
        }

        /**
         * Once position passes end the enumerator stays finished until reset.
         */
        private void advance()
        {
            this.position++;
            this.finished = this.position > this.end;
        }

        /**
         * Advances first and then reports whether the new position still exists; after the end it
         * returns false without moving.
         */
        @Override
        public boolean hasNext()
        {
            if (this.finished)
            {
                return false;
            }

            this.advance();
            return !this.finished;
        }

        @Override
        public void reset()
        {
            // One element before start
            this.position = this.start - 1;
            this.finished = start > end;
        }

        /**
         * Returns a copy of this enumerator; the copy is not reset.
         */
        @Override
        public Object copy()
        {
            return cloneEnumerator();
        }

        /**
         * CloneNotSupportedException is not expected since clone is overridden, but it is turned
         * into an unchecked exception if raised.
         */
        protected Object cloneEnumerator()
        {
            try
            {
                return this.clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException
        {
            return new VectorEnumerator(this);
        }

        /**
         * Removal is not possible because the array size is fixed.
         */
        @Override
        public void remove()
        {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Enumerator for multi-dimensional views that keeps a flat position and the per-dimension
     * indices of the same element in step, and reads and writes through the indices.
     */
    private static class FixedRankEnumerator implements NetEnumerable, ArrayEnumerator, NetEnumerator, Cloneable
    {
        private final NetArray owner;

        private int last;
        private int position;
        private int start;
        private boolean finished;

        private int[] indices;

        /**
         * The indices array is cloned so the copy and the original advance independently.
         */
        private FixedRankEnumerator(FixedRankEnumerator other)
        {
            this.owner = other.owner;
            this.last = other.last;
            this.position = other.position;
            this.start = other.start;
            this.finished = other.finished;
            this.indices = other.indices.clone();
        }

        FixedRankEnumerator(NetArray owner, int start, int length)
        {
            this.owner = owner;
            this.start = start;
            this.last = start + length - 1;
            // One index per dimension; reset sets them from start.
            this.indices = new int[owner.getRank()];
            this.reset();
        }

        private void checkState()
        {
            if (this.position < this.start)
            {
                throw new InvalidOperationException("Enumeration has not started");
            }

            if (this.finished)
            {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next()
        {
            checkState();
            return this.owner.getElementByIndices(this.indices);
        }

        @Override
        public void setCurrent(Object value)
        {
            checkState();
            this.owner.setElementByIndices(value, this.indices);
        }

        /**
         * Increments the last index and carries any overflow outward. Example: [2][3] at (0,2)
         * moves to (0,3), which passes upper bound 2, so dimension 1 resets to 0 and dimension 0
         * increments, giving (1,0).
         */
        private void advance()
        {
            this.position++;
            if (this.position > this.last)
            {
                this.finished = true;
                return;
            }

            int rank = this.owner.getRank();
            // The loop then checks each dimension from innermost to outermost, so one carry may
            // trigger the next.
            this.indices[rank - 1]++;

            // Carry overflowing indices into the next outer dimension
            for (int dim = rank - 1; dim >= 0; dim--)
            {
                if (this.indices[dim] > this.owner.getUpperBound(dim))
                {
                    // An overflow in dimension 0 means every element has been visited.
                    if (dim == 0)
                    {
                        // end of enumeration
                        this.finished = true;
                        this.indices[0] = this.owner.getLowerBound(0);
                        return;
                    }

                    for(int j = dim; j < rank; j++)
                    {
                        this.indices[j] = owner.getLowerBound(j);
                    }

                    this.indices[dim - 1]++;
                }
            }
        }

        /**
         * Advances before reporting, as in VectorEnumerator, so next must follow a true hasNext.
         */
        @Override
        public boolean hasNext()
        {
            if (this.finished)
            {
                return false;
            }

            this.advance();
            return !this.finished;
        }

        /**
         * Splits start into per-dimension indices by repeated division, innermost first;
         * MathUtils.divRem returns the quotient and leaves the remainder in iBackup[0]. Example:
         * [2][3] with start 4: 4 by 3 gives index 1 and quotient 1, then 1 by 2 gives index 1, so
         * (1,1) is flat position 4.
         */
        @Override
        public void reset()
        {
            // One element before start
            this.position = start - 1;

            // Find indices of start position
            int[] iBackup = new int[] { this.start };
            // cSpace ends as the product of all dimension lengths, the total element count.
            int cSpace = 1;
            for (int dim = this.owner.getRank() - 1; dim >= 0; dim--)
            {
                int size = this.owner.getDimensionLength(dim);
                int quotient = MathUtils.divRem(iBackup[0], size, iBackup);
                this.indices[dim] = iBackup[0];
                iBackup[0] = quotient;
                cSpace *= size;
            }

            // Step the last index back so the first advance lands on the start element;
            // enumeration is finished at once if the array is empty
            int dimSize = this.owner.getDimensionLength(this.indices.length - 1);
            // Example: start 0 gives (0,-1), and the first advance moves it to (0,0).
            this.indices[this.indices.length - 1] = this.indices[this.indices.length - 1] - 1;
            this.finished = (cSpace * dimSize == 0) || (this.start > this.last);
        }

        /**
         * Returns a copy of this enumerator; the copy is not reset.
         */
        @Override
        public Object copy()
        {
            return cloneEnumerator();
        }

        protected Object cloneEnumerator()
        {
            try
            {
                return this.clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException
        {
            return new FixedRankEnumerator(this);
        }

        @Override
        public void remove()
        {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Shape of a wrapped array, measured once and shared by every access through the view.
     */
    private static final class ArrayInfo
    {
        private final int rank;
        private final Class<?> elementType;
        private final int[] lengths;
        private final boolean jagged;
        private final long totalLength;

        /**
         * Walks the array class's component types counting levels, stopping at rank when jagged.
         * Example: int[][] at rank 2 gives element type int; jagged at rank 1 it gives int[]. It
         * then measures each dimension by following element 0 at every level, so a rectangular
         * layout is read off the first entry.
         */
        private ArrayInfo(Object array, int rank, boolean jagged)
        {
            // unwrap array and compute ranks
            int realRank = 0;
            Class<?> cachedType = null;
            Class<?> nextType = array.getClass().getComponentType();
            while(nextType != null)
            {
                cachedType = nextType;
                realRank++;
                nextType = cachedType.getComponentType();

                if (jagged && realRank == rank)
                {
                    break;
                }
            }

            // A class with no component type is not an array.
            if (realRank == 0)
            {
                throw new ArgumentException("Array required");
            }

            // The requested rank may be lower than the nesting but never higher.
            if (rank > realRank)
            {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }

            this.rank = rank;
            this.elementType = cachedType;
            this.lengths = new int[this.rank];
            // Dimensions not reached by the measuring loop keep -1, which getDimensionLength turns
            // into 0.
            for (int i = 0; i < rank; i++)
            {
                // stays -1 for dimensions that follow a zero-length dimension
                this.lengths[i] = -1;
            }

            this.jagged = jagged;

            // Example: int[2][3] measures 2 at level 0 (stored 1, total 2), follows row 0, then
            // measures 3 (stored 2, total 6).
            Object currentOffset = array;
            int currentRank = 0;
            int totalLength = 1;
            ArrayAccessor indexCounter = ArrayAccessor.forObjects();
            ArrayAccessor lengthCounter = ArrayAccessor.forType(this.elementType);
            while (true)
            {
                // A null row in a non-jagged array cannot be measured and is rejected.
                if (currentOffset == null && !jagged)
                {
                    throw new ArgumentException("Jagged array not expected", "array");
                }

                // Every level above the innermost is read with the Object accessor; only the
                // innermost uses the element-type accessor.
                boolean iterate = currentRank < rank - 1;
                // Intermediate arrays and the innermost element array are measured with different accessors
                int currentRankLength = iterate ? indexCounter.lengthOf(currentOffset) : lengthCounter.lengthOf(currentOffset);

                totalLength *= currentRankLength;

                // A zero length ends the walk, since no element 0 exists to follow.
                if (totalLength == 0)
                {
                    break;
                }

                lengths[currentRank] = currentRankLength - 1;

                if (!iterate)
                {
                    break;
                }

                // Follows the first entry to measure the next level.
                currentOffset = NetArray.getArrayValue(indexCounter, currentOffset, 0);
                currentRank++;
            }

            this.totalLength = totalLength;
        }

        final boolean hasLowerBounds()
        {
            return false;
        }

        final boolean isSingleLevel()
        {
            return false;
        }
    }

    /**
     * Adds a write to the element at the current position, which clearRange, fillDefaults and
     * newFilledArray use.
     */
    private static interface ArrayEnumerator extends NetEnumerable, NetEnumerator, Cloneable
    {
        void setCurrent(Object value);
    }

    /**
     * Generic fixed-size list over a view; reads and writes go to the array, while add, insert,
     * remove and clear throw.
     */
    private static class FixedSizeList<T> implements NetGenericList<T>
    {
        private NetArray array;

        private FixedSizeList(NetArray array)
        {
            this.array = array;
        }

        @Override
        public int indexOfItem(T item)
        {
            // Goes through NetArray.indexOf, so absence gives -1 and a multi-dimensional view
            // throws RankException.
            return this.array.indexOf(item);
        }

        @Override
        public void insertItem(int index, T item)
        {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAtIndex(int index)
        {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public T getItem(int index)
        {
            // Unchecked cast; an element of another type fails only where the caller uses it as T.
            return (T) this.array.getItem(index);
        }

        @Override
        public void setItem(int index, T item)
        {
            this.array.setItem(index, item);
        }

        @Override
        public int size()
        {
            return this.array.getLength();
        }

        @Override
        public boolean isFixedSize()
        {
            return true;
        }

        @Override
        public void addItem(T item)
        {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear()
        {
            // Unlike NetArray.clear, which resets elements to defaults, this list refuses to
            // clear.
            throw new NotSupportedException("Collection is read-only");
        }

        @Override
        public boolean containsItem(T item)
        {
            return this.array.contains(item);
        }

        @Override
        public void copyToArray(T[] destinationArray, int arrayIndex)
        {
            // The destination is wrapped and filled by copyTo, so its index checks and Wrapper
            // cloning apply.
            this.array.copyTo(NetArray.<T>wrap(destinationArray), arrayIndex);
        }

        @Override
        public boolean removeItem(T item)
        {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public NetGenericEnumerator<T> getGenericEnumerator()
        {
            return new ListEnumerator<T>();
        }

        @Override
        public NetEnumerator getEnumerator()
        {
            return getGenericEnumerator();
        }

        @Override
        public Iterator iterator()
        {
            return getGenericEnumerator();
        }

        /**
         * Each ListEnumerator takes a new enumerator from the array, so separate enumerations do
         * not share a position.
         */
        private class ListEnumerator<T> implements NetGenericEnumerator<T>
        {
            NetEnumerator enumerator = array.getEnumerator();

            @Override
            public T next()
            {
                return (T) this.enumerator.next();
            }

            @Override
            public void remove()
            {
                this.enumerator.remove();
            }

            @Override
            public boolean hasNext()
            {
                // Delegates directly, so hasNext also advances the underlying enumerator.
                return this.enumerator.hasNext();
            }

            @Override
            public void reset()
            {
                this.enumerator.reset();
            }

            @Override
            public void dispose()
            {
            }
        }
    }

    /**
     * Adapts an AsyncComparer to Comparator so it can drive the sort methods.
     */
    public static class ComparisonAdapter<T> implements Comparator<T>
    {
        private final AsyncComparer<T> comparison;

        public ComparisonAdapter(AsyncComparer<T> comparison)
        {
            this.comparison = comparison;
        }

        @Override
        public int compare(T o1, T o2)
        {
            return this.comparison.compare(o1, o2);
        }
    }

    /**
     * View of rank 2 or more; flat positions are mapped to indices in row-major order and resolved
     * level by level.
     */
    private final static class MultiDimArray extends ArrayImpl
    {
        private MultiDimArray(Object array, int rank, boolean jagged)
        {
            super(array, rank, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int index, int count)
        {
            return new FixedRankEnumerator(this, index, count);
        }

        @Override
        protected Object getElementAt(int i)
        {
            return getElementByIndices(toIndices(i));
        }

        // Converts a flat element number into per-dimension indices
        private int[] toIndices(int i)
        {
            ArrayInfo info = getInfo();
            int[] indices = new int[info.rank];
            for(int j = info.rank - 1; j >= 0; j--)
            {
                int length = getDimensionLength(j);
                indices[j] = i % length;
                i /= length;
            }

            return indices;
        }

        @Override
        protected Object getElementByIndices(int... indices)
        {
            // The number of indices must equal the rank.
            if (getInfo().rank != indices.length)
            {
                throw new ArgumentException("Indices length does not match the array rank.");
            }

            Object current = this.getArray();
            for (int i = 0; i < indices.length; i++)
            {
                // Levels above the innermost are read as Object; the last read uses the
                // element-type accessor.
                current = getArrayValue(i == indices.length - 1 ? getAccessor() : ArrayAccessor.forObjects(), current, indices[i]);
            }

            return current;
        }

        /**
         * Writes go through the base setElementByIndices, which does the null-to-default and type
         * checks.
         */
        @Override
        protected void setElementAt(Object value, int i)
        {
            setElementByIndices(value, toIndices(i));
        }
    }

    /**
     * Rank-1 view in which the flat position and the single index are the same.
     */
    private final static class SingleDimArray extends ArrayImpl
    {
        private SingleDimArray(Object array, boolean jagged)
        {
            super(array, 1, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int index, int count)
        {
            return new VectorEnumerator(this, index, count);
        }

        @Override
        protected Object getElementAt(int i)
        {
            return getElementByIndices(i);
        }

        @Override
        protected Object getElementByIndices(int... indices)
        {
            // Only the first index is used; the rank was already checked by getValueByIndices or
            // matches because this view is rank 1.
            int i = indices[0];
            return getArrayValue(getAccessor(), getArray(), i);
        }

        @Override
        protected void setElementAt(Object value, int i)
        {
            setElementByIndices(value, i);
        }

        /**
         * Same null-to-default conversion and widening check as the base method, but writes
         * straight into the top-level array with no level walk.
         */
        @Override
        protected void setElementByIndices(Object value, int... indices)
        {
            int i = indices[0];
            Class<?> charset = this.getInfo().elementType;
            if (value == null && charset.isPrimitive())
            {
                value = ObjectConverter.defaultValue(charset);
            }

            if (value != null && !TypeUtils.isAssignable(value.getClass(), charset) && (charset.isPrimitive() || TypeUtils.getWrapperType(charset) != null))
            {
                throw new ArgumentException(
                    "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }

            try
            {
                setArrayValue(getAccessor(), this.getArray(), i, value);
            }
            catch (ArgumentOutOfRangeException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                throw new TypeMismatchException("Cannot save value in this array");
            }
        }
    }

    /**
     * Holds the backing array, its ArrayInfo and an element accessor, all fixed for the life of
     * the view.
     */
    private abstract static class ArrayImpl extends NetArray
    {
        private final Object data;
        private final ArrayInfo info;
        private final ArrayAccessor accessor;

        ArrayImpl(Object data, ArrayInfo info)
        {
            this.data = data;
            this.info = info;
            // The accessor is chosen from the measured element type, which for a jagged view may
            // itself be an array type.
            this.accessor = ArrayAccessor.forType(info.elementType);
        }

        ArrayImpl(Object array, int rank, boolean jagged)
        {
            // Measuring the array in ArrayInfo may throw for a non-array, a too-deep rank or a
            // null row in a non-jagged array.
            this(array, new ArrayInfo(array, rank, jagged));
        }

        @Override
        protected final Object getArray()
        {
            return data;
        }

        @Override
        protected final ArrayInfo getInfo()
        {
            return this.info;
        }

        @Override
        protected final ArrayAccessor getAccessor()
        {
            return this.accessor;
        }

        /**
         * Returns a fresh enumerator over every element, the same as getEnumerator.
         */
        @Override
        public Iterator iterator()
        {
            return super.getEnumerator();
        }
    }

    /**
     * Creates a new element for each empty slot in newFilledArray and for the temporary array of
     * copyRangeTyped.
     */
    public static abstract class ElementFactory<T>
    {
        public abstract T create();
    }
}
