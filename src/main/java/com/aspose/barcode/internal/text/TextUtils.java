package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Counting helpers over dictionaries of integer keys.
 */
public final class TextUtils
{
	private TextUtils()
	{
	}

	/**
	 * Counts one more occurrence of key; a new key starts at 1.
	 */
	public static void put(Dictionary<Integer, Integer> counts, int key)
	{
		CollectionUtils.increment(counts, key);
	}

	/**
	 * Sets the count of key, adding the key when it is new.
	 */
	public static void put(Dictionary<Integer, Integer> counts, int key, int value)
	{
		// Replaces any existing count instead of adding to it.
		counts.put(key, value);
	}
}
