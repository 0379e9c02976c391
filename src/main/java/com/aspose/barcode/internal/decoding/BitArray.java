/*
 * Fixed-size bit array packed into 32-bit ints, with bit i stored in word i / 32 at position i %
 * 32. The true-initialized constructor and setAll also set the unused bits past size in the last
 * word, so setSize clears them before growing. getRunLengths turns the bits into run lengths for
 * scanning.
 */
package com.aspose.barcode.internal.decoding;

import java.util.Arrays;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

public class BitArray {
	private int[] bits;
	private int size;
	private static final int EXTRA_CAPACITY = 256;

	
	public BitArray(int length) {
		this(length, false);
	}

	
	public BitArray(int length, boolean initValue) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}
		// Rounds up to whole words: length 40 needs (40 + 31) / 32 = 2 ints, and length 0 needs
		// none.
		bits = new int[(length + 31) / 32];
		size = length;
		int initV = initValue ? -1 : 0;
		for (int i = 0; i < bits.length; i++) {
			bits[i] = initV;
		}
	}

	
	/** Lengths of the consecutive runs of equal bits, starting with the run at index 0. */
	public ObjectList getRunLengths() {
		// For bits 1,1,0,1 the list becomes [2, 1, 1]; an empty array gives an empty list.
		ObjectList ret = new ObjectList();
		if (getSize() > 0) {
			ret.add(Integer.valueOf(1));
			int lastIndex = 0;
			boolean last = get(0);
			for (int i = 1; i < getSize(); i++) {
				if (get(i) == last) {
					ret.set(lastIndex, Integer.valueOf(((Integer) ret.get(
							lastIndex)).intValue() + 1));
				} else {
					lastIndex++;
					ret.add(Integer.valueOf(1));
					last = get(i);
				}
			}
		}
		return ret;
	}

	
	public boolean get(int index) {
		return getBit(index);
	}

	
	public void set(int index, boolean newV) {
		setBit(index, newV);
	}

	
	public boolean getBit(int index) {
		if ((index < 0) || (index >= size)) {
			throw new ArgumentOutOfRangeException("index");
		}
		return (bits[index / 32] & 1 << index % 32) != 0;
	}

	
	public void setBit(int index, boolean bitValue) {
		if ((index < 0) || (index >= size)) {
			throw new ArgumentOutOfRangeException("index");
		}
		if (bitValue) {
			bits[index / 32] |= 1 << index % 32;
		} else {
			// XOR with all ones inverts the single-bit mask, so only the target bit is cleared.
			bits[index / 32] &= (
					(1 << index % 32 ^ 0xFFFFFFFF));
		}
	}

	
	public void setAll(boolean value) {
		int bitValuesI = value ? -1 : 0;
		int iterations = (size + 31) / 32;
		for (int i = 0; i < iterations; i++) {
			bits[i] = bitValuesI;
		}
	}

	
	public int getSize() {
		return size;
	}

	
	public void setSize(int value) {
		if (value < 0) {
			throw new ArgumentOutOfRangeException("value");
		}
		int newints = (value + 31) / 32;
		// reallocate when growing, or when the backing array would keep too much spare room
		if ((newints > bits.length)
				|| (newints + 256 < bits.length)) {
			int[] newBits = new int[newints];
			System.arraycopy(bits, 0, newBits, 0,
					newints > bits.length ? bits.length : newints);
			bits = newBits;
		}
		if (value > size) {
			// clear stale bits beyond the old size so the new bits start out as false
			int oldLastI = (size + 31) / 32 - 1;
			int bitsToSet = size % 32;
			if (bitsToSet > 0) {
				bits[oldLastI] &= ((1 << bitsToSet) - 1);
			}
			// Example: growing size 40 to 100 reallocates to 4 words, keeps the low 8 bits of word
			// 1, and zeroes words 2 and 3.
			Arrays.fill(bits, oldLastI + 1, oldLastI + 1 + (newints
					- oldLastI - 1), 0);
		}
		size = value;
	}

	
	/**
	 * Returns the same value as getSize, the logical bit count, not the number of set bits.
	 */
	public int getBitCount() {
		return size;
	}
}
