/*
 * An array-backed growable list that serves both the java.util.List methods and a second family of
 * index, range and predicate methods that validate arguments and throw argument exceptions.
 * Elements live in items[0..size), and capacity grows by doubling through ensureCapacity.
 * Content-changing calls increment version. Enumerator captures version when it is created and
 * compares it in hasNext and reset. ListWrapper, made by fromList or wrap, overrides the same
 * methods to read and write through a java.util.List and keeps its own counter. iterator() hands
 * out a version-checked Enumerator, while listIterator() uses ItemListIterator directly over the
 * raw array.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.runtime.Action;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.ArrayOperations;
import com.aspose.barcode.internal.runtime.AsyncComparer;
import com.aspose.barcode.internal.runtime.AsyncConverter;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.Predicate;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.conversion.Wrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

@ArrayMarker
public class ItemList<T> implements NetGenericList<T>, List<T>, ItemCollection<T>, Enumerable<T> {
   /**
    * Backing store. Slots 0..size-1 hold the elements; clear, removeAt, removeRange and
    * removeMatching set vacated slots back to null so removed elements are no longer referenced.
    */
   private Object[] items;
   /**
    * Count of live elements, always between 0 and items.length.
    */
   private int size;
   /**
    * Raised by content-changing calls; an Enumerator compares it with its captured copy and
    * refuses to go on once they differ.
    */
   private int version;
   /**
    * Returned by getSyncRoot for callers that lock externally; nothing in this class synchronizes
    * on it.
    */
   private final Object syncRoot = new Object();

   /**
    * Shared zero-length array for empty lists, assigned once in the static initializer. It is
    * never written, because the first append replaces it through ensureCapacity and Arrays.copyOf.
    */
   static Object[] EMPTY_ARRAY;

   /**
    * Starts on the shared empty array, so the first append allocates DEFAULT_CAPACITY, 4 slots.
    */
   public ItemList() {
      this.items = EMPTY_ARRAY;
   }

   /**
    * Copies the collection in iteration order through append. The version bumps this causes are
    * harmless, since no enumerator can exist yet.
    */
   public ItemList(ByteCollection<T> collection) {
      if ((collection == null)) {
         throw new ArgumentNullException("collection");
      }
      this.items = EMPTY_ARRAY;
      this.appendAll(collection);
   }

   /**
    * Same as the collection constructor but from an array; null elements are kept, and a null
    * array is reported under the name collection.
    */
   public ItemList(T[] array) {
      if ((array == null)) {
         throw new ArgumentNullException("collection");
      }
      this.items = EMPTY_ARRAY;
      this.appendArray(array);
   }

   /**
    * Preallocates exactly capacity slots; 0 is allowed and gives a new zero-length array rather
    * than the shared one.
    */
   public ItemList(int capacity) {
      if (capacity < 0) {
         throw new ArgumentOutOfRangeException("Parameter name: capacity");
      }
      items = new Object[capacity];
   }

   /**
    * Adopts the given array without copying. getRange uses this with a freshly filled array whose
    * first size slots are the elements.
    */
   private ItemList(T[] items, int size) {
      this.items = items;
      this.size = size;
   }

   /**
    * Enumerator reads the counter through this method, so ListWrapper can substitute its own.
    */
   protected int getVersion() {
      return this.version;
   }

   /**
    * Null gives null; otherwise a ListWrapper whose overridden operations go to the given list.
    */
   public static <T> ItemList<T> fromList(List<T> list) {
      if (list == null)
         return null;
      return new ListWrapper<T>(list);
   }

   /**
    * New capacity is max(capacity*2, 4, size+additional). Example: full at 4 and appending gives
    * max(8, 4, 5) = 8; insertSelfCopy of 10 elements at capacity 10 gives max(20, 4, 20) = 20.
    */
   private void ensureCapacity(int additional) {
      int required = size + additional;
      if (required > items.length) {
         int max = Math.max(Math.max(getCapacity() * 2, DEFAULT_CAPACITY), required);
         setCapacity(max);
      }
   }
   
   /**
    * Validates the window [index, index+count) against the live elements. The sum is formed in
    * long after masking, so index 1 with count Integer.MAX_VALUE gives 2147483648, which exceeds
    * size instead of wrapping negative as int addition would.
    */
   private void checkRange(int index, int count) {
      if (index < 0) {
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }
      if (count < 0) {
         throw new ArgumentOutOfRangeException("Parameter name: count");
      }
      if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL)) {
         throw new ArgumentException("index and count exceed length of list");
      }
   }

   /**
    * Shared null check for every predicate method; ListWrapper declares its own identical static
    * one.
    */
   static <T> void checkMatch(Predicate<T> match) {
      if (match == null) {
         throw new ArgumentNullException("match");
      }
   }

   /**
    * Appends one element at a time, so capacity doubles as needed and version rises once per
    * element.
    */
   private void appendAll(ByteCollection<T> collection) {
      for (T item : collection) {
         this.append(item);
      }
   }

   private void appendArray(T[] array) {
      for (T item : array) {
         this.append(item);
      }
   }
   
   /**
    * Floor for the first growth of an empty list; see ensureCapacity.
    */
   private static final int DEFAULT_CAPACITY = 4;

   @Override
   public void append(T item) {
      // Grows only when full; ensureCapacity(1) always adds at least one slot because it takes at
      // least double the capacity or 4.
      if (size == items.length) {
         this.ensureCapacity(1);
      }
      items[size++] = item;
      version++;
   }

   /**
    * Version rises once per appended element and once more at the end, so even an empty collection
    * bumps it.
    */
   public void addRange(ByteCollection<T> collection) {
      if (collection == null) {
         throw new ArgumentNullException("collection");
      }
      this.appendAll(collection);
      version++;
   }

   /**
    * Same counting as the collection form: one bump per element from append plus one here.
    */
   public void addRange(T[] array) {
      if (array == null) {
         throw new ArgumentNullException("collection");
      }
      for (T t : array)
         append(t);
      version++;
   }

   public GenericArrayWrapper<T> asArrayWrapper() {
      return new GenericArrayWrapper<T>(this);
   }

   /**
    * Searches only 0..size-1, so the null slots of spare capacity can never match a null item.
    */
   public int indexOfItem(T item) {
      return ArrayOperations.indexOfRange(items, 0, size, item);
   }

   public int indexOfItem(T item, Comparator<T> comparer) {
      return ArrayOperations.indexOfRangeWith(items, 0, size, item, comparer);
   }

   public int indexOfItem(int index, int count, T item, Comparator<T> comparer) {
      // The window is checked first so the search never reads past the live elements.
      checkRange(index, count);
      return ArrayOperations.indexOfRangeWith(items, index, count, item, comparer);
   }

   @Override
   public void clear() {
      // Nulls every slot up to the capacity, not just the live ones, and keeps the array, so
      // capacity is unchanged.
      ArrayOperations.clearRange(items, 0, items.length);
      size = 0;
      version++;
   }

   @SuppressWarnings("unchecked")
   public <TOutput> ItemList<TOutput> convertAll(AsyncConverter<T, TOutput> converter) {
      ItemList<TOutput> result;
      {
         result = (ItemList<TOutput>) new ItemList<T>(size);
      }
      if (converter == null) {
         throw new ArgumentNullException("converter");
      }
      for (int i = 0; i < size; ++i) {
         result.items[i] = converter.convert((T) items[i]);
      }
      result.size = size;
      return result;
   }

   /**
    * Copies size elements to the start of array, which must have room for all of them.
    */
   public void copyTo(T[] array) {
      NetArray.copyRange(NetArray.wrap(items), 0, NetArray.wrap(array), 0, size);
   }

   @Override
   public void copyTo(T[] array, int arrayIndex) {
      NetArray.copyRange(NetArray.wrap(items), 0, NetArray.wrap(array), arrayIndex, size);
   }

   public void copyTo(int index, T[] array, int arrayIndex, int count) {
      // Only the source window is checked against size; the destination bounds are left to
      // NetArray.copyRange.
      checkRange(index, count);
      NetArray.copyRange(NetArray.wrap(items), index, NetArray.wrap(array), arrayIndex, count);
   }

   public boolean exists(Predicate<T> match) {
      checkMatch(match);
      return searchForward(0, size, match) != -1;
   }

   /**
    * Returns null both when nothing matches and when the first match is itself null; findIndex
    * tells these apart.
    */
   public T find(Predicate<T> match) {
      checkMatch(match);
      int index = searchForward(0, size, match);
      return index != -1 ? (T) items[index] : null;
   }

   public ItemList<T> findAll(Predicate<T> match) {
      checkMatch(match);
      return collectMatches(match);
   }
   
   /**
    * Builds a new independent list holding every matching element in its original order.
    */
   private ItemList<T> collectMatches(Predicate<T> match) {
      ItemList<T> result = new ItemList<T>();
      for (int i = 0; i < size; i++)
         if (match.test((T) items[i])) {
            result.append((T) items[i]);
         }
      return result;
   }

   public int findIndex(Predicate<T> match) {
      checkMatch(match);
      return searchForward(0, size, match);
   }

   /**
    * startIndex may equal size, which gives an empty window and -1. Example: with size 5,
    * startIndex 2 tests positions 2, 3 and 4.
    */
   public int findIndex(int startIndex, Predicate<T> match) {
      checkMatch(match);
      checkIndexInclusive(startIndex);
      return searchForward(startIndex, size - startIndex, match);
   }

   public int findIndex(int startIndex, int count, Predicate<T> match) {
      checkMatch(match);
      checkRange(startIndex, count);
      return searchForward(startIndex, count, match);
   }

   /**
    * Forward scan over [start, start+count); each caller validates the window first, so end never
    * exceeds size.
    */
   private int searchForward(int start, int count, Predicate<T> match) {
      int end = start + count;
      for (int i = start; i < end; i++)
         if (match.test((T) items[i])) {
            return i;
         }
      return -1;
   }

   public T findLast(Predicate<T> match) {
      checkMatch(match);
      // The backward scan covers the whole list, so the match nearest the end wins; getAt then
      // rereads that element with its own bounds check.
      int index = searchBackward(0, size, match);
      if (index != -1) {
         return getAt(index);
      }
      else {
         return null;
      }
   }

   public int findLastIndex(Predicate<T> match) {
      checkMatch(match);
      return this.searchBackward(0, size, match);
   }

   /**
    * Searches from startIndex back to 0, which is a window of startIndex+1 elements starting at 0.
    * Example: startIndex 3 tests positions 3, 2, 1, 0.
    */
   public int findLastIndex(int startIndex, Predicate<T> match) {
      checkMatch(match);
      this.checkIndexInclusive(startIndex);
      return this.searchBackward(0, startIndex + 1, match);
   }

   /**
    * The window ends at startIndex and extends count elements toward the front: startIndex 5 with
    * count 3 gives start 3 and tests 5, 4, 3. A count that reaches below 0 makes start negative,
    * and checkRange rejects it.
    */
   public int findLastIndex(int startIndex, int count, Predicate<T> match) {
      checkMatch(match);
      int start = startIndex - count + 1;
      checkRange(start, count);
      return this.searchBackward(start, count, match);
   }

   /**
    * Pre-decrementing end means the first position tested is start+count-1 and the last is start;
    * count 0 returns -1 without calling the predicate.
    */
   private int searchBackward(int start, int count, Predicate<T> match) {
      int end = start + count;
      while (end != start)
         if (match.test((T) items[--end])) {
            return end;
         }
      return -1;
   }

   public void forEachItem(Action<T> action) {
      if (action == null) {
         throw new ArgumentNullException("action");
      }
      // The condition rereads size on every pass, so an action that appends to this list lengthens
      // the walk.
      for (int i = 0; i < size; i++)
         action.accept((T) items[i]);
   }

   /**
    * Each call gives a fresh enumerator positioned before the first element and tied to the
    * current version.
    */
   public Enumerator<T> newEnumerator() {
      return new ItemList.Enumerator<T>(this);
   }

   @SuppressWarnings("unchecked")
   public ItemList<T> getRange(int index, int count) {
      ItemList<T> result = null;
      checkRange(index, count);
      Object[] array = new Object[count];
      NetArray.copyRange(NetArray.wrap(items), index, NetArray.wrap(array), 0, count);
      {
         result = (ItemList<T>) new ItemList((T[]) array, count);
      }
      return result;
   }

   @Override
   public int indexOfElement(T item) {
      return NetArray.genericIndexOfRange(items, item, 0, size);
   }

   /**
    * index may equal size, which gives an empty window of size-index elements.
    */
   public int indexOfElement(T item, int index) {
      this.checkIndexInclusive(index);
      return NetArray.genericIndexOfRange(items, item, index, size - index);
   }

   /**
    * Same window checks as checkRange, but all three failures throw ArgumentOutOfRangeException
    * rather than ArgumentException for the overrun.
    */
   public int indexOfElement(T item, int index, int count) {
      if (index < 0) {
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }
      if (count < 0) {
         throw new ArgumentOutOfRangeException("Parameter name: count");
      }
      if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL)) {
         throw new ArgumentOutOfRangeException(
               "Parameter name: index and count exceed length of list");
      }
      return ArrayOperations.indexOfValue(items, item, index, count);
   }

   // Accepts 0..size; the unsigned comparison also rejects negative values
   private void checkIndexInclusive(int index) {
      if (index >= 0 && ((index & 0xFFFFFFFFL) <= (size & 0xFFFFFFFFL))) {
         return;
      }
      throw new ArgumentOutOfRangeException("Parameter name: index");
   }

   @Override
   public void insert(int index, T item) {
      checkIndexInclusive(index);
      if (size == items.length) {
         this.ensureCapacity(1);
      }
      shiftElements(index, 1);
      items[index] = item;
      version++;
   }

   /**
    * A snapshot is needed because the shift moves the very elements being inserted. Example: [a,b]
    * at index 1 snapshots [a,b], shifts b to 3 and copies in, giving [a,a,b,b]. Version is bumped
    * by insertRange, not here.
    */
   void insertSelfCopy(int index) {
      T[] copy = (T[]) new Object[size];
      this.copyTo(copy, 0);
      this.ensureCapacity(size);
      shiftElements(index, copy.length);
      NetArray.copyRange(NetArray.wrap(copy), 0, NetArray.wrap(items), index, copy.length);
   }

   public void insertRange(int index, ByteCollection<T> collection) {
      if ((collection == null)) {
         throw new ArgumentNullException("collection");
      }
      checkIndexInclusive(index);
      // A reference test: only this same object takes the snapshot path. Other collections are
      // inserted element by element, each raising version, plus the final bump below.
      if (collection == this) {
         insertSelfCopy(index);
      }
      else {
         insertAllAt(index, collection);
      }
      version++;
   }

   private void insertAllAt(int index, ByteCollection<T> collection) {
      for (T item : collection) {
         // index advances after each insert so the elements keep their iteration order at the
         // target position.
         this.insert(index++, item);
      }
   }

   @Override
   public int lastIndexOf(Object item) {
      // An empty list returns early because the start index size-1 would be -1. Otherwise the
      // search starts at the last element and spans all size elements.
      if (this.size == 0)
         return -1;
      return ArrayOperations.lastIndexOfValue(this.items, item, this.size - 1, this.size);
   }

   public int lastIndexOfElement(T item, int startIndex) {
      this.checkIndexInclusive(startIndex);
      // Searches from startIndex toward 0, a count of startIndex+1 elements.
      return ArrayOperations.lastIndexOfValue(this.items, item, startIndex, startIndex + 1);
   }

   /**
    * The window runs from startIndex back over count elements, so startIndex - count + 1 must not
    * be negative. Example: startIndex 4 with count 5 ends at 0 and passes; count 6 throws. Only
    * the lower end is checked here, so the caller keeps startIndex below size.
    */
   public int lastIndexOfElement(T item, int startIndex, int count) {
      if (startIndex < 0) {
         throw new ArgumentOutOfRangeException("index", startIndex, "index is negative");
      }
      if (count < 0) {
         throw new ArgumentOutOfRangeException("count", count, "count is negative");
      }
      if (startIndex - count + 1 < 0) {
         throw new ArgumentOutOfRangeException("cound", count, "count is too large");
      }
      return ArrayOperations.lastIndexOfValue(this.items, item, startIndex, count);
   }
   
   @Override
   public boolean removeElement(T item) {
      // Removes only the first occurrence and reports whether one was found.
      int index = indexOfElement(item);
      if (index != -1) {
         removeAt(index);
      }
      return index != -1;
   }

   /**
    * Compacts in one pass with first as the write position and next as the read position, testing
    * each element once. Example: [a,B,c,B,d] removing the B matches stops first at 1, writes c to
    * 1 and d to 2, and ends with first 3 and next 5; slots 3 and 4 are cleared, size becomes 3 and
    * 2 is returned.
    */
   public int removeMatching(Predicate<T> match) {
      checkMatch(match);
      int unusedIndex = 0;
      int unusedCount = 0;
      int first = 0;
      while (first < size && !match.test((T) items[first])) {
         first += 1;
      }
      // When nothing matches, nothing is written and version is left unchanged.
      if (first == size) {
         return 0;
      }
      version += 1;
      int next = first + 1;
      while (next < size) {
         if (!match.test((T) items[next])) {
            items[first++] = items[next];
         }
         next += 1;
      }
      // next equals the old size here, so next - first is the number of elements removed.
      if ((next - first) > 0) {
         ArrayOperations.clearRange(items, first, (next - first));
      }
      size = first;
      return (next - first);
   }

   @Override
   public void removeAt(int index) {
      // Negative indexes fail the first test; the unsigned comparison guards the upper end.
      if ((index < 0) || ((index & 0xFFFFFFFFL) >= (size & 0xFFFFFFFFL))) {
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }
      // A shift of -1 closes the gap, reduces size and clears the freed tail slot.
      shiftElements(index, -1);
      ArrayOperations.clearRange(items, this.size, 1);
      this.version++;
   }

   // Opens (count > 0) or closes (count < 0) a gap at index by moving the tail
   private void shiftElements(int index, int count) {
      if (count < 0) {
         // For a removal the copy source starts just after the gap. Example: size 6, removing 2 at
         // index 1 reads from 3, writes to 1 with length 3, then size becomes 4 and slots 4 and 5
         // are cleared.
         index -= count;
      }
      // Inserting at the end (index == size) leaves nothing to move.
      if (index < this.size) {
         NetArray.copyRange(NetArray.wrap(this.items), index,
               NetArray.wrap(this.items), index + count, this.size - index);
      }
      this.size += count;
      if (count < 0) {
         // Clears the vacated tail so removed elements are no longer referenced.
         ArrayOperations.clearRange(this.items, this.size, -count);
      }
   }

   public void removeRange(int index, int count) {
      checkRange(index, count);
      // count 0 passes checkRange and changes nothing, not even version.
      if (count > 0) {
         shiftElements(index, -count);
         ArrayOperations.clearRange(items, this.size, count);
         this.version++;
      }
   }

   public void reverse() {
      // Reverses only the live range, leaving the spare null slots at the end.
      ArrayOperations.reverseRange(items, 0, size);
      this.version++;
   }

   public void reverse(int index, int count) {
      checkRange(index, count);
      ArrayOperations.reverseRange(items, index, count);
      this.version++;
   }

   public void sort() {
      // Natural ordering over the live range; elements must be mutually Comparable, or Arrays.sort
      // throws ClassCastException.
      Arrays.sort(items, 0, size);
      version++;
   }

   @Override
   public void sort(Comparator comparer) {
      // A null comparer means natural ordering, as Arrays.sort treats it.
      Arrays.sort(items, 0, size, comparer);
      version++;
   }

   public void sortWithComparison(AsyncComparer<T> comparison) {
      if (comparison == null) {
         throw new ArgumentNullException("comparison");
      }
      Arrays.sort(items, 0, size, new NetArray.ComparisonAdapter(comparison));
      version++;
   }

   public void sort(int index, int count, Comparator<T> comparer) {
      checkRange(index, count);
      // Arrays.sort takes an exclusive end, hence index + count for positions
      // index..index+count-1.
      Arrays.sort((T[]) items, index, index + count, comparer);
      this.version++;
   }

   @Override
   public <T> T[] toArray(T[] array) {
      if (array.length < this.size)
         return (T[]) Arrays.copyOf(this.items, this.size, array.getClass());
      System.arraycopy(this.items, 0, array, 0, this.size);
      if (array.length > this.size)
         array[this.size] = null;

      return array;
   }

   /**
    * Shrinks capacity to exactly size; an empty list gets a new zero-length array.
    */
   public void trimToSize() {
      setCapacity(size);
   }

   /**
    * An empty list returns true, since no element fails the predicate.
    */
   public boolean trueForAll(Predicate<T> match) {
      checkMatch(match);
      for (int i = 0; i < size; i++)
         if (!match.test((T) items[i])) {
            return false;
         }
      return true;
   }

   public int getCapacity() {
      return items.length;
   }

   /**
    * Reallocates to exactly value slots and copies the elements; values below size are rejected,
    * and a value equal to the current length still makes a new array.
    */
   public void setCapacity(int value) {
      if ((value & 0xFFFFFFFFL) < (size & 0xFFFFFFFFL)) {
         throw new ArgumentOutOfRangeException();
      }
      items = Arrays.copyOf(items, value);
   }

   @Override
   public int size() {
      return this.size;
   }

   @Override
   public T getAt(int index) {
      // The unsigned comparison also rejects negative indexes
      if ((index & 0xFFFFFFFFL) >= (size & 0xFFFFFFFFL)) {
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }
      return (T) this.items[index];
   }

   @Override
   public void setAt(int index, T value) {
      // checkIndexInclusive admits size, so this explicit test narrows the valid range to
      // 0..size-1. The write bumps version, so live enumerators fail afterwards.
      checkIndexInclusive(index);
      if (index == size) {
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }
      items[index] = value;
      version++;
   }

   @Override
   public Iterator iterator() {
      return newEnumerator();
   }

   @Override
   public NetGenericEnumerator getGenericEnumerator() {
      return newEnumerator();
   }

   @Override
   public NetEnumerator getNetEnumerator() {
      return newEnumerator();
   }

   public void copyTo(NetArray array, int arrayIndex) {
      if (array == null) {
         throw new ArgumentNullException("array");
      }
      // Only single-dimensional, zero-based NetArray targets are accepted; size elements are
      // written starting at arrayIndex.
      if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
         throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
      }
      NetArray.copyRange(NetArray.wrap(items), 0, array, arrayIndex, size);
   }

   @Override
   public boolean isReadOnly() {
      return false;
   }

   /**
    * Reports false; callers sharing the list across threads must lock getSyncRoot themselves.
    */
   public boolean isSynchronized() {
      return false;
   }

   public Object getSyncRoot() {
      return syncRoot;
   }

   public boolean isFixedSize() {
      return false;
   }


   /**
    * Returns the same object typed as List; no copy is made.
    */
   public static <T> List<T> asList(ItemList<T> list) {
      return list;
   }

   // Adapts an existing java.util.List; elements are read from and written to the wrapped list
   static class ListWrapper<T> extends ItemList<T> {
      /**
       * The list every overridden method reads and writes. The default ArrayList is replaced by
       * the source when an existing list is wrapped.
       */
      private List<T> list = new ArrayList<T>();
      /**
       * Hides the outer version field; getVersion is overridden to return this one, so enumerators
       * see changes made through the wrapper. Changes made to the wrapped list directly do not
       * touch it.
       */
      private int version;

      public ListWrapper() {}

      /**
       * super(source.size()) sizes the inherited array, and super.append fills it through
       * ItemList.append, bypassing the wrapper's own append, which writes to list. The field
       * initializer has already run by then, and list is then set to the source itself. The
       * overridden methods use list, not that array.
       */
      public ListWrapper(List<T> source) {
         super(source.size());
         for (T item : source) {
            super.append(item);
         }
         this.list = source;
      }

      /**
       * The implicit super() leaves the inherited array empty; the elements go into a new
       * ArrayList through the wrapper's append.
       */
      public ListWrapper(ByteCollection<T> collection) {
         if ((collection == null)) {
            throw new ArgumentNullException("collection");
         }
         list = new ArrayList<T>();
         this.appendAll(collection);
      }

      /**
       * capacity only presizes the ArrayList; size stays 0.
       */
      public ListWrapper(int capacity) {
         if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: capacity");
         }
         list = new ArrayList<T>(capacity);
      }

      @Override
      protected int getVersion() {
         return version;
      }

      @Override
      public void addRange(ByteCollection<T> collection) {
         if ((collection == null)) {
            throw new ArgumentNullException("collection");
         }
         // Version rises once per element through append and once more below.
         this.appendAll(collection);
         version++;
      }

      @Override
      public void addRange(T[] array) {
         if ((array == null)) {
            throw new ArgumentNullException("collection");
         }
         for (T t : array)
            append(t);
         version++;
      }

      @Override
      public GenericArrayWrapper<T> asArrayWrapper() {
         return new GenericArrayWrapper<T>(this);
      }

      @Override
      public int indexOfItem(T item) {
         // list.toArray() takes a full snapshot on every call before the search runs.
         return ArrayOperations.indexOfRange(list.toArray(), 0, list.size(), item);
      }

      @Override
      public int indexOfItem(T item, Comparator<T> comparer) {
         return ArrayOperations.indexOfRangeWith(list.toArray(), 0, list.size(), item, comparer);
      }

      @Override
      public int indexOfItem(int index, int count, T item, Comparator<T> comparer) {
         checkRange(index, count);
         return ArrayOperations.indexOfRangeWith(list.toArray(), index, count, item, comparer);
      }

      /**
       * Same window check as the outer one, but measured against list.size(), because the outer
       * method is private and reads the outer size field.
       */
      private void checkRange(int index, int count) {
         if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
         }
         if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
         }
         if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (list.size() & 0xFFFFFFFFL)) {
            throw new ArgumentException("index and count exceed length of list");
         }
      }

      @Override
      public <TOutput> ItemList<TOutput> convertAll(AsyncConverter<T, TOutput> converter) {
         // Builds a plain array-backed ItemList, not a wrapper; each source element is read
         // through getAt, that is list.get.
         ItemList<TOutput> result;
         {
            result = (ItemList<TOutput>) new ItemList<T>(list.size());
         }
         if (converter == null) {
            throw new ArgumentNullException("converter");
         }
         for (int i = 0; i < list.size(); ++i) {
            result.items[i] = converter.convert(getAt(i));
         }
         result.size = list.size();
         return result;
      }

      @Override
      public void copyTo(T[] array) {
         NetArray.copyRange(NetArray.wrap(list.toArray()), 0, NetArray.wrap(array), 0, list.size());
      }

      @Override
      public void copyTo(T[] array, int arrayIndex) {
         NetArray.copyRange(NetArray.wrap(list.toArray()), 0, NetArray.wrap(array), arrayIndex, list.size());
      }

      @Override
      public void copyTo(int index, T[] array, int arrayIndex, int count) {
         checkRange(index, count);
         NetArray.copyRange(NetArray.wrap(list.toArray()), index, NetArray.wrap(array), arrayIndex, count);
      }

      @Override
      public boolean exists(Predicate<T> match) {
         checkMatch(match);
         return searchForward(0, list.size(), match) != -1;
      }

      /**
       * Reads through list.get, so its cost follows the wrapped list's get.
       */
      private int searchForward(int start, int count, Predicate<T> match) {
         int end = start + count;
         for (int i = start; i < end; i++)
            if (match.test(list.get(i))) {
               return i;
            }
         return -1;
      }

      static <T> void checkMatch(Predicate<T> match) {
         if (match == null) {
            throw new ArgumentNullException("match");
         }
      }

      @Override
      public T find(Predicate<T> match) {
         checkMatch(match);
         int index = searchForward(0, list.size(), match);
         return index != -1 ? list.get(index) : null;
      }

      @Override
      public ItemList<T> findAll(Predicate<T> match) {
         checkMatch(match);
         return collectMatches(match);
      }

      private ItemList<T> collectMatches(Predicate<T> match) {
         ItemList<T> result = new ItemList<T>();
         // size() is overridden to list.size(), so the loop covers the wrapped list.
         for (int i = 0; i < size(); i++)
            if (match.test(list.get(i))) {
               result.append(list.get(i));
            }
         return result;
      }

      @Override
      public int findIndex(Predicate<T> match) {
         checkMatch(match);
         return searchForward(0, list.size(), match);
      }

      @Override
      public int findIndex(int startIndex, Predicate<T> match) {
         checkMatch(match);
         checkIndexInclusive(startIndex);
         return searchForward(startIndex, list.size() - startIndex, match);
      }

      private void checkIndexInclusive(int index) {
         if (index >= 0 && ((index & 0xFFFFFFFFL) <= (list.size() & 0xFFFFFFFFL))) {
            return;
         }
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }

      @Override
      public int findIndex(int startIndex, int count, Predicate<T> match) {
         checkMatch(match);
         checkRange(startIndex, count);
         return searchForward(startIndex, count, match);
      }

      @Override
      public T findLast(Predicate<T> match) {
         checkMatch(match);
         int index = searchBackward(0, list.size(), match);
         if (index == -1) {
            return null;
         }
         return getAt(index);
      }

      private int searchBackward(int start, int count, Predicate<T> match) {
         int end = start + count;
         while (end != start)
            if (match.test(list.get(--end))) {
               return end;
            }
         return -1;
      }

      @Override
      public int findLastIndex(Predicate<T> match) {
         checkMatch(match);
         return this.searchBackward(0, list.size(), match);
      }

      @Override
      public int findLastIndex(int startIndex, Predicate<T> match) {
         checkMatch(match);
         this.checkIndexInclusive(startIndex);
         // Tests positions startIndex down to 0.
         return this.searchBackward(0, startIndex + 1, match);
      }

      @Override
      public int findLastIndex(int startIndex, int count, Predicate<T> match) {
         checkMatch(match);
         int start = startIndex - count + 1;
         checkRange(start, count);
         return this.searchBackward(start, count, match);
      }

      @Override
      public void forEachItem(Action<T> action) {
         if (action == null) {
            throw new ArgumentNullException("action");
         }
         for (int i = 0; i < list.size(); i++)
            action.accept(list.get(i));
      }

      @Override
      public Enumerator<T> newEnumerator() {
         return new ItemList.Enumerator<T>(this);
      }

      @Override
      public ItemList<T> getRange(int index, int count) {
         ItemList<T> result = null;
         // Copies from a snapshot into a new array-backed ItemList that is independent of the
         // wrapped list.
         checkRange(index, count);
         Object[] array = new Object[count];
         NetArray.copyRange(NetArray.wrap(list.toArray()), index, NetArray.wrap(array), 0, count);
         {
            result = (ItemList<T>) new ItemList((T[]) array, count);
         }
         return result;
      }

      @Override
      public int indexOfElement(T item) {
         // Uses List.indexOf, so equality is by equals, with null matched by null.
         return list.indexOf(item);
      }

      @Override
      public int indexOfElement(T item, int index) {
         this.checkIndexInclusive(index);
         return NetArray.genericIndexOfRange(list.toArray(), item, index, list.size() - index);
      }

      @Override
      public int indexOfElement(T item, int index, int count) {
         if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
         }
         if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
         }
         if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (list.size() & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException(
                  "Parameter name: index and count exceed length of list");
         }
         return ArrayOperations.indexOfValue(list.toArray(), item, index, count);
      }

      @Override
      public int lastIndexOf(Object item) {
         if (list.size() == 0)
            return -1;
         return ArrayOperations.lastIndexOfValue(list.toArray(), item, list.size() - 1, list.size());
      }

      @Override
      public int lastIndexOfElement(T item, int index) {
         this.checkIndexInclusive(index);
         return ArrayOperations.lastIndexOfValue(list.toArray(), item, index, index + 1);
      }

      @Override
      public int lastIndexOfElement(T item, int index, int count) {
         if (index < 0) {
            throw new ArgumentOutOfRangeException("index", index, "index is negative");
         }
         if (count < 0) {
            throw new ArgumentOutOfRangeException("count", count, "count is negative");
         }
         if (index - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("cound", count, "count is too large");
         }
         return ArrayOperations.lastIndexOfValue(list.toArray(), item, index, count);
      }

      @Override
      public boolean removeElement(T item) {
         int index = indexOfElement(item);
         if (index != -1) {
            removeAt(index);
         }
         return index != -1;
      }

      @Override
      public <T1> T1[] toArray(T1[] array) {
         // Delegates to the wrapped list's toArray(T[]), which keeps the same Collection contract.
         return list.toArray(array);
      }

      @Override
      public void trimToSize() {
         setCapacity(list.size());
      }

      @Override
      public boolean trueForAll(Predicate<T> match) {
         checkMatch(match);
         for (int i = 0; i < list.size(); i++)
            if (!match.test(list.get(i))) {
               return false;
            }
         return true;
      }

      @Override
      public int getCapacity() {
         // Reports the wrapped list's size, since its real capacity is not visible through List.
         return list.size();
      }

      /**
       * Capacity here is the wrapped list's size. Growing it only reserves room where the wrapped
       * list can (a java.util.ArrayList) and never changes its contents. trimToSize does nothing.
       */
      @Override
      public void setCapacity(int value) {
         if ((value & 0xFFFFFFFFL) < (list.size() & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException();
         }
         if (list instanceof ArrayList) {
            ((ArrayList<T>) list).ensureCapacity(value);
         }
      }

      @Override
      public int size() {
         return list.size();
      }

      @Override
      public T getAt(int index) {
         // Has no range check of its own; an out-of-range index raises whatever list.get throws,
         // IndexOutOfBoundsException for standard lists.
         return list.get(index);
      }

      @Override
      public void copyTo(NetArray array, int arrayIndex) {
         if (array == null) {
            throw new ArgumentNullException("array");
         }
         if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
            throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
         }
         NetArray.copyRange(NetArray.wrap(list.toArray()), 0, array, arrayIndex, list.size());
      }

      @Override
      public boolean isReadOnly() {
         return false;
      }

      @Override
      public boolean isSynchronized() {
         return false;
      }

      @Override
      public Object getSyncRoot() {
         // Returns the wrapper itself, unlike the outer class's private lock object.
         return this;
      }

      @Override
      public boolean isFixedSize() {
         return false;
      }

      @Override
      public boolean isEmpty() {
         return size() == 0;
      }

      @Override
      public boolean contains(Object o) {
         // null is matched by ==, other values by equals; get reads through list.
         if (o == null) {
            for (int i = 0; i < list.size(); i++)
               if (get(i) == null)
                  return true;
            return false;
         } else {
            for (int i = 0; i < list.size(); i++)
               if (o.equals(get(i)))
                  return true;
            return false;
         }
      }

      @Override
      public boolean containsElement(T o) {
         if (o == null) {
            for (int i = 0; i < list.size(); i++)
               if (list.get(i) == null)
                  return true;
            return false;
         } else {
            for (int i = 0; i < list.size(); i++)
               if (o.equals(list.get(i)))
                  return true;
            return false;
         }
      }

      @Override
      public Object[] toArray() {
         return list.toArray();
      }

      @Override
      public boolean add(T t) {
         // Version rises before delegating, so it increases even when the wrapped list leaves its
         // contents unchanged, for example remove of an absent object.
         version++;
         return list.add(t);
      }

      @Override
      public boolean remove(Object o) {
         version++;
         return list.remove(o);
      }

      @Override
      public boolean containsAll(Collection<?> collection) {
         return list.containsAll(collection);
      }

      @Override
      public boolean addAll(Collection<? extends T> collection) {
         version++;
         return list.addAll(collection);
      }

      @Override
      public boolean addAll(int index, Collection<? extends T> collection) {
         version++;
         return list.addAll(index, collection);
      }

      @Override
      public boolean removeAll(Collection<?> collection) {
         version++;
         return list.removeAll(collection);
      }

      @Override
      public boolean retainAll(Collection<?> collection) {
         version++;
         return list.retainAll(collection);
      }

      @Override
      public T get(int index) {
         return list.get(index);
      }

      @Override
      public T set(int index, T element) {
         version++;
         return list.set(index, element);
      }

      @Override
      public void add(int index, T element) {
         version++;
         list.add(index, element);
      }

      @Override
      public T remove(int index) {
         version++;
         return list.remove(index);
      }

      @Override
      public int indexOf(Object o) {
         return list.indexOf(o);
      }

      @Override
      public ListIterator listIterator() {
         return list.listIterator();
      }

      @Override
      public ListIterator listIterator(int index) {
         return list.listIterator(index);
      }

      @Override
      public List<T> subList(int fromIndex, int toIndex) {
         return list.subList(fromIndex, toIndex);
      }

      @Override
      public void append(T item) {
         list.add(item);
         version++;
      }

      @Override
      public void clear() {
         list.clear();
         version++;
      }

      @Override
      public void insert(int index, T item) {
         list.add(index, item);
         version++;
      }

      @Override
      public void insertRange(int index, ByteCollection<T> collection) {
         if (collection == null) {
            throw new ArgumentNullException("collection");
         }
         // Valid positions are 0..size; anything else falls through to the exception below.
         // Elements are added one at a time at advancing positions, so their order is kept.
         if (index >= 0 && ((index & 0xFFFFFFFFL) <= (list.size() & 0xFFFFFFFFL))) {
            int position = index;
            if (collection == this) {
               // Inserting the list into itself works on a snapshot
               Object[] copy = new Object[size()];
               copyTo((T[]) copy);
               for (Object item : copy) {
                  list.add(position++, (T) item);
               }
            }
            else {
               // A collection other than this one is read through its generic enumerator.
               Iterator iterator = collection.getGenericEnumerator();
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  list.add(position++, (T) item);
               }
            }
            version++;
            return;
         }
         throw new ArgumentOutOfRangeException("Parameter name: index");
      }

      /**
       * Same two-index compaction as the outer removeMatching, writing with list.set, then the
       * surplus tail is dropped from the end. Example: [a,B,c] removing B writes c to 1, leaving
       * first 2 and next 3, removes one trailing element to give [a,c], and returns 1.
       */
      @Override
      public int removeMatching(Predicate<T> match) {
         checkMatch(match);
         int unusedIndex = 0;
         int unusedCount = 0;
         int first = 0;
         while (first < list.size() && !match.test(list.get(first))) {
            first += 1;
         }
         if (first == list.size()) {
            return 0;
         }
         version += 1;
         int next = first + 1;
         while (next < list.size()) {
            if (!match.test(list.get(next))) {
               list.set(first++, list.get(next));
            }
            next += 1;
         }
         if ((next - first) > 0) {
            for (int i = 0; i < next - first; i++)
               list.remove(list.size() - 1);
         }
         return (next - first);
      }

      @Override
      public void removeAt(int index) {
         if ((index < 0) || ((index & 0xFFFFFFFFL) >= (list.size() & 0xFFFFFFFFL))) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
         }
         list.remove(index);
         version++;
      }

      @Override
      public void removeRange(int index, int count) {
         checkRange(index, count);
         if (count > 0) {
            // Removing at the same index count times works because each removal moves the
            // following elements down onto that index.
            for (int i = 0; i < count; i++)
               list.remove(index);
            version++;
         }
      }

      @Override
      public void reverse() {
         reverse(0, size());
      }

      @Override
      public void reverse(int index, int count) {
         // Swaps pairs from both ends toward the middle: index 0 with count 4 swaps 0 with 3 and 1
         // with 2, and an odd count leaves the middle element alone. For count 0, last is index-1
         // and the loop does not run, but version still rises.
         checkRange(index, count);
         int last = index + count - 1;
         for (int i = index; i < last; i++, last--) {
            T obj = list.get(i);
            list.set(i, list.get(last));
            list.set(last, obj);
         }
         version++;
      }

      @Override
      public void sort() {
         // A null comparator means natural ordering for Collections.sort.
         Collections.sort(list, null);
         version++;
      }

      @Override
      public void sort(Comparator comparer) {
         Collections.sort(list, comparer);
         version++;
      }

      @Override
      public void sortWithComparison(AsyncComparer<T> comparison) {
         if (comparison == null) {
            throw new ArgumentNullException("comparison");
         }
         // The anonymous Comparator captures comparison, which is effectively final.
         Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
               return comparison.compare(o1,o2);
            }
         } );
         version++;
      }

      @Override
      public void sort(int index, int count, Comparator<T> comparer) {
         checkRange(index, count);
         // subList is a view backed by the wrapped list, so sorting it reorders positions
         // index..index+count-1 of that list.
         List<T> subList = list.subList(index, index + count);
         Collections.sort(subList,comparer);
         for (int i = 0; i < count; i++) {
            this.list.set(index+i,subList.get(i));
         }
         this.version++;
      }
      @Override
      public void setAt(int index, T value) {
         // Valid positions are 0..size-1: size passes the inclusive check and is then rejected
         // explicitly.
         checkIndexInclusive(index);
         if (index == list.size()) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
         }
         list.set(index, value);
         version++;
      }

      private void appendAll(ByteCollection<T> collection) {
         // Calls the wrapper's overridden append, so elements go to list, not to the inherited
         // array.
         for (T item : collection) {
            this.append(item);
         }
      }

      @Override
      public Iterator iterator() {
         // The returned Enumerator reads through the wrapper's getAt and size and checks the
         // wrapper's version.
         return newEnumerator();
      }

      @Override
      public NetGenericEnumerator getGenericEnumerator() {
         return newEnumerator();
      }

      @Override
      public NetEnumerator getNetEnumerator() {
         return newEnumerator();
      }
   }

   /**
    * Forward-only enumerator over an ItemList that stops working once the list's version differs
    * from the one it captured; hasNext loads the element and next returns it.
    */
   @ArrayMarker
   public static class Enumerator<T> extends Wrapper implements ResourceHandle, NetGenericEnumerator<T> {
      /**
       * Placeholder for the no-argument constructor, replaced by the source list or by copyTo.
       */
      private ItemList<T> list = new ItemList<T>();
      /**
       * Position of the next element to load; set to size+1 once the end is passed, which next
       * treats as finished.
       */
      private int index;
      /**
       * The list's version when this enumerator was created, or the one copied from another
       * enumerator.
       */
      private int version;
      private T current;

      public Enumerator() {}

      /**
       * Captures the version through getVersion, so a ListWrapper supplies its own counter.
       */
      Enumerator(ItemList<T> source) {
         this();
         list = source;
         version = source.getVersion();
      }

      @Override
      public void dispose() {}

      private void checkVersion() {
         if (version != list.getVersion())
            throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
      }


      /**
       * Copies all four fields, so the target continues from the same position over the same list,
       * which both then share.
       */
      public void copyTo(Enumerator<T> target) {
         target.list = list;
         target.index = index;
         target.version = version;
         target.current = current;
      }

      public Enumerator<T> copy() {
         Enumerator<T> copy = new Enumerator<T>();
         copyTo(copy);
         return copy;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      // Advances to the next element; next() only returns the element reached here
      @Override
      public boolean hasNext() {
         checkVersion();
         if (index < 0)
            return false;
         else if (index < list.size()) {
            // Example over [x,y]: the first two calls load x and then y, leaving index 2; the
            // third call sets index to 3 and returns false.
            current = list.getAt(index++);
            return true;
         }
         else {
            // Marks the end; later hasNext calls keep returning false, and next throws.
            index = list.size() + 1;
            return false;
         }
      }

      @Override
      public void reset() {
         // Rewinds only the position; current keeps its last value until hasNext loads a new one.
         checkVersion();
         index = 0;
      }

      @Override
      public T next() {
         // Throws once hasNext has passed the end (index size+1). next does not advance, so each
         // element needs a true hasNext first; before the first hasNext it returns the initial
         // null current.
         if (index < 0 || index >= list.size() + 1) {
            throw new InvalidOperationException("Enumeration has either not started or has already finished.");
         }
         return current;
      }

      @Override
      public void remove() {
         // Removal through this enumerator is not supported.
         throw new NotImplementedException();
      }

      private boolean equalsState(Enumerator other) {
         // Equal when both hold equal lists at the same index and version with equal current
         // elements.
         return TypeOperations.areEqual(other.list, list)
               && other.index == index
               && other.version == version
               && TypeOperations.areEqual(other.current, current);
      }

      @Override
      public boolean equals(Object obj) {
         // With assertions enabled, a null argument raises AssertionError; otherwise the check
         // below returns false.
         assert obj != null;
         if (TypeOperations.areReferenceEqual((Object) null, obj))
            return false;
         else if (TypeOperations.areReferenceEqual(this, obj))
            return true;
         else if (!(obj instanceof Enumerator))
            return false;
         else
            return equalsState((Enumerator) obj);
      }

      public static boolean equalEnumerators(Enumerator first, Enumerator second) {
         // first must not be null, since the call is dispatched on it.
         return first.equals(second);
      }

      @Override
      public int hashCode() {
         // Combines the same four fields equals compares, with the usual multiplier of 31.
         int result = list != null ? list.hashCode() : 0;
         result = 31 * result + index;
         result = 31 * result + version;
         result = 31 * result + (current != null ? current.hashCode() : 0);
         return result;
      }

      @Override
      public Object Clone() {
         return copy();
      }

      @Override
      public void CloneTo(Object target) {
         copyTo((Enumerator<T>) target);
      }
   }

   /**
    * Iterator over the outer list that reads size and items live, with no version check;
    * ItemListIterator extends it for listIterator.
    */
   private class ItemIterator<T> implements Iterator<T> {
      /**
       * Index of the element the next call to next returns.
       */
      int cursor;
      /**
       * Index last returned by next or previous; -1 after remove or add, which blocks set and
       * remove until the next move.
       */
      int lastRet = -1;

      @Override
      public boolean hasNext() {
         return this.cursor != size;
      }

      @Override
      public T next() {
         int i = this.cursor;
         if (i >= size) {
            throw new NoSuchElementException();
         }
         T[] elementData = (T[]) items;
         // Guards against the array having been shrunk while the iterator was in use.
         if (i >= elementData.length) {
            throw new ConcurrentModificationException();
         }
         this.cursor = i + 1;
         T t = elementData[lastRet = i];
         return t;
      }

      @Override
      public void remove() {
         if (this.lastRet < 0) {
            throw new IllegalStateException();
         }
         try {
            // lastRet is an int, so this calls remove(int index), not remove(Object). The cursor
            // steps back to lastRet because the following element has slid into that slot.
            ItemList.this.remove(lastRet);
            this.cursor = lastRet;
            this.lastRet = -1;
         }
         catch (IndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
         }
      }
   }

    /**
     * Adds backward movement, set and add; the cursor sits between elements, so cursor i means
     * just before element i.
     */
    private class ItemListIterator extends ItemIterator<T> implements ListIterator<T> {
        ItemListIterator(int i) {
            super();
            this.cursor = i;
        }

        @Override
        public boolean hasPrevious() {
            return this.cursor != 0;
        }

        @Override
        public int nextIndex() {
            return this.cursor;
        }

        @Override
        public int previousIndex() {
            return this.cursor - 1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T previous() {
            // Moves the cursor back and records the same index as lastRet, so a following set
            // replaces the element just returned.
            int i = this.cursor - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            }
            T[] elementData = (T[]) ItemList.this.items;
            if (i >= elementData.length) {
                throw new ConcurrentModificationException();
            }
            this.cursor = i;
            this.lastRet = i;
            return elementData[this.lastRet];
        }

        @Override
        public void set(T t) {
            if (lastRet < 0) {
                throw new IllegalStateException();
            }

            try {
                // Goes through set, which checks the index with getAt and bumps version.
                ItemList.this.set(lastRet, t);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(T t) {
            try {
                // Inserts at the cursor and moves the cursor past the new element, so a following
                // next returns the element that was at the cursor before.
                int i = this.cursor;
                ItemList.this.add(i, t);
                this.cursor = i + 1;
                this.lastRet = -1;
            } catch (IndexOutOfBoundsException ex) {throw new ConcurrentModificationException();}
        }
    }


   static {
      // Runs at class initialization, before any constructor can assign the shared array.
      EMPTY_ARRAY = new Object[0];
   }

   @Override
   public boolean isEmpty() {
      return size == 0;
   }

   @Override
   public boolean contains(Object o) {
      // null is matched by ==, other values by equals, over the live elements only.
      if (o == null) {
         for (int i = 0; i < size; i++)
            if (items[i] == null)
               return true;
         return false;
      } else {
         for (int i = 0; i < size; i++)
            if (o.equals(items[i]))
               return true;
         return false;
      }
   }

   @Override
   public boolean containsElement(T o) {
      if (o == null) {
         for (int i = 0; i < size; i++)
            if (items[i] == null)
               return true;
         return false;
      } else {
         for (int i = 0; i < size; i++)
            if (o.equals(items[i]))
               return true;
         return false;
      }
   }

   @Override
   public Object[] toArray() {
      // An exact-size copy of the live range that the caller owns.
      Object[] copy = new Object[size];
      System.arraycopy(items, 0, copy, 0, size);
      return copy;
   }


   @Override
   public boolean add(T t) {
      // append always grows size, so this returns true.
      int oldSize = size;
      append(t);
      return oldSize != size;
   }

   @Override
   public boolean remove(Object o) {
      // Removes the first matching element and reports whether size dropped; the unchecked cast
      // has no runtime effect under erasure.
      int oldSize = size;
      removeElement((T) o);
      return oldSize != size;
   }

   @Override
   public boolean containsAll(Collection<?> c) {
      // An empty c gives true.
      for (Object o: c) {
         if (!contains(o)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean addAll(Collection<? extends T> c) {
      // Inserts at the end one element at a time; each insert bumps version.
      int i = size();
      int oldSize = size();
      for (T element : c) {
         this.insert(i++, element);
      }
      return oldSize != size();
   }

   @Override
   public boolean addAll(int index, Collection<? extends T> c) {
      // Elements land at index, index+1 and onward in c's iteration order; index must be within
      // 0..size.
      int i = index;
      int oldSize = size();
      for (T element : c) {
         this.insert(i++,element);
      }
      return oldSize != size();
   }


   /**
    * Each element of c removes every equal occurrence.
    */
   @Override
   public boolean removeAll(Collection<?> c) {
      int oldSize = size();
      for (Object element : c) {
         while (remove(element)) {
            // Each pass removes one occurrence.
         }
      }
      return oldSize != size();
   }

   @Override
   public boolean retainAll(Collection<?> c) {
      int oldSize = size();
      // Walks a snapshot from toArray, so removals do not disturb the loop. Each element absent
      // from c removes one occurrence, and duplicates are each visited, so all of them go.
      for (Object o: toArray()) {
         if (!c.contains(o)) {
            remove(o);
         }
      }
      return oldSize != size();
   }

   @Override
   public T get(int index) {
      return getAt(index);
   }

   @Override
   public T set(int index, T element) {
      // getAt checks the index and fetches the old value before setAt overwrites it.
      Object oldVal = this.getAt(index);
      setAt(index, element);
      return (T) oldVal;
   }

   @Override
   public void add(int index, T element) {
      this.insert(index, element);
   }

   @Override
   public T remove(int index) {
      Object oldVal = this.getAt(index);
      removeAt(index);
      return (T) oldVal;
   }

   @Override
   public int indexOf(Object o) {
      // Equality by equals, with null matched by ==, over the live elements.
      if (o == null) {
         for (int i = 0; i < size; i++)
            if (items[i] == null)
               return i;
      } else {
         for (int i = 0; i < size; i++)
            if (o.equals(items[i]))
               return i;
      }
      return -1;
   }

   @Override
   public ListIterator listIterator() {
      // Starts before the first element, so hasPrevious is false until next is called.
      return new ItemListIterator(0);
   }

   @Override
   public ListIterator listIterator(int index) {
      return new ItemListIterator(index);
   }

   @Override
   public List<T> subList(int fromIndex, int toIndex) {
      // Returns a copy, not a view, so writes to the result do not reach this list. Example:
      // fromIndex 1 and toIndex 4 become getRange(1, 3).
      return this.getRange(fromIndex, toIndex - fromIndex);
   }


   // The same operations under the names other callers use.

   @Override
   public T getItem(int index) {
      return getAt(index);
   }

   public T get_Item(int index) {
      return getAt(index);
   }

   @Override
   public void setItem(int index, T item) {
      setAt(index, item);
   }

   @Override
   public void addItem(T item) {
      append(item);
   }

   @Override
   public void insertItem(int index, T item) {
      insert(index, item);
   }

   @Override
   public boolean containsItem(T item) {
      return containsElement(item);
   }

   @Override
   public boolean removeItem(T item) {
      return removeElement(item);
   }

   @Override
   public void removeAtIndex(int index) {
      removeAt(index);
   }

   public void removeItemAt(int index) {
      removeAt(index);
   }

   public void removeItems(int index, int count) {
      removeRange(index, count);
   }

   @Override
   public void copyToArray(T[] array, int arrayIndex) {
      copyTo(array, arrayIndex);
   }

   @Override
   public Enumerator<T> getEnumerator() {
      return newEnumerator();
   }

   /**
    * Each of these names returns a fresh Enumerator from newEnumerator, with the list's current
    * version.
    */
   public Enumerator<T> enumerator() {
      return newEnumerator();
   }

   public Enumerator<T> getIterator() {
      return newEnumerator();
   }

   public Enumerator<T> createIterator() {
      return newEnumerator();
   }

   public Enumerator<T> itemIterator() {
      return newEnumerator();
   }

   public Enumerator<T> enumerateItems() {
      return newEnumerator();
   }

   @Override
   public Enumerator<T> iterate() {
      return newEnumerator();
   }

   /**
    * A list that reads and writes through to the given one; null gives null.
    */
   public static <T> ItemList<T> wrap(List<T> list) {
      return fromList(list);
   }

   /**
    * A new java.util.ArrayList holding the list's elements; later changes to either do not reach
    * the other.
    */
   public static <T> List<T> toJavaList(ItemList<T> list) {
      return new ArrayList<T>(list);
   }

   public Enumerator<T> iterateItems() {
      return newEnumerator();
   }

   public Enumerator<T> iterateList() {
      return newEnumerator();
   }
}
