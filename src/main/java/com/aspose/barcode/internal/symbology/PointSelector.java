/*
 * Picks boundary points and a best-fitting line from integer pixel coordinates, with orientation
 * chosen by an angle alpha in radians. Below pi / 6, or pi / 4 in the extreme and balanced
 * searches, points are ordered or bucketed by x; otherwise they are ordered or bucketed by y.
 * findUpperLower returns the least and greatest points under that ordering. findBestLine builds a
 * few probe points from those limits and the per-column extremes, scores candidate lines with
 * PlaneGeometry.meanProjectedDistance, and moves the limits onto the winner through intersections.
 * findBalancedPoints first reduces the pixels to one point per column or row by distance to a
 * given line, then hands them to findBestLine; all methods are static and keep no state between
 * calls.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class PointSelector
{
	// Keeps one point for each x: the greatest in x-then-y order.
	protected static List<IntPoint> extremesByX(List<IntPoint> pixels)
	{
		List<IntPoint> extremes = new ArrayList<IntPoint>();
		ByXThenY cmp = new ByXThenY();
		int i = 0;
		// pixels must not be empty, since get(0) fails otherwise; the bucket count is the x span,
		// so points from x = 10 to 14 use five buckets.
		int minx = pixels.get(i).getX(), maxx = pixels.get(i).getX();

		for (i = 0; i < pixels.size(); i++)
		{
			IntPoint pixl = pixels.get(i).copy();
			if (pixl.getX() < minx)
			{
				minx = pixl.getX();
			}
			if (maxx < pixl.getX())
			{
				maxx = pixl.getX();
			}
		}

		IntPoint[] ptbuckets = new IntPoint[(maxx - minx + 1)];
		boolean[] bktbuckets = new boolean[ptbuckets.length];
		for (i = 0; i < pixels.size(); i++)
		{
			IntPoint pixl = pixels.get(i).copy();
			int bucketindx = pixl.getX() - minx;
			// The first point in a bucket seeds it; a later point replaces it only when greater by
			// x then y, which for equal x means a larger y.
			if (false == bktbuckets[bucketindx])
			{
				bktbuckets[bucketindx] = true;
				ptbuckets[bucketindx] = pixl.copy();
			}
			else if (cmp.compare(ptbuckets[bucketindx].copy(), pixl.copy()) < 0)
			{
				ptbuckets[bucketindx] = pixl.copy();
			}
		}

		// Walking the buckets in index order returns the kept points sorted by ascending x,
		// skipping empty columns.
		for (i = 0; i < bktbuckets.length; i++)
		{
			if (bktbuckets[i])
			{
				extremes.add(ptbuckets[i].copy());
			}
		}

		return extremes;
	}

	// Sorts by x first for angles below pi / 6, otherwise by y first.
	protected static void sortByAngle(List<IntPoint> src, double angle)
	{
		if (MathUtils.abs(angle) < 0.5235987755982988)
		{
			Collections.sort(src, new ByXThenY());
		}
		else
		{
			Collections.sort(src, new ByYThenX());
		}
	}

	protected static List<WeightedPoint> toCandidates(List<IntPoint> points, Line line)
	{
		List<WeightedPoint> candidates = new ArrayList<WeightedPoint>(points.size());
		// distances is index-aligned with points, so candidate i pairs point i with its value.
		List<Double> distances = PlaneGeometry.projectPointsRounded(points, line);
		for (int i = 0; i < points.size(); i++)
		{
			candidates.add(new WeightedPoint(points.get(i).copy(), distances.get(i)));
		}

		return candidates;
	}

	// Keeps one point for each y: the greatest in y-then-x order.
	protected static List<IntPoint> extremesByY(List<IntPoint> pixels)
	{
		List<IntPoint> extremes = new ArrayList<IntPoint>();
		ByYThenX cmp = new ByYThenX();
		int i = 0;
		// Same bucketing as extremesByX with x and y swapped; the variables named minx and maxx
		// hold y values here.
		int minx = pixels.get(i).getY(), maxx = pixels.get(i).getY();

		for (i = 0; i < pixels.size(); i++)
		{
			IntPoint pixl = pixels.get(i).copy();
			if (pixl.getY() < minx)
			{
				minx = pixl.getY();
			}
			if (maxx < pixl.getY())
			{
				maxx = pixl.getY();
			}
		}

		IntPoint[] ptbuckets = new IntPoint[(maxx - minx + 1)];
		boolean[] bktbuckets = new boolean[ptbuckets.length];
		for (i = 0; i < pixels.size(); i++)
		{
			IntPoint pixl = pixels.get(i).copy();
			int bucketindx = pixl.getY() - minx;
			if (false == bktbuckets[bucketindx])
			{
				bktbuckets[bucketindx] = true;
				ptbuckets[bucketindx] = pixl.copy();
			}
			else if (cmp.compare(ptbuckets[bucketindx].copy(), pixl.copy()) < 0)
			{
				ptbuckets[bucketindx] = pixl.copy();
			}
		}

		for (i = 0; i < bktbuckets.length; i++)
		{
			if (bktbuckets[i])
			{
				extremes.add(ptbuckets[i].copy());
			}
		}

		return extremes;
	}

	public static ExtremePair findBestLine(List<IntPoint> pixels, double alpha)
	{
		Object bestpair = null;
		// pixels must be non-empty; the limits use the pi / 6 ordering of findUpperLower, while
		// the extremes below switch at pi / 4.
		Chord limits = findUpperLower(pixels, alpha);
		Object bestline = null;
		List<IntPoint> extremes = null;

		// pi / 4
		if (MathUtils.abs(alpha) < 0.7853981633974483)
		{
			extremes = extremesByX(pixels);
		}
		else
		{
			extremes = extremesByY(pixels);
		}

		List<IntPoint> scores = new ArrayList<IntPoint>();

		scores.add(limits.start.copy());
		scores.add(limits.end.copy());

		// Probe points start with both limits; the thresholds are 2.9 pixels and 20% and 30% of
		// the limit span, so a span of 50 gives 2.9, 10 and 15.
		double distance = PlaneGeometry.distance(limits.start, limits.end);
		double[] threshold = new double[]{2.9, (distance * 0.2), (distance * 0.3)};
		boolean[] thresbook = new boolean[threshold.length];
		IntPoint prev = extremes.get(0).copy();

		// prev stays at the first extreme in this loop, so d is the distance from that point; each
		// threshold adds the first extreme that reaches it, and one extreme crossing several
		// thresholds is added once per threshold.
		for (int i = 0; i < extremes.size(); i++)
		{
			double d = PlaneGeometry.distance(prev, extremes.get(i));

			for (int t = 0; t < threshold.length; t++)
			{
				if (false == thresbook[t] && threshold[t] <= d)
				{
					thresbook[t] = true;
					scores.add(extremes.get(i).copy());
				}
			}
		}

		boolean[] thresbook2 = new boolean[threshold.length];
		extremes.get(extremes.size() - 1).copyTo(prev);

		// Same scan backwards from the last extreme with its own flags, so at most eight probe
		// points result.
		for (int i = extremes.size() - 1; 0 <= i; i--)
		{
			double d = PlaneGeometry.distance(prev, extremes.get(i));

			for (int t = 0; t < threshold.length; t++)
			{
				if (false == thresbook2[t] && threshold[t] <= d)
				{
					thresbook2[t] = true;
					scores.add(extremes.get(i).copy());
				}
			}
		}

		List<ScoredLine> scorelines = new ArrayList<ScoredLine>();

		// Every unordered pair of probe points, including a point paired with itself, defines a
		// candidate line.
		for (int i = 0; i < scores.size(); i++)
		{
			for (int j = i; j < scores.size(); j++)
			{
				ScoredLine sl = new ScoredLine(scores.get(i).copy(), scores.get(j).copy());
				sl.score = PlaneGeometry.meanProjectedDistance(pixels, sl.line);
				scorelines.add(sl);
			}
		}

		// Each probe point also gets a line built from alpha by
		// PlaneGeometry.lineFromNormalAngleD.
		for (int i = 0; i < scores.size(); i++)
		{
			ScoredLine sl = new ScoredLine();
			sl.line = PlaneGeometry.lineFromNormalAngleD(alpha, scores.get(i));
			sl.score = PlaneGeometry.meanProjectedDistance(pixels, sl.line);
			scorelines.add(sl);
		}

		// Lowest score wins; on ties the earliest candidate is kept because the test is strict.
		ScoredLine cur = scorelines.get(0);
		for (int j = 0; j < scorelines.size(); j++)
		{
			if (scorelines.get(j).score < cur.score)
			{
				cur = scorelines.get(j);
			}
		}

		List<IntPoint> endpoints = new ArrayList<IntPoint>();

		endpoints.add(limits.start.copy());
		endpoints.add(limits.end.copy());

		// Each limit is replaced by the intersection of the chosen line with a line through that
		// limit at the chosen line's angle, or left where it is when intersectionOrDefault returns
		// its default.
		for (int i = 0; i < endpoints.size(); i++)
		{
			IntPoint endpoint = endpoints.get(i).copy();
			Line eline = PlaneGeometry.lineFromAngleD(cur.line.getAngle(), endpoint);
			IntPoint intersection = PlaneGeometry.intersectionOrDefault(cur.line, eline, endpoint.copy());
			intersection.copyTo(endpoint);
			endpoints.set(i, endpoint.copy());
		}

		return new ExtremePair(endpoints.get(0).copy(), endpoints.get(1).copy(), cur.line);
	}

	public static Chord findUpperLower(List<IntPoint> pixels, double alpha)
	{
		Chord limits = new Chord();
		IntPoint lower = pixels.get(0).copy();
		IntPoint upper = pixels.get(0).copy();
		Object cmpref = null;
		Comparator cmp;
		// pi / 6
		if (MathUtils.abs(alpha) < 0.5235987755982988)
		{
			cmp = new ByXThenY();
		}
		else
		{
			cmp = new ByYThenX();
		}

		// lower ends as the least point and upper as the greatest; for alpha 0 and points (3,5),
		// (1,9) and (1,2), lower is (1,2) and upper is (3,5).
		for (int i = 0; i < pixels.size(); i++)
		{
			IntPoint pixl = pixels.get(i).copy();
			if (0 < cmp.compare(lower.copy(), pixl.copy()))
			{
				pixl.copyTo(lower);
			}
			if (cmp.compare(upper.copy(), pixl.copy()) < 0)
			{
				pixl.copyTo(upper);
			}
		}

		limits.start = lower;
		limits.end = upper;
		return limits;
	}

	public static Chord findUpperLowerChecked(List<IntPoint> pixels, double alpha)
	{
		// Unlike findUpperLower, an empty list raises ArgumentException, and a single point is
		// returned as both ends.
		if (pixels.size() == 0)
		{
			throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
		}

		if (pixels.size() == 1)
		{
			return new Chord(pixels.get(0), pixels.get(0));
		}

		return findUpperLower(pixels, alpha);
	}

	// Keeps, for each x (or y), the candidate nearest to or farthest from the given line, then fits the best line through them.
	public static Chord findBalancedPoints(List<IntPoint> pixels, double alpha, Line candidate, boolean minimize)
	{
		if (pixels.size() == 0)
		{
			throw new ArgumentException("List in GetBalancedDistantPoints is zero");
		}

		if (pixels.size() == 1)
		{
			return new Chord(pixels.get(0), pixels.get(0));
		}

		List<WeightedPoint> candidates = null;

		// candidates keeps the order of pixels, which decides the ties below.
		candidates = toCandidates(pixels, candidate);

		WeightedPoint[] balancedPairs = null;

		// pi / 4
		if (MathUtils.abs(alpha) < 0.7853981633974483)
		{
			int minx, maxx;

			minx = candidates.get(0).point.getX();
			maxx = candidates.get(0).point.getX();
			for (int i = 0; i < candidates.size(); i++)
			{
				int curx = candidates.get(i).point.getX();
				if (curx < minx)
				{
					minx = curx;
				}
				if (maxx < curx)
				{
					maxx = curx;
				}
			}

			balancedPairs = new WeightedPoint[(maxx - minx + 1)];

			// Each column keeps its candidate with the smallest distance when minimize is set,
			// otherwise the largest; equal distances keep the earlier candidate.
			for (int i = 0; i < candidates.size(); i++)
			{
				int ptx = candidates.get(i).point.getX() - minx;
				if (false == (null != balancedPairs[ptx]))
				{
					balancedPairs[ptx] = candidates.get(i);
				}
				else if (minimize)
				{
					if (candidates.get(i).distance < balancedPairs[ptx].distance)
					{
						balancedPairs[ptx] = candidates.get(i);
					}
				}
				else if (balancedPairs[ptx].distance < candidates.get(i).distance)
				{
					balancedPairs[ptx] = candidates.get(i);
				}
			}
		}
		else
		{
			int miny, maxy;

			miny = candidates.get(0).point.getY();
			maxy = candidates.get(0).point.getY();
			for (int i = 0; i < candidates.size(); i++)
			{
				int curx = candidates.get(i).point.getY();
				if (curx < miny)
				{
					miny = curx;
				}
				if (maxy < curx)
				{
					maxy = curx;
				}
			}

			balancedPairs = new WeightedPoint[(maxy - miny + 1)];

			for (int i = 0; i < candidates.size(); i++)
			{
				int pty = candidates.get(i).point.getY() - miny;
				if (false == (null != balancedPairs[pty]))
				{
					balancedPairs[pty] = candidates.get(i);
				}
				else if (minimize)
				{
					if (candidates.get(i).distance < balancedPairs[pty].distance)
					{
						balancedPairs[pty] = candidates.get(i);
					}
				}
				else if (balancedPairs[pty].distance < candidates.get(i).distance)
				{
					balancedPairs[pty] = candidates.get(i);
				}
			}
		}

		if (false == (balancedPairs != null))
		{
			return null;
		}

		Object foundlimits = null;
		Chord foundlimitsRef;

		// A single bucket means every point shares one x (or y); the result is then a degenerate
		// chord at that point and no line is fitted.
		if (balancedPairs.length <= 1)
		{
			foundlimitsRef = new Chord(balancedPairs[0].point, balancedPairs[0].point);
		}
		else
		{
			// Columns with no candidate stay null and are skipped; the kept points reach
			// findBestLine in ascending x (or y) order.
			List<IntPoint> filteredPixels = new ArrayList<IntPoint>(balancedPairs.length);
			for (int i = 0; i < balancedPairs.length; i++)
			{
				if (null != balancedPairs[i])
				{
					filteredPixels.add(balancedPairs[i].point.copy());
				}
			}
			// The result is an ExtremePair, so callers can read the fitted line from it.
			foundlimitsRef = findBestLine(filteredPixels, alpha);
		}

		return foundlimitsRef;
	}

	/**
	 * A chord that also carries the line findBestLine chose for it.
	 */
	static class ExtremePair extends Chord
	{
		public Line line = null;
		public ExtremePair()
		{
		}

		public ExtremePair(IntPoint p1, IntPoint p2, Line line)
		{
			super(p1, p2);
			this.line = line;
		}

	}

	/**
	 * Raw Comparator over IntPoint: x decides and y breaks ties, each compared with
	 * BigIntegerConverter.compare; arguments of any other type fail the cast in compare.
	 */
	protected static class ByXThenY implements Comparator
	{
		public int compareByXThenY(IntPoint left, IntPoint right)
		{
			int result = BigIntegerConverter.compare(left.getX(), right.getX());
			if (result == 0)
			{
				result = BigIntegerConverter.compare(left.getY(), right.getY());
			}
			return result;
		}

		@Override
		public int compare(Object aObject1, Object aObject2)
		{
			return compareByXThenY((IntPoint)aObject1, (IntPoint)aObject2);
		}

	}

	/**
	 * Mirror of ByXThenY: y decides and x breaks ties.
	 */
	protected static class ByYThenX implements Comparator
	{
		public int compareByYThenX(IntPoint left, IntPoint right)
		{
			int result = BigIntegerConverter.compare(left.getY(), right.getY());
			if (result == 0)
			{
				result = BigIntegerConverter.compare(left.getX(), right.getX());
			}
			return result;
		}

		@Override
		public int compare(Object aObject1, Object aObject2)
		{
			return compareByYThenX((IntPoint)aObject1, (IntPoint)aObject2);
		}

	}

	/**
	 * A candidate line with its mean projected distance; a lower score is a better fit.
	 */
	protected static class ScoredLine
	{
		public Line line = null;
		public double score = 0.0;

		public ScoredLine()
		{
		}

		public ScoredLine(IntPoint p1, IntPoint p2)
		{
			line = new Line(p1, p2);
		}

	}

	/**
	 * A point paired with its distance to a reference line; point is its own instance, filled
	 * through copyTo.
	 */
	protected static class WeightedPoint
	{
		public IntPoint point = new IntPoint();
		public double distance;

		public WeightedPoint(IntPoint pt, double distance)
		{
			pt.copyTo(point);
			this.distance = distance;
		}

	}

}
