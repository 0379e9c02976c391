/*
 * Pairs an integer key with a byte array and compares instances by both fields. Copies share the
 * same array reference, because copyTo assigns the field instead of duplicating the bytes.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.conversion.Wrapper;

class KeyedBytes extends Wrapper
{
	public int key;
	public byte[] data;

	public KeyedBytes()
	{
	}

	public KeyedBytes(int k, byte[] d)
	{
		key = k;
		data = d;
	}

	public void copyTo(KeyedBytes value)
	{
		value.key = key;
		value.data = data;
	}

	public KeyedBytes copy()
	{
		KeyedBytes tmp = new KeyedBytes();
		copyTo(tmp);
		return tmp;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(KeyedBytes value)
	{
		return (value.key == key) && TypeOperations.areEqual(value.data, data);
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		// Returns false for null only when assertions are disabled; with them enabled, the assert
		// above fails first.
		if (TypeOperations.areReferenceEqual(null, obj))
		{
			return false;
		}

		if (TypeOperations.areReferenceEqual(this, obj))
		{
			return true;
		}

		// Any object that is not a KeyedBytes becomes null here and so compares unequal.
		KeyedBytes keyedBytes = obj instanceof KeyedBytes ? (KeyedBytes) obj : null;

		if (keyedBytes != null)
		{
			return isEqualTo(keyedBytes);
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		// Based on the key only, so it stays consistent with the data comparison in equals.
		return key;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((KeyedBytes) o);
	}
}
