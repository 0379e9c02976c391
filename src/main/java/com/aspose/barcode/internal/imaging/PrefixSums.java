/*
 * Stores running totals of an int, float or byte sequence so that the sum or mean over any index
 * range costs two lookups. The array has one more slot than the input and slot 0 stays zero, so
 * ranges starting at index 0 need no special case. rangeMean and rangeStats take a centre and
 * radius and clip the window to the data, while intervalMean takes inclusive bounds without
 * clipping. Totals are accumulated in float.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class PrefixSums
{
	protected float[] prefixSums;
	
	/**
	 * prefixSums[i] holds the sum of the first i values; an empty input leaves only the zero slot.
	 */
	protected void buildPrefix(int[] values)
	{
		this.prefixSums = new float[values.length + 1];
		
		float s = 0;
		for (int i = 1; i < this.prefixSums.length; i++)
		{
			s += values[i - 1];
			this.prefixSums[i] = s;
		}
	}
	
	protected void buildPrefix(float[] values)
	{
		this.prefixSums = new float[values.length + 1];
		
		float s = 0;
		for (int i = 1; i < this.prefixSums.length; i++)
		{
			s += values[i - 1];
			this.prefixSums[i] = s;
		}
	}
	
	protected void buildPrefix(byte[] values)
	{
		this.prefixSums = new float[values.length + 1];
		
		float s = 0;
		for (int i = 1; i < this.prefixSums.length; i++)
		{
			// Masking with 255 reads each byte as 0..255 instead of a signed value.
			s += values[i - 1] & 255;
			this.prefixSums[i] = s;
		}
	}
	
	public PrefixSums(int[] values)
	{
		this.buildPrefix(values);
	}
	
	public PrefixSums(float[] values)
	{
		this.buildPrefix(values);
	}
	
	public PrefixSums(byte[] values)
	{
		this.buildPrefix(values);
	}
	
	/**
	 * Averages values from start-radius to start+radius, clipped to the data; e.g. five values
	 * with start=0 and radius=2 give a=0 and b=3, the mean of the first three.
	 */
	public float rangeMean(int start, int radius)
	{
		int a = start - radius, b = start + radius + 1;
		if (a < 0)
			a = 0;
		if (this.prefixSums.length - 1 < b)
			b = this.prefixSums.length - 1;
		return (this.prefixSums[b] - this.prefixSums[a]) / (b - a);
	}
	
	/**
	 * Pairs a window's sum with its clipped element count; equals compares both exactly, and Clone
	 * and CloneTo use copy and copyInto.
	 */
	public static class RangeStats extends Wrapper
	{
		public float count;
		public float sum;
		
		public void copyInto(RangeStats b)
		{
			b.sum = sum;
			b.count = count;
		}
		
		public RangeStats copy()
		{
			RangeStats copy = new RangeStats();
			copyInto(copy);
			return copy;
		}
		
		public Object clone()
		{
			return copy();
		}
		
		private boolean sameValues(RangeStats b)
		{
			return b.sum == sum && b.count == count;
		}
		
		public boolean equals(Object o)
		{
			assert(o != null);
			
			if (TypeOperations.areReferenceEqual(null, o))
				return false;
			
			if (TypeOperations.areReferenceEqual(this, o))
				return true;
			
			if (!(o instanceof RangeStats))
				return false;
			
			return sameValues((RangeStats) o);
		}
		
		public static boolean isEqual(RangeStats a, RangeStats b)
		{
			return a.equals(b);
		}
		
		public Object Clone()
		{
			return copy();
		}
		
		public void CloneTo(Object obj)
		{
			copyInto((RangeStats) obj);
		}
	}
	
	/**
	 * Uses the same clipping as rangeMean but returns the sum and count separately, so windows can
	 * be combined before dividing.
	 */
	public RangeStats rangeStats(int start, int radius)
	{
		RangeStats rs = new RangeStats();
		int a = start - radius, b = start + radius + 1;
		if (a < 0)
			a = 0;
		if (this.prefixSums.length - 1 < b)
			b = this.prefixSums.length - 1;
		rs.count = b - a;
		rs.sum = this.prefixSums[b] - this.prefixSums[a];
		return rs;
	}
	
	/**
	 * Mean over start..end inclusive; there is no clipping, so the bounds must satisfy 0 <= start
	 * <= end < size().
	 */
	public float intervalMean(int start, int end)
	{
		int len = end - start + 1;
		end = end + 1;
		return (this.prefixSums[end] - this.prefixSums[start]) / (end - start);
	}
	
	/**
	 * Number of input values, excluding the leading zero slot.
	 */
	public int size()
	{
		return prefixSums.length - 1;
	}
	
	
}
