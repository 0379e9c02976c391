/*
 * Stores one width array with a position and the unsigned sum of its widths, computed once at
 * construction.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.NetArray;

class Segment
{
	public byte[] widths;
	public int position;
	public int total;

	public Segment(byte []widths, int position)
	{
		// total is always taken from the stored byte array, after any narrowing.
		this.widths = ObjectConverter.adaptTo( NetArray.wrap(widths).cloneArray(), byte[].class);
		this.position = position;
		this.total = Segment.sum(this.widths);
	}

	public Segment(int []widths, int position)
	{
		// int widths are narrowed to bytes, so 300 becomes 44, and total uses the narrowed value.
		this.widths = toBytes(widths);
		this.position = position;
		this.total = Segment.sum(this.widths);
	}

	public Segment(byte []widths, char position)
	{
		this.widths = ObjectConverter.adaptTo( NetArray.wrap(widths).cloneArray(), byte[].class);
		this.position = position;
		this.total = Segment.sum(this.widths);
	}

	public Segment(int []widths, char position)
	{
		this.widths = toBytes(widths);
		this.position = position;
		this.total = Segment.sum(this.widths);
	}

	protected static int sum(byte []values)
	{
		int sum = 0;
		for (int i = 0; i < values.length; i++)
		{
			// Each byte counts as unsigned, so a stored -1 adds 255; {1, 2, 3} sums to 6.
			sum += values[i] & 0xFF;
		}
		return sum;
	}

	protected byte []toBytes(int []values)
	{
		byte []results = new byte[values.length];
		for (int i = 0; i < results.length; i++)
		{
			results[i] = (byte)values[i];
		}
		return results;
	}

	public Segment(Segment rhs)
	{
		// The copy gets its own width array, so changing it leaves rhs unchanged.
		widths = java.util.Arrays.copyOf(rhs.widths, rhs.widths.length);
		position = rhs.position;
		total = rhs.total;
	}

}
