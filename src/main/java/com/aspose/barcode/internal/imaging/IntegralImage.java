/*
 * Builds a summed-area table from an 8-bit or float image so that any rectangular sum, mean or
 * pixel count costs four lookups. The table is one column and one row larger than the image, and
 * its first row and column stay zero, so boxes touching the top or left edge need no special case.
 * boxSum takes inclusive image coordinates, while boxMean and boxStats take a centre and radius
 * and clip the window to the image. width and height report the source image size.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class IntegralImage
{
	protected FloatBitmap integral;
	
	/**
	 * Each cell (x+1, y+1) holds the sum of pixels in columns 0..x and rows 0..y; bytes are masked
	 * with 255 so they are read as 0..255.
	 */
	protected FloatBitmap integralOf(ByteBitmap image)
	{
		FloatBitmap res = new FloatBitmap(image.width + 1, image.height + 1, 0f);
		
		byte[] im = image.data;
		float[] ii = res.data;
		
		int w = res.width;
		int h = res.height;
		
		for (int y = 1; y < h; y++)
		{
			double rs = 0;
			int x = y * w + w;
			
			for (int i = (y - 1) * image.width, j = y * w + 1, k = (y - 1) * w + 1, l = k - 1; j < x; i++, j++, k++, l++)
				ii[j] = (float) (rs = rs + (im[i] & 255) + ii[k] - ii[l]);
		}
		
		return res;
	}
	
	protected FloatBitmap cumulate(FloatBitmap image)
	{
		FloatBitmap res = new FloatBitmap(image.width + 1, image.height + 1, 0f);
		
		float[] im = image.data;
		float[] ii = res.data;
		
		int w = res.width;
		int h = res.height;
		
		for (int y = 1; y < h; y++)
		{
			double rs = 0;
			int x = y * w + w;
			
			for (int i = (y - 1) * image.width, j = y * w + 1, k = (y - 1) * w + 1, l = k - 1; j < x; i++, j++, k++, l++)
				ii[j] = (float) (rs = rs + im[i] + ii[k] - ii[l]);
		}
		
		return res;
	}
	
	
	public IntegralImage(FloatBitmap image)
	{
		this.integral = cumulate(image);
	}
	
	public IntegralImage(ByteBitmap image)
	{
		this.integral = integralOf(image);
	}
	
	public IntegralImage(IntegralImage ii)
	{
		// Taking a new FloatBitmap keeps this instance from sharing the other's integral
		// reference.
		this.integral = new FloatBitmap(ii.integral);
	}
	
	/**
	 * Despite its name, returns the mean over the inclusive box; e.g. left=top=0, right=bottom=1
	 * takes four corners of the padded table and divides the 2x2 sum by 4.
	 */
	public float boxSum(int left, int top, int right, int bottom)
	{
		int w = right - left + 1;
		int h = bottom - top + 1;
		int r = right + 1;
		int b = bottom + 1;
		
		float[] ii = this.integral.data;
		int iiw = this.integral.width;
		int i0 = b * iiw;
		int i1 = top * iiw;
		
		return (float) ((double) (ii[r + i0] + ii[left + i1] - ii[r + i1] - ii[left + i0]) / (w * h));
	}
	
	/**
	 * Averages the square window of radius msize around (x, y), clipped to the image; right and
	 * bottom are exclusive table indices, so w and h are the clipped pixel counts. E.g. x=y=0 and
	 * msize=1 on an image at least 2x2 clip to a 2x2 window of 4 pixels.
	 */
	public float boxMean(int x, int y, int msize)
	{
		int top = y - msize;
		int left = x - msize;
		int bottom = y + msize + 1;
		int right = x + msize + 1;
		if (top < 0)
			top = 0;
		if (left < 0)
			left = 0;
		if (this.integral.height - 1 < bottom)
			bottom = this.integral.height - 1;
		if (this.integral.width - 1 < right)
			right = this.integral.width - 1;
		
		int w = right - left;
		int h = bottom - top;
		
		float[] ii = this.integral.data;
		int iiw = this.integral.width;
		int i0 = bottom * iiw;
		int i1 = top * iiw;
		return (float) (((double) ii[right + i0] + ii[left + i1] - ii[right + i1] - ii[left + i0]) / (w * h));
	}
	
	/**
	 * Pairs a window's raw sum with its pixel count; equals compares both values exactly, and
	 * Clone and CloneTo use copy and copyInto.
	 */
	public static class BoxStats extends Wrapper
	{
		public float sum;
		public float area;
		
		public void copyInto(BoxStats b)
		{
			b.sum = sum;
			b.area = area;
		}
		
		public BoxStats copy()
		{
			BoxStats copy = new BoxStats();
			copyInto(copy);
			return copy;
		}
		
		public Object clone()
		{
			return copy();
		}
		
		private boolean sameValues(BoxStats b)
		{
			return b.sum == sum && b.area == area;
		}
		
		public boolean equals(Object o)
		{
			assert(o != null);
			
			if (TypeOperations.areReferenceEqual(null, o))
				return false;
			
			if (TypeOperations.areReferenceEqual(this, o))
				return true;
			
			if (!(o instanceof BoxStats))
				return false;
			
			return sameValues((BoxStats) o);
		}
		
		public static boolean isEqual(BoxStats a, BoxStats b)
		{
			return a.equals(b);
		}
		
		public Object Clone()
		{
			return copy();
		}
		
		public void CloneTo(Object obj)
		{
			copyInto((BoxStats) obj);
		}
	}
	
	/**
	 * Uses the same clipping as boxMean but returns the sum and area separately, so a caller can
	 * combine windows or divide later.
	 */
	public BoxStats boxStats(int x, int y, int msize)
	{
		BoxStats boxStats = new BoxStats();
		int top = y - msize;
		int left = x - msize;
		int bottom = y + msize + 1;
		int right = x + msize + 1;
		if (top < 0)
			top = 0;
		if (left < 0)
			left = 0;
		if (this.integral.height - 1 < bottom)
			bottom = this.integral.height - 1;
		if (this.integral.width - 1 < right)
			right = this.integral.width - 1;
		
		int w = right - left;
		int h = bottom - top;
		
		float[] ii = this.integral.data;
		int iiw = this.integral.width;
		int i0 = bottom * iiw;
		int i1 = top * iiw;
		boxStats.sum = ((ii[right + i0] + ii[left + i1] - ii[right + i1] - ii[left + i0]));
		boxStats.area = w * h;
		return boxStats;
	}
	
	/**
	 * Subtracts the zero padding row and column to give the source image size.
	 */
	public int width()
	{
		return integral.width - 1;
	}
	
	public int height()
	{
		return integral.height - 1;
	}
	
}
