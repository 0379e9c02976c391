/*
 * Estimates module centre positions along the top row and the right column of an axis-aligned
 * region by measuring alternating runs of pixels on either side of a fixed threshold of 128.
 * scanLines derives the nominal module width and height from the region size and the grid counts.
 * It then walks a row half a module below the top edge from left to right, and a column half a
 * module inside the right edge from bottom to top, and stores both centre lists in the caller's
 * one-element arrays. Runs shorter than a third of a module are merged with their neighbours when
 * the merged length stays under 1.2 modules.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.grid.Quad;

class ModuleScanner
{
	public static void scanLines(ByteBitmap image, Quad region, int cols, int rows, IntList[] verticalSpans, IntList[] horizontalSpans)
	{
		int threshold = 128;
		int left = region.topRight.getY();
		int right = region.bottomRight.getY();
		// Module height is rounded: with topRight.y 10, bottomRight.y 110 and 20 rows it is 5, and
		// the horizontal scan row then lies at topLeft.y + 3.
		int height = (int)((float)(right - left) / (float)rows + 0.5f);
		int bottom = region.topLeft.getX();
		int top = region.topRight.getX();
		int width = (int)((float)(top - bottom) / (float)cols + 0.5f);
		horizontalSpans[0] = collectRunsForward(image, bottom, top, (int)((float)region.topLeft.getY() + ((float)height / 2.0f + 0.5f)), threshold, width);
		verticalSpans[0] = ModuleScanner.collectRuns(image, left, right, (int)((float)region.topRight.getX() - ((float)width / 2.0f + 0.5f)), threshold, height);
		// The column is walked from the bottom upward, so its centres arrive in descending order
		// and are sorted afterwards.
		verticalSpans[0].sort();
	}

	private static IntList collectRuns(ByteBitmap image, int x0, int xm, int y0, int threshold, int minCount)
	{
		boolean vertical = false;
		IntList result = new IntList();
		int xj = xm;
		while (xj > x0)
		{
			int v = ModuleScanner.measureLight(image, y0, xj, x0, threshold, vertical);
			// A short first run is merged with the next two runs when all three together stay
			// under 1.2 modules: with minCount 10, runs 3, 2 and 5 give 10 < 12, so they count as
			// one run of 10.
			if (v != 0 && v <= minCount / 3)
			{
				int j = ModuleScanner.measureDark(image, y0, xj - v, x0, threshold, vertical);
				int j2 = ModuleScanner.measureLight(image, y0, xj - v - j, x0, threshold, vertical);
				if ((float)(v + j + j2) < (float)minCount * 1.2f)
				{
					v += j + j2;
				}
			}
			if (v != 0)
			{
				// A run longer than 3 and shorter than 4 modules is split into three centres; any
				// other run contributes its midpoint only.
				if (v > 3 * minCount && v < 4 * minCount)
				{
					ModuleScanner.addRunCenters(xj, v, result);
				}
				else
				{
					result.add(xj - (int)((float)v / 2.0f + 0.5f));
				}
				xj -= v;
			}
			// If nothing was consumed at the start, the leading run of the other type is skipped
			// without recording a centre.
			if (xj == xm)
			{
				int small = ModuleScanner.measureDark(image, y0, xj, x0, threshold, vertical);
				xj -= small;
				continue;
			}
			int v2 = ModuleScanner.measureDark(image, y0, xj, x0, threshold, vertical);
			// A zero-length run means the limit was reached, so the scan stops.
			if (v2 == 0) break;
			boolean small2 = v2 <= minCount / 3;
			if (small2)
			{
				int t = ModuleScanner.measureLight(image, y0, xj - v2, x0, threshold, vertical);
				int light2 = ModuleScanner.measureDark(image, y0, xj - v2 - t, x0, threshold, vertical);
				if ((float)(v2 + t + light2) < (float)minCount * 1.2f)
				{
					v2 += t + light2;
				}
			}
			if (v2 > 3 * minCount && v2 < 4 * minCount)
			{
				ModuleScanner.addRunCenters(xj, v2, result);
			}
			else
			{
				result.add(xj - (int)((float)v2 / 2.0f + 0.5f));
			}
			xj -= v2;
		}
		return result;
	}

	/**
	 * A run counts as small below a third of minCount, or at a third when minCount is 3 or less:
	 * with minCount 3 the third is 1, so a run of 1 qualifies.
	 */
	private static boolean isSmallRun(int v, int minCount)
	{
		int minOneThirdCount = minCount / 3;
		return minCount > 3 ? v < minOneThirdCount : v <= minOneThirdCount;
	}

	private static void addRunCenters(int j, int v, IntList seq)
	{
		// With j 100 and v 36 the added centres are 91, 82 and 73, in descending order to match
		// the backward walk.
		int mid = j - (int)((float)v / 2.0f + 0.5f);
		int q1 = j - (int)((float)(j - mid) / 2.0f + 0.5f);
		int q3 = mid - (int)((float)(j - mid) / 2.0f + 0.5f);
		seq.add(q1);
		seq.add(mid);
		seq.add(q3);
	}

	private static IntList collectRunsForward(ByteBitmap image, int x0, int xm, int y0, int threshold, int minCount)
	{
		boolean vertical = true;
		IntList result = new IntList();
		int xj = x0;
		while (xj < xm)
		{
			int v = ModuleScanner.measureLight(image, xj, y0, xm, threshold, vertical);
			// Unlike the backward scan, this one uses a strict comparison with a third of a module
			// and never splits long runs.
			if (v != 0 && v < minCount / 3)
			{
				int lightCount = ModuleScanner.measureDark(image, xj + v, y0, xm, threshold, vertical);
				int darkCount = ModuleScanner.measureLight(image, xj + v + lightCount, y0, xm, threshold, vertical);
				if ((float)(v + lightCount + darkCount) < (float)minCount * 1.2f)
				{
					v += lightCount + darkCount;
				}
			}
			if (v != 0)
			{
				result.add(xj + (int)((float)v / 2.0f + 0.5f));
				xj += v;
			}
			if (xj == x0)
			{
				int small = ModuleScanner.measureDark(image, xj, y0, xm, threshold, vertical);
				xj += small;
				continue;
			}
			int v2 = ModuleScanner.measureDark(image, xj, y0, xm, threshold, vertical);
			if (v2 == 0) break;
			if (v2 < minCount / 3)
			{
				int t = ModuleScanner.measureLight(image, xj + v2, y0, xm, threshold, vertical);
				int light2 = ModuleScanner.measureDark(image, xj + v2 + t, y0, xm, threshold, vertical);
				if ((float)(v2 + t + light2) < (float)minCount * 1.2f)
				{
					v2 += t + light2;
				}
			}
			result.add(xj + (int)((float)v2 / 2.0f + 0.5f));
			xj += v2;
		}
		return result;
	}

	/**
	 * Counts consecutive pixels at or above the threshold y, stopping before the limit x. With the
	 * flag set it steps along +x on row xm; otherwise it steps upward from row xm in column x0.
	 * The 0xFF mask reads each pixel as 0 to 255.
	 */
	private static int measureDark(ByteBitmap image, int x0, int xm, int x, int y, boolean vertical)
	{
		int result = 0;
		if (vertical)
		{
			while (x0 + result < x)
			{
				int b = image.getValue(x0 + result, xm);
				b &= 0xFF;
				if (b < y) return result;
				++result;
			}
		}
		else
		{
			while (xm - result > x)
			{
				int b = image.getValue(x0, xm - result);
				b &= 0xFF;
				if (b < y) return result;
				++result;
			}
		}
		return result;
	}

	/**
	 * Mirror of measureDark: it counts pixels at or below the threshold and stops at the first
	 * brighter one.
	 */
	private static int measureLight(ByteBitmap image, int x0, int xm, int x, int y, boolean vertical)
	{
		int result = 0;
		if (vertical)
		{
			while (x0 + result < x)
			{
				int b = image.getValue(x0 + result, xm);
				b &= 0xFF;
				if (b > y) return result;
				++result;
			}
		}
		else
		{
			while (xm - result > x)
			{
				int b = image.getValue(x0, xm - result);
				b &= 0xFF;
				if (b > y) return result;
				++result;
			}
		}
		return result;
	}
}
