package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Convolution filters using a kernel object. Matrix values are all defaulted to
 * zero, so operations only need to include operational values.
 * 
 * Note: This is a very simple implementation intended for small to medium sized
 * filter kernels, and may not be efficient for large kernels.
 */
class ConvolutionFilter
{
	/**
	 * The kernels use scale factors to bring the weighted sum back into pixel range. For example,
	 * sharpen sums to 10 and its scale of 0.1 restores unit gain.
	 */
	public static Kernel sharpenKernel = new Kernel(3, 3, new int[][] { { -1, -1, -1 }, { -1, 18, -1 }, { -1, -1, -1 } }, 0.1f);
	public static Kernel smoothKernel = new Kernel(3, 3, new int[][] { { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } }, 0.0625f);
	public static Kernel edgeKernel = new Kernel(3, 3, new int[][] {  { -1, -1, -1 }, { -1, 8, -1 }, { -1, -1, -1 }  }, 1f);
	
	
	public static class Kernel
	{
		/**
		 * Values are stored row-major as y * width + x.
		 */
		public int get(int x, int y) { return values[y * width + x]; }
		public void set(int x, int y, int value) { values[y * width + x] = value; }
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		public int[] getValues() { return values; }
		public float getScale() { return scale; }
		public void setScale(float s) {  scale = s; }
		
		protected int width;
		protected int height;
		protected int [] values;
		protected float scale = 1.0f;
		
		
		/// Creates an empty kernel.
		public Kernel(int width, int height)
		{
			this.width = width;
			this.height = height;
			values = new int[this.width * this.height];
		} 
		
		/// Constructor to create empty kernel with a default value.
		public Kernel(int width, int height, int fillValue)
		{
			this.width = width;
			this.height = height;
			values = new int[this.width * this.height];
			if (fillValue == 0) return;
			for (int i = 0; i < values.length; i++) values[i] = fillValue;
		}
		
		/// Constructor to create kernel and set all operation values.
		public Kernel(int width, int height, int[][] vals, float scale)
		{
			this.width = width;
			this.height = height;
			values = new int[this.width * this.height];
			this.scale = scale;
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++)
					set(x, y, vals[x][y]);
		}	
		
	}

	/// Convolve a byte bitmap over a number of iterations.
	public static ByteBitmap convolve (ByteBitmap e1, Kernel k, int iterations, byte fillValue)
	{
		// The padding on every side is the full larger kernel dimension, more than the half-size
		// the window needs, so windows never read out of bounds.
		int r = MathUtils.max(k.getWidth(), k.getHeight());
		// Padding pixels take fillValue, which acts as the value beyond the image edge during
		// convolution.
		ByteBitmap e2 = new ByteBitmap(e1.width + 2*r, e1.height + 2*r, fillValue);
		ByteBitmap e3 = new ByteBitmap(e1.width + 2*r, e1.height + 2*r, fillValue);
		int w = e1.width;
		int h = e1.height;
		byte[] d1 = e1.data;
		byte[] d2 = e2.data;
		
		//copy into e2
		for (int y = 0; y < h; ++y)
		{
			int s = y * w;
			int e = y * w + w;
			// Rows are addressed by the padded width; e2 and e3 have equal sizes, so e3.width is
			// the same.
			int d = (y + r) * e3.width + r;
			
			for (int x = s; x < e; ++x, ++d )
			{
				d2[d] = d1[x];
			}
		}
	
		for (int iter = 0; iter < iterations; iter++)
		{
			int[] values = k.getValues();
			d2 = e2.data;

			for (int j = 0; j < e1.height; j++)
			{
				for (int i = 0; i < e1.width; i++)
				{
					int y = j + r;
					int x = i + r;
					int topY = y - k.getHeight() / 2;
					int leftX = x - k.getWidth() / 2;
					int acc = 0;
					int kIter = 0;
					for (int m = 0; m < k.getHeight(); m++)
					{
						int aa = (m + topY) * e2.width + leftX;
						for (int n = 0; n < k.getWidth(); n++)
						{
							acc += (d2[n+aa] & 0xff) * values[kIter++];
						}
					}
					// Adding 0.99 rounds positive results up, and the result is then clamped to a
					// byte.
					int val = (int)(acc * k.getScale() + 0.99);
					if (val < 0) val = 0;
					if (val > 255) val = 255;
					e3.setValue(x, y, (byte)val);
				}
			}
			
			//swap e2 and e3 so the next pass reads the filtered result
			ByteBitmap tmp = e2;
			e2 = e3;
			e3 = tmp;
		}
		
		//remove border padding
		ByteBitmap e4 = new ByteBitmap(e1.width, e1.height);
		byte[] d4 = e4.data;
		d2 = e2.data;
		//copy into e4
		for (int y = 0; y < h; ++y)
		{
			int s = y * w;
			int e = y * w + w;
			// Copies only the interior back out, dropping the padding.
			int d = (y + r) * e2.width + r;
			
			for (int x = s; x < e; ++x, ++d )
			{
				d4[x] = d2[d];
				 
			}
		}

		return e4;
	}
	
	
	/// Convolve a short bitmap over a number of iterations.
	public static ShortBitmap convolve(ShortBitmap m1, Kernel k, int iterations, short fillValue)
	{
		int r = MathUtils.max(k.getWidth(), k.getHeight());
		ShortBitmap m2 = new ShortBitmap(m1.getWidth() + 2*r, m1.getHeight() + 2*r, fillValue);
		ShortBitmap m3 = new ShortBitmap(m1.getWidth() + 2*r, m1.getHeight() + 2*r, fillValue);
		int w = m1.getWidth();
		int h = m1.getHeight();
		short[] d1 = m1.getData();
		short[] d2 = m2.getData();
		
		
		//copy into m2
		for (int y = 0; y < h; ++y)
		{
			int s = y * w;
			int e = y * w + w;
			int d = (y + r) * m3.getWidth() + r;
			
			for (int x = s; x < e; ++x, ++d )
			{
				d2[d] = d1[x];
			}
		}
		
		d2 = null;
		d1 = null;
	
		for (int iter = 0; iter < iterations; iter++)
		{
			int[] values = k.getValues();
			d2 = m2.getData();

			for (int j = 0; j < m1.getHeight(); j++)
			{
				for (int i = 0; i < m1.getWidth(); i++)
				{
					int y = j + r;
					int x = i + r;
					int topY = y - k.getHeight() / 2;
					int leftX = x - k.getWidth() / 2;
					int acc = 0;
					int kIter = 0;
					for (int m = 0; m < k.getHeight(); m++)
					{
						int aa = (m + topY) * m2.getWidth() + leftX;
						for (int n = 0; n < k.getWidth(); n++)
						{
							acc += d2[n+aa] * values[kIter++];
						}
					}
					// Rounds by adding 0.5 with no clamp, so the result may be negative or exceed
					// 255; the cast can wrap on overflow.
					short val = (short)(acc * k.getScale() + 0.5f);
					m3.setValue(x, y, val);
				}
			}
			
			//destructively replace m2 with m3
			m2 = m3;
		}
		
		//remove border padding
		ShortBitmap m4 = new ShortBitmap(m1.getWidth(), m1.getHeight());
		short[] d4 = m4.getData();
		d2 = null;
		d1 = null;
		d2 = m2.getData();
		//copy into m4
		for (int y = 0; y < h; ++y)
		{
			int s = y * w;
			int e = y * w + w;
			int d = (y + r) * m2.getWidth() + r;
			
			for (int x = s; x < e; ++x, ++d )
			{
				d4[x] = d2[d];
			}
		}

		return m4;
	}

}
