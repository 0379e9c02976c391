package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.NetArray;

public class ConvolutionFilters
{
	public static class Kernel
	{
		protected int[] weights;

		protected float scale = 1f;

		public int getWeight(int index)
		{
			return weights[index];
		}

		public void setWeight(int index, int value)
		{
			weights[index] = value;
		}

		public int size()
		{
			return weights.length;
		}

		public int[] getWeights()
		{
			// This returns the live array, so writes to it change the kernel.
			return weights;
		}

		public float getScale()
		{
			return scale;
		}

		public void setScale(float value)
		{
			scale = value;
		}

		/**
		 * Initializes a new instance of the Kernel class where all weights are
		 * initialized with the same given value
		 *
		 * @param size
		 *            Specifies the size of the kernel
		 * @param initialValue
		 *            The weight value
		 * @param scale
		 *            The scaling value, which the result of the kernel is multiplied
		 *            with
		 */
		public Kernel(int size, int initialValue, float scale)
		{
			weights = new int[size];
			this.scale = scale;
			for (int i = 0; i < size; i++)
			{
				weights[i] = initialValue;
			}
		}

		/**
		 * Initializes a new instance of the Kernel class with the specified weights
		 * and scale
		 *
		 * @param weights
		 *            The kernel weights
		 * @param scale
		 *            The scaling value, which the result of the kernel is multiplied
		 *            with
		 */
		public Kernel(int[] weights, float scale)
		{
			// The weights are copied, so later changes to the caller's array do not affect this
			// kernel.
			this.weights = ObjectConverter.adaptTo(NetArray.wrap(weights).cloneArray(), int[].class);
			this.scale = scale;
		}
	}

	/**
	 * Clamps the value into the range [0, 255]
	 *
	 * @param v
	 *            Value to clamp
	 * @return The clamped value
	 */
	protected static byte clamp(int v)
	{
		if (v < 0)
		{
			v = 0;
		}
		if (255 < v)
		{
			v = 255;
		}
		return (byte) v;
	}

	/**
	 * Sharpen filter. Use this to sharpen images.
	 */
	public static Kernel sharpen3 = new Kernel(new int[] { -1, 3, -1 }, 1f);
	/**
	 * Edge detect filter. Use this to detect edges.
	 */
	public static Kernel laplacian3 = new Kernel(new int[] { -1, 4, -1 }, 0.5f);
	/**
	 * Edge detect filter 5. Use this to detect edges. More aggressive edge
	 * detection.
	 */
	public static Kernel laplacian5 = new Kernel(new int[] { -1, -2, 7, -2, -1 }, 1f);
	/**
	 * Soft edge detect filter 5. Use this to detect soft edges. Not so aggressive
	 * edge detection.
	 */
	public static Kernel softLaplacian5 = new Kernel(new int[] { -1, -2, 8, -2, -1 }, 0.5f);
	/**
	 * Blur filter. Use this to blur. (box blur)
	 */
	public static Kernel boxBlur3 = new Kernel(new int[] { 1, 1, 1 }, 0.333333333f);
	/**
	 * Blur filter. Use this to blur. (Gaussian blur)
	 */
	public static Kernel gaussianBlur3 = new Kernel(new int[] { 1, 2, 1 }, 0.25f);

	/**
	 * Performs a 3 x 1 filtering on the specified bytes.
	 * 
	 * @param b
	 *            Bytes
	 * @param kernel
	 *            Kernel to apply
	 * @return A new array of bytes that has been filtered
	 */
	public static byte[] applyFilter3(byte[] b, Kernel kernel)
	{
		// Only a 3-weight kernel on at least 3 values is filtered; any other kernel size or a
		// shorter input returns an unfiltered copy of the input, never the same array.
		if (kernel.size() == 3 && b.length >= 3)
		{
			byte[] result = new byte[b.length];
			final int f = 50000;
			// Fixed-point scale: the float scale is turned into an integer over f = 50000 and
			// rounded, so 0.25 becomes 12500 and a sum p is scaled as p * 12500 / 50000. A sum
			// times s must stay below 2^31, which bounds how large weights and inputs may get.
			int s = (int) ((float) f * kernel.getScale() + 0.5f);
			int w0 = kernel.getWeight(0);
			int w1 = kernel.getWeight(1);
			int w2 = kernel.getWeight(2);
			int len1 = b.length - 1;
			// do the main part
			for (int i = 1; i < len1; i++)
			{
				int p0 = (b[i - 1] & 0xff);
				int p1 = (b[i] & 0xff);
				int p2 = (b[i + 1] & 0xff);
				int p = w0 * p0 + w1 * p1 + w2 * p2;
				p *= s;
				p /= f;
				if (p < 0)
					p = 0;
				if (255 < p)
					p = 255;
				result[i] = (byte) p;
			}
			// fill in edges
			int p0 = (b[1] & 0xff);
			int p1 = (b[0] & 0xff);
			int p2 = (b[1] & 0xff);
			int p = w0 * p0 + w1 * p1 + w2 * p2;
			p *= s;
			p /= f;
			if (p < 0)
				p = 0;
			if (255 < p)
				p = 255;
			result[0] = (byte) p;
			// do the other edge
			p0 = (b[len1 - 1] & 0xff);
			p1 = (b[len1] & 0xff);
			p2 = (b[len1 - 1] & 0xff);
			p = w0 * p0 + w1 * p1 + w2 * p2;
			p *= s;
			p /= f;
			if (p < 0)
				p = 0;
			if (255 < p)
				p = 255;
			result[len1] = (byte) p;

			// return the result
			return result;
		}
		else
		{
			return ObjectConverter.adaptTo(NetArray.wrap(b).cloneArray(), byte[].class);
		}
	}

	/**
	 * Performs a 3 x 1 filtering on the specified integers.
	 * 
	 * @param b
	 *            Values
	 * @param kernel
	 *            Kernel to apply
	 * @return A new array of integers that has been filtered
	 */
	public static int[] applyFilter3(int[] b, Kernel kernel)
	{
		// Same as the byte version, but results are neither clamped nor cut to 8 bits, so they can
		// be negative or above 255.
		if (kernel.size() == 3 && b.length >= 3)
		{
			int[] result = new int[b.length];
			final int f = 50000;
			int s = (int) ((float) f * kernel.getScale() + 0.5f);
			int w0 = kernel.getWeight(0);
			int w1 = kernel.getWeight(1);
			int w2 = kernel.getWeight(2);
			int len1 = b.length - 1;
			// do the main part
			for (int i = 1; i < len1; i++)
			{
				int p0 = (b[i - 1]);
				int p1 = (b[i]);
				int p2 = (b[i + 1]);
				int p = w0 * p0 + w1 * p1 + w2 * p2;
				p *= s;
				p /= f;
				result[i] = p;
			}
			// fill in edges
			int p0 = (b[1]);
			int p1 = (b[0]);
			int p2 = (b[1]);
			int p = w0 * p0 + w1 * p1 + w2 * p2;
			p *= s;
			p /= f;
			result[0] = p;
			// do the other edge
			p0 = (b[len1 - 1]);
			p1 = (b[len1]);
			p2 = (b[len1 - 1]);
			p = w0 * p0 + w1 * p1 + w2 * p2;
			p *= s;
			p /= f;
			result[len1] = p;

			// return the result
			return result;
		}
		else
		{
			return ObjectConverter.adaptTo(NetArray.wrap(b).cloneArray(), int[].class);
		}
	}

	/**
	 * Performs a 5 x 1 filtering on the specified bytes.
	 * 
	 * @param b
	 *            Bytes
	 * @param kernel
	 *            Kernel to apply
	 * @return A new array of bytes that has been filtered
	 */
	public static byte[] applyFilter5(byte[] b, Kernel kernel)
	{
		if (kernel.size() == 5 && b.length >= 5)
		{
			byte[] result = new byte[b.length];
			final int f = 50000;
			int s = (int) ((float) f * kernel.getScale() + 0.5f);
			int w0 = kernel.getWeight(0);
			int w1 = kernel.getWeight(1);
			int w2 = kernel.getWeight(2);
			int w3 = kernel.getWeight(3);
			int w4 = kernel.getWeight(4);
			// len1 is two below the length here, so the main loop covers indices 2 to length - 3
			// and the four edge positions 0, 1, length - 1 and len1 are filled separately below.
			int len1 = b.length - 2;
			// do the main part
			for (int i = 2; i < len1; i++)
			{
				int p0 = (b[i - 2] & 0xff);
				int p1 = (b[i - 1] & 0xff);
				int p2 = (b[i] & 0xff);
				int p3 = (b[i + 1] & 0xff);
				int p4 = (b[i + 2] & 0xff);
				int p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
				p *= s;
				p /= f;
				if (p < 0)
					p = 0;
				if (255 < p)
					p = 255;
				result[i] = (byte) p;
			}
			// fill in edges
			int p0 = (b[0 + 2] & 0xff);
			int p1 = (b[0 + 1] & 0xff);
			int p2 = (b[0] & 0xff);
			int p3 = (b[0 + 1] & 0xff);
			int p4 = (b[0 + 2] & 0xff);
			int p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			// clamp limits the sum to 0..255 before it is cut to a byte, as the main loop does
			// inline.
			result[0] = clamp(p);
			// do the other edge
			p0 = (b[0 + 1 + 2] & 0xff);
			p1 = (b[0 + 1 - 1] & 0xff);
			p2 = (b[0 + 1] & 0xff);
			p3 = (b[0 + 1 + 1] & 0xff);
			p4 = (b[0 + 1 + 2] & 0xff);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[1] = clamp(p);
			// do the other edge
			p0 = (b[b.length - 1 - 2] & 0xff);
			p1 = (b[b.length - 1 - 1] & 0xff);
			p2 = (b[b.length - 1] & 0xff);
			p3 = (b[b.length - 1 - 1] & 0xff);
			p4 = (b[b.length - 1 - 2] & 0xff);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[b.length - 1] = clamp(p);
			// do the other edge
			p0 = (b[len1 - 2] & 0xff);
			p1 = (b[len1 - 1] & 0xff);
			p2 = (b[len1] & 0xff);
			p3 = (b[len1 + 1] & 0xff);
			p4 = (b[len1 - 2] & 0xff);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[len1] = clamp(p);

			// return the result
			return result;
		}
		else
		{
			return ObjectConverter.adaptTo(NetArray.wrap(b).cloneArray(), byte[].class);
		}
	}

	/**
	 * Performs a 5 x 1 filtering on the specified integers.
	 * 
	 * @param b
	 *            Values
	 * @param kernel
	 *            Kernel to apply
	 * @return A new array of integers that has been filtered
	 */
	public static int[] applyFilter5(int[] b, Kernel kernel)
	{
		if (kernel.size() == 5 && b.length >= 5)
		{
			int[] result = new int[b.length];
			final int f = 50000;
			int s = (int) ((float) f * kernel.getScale() + 0.5f);
			int w0 = kernel.getWeight(0);
			int w1 = kernel.getWeight(1);
			int w2 = kernel.getWeight(2);
			int w3 = kernel.getWeight(3);
			int w4 = kernel.getWeight(4);
			int len1 = b.length - 2;
			// do the main part
			for (int i = 2; i < len1; i++)
			{
				int p0 = (b[i - 2]);
				int p1 = (b[i - 1]);
				int p2 = (b[i]);
				int p3 = (b[i + 1]);
				int p4 = (b[i + 2]);
				int p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
				p *= s;
				p /= f;
				result[i] = p;
			}
			// fill in edges
			int p0 = (b[0 + 2]);
			int p1 = (b[0 + 1]);
			int p2 = (b[0]);
			int p3 = (b[0 + 1]);
			int p4 = (b[0 + 2]);
			int p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[0] = p;
			// do the other edge
			p0 = (b[0 + 1 + 2]);
			p1 = (b[0 + 1 - 1]);
			p2 = (b[0 + 1]);
			p3 = (b[0 + 1 + 1]);
			p4 = (b[0 + 1 + 2]);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[1] = p;
			// do the other edge
			p0 = (b[b.length - 1 - 2]);
			p1 = (b[b.length - 1 - 1]);
			p2 = (b[b.length - 1]);
			p3 = (b[b.length - 1 - 1]);
			p4 = (b[b.length - 1 - 2]);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[b.length - 1] = p;
			// do the other edge
			p0 = (b[len1 - 2]);
			p1 = (b[len1 - 1]);
			p2 = (b[len1]);
			p3 = (b[len1 + 1]);
			p4 = (b[len1 - 2]);
			p = w0 * p0 + w1 * p1 + w2 * p2 + w3 * p3 + w4 * p4;
			p *= s;
			p /= f;
			result[len1] = p;

			// return the result
			return result;
		}
		else
		{
			return ObjectConverter.adaptTo(NetArray.wrap(b).cloneArray(), int[].class);
		}
	}


}
