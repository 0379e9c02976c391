/*
 * Mutable record of one histogram point, holding its value, direction code, index span, strength
 * and an analysis flag. Equality and hashing cover all seven fields. copy, clone, Clone and
 * CloneTo all go through copyTo.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class HistogramEntry extends Wrapper
{
	/** 
	 Histogram value
	*/
	public int value;
	/** 
	 Direction
	*/
	public int direction;
	/** 
	 Index
	*/
	public int index;
	/** 
	 Start index
	*/
	public int startIndex;
	/** 
	 Length
	*/
	public int length;
	/** 
	 Strength
	*/
	public float strength;
	/** 
	 Whether Histogram Entry was flagged by one of analyses steps
	*/
	public boolean flagged;

	public HistogramEntry()
	{
	}

	/** 
	 Initializes a new instance of HistogramEntry object
	 
	 @param rawEntry
	 @param direction
	*/
	public HistogramEntry(HistogramPoint rawEntry, int direction)
	{
		this();
		this.direction = direction;
		this.value = rawEntry.value;
		this.index = rawEntry.index;
		// The span starts at the raw point's index. length, strength and flagged keep their
		// defaults of 0, 0 and false.
		this.startIndex = this.index;
	}

	public void reverseDirection()
	{
		// Swaps direction codes 1 and 2. Any other code, such as 0, is left unchanged.
		if (direction == 2)
		{
			direction = 1;
		}
		else if (direction == 1)
		{
			direction = 2;
		}
	}

	/**
	 * Overwrites all seven fields of dst.
	 */
	public void copyTo(HistogramEntry dst)
	{
		dst.value = this.value;
		dst.direction = this.direction;
		dst.index = this.index;
		dst.startIndex = this.startIndex;
		dst.length = this.length;
		dst.strength = this.strength;
		dst.flagged = this.flagged;
	}

	public HistogramEntry copy()
	{
		HistogramEntry retval = new HistogramEntry();
		this.copyTo(retval);
		return retval;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsFields(HistogramEntry rhs)
	{
		return (rhs.value == this.value && rhs.direction == this.direction && rhs.index == this.index && rhs.startIndex == this.startIndex && rhs.length == this.length && rhs.strength == this.strength && rhs.flagged == this.flagged);
	}

	@Override
	public boolean equals(Object obj)
	{

		if (TypeOperations.areReferenceEqual(null, obj))
		{
			return false;
		}

		if (TypeOperations.areReferenceEqual(this, obj))
		{
			return true;
		}

		// instanceof also accepts subclasses, which are then compared by these seven fields only.
		if (!(obj instanceof HistogramEntry))
		{
			return false;
		}
		return equalsFields((HistogramEntry) obj);
	}

	public int combinedHash()
	{
		// Strength is truncated to an int, so 2.9 and 2.1 both contribute 2. Entries that are
		// equal always get equal hashes, because equals compares every field exactly.
		return value ^ direction ^ index ^ startIndex ^ length ^ (int) strength ^ (flagged ? 1 : 0);
	}

	@Override
	public int hashCode()
	{
		return combinedHash();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dst)
	{
		// A dst that is not a HistogramEntry throws ClassCastException.
		copyTo((HistogramEntry) dst);
	}
}
