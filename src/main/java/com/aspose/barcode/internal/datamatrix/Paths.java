package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.FloatContour;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Point, segment and sampling helpers for the Data Matrix finder: ends of segments, counts of dark
 * and light pixels along lines, and gray levels taken around the finder's edge points.
 */
public class Paths
{
	private static final byte DEFAULT_LEVEL = 0x7F;

	public static FloatPoint midpoint(FloatPoint a, FloatPoint b)
	{
		return new FloatPoint((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
	}

	public static FloatPoint farthestEnd(FloatPoint origin, FloatChord segment)
	{
		// On equal distances this returns start, while nearestEnd returns end, so the two never
		// give the same end.
		return PlaneGeometry.distanceF(origin, segment.start) < PlaneGeometry.distanceF(origin, segment.end) ? segment.end : segment.start;
	}

	public static FloatPoint nearestEnd(FloatPoint origin, FloatChord segment)
	{
		return PlaneGeometry.distanceF(origin, segment.start) < PlaneGeometry.distanceF(origin, segment.end) ? segment.start : segment.end;
	}

	public static IntPoint farthestEnd(IntPoint origin, Chord chord)
	{
		return PlaneGeometry.distance(origin, chord.start) < PlaneGeometry.distance(origin, chord.end) ? chord.end : chord.start;
	}

	public static IntPoint nearestEnd(IntPoint origin, Chord chord)
	{
		return PlaneGeometry.distance(origin, chord.start) < PlaneGeometry.distance(origin, chord.end) ? chord.start : chord.end;
	}

	/** The end of an edge that lies away from the point where it meets another edge. */
	public static IntPoint projectedPoint(IntPoint meeting, Chord chord)
	{
		return farthestEnd(meeting, chord);
	}

	/** The fourth corner of the parallelogram spanned by a candidate's two sides. */
	public static IntPoint cornerOf(Candidate candidate)
	{
		// The corner is endA + endB - corner; for example corner (0,0), endA (10,0) and endB
		// (0,10) give (10,10).
		return new IntPoint(candidate.endA.getX() + candidate.endB.getX() - candidate.corner.getX(),
				candidate.endA.getY() + candidate.endB.getY() - candidate.corner.getY());
	}

	/**
	 * Chords across the quad, count + 1 at most, joining evenly spaced points of the side from
	 * its first to its last point with those of the side from its second to its third point.
	 */
	public static List<Chord> chordsAlong(Quad quad, int count)
	{
		return LineSampler.sampleBetween(new Chord(quad.topLeft, quad.bottomRight), new Chord(quad.topRight, quad.bottomLeft), count);
	}

	/**
	 * Counts the pixels along the line at or below level (dark) and above it (light); points
	 * outside the image read as fill.
	 */
	public static Pair<Integer, Integer> countModules(IntPoint p0, IntPoint p1, ByteBitmap image, byte fill, byte level)
	{
		int[] counts = countDarkLight(p0, p1, image, fill, level);
		return new Pair<Integer, Integer>(counts[0], counts[1]);
	}

	/** The dark and light counts along the line, as countModules gives them. */
	public static Pair<Integer, Integer> countOnOff(IntPoint p0, IntPoint p1, ByteBitmap image, byte fill, byte level)
	{
		return countModules(p0, p1, image, fill, level);
	}

	/** Counts the set (nonzero) and the zero pixels of a binary image along the line. */
	public static Pair<Integer, Integer> countAlongLine(IntPoint p0, IntPoint p1, ByteBitmap binary)
	{
		// Points outside the image read as 0, so they count as zero pixels.
		byte[] line = BresenhamSampler.sampleLine(binary, p0, p1, (byte)0).data;
		int set = 0;
		for (int i = 0; i < line.length; i++)
		{
			if (0 != line[i])
			{
				set++;
			}
		}
		return new Pair<Integer, Integer>(set, line.length - set);
	}

	private static int[] countDarkLight(IntPoint p0, IntPoint p1, ByteBitmap image, byte fill, byte level)
	{
		byte[] line = ThresholdBinarizer.applyThreshold(BresenhamSampler.sampleLine(image, p0, p1, fill), level).data;
		int dark = 0;
		for (int i = 0; i < line.length; i++)
		{
			// After thresholding, 0 marks a pixel at or below level, which is counted as dark.
			if (0 == line[i])
			{
				dark++;
			}
		}
		return new int[] { dark, line.length - dark };
	}

	/** Otsu's level of the gray values around the points of the paths. */
	public static byte otsuThreshold(List[] paths, ByteBitmap image)
	{
		int[] histogram = sampleAround(paths, image);
		// With no sampled pixel, from empty paths or points all outside the image, DEFAULT_LEVEL
		// is returned instead of Otsu's level of an empty histogram.
		return 0 == total(histogram) ? DEFAULT_LEVEL : (byte)Histogram.otsuThreshold(histogram);
	}

	/** The midpoint of the darkest and the lightest gray value around the points of the paths. */
	public static byte estimateThreshold(List[] paths, ByteBitmap image)
	{
		int[] histogram = sampleAround(paths, image);
		int min = -1, max = -1;
		for (int i = 0; i < histogram.length; i++)
		{
			if (0 < histogram[i])
			{
				if (min < 0)
				{
					min = i;
				}
				max = i;
			}
		}
		// For example, values only at 40 and 200 give 120. The byte cast makes levels above 127
		// negative, so callers must mask with 0xFF.
		return min < 0 ? DEFAULT_LEVEL : (byte)((min + max) / 2);
	}

	/** The mean gray value around the points of the paths, between the symbol and the empty space. */
	public static byte detectEmptyColor(List[] paths, ByteBitmap image)
	{
		int[] histogram = sampleAround(paths, image);
		long sum = 0;
		for (int i = 0; i < histogram.length; i++)
		{
			// The sum is a long so that many bright pixels cannot overflow an int.
			sum += (long)i * histogram[i];
		}
		int count = total(histogram);
		// The mean rounds down; for example 3 pixels summing to 301 give 100.
		return 0 == count ? DEFAULT_LEVEL : (byte)(sum / count);
	}

	/** The median gray value around the points of the paths. */
	public static byte majorityValue(List[] paths, ByteBitmap image)
	{
		int[] histogram = sampleAround(paths, image);
		// For 5 pixels half is 3, so the lower median is taken.
		int half = (total(histogram) + 1) / 2;
		int seen = 0;
		for (int i = 0; i < histogram.length; i++)
		{
			seen += histogram[i];
			// The 0 < half test makes an empty histogram return DEFAULT_LEVEL instead of 0 at the
			// first bin.
			if (0 < half && half <= seen)
			{
				return (byte)i;
			}
		}
		return DEFAULT_LEVEL;
	}

	/** The mean gray value around the two sides of the candidate's L pattern. */
	public static byte sideValue(Candidate candidate, ByteBitmap image)
	{
		List[] sides = new List[] {
				BresenhamSampler.bresenhamLine(candidate.corner, candidate.endA),
				BresenhamSampler.bresenhamLine(candidate.corner, candidate.endB) };
		return detectEmptyColor(sides, image);
	}

	/**
	 * The seed segment moved onto the line that best fits the points (least squares across the
	 * line); its ends are the seed's ends projected onto that line.
	 */
	public static FloatChord fitSegment(FloatChord seed, List points)
	{
		int n = points.size();
		if (n < 2)
		{
			// The ends are copied, so the caller's seed is never shared with the result.
			return new FloatChord(seed.start.copy(), seed.end.copy());
		}
		double mx = 0, my = 0;
		for (int i = 0; i < n; i++)
		{
			IntPoint p = toPoint(points.get(i));
			mx += p.getX();
			my += p.getY();
		}
		mx /= n;
		my /= n;
		double sxx = 0, syy = 0, sxy = 0;
		for (int i = 0; i < n; i++)
		{
			IntPoint p = toPoint(points.get(i));
			double dx = p.getX() - mx, dy = p.getY() - my;
			sxx += dx * dx;
			syy += dy * dy;
			sxy += dx * dy;
		}
		// Direction of the principal axis of the points.
		double angle = 0.5 * Math.atan2(2 * sxy, sxx - syy);
		// Points on the line y = x give sxx = syy and sxy > 0, so atan2 gives pi/2 and the angle
		// is pi/4. Identical points give atan2(0, 0) = 0, a horizontal axis.
		double ux = Math.cos(angle), uy = Math.sin(angle);
		return new FloatChord(projectOnto(seed.start, mx, my, ux, uy), projectOnto(seed.end, mx, my, ux, uy));
	}

	/**
	 * Joins next to the end of chain: the new segment runs from the end of chain away from next to
	 * the end of next away from chain, refitted to all points when refit is set.
	 */
	public static FloatContour appendChain(FloatContour chain, FloatContour next, boolean refit)
	{
		// A new list, so neither chain's points are changed.
		List points = new ArrayList(chain.points);
		points.addAll(next.points);
		// start is the end of chain away from next's midpoint, and end is the end of next away
		// from chain's midpoint; together they span both contours.
		FloatPoint start = farthestEnd(midpoint(next.chord.start, next.chord.end), chain.chord);
		FloatPoint end = farthestEnd(midpoint(chain.chord.start, chain.chord.end), next.chord);
		FloatChord segment = new FloatChord(start.copy(), end.copy());
		if (refit)
		{
			segment = fitSegment(segment, points);
		}
		return new FloatContour(segment, points);
	}

	private static FloatPoint projectOnto(FloatPoint p, double mx, double my, double ux, double uy)
	{
		// t is the signed distance along the unit direction (cos, sin), so no normalisation is
		// needed.
		double t = (p.getX() - mx) * ux + (p.getY() - my) * uy;
		return new FloatPoint((float)(mx + t * ux), (float)(my + t * uy));
	}

	/** Histogram of the gray values in the 3 by 3 neighbourhood of every point of the paths. */
	private static int[] sampleAround(List[] paths, ByteBitmap image)
	{
		int[] histogram = new int[256];
		for (int k = 0; k < paths.length; k++)
		{
			List path = paths[k];
			for (int i = 0; i < path.size(); i++)
			{
				IntPoint p = toPoint(path.get(i));
				for (int dy = -1; dy <= 1; dy++)
				{
					for (int dx = -1; dx <= 1; dx++)
					{
						// Neighbourhoods of adjacent path points overlap, so a pixel is counted
						// once for each path point it lies next to.
						int x = p.getX() + dx, y = p.getY() + dy;
						if (0 <= x && x < image.width && 0 <= y && y < image.height)
						{
							// The mask maps negative bytes to 128..255 so they index the histogram
							// correctly.
							histogram[image.getValue(x, y) & 0xFF]++;
						}
					}
				}
			}
		}
		return histogram;
	}

	private static int total(int[] histogram)
	{
		int count = 0;
		for (int i = 0; i < histogram.length; i++)
		{
			count += histogram[i];
		}
		return count;
	}

	/** The pixel of a path point, whichever point type the path holds. */
	private static IntPoint toPoint(Object item)
	{
		if (item instanceof IntPoint)
		{
			return (IntPoint)item;
		}
		if (item instanceof ShortPoint)
		{
			return ((ShortPoint)item).toPoint();
		}
		if (item instanceof PointPair)
		{
			return ((PointPair)item).getRoundedPoint();
		}
		// Any other type is cast to FloatPoint, so an unsupported point type throws
		// ClassCastException.
		return PlaneGeometry.toIntPoint((FloatPoint)item);
	}
}
