package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NetEnumerable;
import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A simple queue based on a circular array of {@code Objects}.
 *
 */
@ArrayMarker
public class CircularQueue implements NetEnumerable, NetList, NetCollection
{
    /**
     * Invariants: 0 <= count <= items.length, head is the slot of the first element, and tail is
     * the next slot to write. When the queue is full, tail equals head.
     */
    private Object[] items;
    private int head = 0;
    private int count = 0;
    private int tail = 0;
    /**
     * Growth factor stored as a whole percentage with the fraction truncated; 2.0 gives 200 and
     * 1.5 gives 150.
     */
    private int growthPercent;
    /**
     * Bumped by every mutating method; iterators compare it to detect changes made after they were
     * created.
     */
    private int modCount = 0;

    /**
     * Constructs a new {@code CircularQueue} with initial capacity 32 and default growth factor 2.0.
     */
    public CircularQueue()
    {
        this(32, 2.0f);
    }

    /**
     * Constructs a new {@code CircularQueue} with the specified initial capacity and default growth factor 2.0.
     *
     * @param capacity
     *          The initial capacity.
     *
     * @throws ArgumentOutOfRangeException
     *          If the capacity is less than 0.
     */
    public CircularQueue(int capacity)
    {
        this(capacity, 2.0f);
    }

    /**
     * Constructs a new {@code CircularQueue} with the specified initial capacity and growth factor.
     *
     * @param capacity
     *          The initial capacity.
     *
     * @param growFactor
     *          The growth factor.
     *
     * @throws ArgumentOutOfRangeException
     *          If the capacity is less than 0.
     *          If the growth factor is less than 1 or more than 10.
     */
    public CircularQueue(int capacity, float growFactor)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity", "Needs a non-negative number");
        }
        // Written as a negated range test so NaN, for which both comparisons are false, is also
        // rejected.
        if (!(growFactor >= 1.0f && growFactor <= 10.0f))
        {
            throw new ArgumentOutOfRangeException("growFactor", "Queue growth factor must be between 1.0 and 10.0, inclusive");
        }
        this.items = new Object[capacity];
        this.growthPercent = (int)(growFactor * 100);
    }

    /**
     * Gets the number of elements contained in this queue. When the {@code CircularQueue} is empty, the size is
     * zero.
     *
     * @return The number of elements contained in this queue. When the {@code CircularQueue} is empty, zero.
     */
    @Override
    public int size()
    {
        return this.count;
    }

    /**
     * Gets a value indicating whether the {@code CircularQueue} is read-only.
     *
     * @return {@code false}, the queue is not read-only.
     */
    @Override
    public boolean isReadOnly2()
    {
        return false;
    }

    /**
     * Gets an object that can be used to synchronize access to the {@code CircularQueue}.
     *
     * @return The object that can be used to synchronize access to the {@code CircularQueue}.
     */
    @Override
    public Object getSyncRoot()
    {
        return this;
    }

    /**
     * Copies the elements of the {@code CircularQueue} to the specified {@code NetArray}, starting at a particular
     * {@code NetArray} index.
     *
     * @param array
     *          The specified {@code NetArray}.
     *
     * @param index
     *          The starting index.
     *
     * @throws ArgumentNullException
     *          If the specified {@code NetArray} is {@code null}.
     *
     * @throws ArgumentException
     *          If the number of elements in the source {@code CircularQueue} is greater that the number of elements
     *          that can be contained in the destination {@code NetArray} and starting from the specified index.
     *
     * @throws ArgumentOutOfRangeException
     *          If the starting index is less than 0.
     */
    @Override
    public void copyTo( final NetArray array, int index)
    {
        if(array == null)
        {
            throw new ArgumentNullException("array");
        }
        if(index < 0)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        // An index equal to the array length is accepted only when it is 0, so an empty queue can
        // be copied into an empty array.
        if(array.getRank() > 1 || (index != 0 && index >= array.getLength()) || this.count > (array.getLength() - index))
        {
            throw new ArgumentException();
        }
        // The elements may wrap around the end of the backing array. The first copy takes head up
        // to the end; the second takes the wrapped part from slot 0. For example, with length 8,
        // head 6 and count 4, slots 6-7 are copied and then slots 0-1 go to index + 2.
        int headToEnd = this.items.length - this.head;
        NetArray.copyRange(NetArray.wrap(this.items), this.head, array, index, Math.min(this.count, headToEnd));
        if(this.count > headToEnd)
        {
            NetArray.copyRange(NetArray.wrap(this.items), 0, array, index + headToEnd, this.count - headToEnd);
        }
    }

    @Override
    public NetEnumerator getEnumerator()
    {
        return new CircularQueueIterator(this);
    }

    /**
     * Creates a shallow copy of the {@code CircularQueue} queue.
     *
     * @return The shallow copy of the {@code CircularQueue}.
     */
    @Override
    public Object copy()
    {
        // Copies the whole backing array, null slots included, so the copied head and tail point
        // at the same layout. Elements are shared, not cloned, and modCount restarts at 0.
        CircularQueue copy = new CircularQueue(this.items.length);
        copy.growthPercent = this.growthPercent;
        NetArray.copyRange(NetArray.wrap(this.items), 0, NetArray.wrap(copy.items), 0, this.items.length);
        copy.head = this.head;
        copy.count = this.count;
        copy.tail = this.tail;
        return copy;
    }

    /**
     * Removes all elements from the queue.
     */
    public void clear()
    {
        this.modCount++;
        this.head = 0;
        this.count = 0;
        this.tail = 0;
        // Clean object arr to free objects memory.
        for (int i = this.items.length - 1; i >= 0 ; --i)
        {
            this.items[i] = null;
        }
    }

    /**
     * Determines whether an element is in the queue. A linear search with {@code equals} is used to define
     * whether {@code value} is found in the {@code CircularQueue}.
     *
     * @param value
     *          The object to search for in the queue. The value can be {@code null}.
     *
     * @return {@code true} if {@code value} is found in the {@code CircularQueue}.
     *          Otherwise, {@code false}.
     */
    public boolean contains(Object value)
    {
        int pos = this.head;
        // pos runs over unwrapped positions head..head+count-1; the modulo maps each one back into
        // the array.
        int end = this.head + this.count;
        if(value == null)
        {
            // Null is matched by identity. Other values use value.equals(element), so the searched
            // value's equals decides.
            while(pos < end)
            {
                if(items[pos % items.length] == null)
                {
                    return true;
                }
                pos++;
            }
        }
        else
        {
            while(pos < end)
            {
                if(value.equals(items[pos % items.length]))
                {
                    return true;
                }
                pos++;
            }
        }

        return false;
    }

    /**
     * Removes and returns the first element from the queue.
     *
     * @return The first element in the queue.
     *
     * @throws InvalidOperationException
     *          If the {@code CircularQueue} is empty.
     */
    public Object dequeue()
    {
        ++this.modCount;
        if(this.count < 1)
        {
            throw new InvalidOperationException();
        }
        Object item = this.items[this.head];
        // Releases the queue's reference to the removed element.
        this.items[this.head] = null;
        this.head = (this.head + 1) % this.items.length;
        this.count--;
        return item;
    }

    /**
     * Adds an element to the tail of the queue.
     *
     * @param value
     *          value to add.
     */
    public void enqueue(Object value)
    {
        ++this.modCount;
        // Growing before the write keeps count <= items.length. After grow, tail equals count.
        if(this.count == this.items.length)
        {
            grow();
        }
        this.items[this.tail] = value;
        this.tail = (this.tail + 1) % this.items.length;
        this.count++;
    }

    /**
     * Returns the first element in the queue without removing it.
     *
     * @return The first element in the queue.
     *
     * @throws InvalidOperationException
     *          If the {@code CircularQueue} is empty.
     */
    public Object peek()
    {
        if(this.count < 1)
        {
            throw new InvalidOperationException();
        }

        return this.items[this.head];
    }

    /**
     * Creates a thread-safe queue based on a queue passed as a parameter.
     *
     * @param queue
     *          The queue to wrap with thread-safe wrapper.
     *
     * @return The thread-safe wrapper for the {@link CircularQueue} queue.
     *
     * @throws ArgumentNullException
     *          If the queue is {@code null}.
     */
    public static CircularQueue synchronizedQueue(CircularQueue queue)
    {
        if(queue == null)
        {
            throw new ArgumentNullException("queue");
        }
        return new SynchronizedCircularQueue(queue);
    }

    /**
     * Copies the items of the {@code CircularQueue} into the given array, or into a new array of the same type
     * if the given one is too small.
     *
     * @param array
     *          The array to copy the items to.
     *
     * @return The array containing the copied items.
     */
    public <T> T[] toArray(T[] array)
    {
        // Items are taken in queue order, starting at the head.
        Object[] ordered = new Object[this.count];
        for (int i = 0; i < this.count; i++)
        {
            ordered[i] = this.items[(this.head + i) % this.items.length];
        }
        // This follows the Collection.toArray contract. A too-small array yields a new array of
        // its runtime type, and a larger one gets null right after the last element. A null array
        // throws NullPointerException.
        if (array.length < this.count)
        {
            return (T[]) Arrays.copyOf(ordered, this.count, array.getClass());
        }

        System.arraycopy(ordered, 0, array, 0, this.count);
        if (array.length > this.count)
        {
            array[this.count] = null;
        }
        return array;
    }

    /**
     * Sets the capacity to the actual number of elements in the {@code CircularQueue}.
     */
    public void trimToSize()
    {
        this.modCount++;
        // After trimming, count equals the capacity, so head and tail are both 0, as a full queue
        // requires. An empty queue ends with a zero-length array, and the next enqueue grows it to
        // 1.
        Object[] newItems = new Object[this.count];
        this.copyTo(NetArray.wrap(newItems), 0);
        this.items = newItems;
        this.head = 0;
        this.tail = 0;
    }

    private void grow()
    {
        // The capacity always grows by at least one slot. This matters for capacity 0 (0 * 200 /
        // 100 = 0, so it becomes 1) and for factor 1.0 (32 stays 32, so it becomes 33).
        int newCapacity = this.items.length * this.growthPercent / 100;
        if (newCapacity < (this.items.length + 1)) {
            newCapacity = this.items.length + 1;
        }
        Object[] newItems = new Object[newCapacity];
        // copyTo writes the elements in queue order from index 0, which unwraps them so head can
        // reset to 0.
        this.copyTo(NetArray.wrap(newItems), 0);
        this.items = newItems;
        this.head = 0;
        this.tail = this.head + this.count;
    }

    @Override
    public Iterator iterator()
    {
        return this.getEnumerator();
    }

    /**
     * Enumerator-style cursor: hasNext advances the position and next only reads the current
     * element. next must follow a hasNext that returned true, and two next calls in a row return
     * the same element.
     */
    @ArrayMarker
    private static class CircularQueueIterator implements NetEnumerable, NetEnumerator
    {
        private CircularQueue queue;
        private int expectedModCount;
        private int index;

        CircularQueueIterator(CircularQueue queue)
        {
            this.queue = queue;
            this.expectedModCount = queue.modCount;
            // -1 means before the first element; next throws until hasNext has advanced.
            this.index = -1;
        }

        @Override
        public Object copy()
        {
            // The copy keeps both the position and the expected modCount, so it fails on the same
            // changes as the original.
            CircularQueueIterator it = new CircularQueueIterator(this.queue);
            it.expectedModCount = this.expectedModCount;
            it.index = this.index;
            return it;
        }

        @Override
        public Object next()
        {
            if(this.expectedModCount != this.queue.modCount || this.index < 0 || this.index >= this.queue.count)
            {
                throw new InvalidOperationException();
            }
            return this.queue.items[(this.queue.head + this.index) % this.queue.items.length];
        }

        @Override
        public boolean hasNext()
        {
            if(this.expectedModCount != this.queue.modCount)
            {
                throw new InvalidOperationException();
            }
            // With an empty queue this is -1 >= -1, so it returns false at once.
            if(index >= this.queue.count - 1)
            {
                // Parking at MAX_VALUE keeps later hasNext calls false and makes next throw until
                // reset.
                index = Integer.MAX_VALUE;
                return false;
            }
            this.index++;
            return true;
        }

        @Override
        public void remove()
        {
            throw new NotImplementedException();
        }

        @Override
        public void reset()
        {
            if(this.expectedModCount != this.queue.modCount)
            {
                throw new InvalidOperationException();
            }
            this.index = -1;
        }
    }

    /**
     * Every operation locks the wrapped queue, which is also what getSyncRoot returns, so callers
     * can lock that object to group several calls.
     */
    private static class SynchronizedCircularQueue extends CircularQueue
    {
        private final CircularQueue queue;

        SynchronizedCircularQueue(CircularQueue queue)
        {
            this.queue = queue;
        }

        @Override
        public int size()
        {
            synchronized (this.queue)
            {
                return this.queue.size();
            }
        }

        @Override
        public boolean isReadOnly2()
        {
            return true;
        }

        @Override
        public Object getSyncRoot()
        {
            return this.queue.getSyncRoot();
        }

        @Override
        public void copyTo(NetArray array, int index)
        {
            synchronized (this.queue)
            {
                this.queue.copyTo(array, index);
            }
        }

        @Override
        public NetEnumerator getEnumerator()
        {
            synchronized (this.queue)
            {
                return this.queue.getEnumerator();
            }
        }

        @Override
        public Object copy()
        {
            synchronized (this.queue)
            {
                // Returns a new wrapper around a copy of the wrapped queue, so the copy is
                // synchronized as well.
                return new SynchronizedCircularQueue((CircularQueue)this.queue.copy());
            }
        }

        @Override
        public void clear()
        {
            synchronized (this.queue)
            {
                this.queue.clear();
            }
        }

        @Override
        public void trimToSize()
        {
            synchronized (this.queue)
            {
                this.queue.trimToSize();
            }
        }

        @Override
        public boolean contains(Object value)
        {
            synchronized (this.queue)
            {
                return this.queue.contains(value);
            }
        }

        @Override
        public Object dequeue()
        {
            synchronized (this.queue)
            {
                return this.queue.dequeue();
            }
        }

        @Override
        public void enqueue(Object value)
        {
            synchronized (this.queue)
            {
                this.queue.enqueue(value);
            }
        }

        @Override
        public Object peek()
        {
            synchronized (this.queue)
            {
                return this.queue.peek();
            }
        }

        @Override
        public <T> T[] toArray(T[]  array)
        {
            synchronized (this.queue)
            {
                return this.queue.toArray(array);
            }
        }

        @Override
        public Iterator iterator()
        {
            return this.getEnumerator();
        }
    }
}
