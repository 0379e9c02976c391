/*
 * Samples a BitMatrix from a quadrilateral, either as a rule Check or through the static locate.
 * matches fetches DetectorContext and GridSize from the rule context, returns false unless the
 * context then reports done, and adds a Match on success. For a nearly axis-aligned region whose
 * module pitch is at least 2 in one direction, locate runs scanEdge along x and along y to find
 * module border positions. It then passes those lists, or nulls, to BinaryGridSampler.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.matching.Match;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.GridSize;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.grid.Quad;

public class ScanDetector implements Check
{
	@Override
	public final boolean matches(Context context)
	{
		context.reset(this);
		DetectorContext detCtx = (DetectorContext)context.findInstance(DetectorContext.class);
		GridSize point2 = (GridSize)context.findInstance(GridSize.class);
		if (!context.isDone())
		{
			return false;
		}
		// GridSize x and y are used as the column and row counts.
		BitMatrix bits = locate(detCtx.image, detCtx.region, point2.x, point2.y, detCtx.threshold, detCtx.scale);
		if (bits == null)
		{
			return false;
		}
		context.add(new Match(bits, detCtx.region, detCtx.angle));
		return true;
	}
	public static BitMatrix locate(ByteBitmap image, Quad region, int cols, int rows, int threshold, float scale)
	{
		if (cols <= 1 || rows <= 1)
		{
			return null;
		}
		// Pitch uses integer division: a width of 100 with 21 columns gives 4.
		int dW = MathUtils.abs(region.topRight.getX() - region.topLeft.getX()) / cols;
		int dH = MathUtils.abs(region.bottomLeft.getY() - region.topLeft.getY()) / rows;
		// Edge scanning is skipped only when the pitch is below 2 in both directions.
		boolean lessTwo = dW < 2 && dH < 2;
		// The region counts as simple when every edge is within one pixel of horizontal or
		// vertical.
		boolean simple = MathUtils.abs(region.topRight.getX() - region.bottomRight.getX()) <= 1 && MathUtils.abs(region.topLeft.getX() - region.bottomLeft.getX()) <= 1 && MathUtils.abs(region.bottomLeft.getY() - region.bottomRight.getY()) <= 1 && MathUtils.abs(region.topLeft.getY() - region.topRight.getY()) <= 1;
		boolean shouldRewrite = false;
		IntList optx = null;
		IntList opty = null;
		if (simple && !lessTwo)
		{
			// The grid origin (0,0) is mapped through the perspective transform and rounded to
			// give the start of both scans.
			ClampedTransform transform = region.toPerspectiveTransform(image, cols, rows);
			float x0 = 0;
			float y0 = 0;
			int[] x0r = new int[] { 0 };
			int[] y0r = new int[] { 0 };
			PointUtil.roundPoint(transform, x0, y0, x0r, y0r);
			int x0i = x0r[0];
			int y0i = y0r[0];
			int jx1 = x0i;
			int jx2 = region.bottomRight.getX();
			int jy = y0i;
			// If the start lies beyond the bottom-right corner, the range is reversed, the scan
			// line is shifted by the region height, and shouldRewrite tells the sampler.
			if (jx1 > jx2)
			{
				jx1 = region.bottomRight.getX();
				jx2 = x0i;
				jy = y0i - MathUtils.abs(region.bottomRight.getY() - region.topRight.getY());
				shouldRewrite = true;
			}
			// The region height is passed as the perpendicular extent, half the pitch as the
			// offset, and the pitch as the step.
			optx = ScanDetector.scanEdge(image, jx1, jx2, jy, MathUtils.abs(region.bottomRight.getY() - region.topRight.getY()), dW / 2, dW, true, cols, scale);
			jx1 = y0i;
			jx2 = region.bottomRight.getY();
			jy = x0i;
			if (jx1 > jx2)
			{
				jx1 = region.bottomRight.getY();
				jx2 = y0i;
				jy = x0i - MathUtils.abs(region.bottomRight.getX() - region.bottomLeft.getX());
				shouldRewrite = true;
			}
			opty = ScanDetector.scanEdge(image, jx1, jx2, jy, MathUtils.abs(region.bottomRight.getX() - region.bottomLeft.getX()), dH / 2, dH, false, rows, scale);
		}
		BinaryGridSampler builder = new BinaryGridSampler();
		// When edge scanning is skipped, optx and opty stay null and shouldRewrite stays false.
		return builder.sample(image, cols, rows, threshold, optx, opty, shouldRewrite, dW, dH);
	}

	public static IntList scanEdge(ByteBitmap image, int jx1, int jx2, int jy, int jd1, int extra, int step1, boolean horiz, int expected, float scale)
	{
		try
		{
			IntList res = new IntList();
			int x0 = jx1 + extra;
			int x1 = ObjectConverter.toInt((double)jd1 * 0.875 + 0.5, 14);
			// The sampling span is about seven eighths of the perpendicular extent, capped at 15
			// pitches, or set to 50 pitches when it exceeds 100. With step 4 and extent 200 this
			// gives min(175, 60) = 60, which limitSpan then clamps to the image.
			int dw = x1 > 100 * step1 ? 50 * step1 : MathUtils.min(x1, 15 * step1);
			dw = ScanDetector.limitSpan(image, jy, horiz, dw);
			int[] sSmall = new int[] { 0 };
			int[] sItem = new int[] { 0 };
			// jx1+1 is recorded as a first border when its line differs strongly from the line
			// half a pitch in, with at least 5 strong streaks and fewer than 90% of them showing
			// the inner line darker.
			int sx = ScanDetector.sumEdgeDiffsCounting(image, jx1 + 1, x0, jy, dw / 2, horiz, sSmall, scale, sItem, true);
			int sum = sSmall[0];
			int item = sItem[0];
			if ((float)sx > 84.15f * (float)dw && sum >= 5 && (float)item < 0.9f * (float)sum)
			{
				res.add(jx1 + 1);
			}
			scan:
			while (true)
			{
				int[] smHole = new int[] { 0 };
				int high = ScanDetector.sumEdgeDiffs(image, x0, x0 + 1, jy, dw / 2, horiz, smHole, scale);
				int low = ScanDetector.sumEdgeDiffs(image, x0, x0 - 1, jy, dw / 2, horiz, smHole, scale);
				int smLow = smHole[0];
				// stay in place when the edge is stronger on the next line, else move one
				// forward, away from an edge behind
				if (low < high)
				{
					x0 -= 1;
				}
				x0 += 1;
				res.add(x0);
				int xt = x0;
				// xh is pre-incremented, so the first probe lies 2 pixels ahead when the offset
				// exceeds 2, and 1 pixel ahead otherwise.
				int xh = extra > 2 ? 1 : 0;
				int span = dw;
				boolean needEvaluate = false;
				do
				{
					++xh;
					// Running off the image fails the whole scan with null.
					if (horiz && x0 + xh >= image.width || !horiz && x0 + xh >= image.height)
					{
						return null;
					}
					smHole[0] = smLow;
					int diffSum = ScanDetector.sumEdgeDiffs(image, xt, xh + x0, jy, span, horiz, smHole, scale);
					smLow = smHole[0];
					if (xh >= 1)
					{
						// A border is found when the summed difference exceeds 84.15 per sampled
						// pixel or when at least 3 strong streaks occur.
						if ((float)diffSum > 84.15f * (float)span || smLow >= 3)
						{
							x0 += xh + extra;
							// a wide gap holds several module borders
							if (xh + extra >= 3 * step1)
							{
								// With pitch 4 and a jump of 13, two extra borders are added, each
								// 4 (13/3) beyond the previous one.
								res.add(res.get(res.size() - 1) + (xh + extra) / 3);
								res.add(res.get(res.size() - 1) + (xh + extra) / 3);
							}
							else if (xh + extra >= 2 * step1)
							{
								res.add(res.get(res.size() - 1) + (xh + extra) / 2);
							}
							// Passing jx2 ends the scan. When 3 or more but fewer than expected
							// borders are found, jx2-1 is appended if the last stretch still shows
							// a strong edge.
							if (x0 > jx2)
							{
								if (res.size() >= 3 && res.size() < expected)
								{
									int[] endHole = new int[] { 0 };
									int sx2 = ScanDetector.sumEdgeDiffs(image, res.get(res.size() - 1), jx2 - 1, jy, dw / 2, horiz, endHole, scale);
									int item2 = endHole[0];
									if ((float)sx2 > 84.15f * (float)dw && item2 >= 5)
									{
										res.add(jx2 - 1);
										return res;
									}
								}
								return res;
							}
							continue scan;
						}
						// on high-scale images retry once with a wider sampling span
						if ((double)scale > 0.95 && !needEvaluate && (float)diffSum > 28.05f * (float)span && smLow >= 2)
						{
							int x1np = ObjectConverter.toInt((double)jd1 * 0.875 + 0.5, 14);
							if (x1np > 100 * step1)
							{
								x1np = 50 * step1;
							}
							span = ScanDetector.limitSpan(image, jy, horiz, x1np);
							needEvaluate = true;
							// Decrementing xh repeats the same offset with the wider span;
							// needEvaluate limits this to once per border.
							--xh;
						}
					}
				}
				while (x0 + xh <= jx2);
				// When no further border appears before jx2, a mid-range Otsu threshold over the
				// last border's line triggers up to `extra` extra probes, and the last entry moves
				// forward by the probe index minus one.
				int i1610 = ScanDetector.sampleByte(image, jy, res.get(res.size() - 1), dw, horiz) & 0xFF;
				if (i1610 < 200 && i1610 > 50)
				{
					int xi3 = 1;
					while (xi3 <= extra)
					{
						smHole[0] = smLow;
						int diffSum = ScanDetector.sumEdgeDiffs(image, res.get(res.size() - 1), x0 + xh + xi3, jy, dw, horiz, smHole, scale);
						smLow = smHole[0];
						if ((float)diffSum <= 84.15f * (float)dw && smLow < 3 && xi3 != extra) {
							++xi3;
							continue;
						}
						res.set(res.size() - 1, res.get(res.size() - 1) + (xi3 - 1));
						break;
					}
				}
				// Every result drops the half-pitch offset from its last entry and trims one entry
				// if the list exceeds the expected count.
				res.set(res.size() - 1, res.get(res.size() - 1) - extra);
				if (res.size() > expected && res.size() > 0)
				{
					res.removeAt(res.size() - 1);
				}
				return res;
			}
		}
		catch (RuntimeException runtimeException)
		{
			return null;
		}
	}

	private static int limitSpan(ByteBitmap image, int jy, boolean horiz, int jd)
	{
		// Keeps the span inside the image from jy onward: image height minus jy for horizontal
		// scans, width minus jy otherwise.
		return horiz ? MathUtils.min(image.height - jy, jd) : MathUtils.min(image.width - jy, jd);
	}

	private static byte sampleByte(ByteBitmap image, int jd, int x, int dw, boolean horiz)
	{
		return horiz ? BinarizationUtils.otsuThresholdBetween(image, x, jd, x, jd + dw) : BinarizationUtils.otsuThresholdBetween(image, jd, x, jd + dw, x);
	}

	private static int sumEdgeDiffs(ByteBitmap image, int x0, int d, int jd, int dw, boolean horiz, int[] scale, float high)
	{
		int[] item = new int[] { 0 };
		int result = ScanDetector.sumEdgeDiffsCounting(image, x0, d, jd, dw, horiz, scale, high, item, false);
		int low = item[0];
		return result;
	}

	private static int sumEdgeDiffsCounting(ByteBitmap image, int x0, int d, int jd, int dw, boolean horiz, int[] scale, float high, int[] item, boolean count)
	{
		// The float argument high selects the per-pixel difference threshold: 90 when it lies
		// strictly between 0.2 and 0.6, 30 otherwise.
		int diffThreshold = high < 0.6 && high > 0.2 ? 90 : 30;
		int lowStreak = 0;
		int ii = 4;
		int small = 0;
		scale[0] = 0;
		int sum = 0;
		int local = 0;
		item[0] = 0;
		for (int jj = 0; jj < dw; ++jj)
		{
			int jv = 0;
			if (horiz)
			{
				int i = image.getValue(d, jd + jj);
				i &= 0xFF;
				int ix = image.getValue(x0, jd + jj);
				jv = i - (ix &= 0xFF);
			}
			else
			{
				int j = image.getValue(jd + jj, d);
				j &= 0xFF;
				int jx = image.getValue(jd + jj, x0);
				jv = j - (jx &= 0xFF);
			}
			int iv = MathUtils.abs(jv);
			sum += iv;
			// A streak is 4 consecutive pixels at or above the threshold; when one completes, it
			// is counted in scale[0] and restarted. Differences 40, 50, 60 and 70 against 30
			// complete one streak. The last pixel always resets the streak, so it can never
			// complete one.
			lowStreak = iv < diffThreshold || jj == dw - 1 ? 0 : ++lowStreak;
			if (lowStreak < ii) continue;
			scale[0] += 1;
			lowStreak = 0;
			if (!count) continue;
			// When counting, item[0] tallies the streaks whose completing pixel is darker at d
			// than at x0.
			if (jv >= 0) continue;
			item[0] += 1;
		}
		return sum;
	}
}
