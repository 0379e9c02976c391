package com.aspose.barcode;

import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NonSerialized;
import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Packed bit list stored in 32-bit words, with bit i held in words[i / 32] at position i % 32.
 * Bits past length in the last word can hold stale values. Each change bumps version so that open
 * enumerators can detect it.
 */
public class BitArray implements NetList<Boolean> {
    private int[] words;
    private int length;
    private int version;
    @NonSerialized
    private Object syncRoot;

    /**
     * The same 256-word slack appears as 0x100 in setLength.
     */
    private static final int CHUNK_LIMIT = 256;

    /**
     * Initializes new instance of
     * {@link BitArray}
     * of the given length. Every value in the bit array is initially set to
     * {@code false}
     * .
     *
     * @param length Number of bits.
     */
    public BitArray(int length) {
        this(length, false);
    }

    /**
     * Initializes new instance of
     * {@link BitArray}
     * of the given length with every bit set to the default value.
     *
     * @param length       Number of bits.
     * @param defaultValue Default state for all of the bits.
     */
    public BitArray(int length, boolean defaultValue) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }

        // Rounds up to whole words, for example 33 bits need 2 words.
        this.words = new int[(length + 31) / 32];
        this.length = length;
        // -1 sets all 32 bits, so the unused high bits of the last word are set as well.
        int fill = defaultValue ? -1 : 0;
        for (int i = 0; i < words.length; i++) {
            words[i] = fill;
        }
        this.version = 0;
    }

    /**
     * Initializes new instance of
     * {@link BitArray}
     * from an array of bytes, eight bits per byte.
     *
     * @param bytes Source bytes.
     */
    public BitArray(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // Bytes are packed little-endian, four to a word, so byte 0 lands in bits 0 to 7 of word
        // 0.
        this.words = new int[(bytes.length + 3) / 4];
        this.length = bytes.length * 8;

        int j = 0;
        int i;
        for (i = 0; bytes.length - i >= 4; i += 4) {
            words[j++] = (bytes[i] & 0xff & 0xff) | ((bytes[i + 1] & 0xff & 0xff) << 8) | (
                    (bytes[i + 2] & 0xff & 0xff) << 16) | ((bytes[i + 3] & 0xff & 0xff) << 24);
        }
        // Packs the last 1 to 3 bytes into the final partial word.
        int remaining = bytes.length - i;
        if (remaining <= 3 && remaining >= 1) {
            if (remaining >= 3) {
                words[j] = (bytes[i + 2] & 0xff & 0xff) << 16;
            }
            if (remaining >= 2) {
                words[j] |= (bytes[i + 1] & 0xff & 0xff) << 8;
            }
            if (remaining >= 1) {
                words[j] |= bytes[i] & 0xff & 0xff;
            }
        }
        this.version = 0;
    }

    /**
     * Initializes elements of new instance of
     * {@link BitArray}
     * from an array of
     * {@link Boolean}
     * values.
     *
     * @param values Source array of
     *               {@link Boolean}
     *               values.
     */
    public BitArray(boolean[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        this.words = new int[(values.length + 31) / 32];
        this.length = values.length;

        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                words[i / 32] |= 1 << (i % 32);
            }
        }
        this.version = 0;
    }

    /**
     * Initializes elements of new instance of
     * {@link BitArray}
     * from an array of
     * 32-bit integers.
     *
     * @param values Source array of integers.
     */
    public BitArray(int[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }

        // Each int supplies exactly 32 bits, so the length is always a multiple of 32.
        this.words = new int[values.length];
        this.length = values.length * 32;

        System.arraycopy(values, 0, words,
                0, values.length);
        this.version = 0;
    }

    /**
     * Initializes new copy-instance of
     * {@link BitArray}
     * type by copying its bits and version.
     *
     * @param bits Source
     *             {@link BitArray}
     *             object.
     */
    public BitArray(BitArray bits) {
        if (bits == null) {
            throw new ArgumentNullException("bits");
        }

        // Copies only the words in use, so a source array with more words than needed gives a
        // compact copy.
        this.words = new int[(bits.length + 31) / 32];
        this.length = bits.length;

        System.arraycopy(bits.words, 0, words,
                0, ((bits.length + 31) / 32));
        this.version = bits.version;
    }

    public boolean getBit(int index) {
        return getBitChecked(index);
    }

    public void setBit(int index, boolean value) {
        setBitChecked(index, value);
    }

    /**
     * Returns
     * {@code true}
     * if the bit at the given index is set,
     * otherwise returns
     * {@code false}
     * .
     *
     * @param index Index of the bit to be evaluated.
     * @return Check up result.
     * @throws ArgumentOutOfRangeException Thrown if
     *                                     {@code index}
     *                                     is out of bounds.
     */
    public boolean getBitChecked(int index) {
        // Negative indexes are rejected here before the division, so they never reach the words
        // array.
        if ((index >= 0) && (index < this.length)) {
            return (this.words[index / 32] & (1 << (index % 32))) != 0;
        }
        throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
    }

    /**
     * Sets the bit at the given index to
     * {@code true}
     * or
     * {@code false}
     * .
     *
     * @param index Index of the bit to be modified.
     * @param value New value of the bit.
     * @throws ArgumentOutOfRangeException Thrown if
     *                                     {@code index}
     *                                     is out of bounds.
     */
    public void setBitChecked(int index, boolean value) {
        if ((index >= 0) && (index < this.length)) {
            if (value) {
                this.words[index / 32] |= 1 << (index % 32);
            } else {
                this.words[index / 32] &= ~(1 << (index % 32));
            }
            // Any write, even one that leaves the bit unchanged, makes open enumerators fail.
            this.version++;
        } else {
            throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
        }
    }

    /**
     * Sets all bits in a bit array to the given value.
     *
     * @param value 'true' or 'false' flag, being set to all bits.
     */
    public void setAll(boolean value) {
        int fill = value ? -1 : 0;
        // Only the words in use are filled; with value true the unused tail bits of the last word
        // become set too.
        int arrayLength = (this.length + 31) / 32;
        for (int i = 0; i < arrayLength; i++) {
            this.words[i] = fill;
        }
        this.version++;
    }

    /**
     * Performs bitwise AND with the given bit array in place.
     *
     * @param value Bit array of the same length.
     * @return This instance.
     * @throws ArgumentException Thrown if the lengths differ.
     */
    public BitArray and(BitArray value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (this.length != value.length) {
            throw new ArgumentException("Arg_ArrayLengthsDiffer");
        }

        // Works on whole words, so tail bits past length are combined as well.
        int arrayLength = (this.length + 31) / 32;
        for (int i = 0; i < arrayLength; i++) {
            this.words[i] = this.words[i] & value.words[i];
        }
        this.version++;
        return this;
    }

    /**
     * Performs bitwise OR with the given bit array in place.
     *
     * @param value Bit array of the same length.
     * @return This instance.
     * @throws ArgumentException Thrown if the lengths differ.
     */
    public BitArray or(BitArray value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (this.length != value.length) {
            throw new ArgumentException("Arg_ArrayLengthsDiffer");
        }

        int arrayLength = (this.length + 31) / 32;
        for (int i = 0; i < arrayLength; i++) {
            this.words[i] = this.words[i] | value.words[i];
        }
        this.version++;
        return this;
    }

    /**
     * Performs bitwise XOR with the given bit array in place.
     *
     * @param value Bit array of the same length.
     * @return This instance.
     * @throws ArgumentException Thrown if the lengths differ.
     */
    public BitArray xor(BitArray value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (this.length != value.length) {
            throw new ArgumentException("Arg_ArrayLengthsDiffer");
        }
        int arrayLength = (this.length + 31) / 32;
        for (int i = 0; i < arrayLength; i++) {
            this.words[i] = this.words[i] ^ value.words[i];
        }
        this.version++;
        return this;
    }

    /**
     * Inverts all bits in place.
     *
     * @return This instance.
     */
    public BitArray not() {
        // Also flips the unused tail bits; setLength clears them again before it grows the array.
        int arrayLength = (this.length + 31) / 32;
        for (int i = 0; i < arrayLength; i++) {
            this.words[i] = ~this.words[i];
        }
        this.version++;
        return this;
    }

    /**
     * Gets the number of elements contained in a bit array.
     *
     * @return Count of elements in the bit array.
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the total number of elements in a bit array.
     * Existing bits are retained and new bits are cleared.
     *
     * @param value New number of bits.
     */
    public void setLength(int value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "ArgumentOutOfRange_NeedNonNegNum");
        }
        int newCount = (value + 31) / 32;
        // Reallocates when growing past capacity, or when shrinking would leave more than 256
        // spare words; smaller shrinks keep the old array.
        if ((newCount > this.words.length) || ((newCount + 0x100) < this.words.length)) {
            int[] newWords = new int[newCount];
            System.arraycopy(this.words, 0, newWords,
                    0, newCount > this.words.length ? this.words.length : newCount);
            this.words = newWords;
        }
        if (value > this.length) {
            // Before growing, clears the stale bits above the old length in the last word and
            // zeroes the later words, so the new bits read as false. For example, with an old
            // length of 40 and rem 8, only the low 8 bits of word 1 are kept.
            int lastIndex = (((this.length + 0x1f) / 0x20) - 1);
            int rem = this.length % 0x20;
            if (rem > 0) {
                words[lastIndex] &= (1 << rem) - 1;
            }
            Arrays.fill(this.words, (lastIndex + 1),
                    (lastIndex + 1) + (newCount - lastIndex - 1), 0);
        }
        this.length = value;
        this.version++;
    }

    /**
     * Copies the bits as
     * {@link Boolean}
     * values into an array, starting at the given index.
     *
     * @param array Target array.
     * @param index Start index in the target array.
     */
    @Override
    public void copyTo(NetArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_NeedNonNegNum");
        }
        if (NetArray.wrap((Object) array).getRank() != 1) {
            throw new ArgumentException("Arg_RankMultiDimNotSupported");
        }
        // The target must have room for every bit from index onward.
        if (array.size() - index < this.length) {
            throw new ArgumentException("Argument_InvalidOffLen");
        }
        for (int i = 0; i < this.length; i++) {
            array.setItem((index + i),
                    ((this.words[i / 32] >> (i % 32)) & 1) != 0);
        }
    }

    /**
     * Gets the number of bits.
     *
     * @return Count of elements in the bit array.
     */
    @Override
    public int size() {
        return length;
    }

    /**
     * Builds the copy from every word in the array, not just the ones in use, then sets the length
     * back to the original.
     */
    public Object copy() {
        BitArray array = new BitArray(this.words);
        array.version = this.version;
        array.length = this.length;
        return array;
    }

    /**
     * Gets an object that can be used to synchronize access to a bit array.
     *
     * @return An object that can be used to synchronize access to a bit array.
     */
    @Override
    public Object getSyncRoot() {
        if (this.syncRoot == null) {
            this.syncRoot = new Object();
        }
        return this.syncRoot;
    }

    /**
     * Gets a value indicating whether access to a bit array is synchronized.
     * Always returns false.
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Gets the value indicating that the bit array is read-only.
     *
     * @return The value indicating that the bit array is read-only.
     */
    @Override
    public boolean isReadOnly2() {
        return false;
    }

    public NetGenericEnumerator<Boolean> getEnumerator() {
        return new BitArrayEnumerator(this);
    }

    public void add(boolean item) {
        throw new NotImplementedException();
    }

    public void clear() {
        throw new NotImplementedException();
    }

    public boolean contains(boolean item) {
        throw new NotImplementedException();
    }

    public boolean remove(boolean item) {
        throw new NotImplementedException();
    }

    /**
     * Fails fast if the array's version changes after the enumerator was created. The position
     * starts at -1, before the first bit.
     */
    private static class BitArrayEnumerator implements NetGenericEnumerator, Cloneable {
        private final BitArray bitArray;
        private int position;
        private final int version;
        private boolean current;

        public BitArrayEnumerator(BitArray bitArray) {
            this.bitArray = bitArray;
            this.position = -1;
            this.version = bitArray.version;
        }

        public Object getCurrentObject() {
            return getCurrent();
        }

        @Override
        public boolean hasNext() {
            if (this.version != this.bitArray.version) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            }
            // Moves forward and caches the bit. Once past the end, the position stays at size() so
            // getCurrent reports that enumeration has ended.
            if (this.position < (this.bitArray.size() - 1)) {
                position++;
                this.current = this.bitArray.getBitChecked(this.position);
                return true;
            } else {
                this.position = this.bitArray.size();
                return false;
            }
        }

        public Boolean getCurrent() {
            if (this.position == -1) {
                throw new InvalidOperationException("InvalidOperation_EnumNotStarted");
            }
            if (this.position >= this.bitArray.size()) {
                throw new InvalidOperationException("InvalidOperation_EnumEnded");
            }
            return this.current;
        }

        @Override
        public void reset() {
            if (this.version != this.bitArray.version) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            }
            this.position = -1;
        }

        @Override
        public void dispose() {
            // nothing to free: the enumerator only reads the bit array
        }

        protected Object cloneEnumerator() {
            try {
                return this.clone();
            } catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the bit cached by the last hasNext call without moving forward, so hasNext must
         * be called before each next.
         */
        @Override
        public Object next() {
            return getCurrent();
        }
    }

    public NetEnumerator getEnumeratorGeneric() {
        return getEnumerator();
    }

    public NetEnumerator getNetEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
