/*
 * Remembers bitmaps and byte arrays already seen, so a caller can tell whether one is new. A
 * bitmap is kept in pairs as its hash and data length. A byte array is first stripped of leading
 * and trailing non-zero bytes by extractTrimmed, then kept in entries as its hash plus the trimmed
 * bytes. Lookups are linear scans, and clear empties both lists.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.hashing.HashUtil;
import com.aspose.barcode.internal.runtime.NetArray;

public class SignatureCache
{
	// ============================================================
	// -- Members
	// ============================================================

	protected ItemList<KeyPair> pairs = new ItemList<>();
	protected ItemList<DataEntry> entries = new ItemList<>();

	// ============================================================
	// -- Protected methods
	// ============================================================

	protected int indexOfKeyPair(KeyPair pair)
	{
		for (int i = 0; i < this.pairs.size(); i++)
		{
			// Matches by value, so a freshly built pair with the same hash and size is found.
			if ((this.pairs.getItem(i).hash == pair.hash) &&
				(ObjectConverter.toUnsignedInt(Long.valueOf(this.pairs.getItem(i).size), 10) == ObjectConverter.toUnsignedInt(Long.valueOf(pair.size), 10)))
			{
				return i;
			}
		}
		return -1;
	}

	protected int indexOfDataEntry(DataEntry data)
	{
		for (int i = 0; i < this.entries.size(); i++)
		{
			DataEntry other = this.entries.getItem(i);
			// An entry matches when the converted hashes agree, the arrays have the same length,
			// and Arrays.compare of the stored bytes against the new ones is not positive.
			if (ObjectConverter.toUnsignedInt(Long.valueOf(other.hash), 10) == ObjectConverter.toUnsignedInt(Long.valueOf(data.hash), 10) &&
				(other.data.length == data.data.length) &&
				(java.util.Arrays.compare(other.data, data.data) <= 0))
			{
				return i;
			}
		}
		return -1;
	}

	protected static class KeyPair
	{
		// ============================================================
		// -- Members
		// ============================================================

		public long hash;
		public long size;

		// ============================================================
		// -- Structors
		// ============================================================

		public KeyPair()
		{
		}

		public KeyPair(long $newHash, long $newSize)
		{
			this.hash = $newHash;
			this.size = $newSize;
		}
	}

	protected static class DataEntry
	{
		// ============================================================
		// -- Members
		// ============================================================

		public long hash;
		public byte[] data;

		// ============================================================
		// -- Structors
		// ============================================================

		public DataEntry()
		{
		}

		public DataEntry(long $newHash, byte[] $newData)
		{
			this.hash = $newHash;
			this.data = $newData;
		}
	}

	// ============================================================
	// -- Public methods
	// ============================================================

	public void clear()
	{
		this.pairs.clear();
		this.entries.clear();
	}

	/**
	 * Returns true when an equal hash and size pair is already stored. Returns false when the
	 * pattern was new and has just been added, so false marks a first sighting.
	 */
	public boolean addPattern(final ByteBitmap bms1)
	{
		boolean result = true;
		KeyPair pair = new KeyPair(
				HashUtil.hashBitmap(bms1),
				ObjectConverter.toUnsignedInt(Integer.valueOf(bms1.data.length), 9));
		if (indexOfKeyPair(pair) < 0)
		{
			result = false;
			this.pairs.addItem(pair);
		}
		return result;
	}

	public boolean addData(byte[] data)
	{
		boolean result = true;
		// One-element arrays act as out parameters that receive the hash and the trimmed bytes
		// from extractTrimmed.
		long[] h = new long[]{0};
		byte[][] b = new byte[][]{null};
		extractTrimmed(data, h, b);
		DataEntry dataEntry = new DataEntry(h[0], b[0]);
		// Same return convention as addPattern: true for a repeat, false for a new entry that is
		// now stored.
		if (indexOfDataEntry(dataEntry) < 0)
		{
			result = false;
			this.entries.addItem(dataEntry);
		}
		return result;
	}

	public static void extractTrimmed(byte[] input, long[] h, byte[][] b)
	{
		// offset1 and offset2 end as the count of leading and of trailing non-zero bytes, each
		// minus one, so an input starting with 0 leaves offset1 at -1.
		int offset1 = -1;
		int offset2 = -1;
		for (int i = 0; i < input.length; i++)
		{
			if ((input[i] & 0xFF) == 0)
			{
				break;
			}
			offset1++;
		}
		for (int i = input.length - 1; 0 <= i; i--)
		{
			if ((input[i] & 0xFF) == 0)
			{
				break;
			}
			offset2++;
		}
		// The trimmed length is input.length minus both counts, and the cut is used only if more
		// than 2 bytes remain and something was removed. With 10 bytes, 3 of them leading and 2
		// trailing non-zero, the 5 bytes from index 3 are kept. An input with no zero byte makes
		// the length negative and is cloned whole instead.
		if ((((input.length - offset1 - 1 - offset2) - 1) > 2) &&
			(input.length > (input.length - offset1 - 1 - offset2 - 1)))
		{
			byte[] input1 = new byte[input.length - offset1 - 1 - offset2 - 1];
			NetArray.copyRange(
					NetArray.wrap(input),
					offset1 + 1,
					NetArray.wrap(input1),
					0,
					(input.length - offset1 - 1 - offset2 - 1));
			input = input1;
		}
		else
		{
			input = ObjectConverter.adaptTo(NetArray.wrap(input).cloneArray(), byte[].class);
		}
		// The hash is taken over the stored bytes, trimmed or cloned, not over the original input.
		long hash = HashUtil.hashBytes(input);

		b[0] = input;
		h[0] = hash;
	}
}
