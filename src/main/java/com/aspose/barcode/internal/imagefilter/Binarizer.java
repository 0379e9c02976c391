package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Arrays;

/**
 * Background removal, sharpening and histogram measures for byte bitmaps.
 */
public class Binarizer
{
	/**
	 * Removes the background, returns a byte bitmap.
	 * 
	 * @param e1
	 *            the bitmap
	 * @return the byte bitmap
	 */
	public static ByteBitmap removeBackground(ByteBitmap e1)
	{
		ShortBitmap m1 = ImageOps.toShortBitmap(e1);
		// A smoothed copy padded with white estimates the background, which is normalized to
		// 0..255 before being subtracted.
		ShortBitmap m2 = ConvolutionFilter.convolve(m1, ConvolutionFilter.smoothKernel, 1, (short) 255);
		m2 = ImageEnhancer.normalizeShort(m2);

		short[] data = m1.getData();
		short[] data2 = m2.getData();
		// subtract background.
		for (int i = 0; i < data.length; i++)
		{
			// Subtracting the background leaves local contrast; the results may be negative and
			// are normalized next.
			data[i] -= data2[i];
		}

		m2 = null;
		data2 = null;

		m1 = ImageEnhancer.normalizeShort(m1);
		ByteBitmap result = ImageOps.toByteBitmapFromShort(m1);
		m1 = null;
		// The final stretch trims 3% of pixels at each end of the histogram.
		return ImageEnhancer.percentileStretch(result, 0.03f);
	}

	/**
	 * Remove background default.
	 * 
	 * @param e1
	 *            the bitmap to remove background from.
	 * @return the byte bitmap
	 */
	public static ByteBitmap removeBackgroundDefault(ByteBitmap e1)
	{
		return removeBackground(e1);
	}

	/**
	 * Image focus enhancement.
	 * 
	 * @param e1
	 *            Input bitmap.
	 * 
	 * @return the byte bitmap
	 */
	public static ByteBitmap sharpen(ByteBitmap e1)
	{
		// Two passes with a fill of -1, which is 255 unsigned, so the border is treated as white.
		ByteBitmap e2 = ConvolutionFilter.convolve(e1, ConvolutionFilter.sharpenKernel , 2, (byte) - 1);
		return e2;
	}

	/**
	 * Bin histogram.
	 * 
	 * @param histo
	 *            the histogram
	 * @param binBits
	 *            each bin is 2^binBits wide
	 * @return bins
	 */
	protected static int[] binHistogram(int[] histo, int binBits)
	{
		int binSize = (int) MathUtils.roundHalfEven(MathUtils.pow(2, binBits));
		// The bin count truncates, so trailing entries that do not fill a whole bin would index
		// past the array. With 256 entries and binBits 1 there are 128 bins.
		int[] newHisto = new int[histo.length / binSize];

		Arrays.fill(newHisto, 0);
		for (int i = 0; i < histo.length; i++)
			newHisto[i / binSize] += histo[i];
		return newHisto;
	}

	/**
	 * Find fraction of image considered "dominant".
	 * 
	 * @param histo
	 *            the histogram
	 * @param binBits
	 *            each bin is 2^binBits wide
	 * @param threshold
	 *            a fraction of the histogram a bin must be above to be counted
	 * @return dominant fraction
	 */
	protected static float fractionAboveThreshold(int[] histo, int binBits, float threshold)
	{
		int[] newHisto = binHistogram(histo, binBits);
		int binSize = (int) MathUtils.roundHalfEven(MathUtils.pow(2, binBits));

		int area = 0;
		for (int i = 0; i < newHisto.length; i++)
			area += newHisto[i];

		int cnt = 0;
		// The bin threshold is scaled by binSize, so with binBits 1 and threshold 0.05 a bin needs
		// at least 10% of the area.
		float var = area * threshold * binSize;

		for (int i = 0; i < newHisto.length; i++)
		{
			if (var <= newHisto[i])
				cnt += newHisto[i];
		}

		// An empty histogram gives 0/0, which is NaN.
		return (float) cnt / area;
	}

	/**
	 * Returns the fraction of the bitmap intensity in the top (i.e. 5%) of the
	 * bins.
	 * 
	 * @param bmp
	 *            the bitmap
	 * @return the float
	 */
	public static float dominantFraction(ByteBitmap bmp)
	{
		int[] histo = ImageEnhancer.histogram(bmp);
		return fractionAboveThreshold(histo, 1, 0.05f);
	}

	/**
	 * Returns the fraction of the bitmap intensity in the top (i.e. 5%) of the
	 * bins.
	 * 
	 * @param bitmap
	 *            the bitmap
	 * @param roi
	 *            the region of interest
	 * @return the float
	 */
	public static float dominantFraction(ByteBitmap bitmap, IntRect roi)
	{
		int[] histo = ImageEnhancer.regionHistogram(bitmap, roi);
		return fractionAboveThreshold(histo, 1, 0.05f);
	}

	/**
	 * Checks if is mostly black.
	 * 
	 * @param bitmap
	 *            the bitmap
	 * @return true, if is mostly black
	 */
	public static boolean isMostlyBlack(ByteBitmap bitmap)
	{
		float dom = dominantFraction(bitmap);
		// The image counts as mostly black when dominant bins hold at most 45% of the pixels; the
		// code checks no intensity.
		return dom <= 0.45f;
	}
}
