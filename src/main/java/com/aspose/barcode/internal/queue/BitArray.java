package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NetEnumerable;
import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.Iterator;

/**
 * Manages a compact array of bit values, which are represented as Booleans, where true indicates that the bit is on (1) and false indicates 
 * the bit is off (0). 
 * 
 */
@ArrayMarker
public final class BitArray implements NetEnumerable, NetList {
    /**
     * Bit i lives in bits[i >> 5] at position i & 31. For a length of 40 that is two ints, with
     * positions 8..31 of the second unused.
     */
    private int[] bits;

    private int length;

    /**
     * Every mutation increments this counter. Enumerators compare it to detect changes made while
     * iterating.
     */
    private int modCount = 0;

    /**
     * Initializes a new instance of the BitArray class that contains bit values copied from the specified BitArray. 
     * 
     * @param bits
     *            The BitArray to copy bit values from.
     */
    public BitArray(final BitArray bits) {
        if (bits == null) {
            throw new ArgumentNullException("bits");
        }
        this.length = bits.length;
        // The division rounds up, so 33 bits need 2 ints and a length of 0 gives an empty array.
        this.bits = new int[(this.length + 31) / 32];
        if (this.bits.length == 1) {
            this.bits[0] = bits.bits[0];
        } else {
            NetArray.copyRange(NetArray.wrap(bits.bits), 0, NetArray.wrap(this.bits), 0, this.bits.length);
        }
    }

    /**
     * Extracts byte n in little-endian order within each int. Byte 5 is bits 8..15 of bits[1]. The
     * final & 0xFF drops the sign bits that the arithmetic shift carries in for the top byte.
     */
    private byte getByte(int n) {
        int quo = n / 4;
        int rem = (n % 4) * 8;
        return (byte) (((this.bits[quo] & 0xFF << rem) >> rem) & 0xFF);
    }

    /**
     * Bitwise operations require identical lengths, which also means both arrays use the same
     * number of ints.
     */
    private void checkCompatible(final BitArray obj) {
        if (obj == null) {
            throw new ArgumentNullException();
        }
        if (obj.length != this.length) {
            throw new ArgumentException();
        }
    }

    /**
     * Gets the number of elements contained in the BitArray.
     * 
     * @return The number of elements contained in the BitArray.
     */
    @Override
    public int size() {
        return this.length;
    }

    /**
     * Gets a value indicating whether access to the ICollection is synchronized (thread safe).
     * 
     * @return true if access to the ICollection is synchronized (thread safe); otherwise, false. The default is false.
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Gets a value indicating whether the BitArray is read-only.
     * 
     * @return true if the BitArray is read-only; otherwise, false. The default is false.
     */
    @Override
    public boolean isReadOnly2() {
        return false;
    }

    /**
     * Gets or sets the element at the specified index.
     * 
     * @return The element at the specified index.
     */
    public boolean get(int index) {
        return this.getBit(index);
    }

    public void set(int index, boolean value) {
        this.setBit(index, value);
    }

    /**
     * Gets the number of elements in the BitArray.
     * 
     * @return The number of elements in the BitArray.
     */
    public int getLength() {
        return this.length;
    }

    /**
     * Sets the number of elements in the BitArray.
     * 
     * @param value
     *            The number of elements in the BitArray.
     */
    public void setLength(int value) {
        if (this.length == value) {
            return;
        }
        if (value < 0) {
            throw new ArgumentOutOfRangeException();
        }
        if (value > this.length) {
            // Growing from 40 to 70 bits, for example, goes from 2 ints to 3.
            int newInts = (value + 31) / 32;
            int oldInts = (this.length + 31) / 32;
            // A shrink keeps the backing array, so it may already be large enough. The ints that
            // come back into use are then zeroed, because they may hold stale bits.
            if (newInts > this.bits.length) {
                int[] newArray = new int[newInts];
                NetArray.copyRange(NetArray.wrap(this.bits), 0, NetArray.wrap(newArray), 0, oldInts);
                this.bits = newArray;
            } else {
                // initialize added segment
                NetArray.clearRange(NetArray.wrap(this.bits), oldInts, newInts - oldInts);
            }
            // clear unused bits in old tail int
            int tail = this.length % 32;
            // A tail of 0 means the old last int was full, and (1 << 0) - 1 would zero all of it.
            // For a tail of 8 the mask is 0xFF.
            if (tail > 0) {
                this.bits[oldInts - 1] &= (1 << tail) - 1;
            }
        }
        // Shrinking only lowers length. Bits beyond it stay in the array until a later grow clears
        // them.
        this.length = value;
        this.modCount++;
    }

    /**
     * Gets an object that can be used to synchronize access to the ICollection.
     * 
     * @return An object that can be used to synchronize access to the ICollection.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Creates a shallow copy of the BitArray.
     * 
     * @return A shallow copy of the BitArray.
     */
    @Override
    public Object copy() {
        return new BitArray(this);
    }

    /**
     * Copies the BitArray to a Boolean, Booleans, int or Integer array.
     * 
     * @param array
     *            The one-dimensional, Boolean, Boolean, int, or Integer array that is the destination of the elements copied from BitArray. 
     *            The array must have zero-based indexing.
     * @param arrayIndex
     *            The zero-based index in array at which copying begins.
     */
    @Override
    public void copyTo(final NetArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (array.getRank() != 1) {
            throw new ArgumentException("array", "Array rank must be 1");
        }
        // An empty BitArray may be copied at an index equal to the array length, because nothing
        // is written.
        if ((arrayIndex >= array.getLength()) && (this.length > 0)) {
            throw new ArgumentException("index", "index is greater than array.Length");
        }
        Object dst = NetArray.getUnderlying(array);
        if (dst instanceof Boolean[]) {
            if (array.getLength() - arrayIndex < this.length) {
                throw new ArgumentException();
            }
            Boolean[] a = (Boolean[]) dst;
            for (int i = 0; i < this.length; ++i) {
                a[arrayIndex + i] = this.get(i);
            }
        } else if (dst instanceof boolean[]) {
            if (array.getLength() - arrayIndex < this.length) {
                throw new ArgumentException();
            }
            boolean[] a = (boolean[]) dst;
            for (int i = 0; i < this.length; ++i) {
                a[arrayIndex + i] = this.get(i);
            }
        } else if (dst instanceof Byte[]) {
            // Byte targets receive the bits packed eight per byte, with bit i in byte i / 8. For
            // example, 10 bits need 2 bytes.
            int bytes = (this.length + 7) / 8;
            if (array.getLength() - arrayIndex < bytes) {
                throw new ArgumentException();
            }
            Byte[] a = (Byte[]) dst;
            for (int i = 0; i < bytes; ++i) {
                a[arrayIndex + i] = this.getByte(i);
            }
        } else if (dst instanceof byte[]) {
            int bytes = (this.length + 7) / 8;
            if (array.getLength() - arrayIndex < bytes) {
                throw new ArgumentException();
            }
            byte[] a = (byte[]) dst;
            for (int i = 0; i < bytes; ++i) {
                a[arrayIndex + i] = this.getByte(i);
            }
        } else if (dst instanceof Integer[]) {
            // Int targets receive the raw storage words, one per 32 bits, including any bits above
            // length in the last word.
            NetArray.copyRange(NetArray.wrap(this.bits), 0, array, arrayIndex, (this.length + 31) / 32);
        } else if (dst instanceof int[]) {
            NetArray.copyRange(NetArray.wrap(this.bits), 0, array, arrayIndex, (this.length + 31) / 32);
        } else {
            throw new ArgumentException("array", "Unsupported type");
        }
    }

    /**
     * Inverts all the bit values in the current BitArray, so that elements set to true are changed to false, and elements set to false are changed
     * to true.
     * 
     * @return A BitArray containing the inverted bit values of the current BitArray.
     */
    public BitArray not() {
        // The array is inverted in place and this instance is returned, not a copy. Bits above
        // length also flip, which is why growing masks the old tail.
        int count = (this.length + 31) / 32;
        for (int i = 0; i < count; ++i) {
            this.bits[i] = ~this.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Performs the bitwise AND operation between the elements of the current BitArray object and the corresponding elements in the specified
     * array. The current BitArray object will be modified to store the result of the bitwise AND 
     * operation.
     * 
     * @param value
     *            The array with which to perform the bitwise AND operation.
     * @return An array containing the result of the bitwise AND operation, which is a reference to the current BitArray object.
     */
    public BitArray and(final BitArray value) {
        // The result overwrites this array, and the method returns this for chaining. The same
        // holds for or and xor.
        this.checkCompatible(value);
        int count = (this.length + 31) / 32;
        for (int i = 0; i < count; ++i) {
            this.bits[i] &= value.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Performs the bitwise OR operation between the elements of the current BitArray object and the corresponding elements in the specified
     * array. The current BitArray object will be modified to store the result of the bitwise OR 
     * operation.
     * 
     * @param value
     *            The array with which to perform the bitwise OR operation.
     * @return An array containing the result of the bitwise OR operation, which is a reference to the current BitArray object.
     */
    public BitArray or(final BitArray value) {
        this.checkCompatible(value);
        int count = (this.length + 31) / 32;
        for (int i = 0; i < count; ++i) {
            this.bits[i] |= value.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Performs the bitwise eXclusive OR operation between the elements of the current BitArray object against the corresponding elements in the 
     * specified array. The current BitArray object will be modified to store the result of the bitwise XOR 
     * operation.
     * 
     * @param value
     *            The array with which to perform the bitwise XOR operation.
     * @return An array containing the result of the bitwise XOR operation, which is a reference to the current BitArray object.
     */
    public BitArray xor(final BitArray value) {
        this.checkCompatible(value);
        int count = (this.length + 31) / 32;
        for (int i = 0; i < count; ++i) {
            this.bits[i] ^= value.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Gets the value of the bit at a specific position in the BitArray.
     * 
     * @param index
     *            The zero-based index of the value to get.
     * @return The value of the bit at position index.
     */
    public boolean getBit(int index) {
        if ((index < 0) || (index >= this.length)) {
            throw new ArgumentOutOfRangeException();
        }
        // index >> 5 picks the word and index & 0x1F picks the bit, so index 37 is bit 5 of
        // bits[1].
        return (this.bits[index >> 5] & (1 << (index & 0x1F))) != 0;
    }

    /**
     * Sets the bit at a specific position in the BitArray to the specified value.
     * 
     * @param index
     *            The zero-based index of the bit to set.
     * @param value
     *            The Boolean value to assign to the bit.
     */
    public void setBit(int index, boolean value) {
        if ((index < 0) || (index >= this.length)) {
            throw new ArgumentOutOfRangeException();
        }
        if (value) {
            this.bits[index >> 5] |= 1 << (index & 0x1F);
        } else {
            this.bits[index >> 5] &= ~(1 << (index & 0x1F));
        }
        // Counted as a change even when the bit already had this value, so open enumerators will
        // throw.
        this.modCount++;
    }

    /**
     * Sets all bits in the BitArray to the specified value.
     * 
     * @param value
     *            The Boolean value to assign to all bits.
     */
    public void setAll(boolean value) {
        if (value) {
            // Fills the whole backing array, including words past length left by a shrink.
            // setLength clears them again on growth.
            for (int i = 0; i < this.bits.length; ++i) {
                this.bits[i] = -1;
            }
        } else {
            NetArray.clearRange(NetArray.wrap(this.bits), 0, this.bits.length);
        }
        this.modCount++;
    }

    /**
     * Returns an enumerator that iterates through a collection.
     * 
     * @return An IEnumerator object that can be used to iterate through the collection.
     */
    @Override
    public NetEnumerator getEnumerator() {
        return new BitArrayEnumerator(this);
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    /**
     * hasNext advances and caches the current bit. next only returns that cached value.
     */
    @ArrayMarker
    private static class BitArrayEnumerator implements NetEnumerable, NetEnumerator, Cloneable {
        private BitArrayEnumerator() {
        }

        public BitArrayEnumerator(BitArray bitarray) {
            index = -1;
            owner = bitarray;
            // Captures modCount, so any later change to the owner makes hasNext and reset throw
            // InvalidOperationException.
            version = bitarray.modCount;
        }

        @Override
        public Object next() {
            // next does not advance, so hasNext must be called first to move to each bit.
            if (this.index == -1) {
                throw new InvalidOperationException("Enum not started");
            } else if (this.index >= owner.size()) {
                throw new InvalidOperationException("Enum Ended");
            } else {
                return this.current;
            }
        }

        @Override
        public boolean hasNext() {
            this.checkVersion();
            if (index < owner.size() - 1) {
                this.current = owner.get(++this.index);
                return true;
            }
            // At the end, index is parked at size, so next reports that enumeration has ended.
            this.index = this.owner.size();
            return false;
        }

        @Override
        public void reset() {
            this.checkVersion();
            this.index = -1;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        private void checkVersion() {
            if (this.version != this.owner.modCount) {
                throw new InvalidOperationException();
            }
        }

        protected Object cloneEnumerator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The copy keeps the owner, position, current bit and version, so it continues
         * independently from the same point.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            BitArrayEnumerator enumerator = new BitArrayEnumerator();
            enumerator.owner = owner;
            enumerator.current = current;
            enumerator.index = index;
            enumerator.version = version;
            return enumerator;
        }

        @Override
        public Object copy() {
            return this.cloneEnumerator();
        }

        private BitArray owner;

        private boolean current;

        private int index;

        private int version;
    }
}
