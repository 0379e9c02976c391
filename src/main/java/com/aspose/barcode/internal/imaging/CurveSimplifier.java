/*
 * Breaks pixel chains into near-straight pieces. Each chain passes through simplify: a closed
 * chain is first rotated to start at its sharpest corner, the points where its direction changes
 * are found by cornerIndices, simplifyIndices keeps those that bend enough, reduceIndices thins
 * them again with a looser test, and buildSegments cuts the chain into Contour pieces between the
 * kept corners. simplifyAll runs this over many chains, and filterSegments then drops short
 * pieces. recursiveSimplify, with farthestPoint, Segment and Split, is a separate
 * split-at-the-farthest-corner route over the same corner list.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class CurveSimplifier
{

	/**
	 * Keeps a contour only if it has at least minElements points and its chord ends are at least
	 * minDistance apart; input order is preserved.
	 */
	public static List<Contour> filterSegments(List<Contour> contours, int minElements, double minDistance)
	{
		List<Contour> result = new ArrayList<>();
		for (int i = 0; i < contours.size(); i++)
		{
			Contour c = contours.get(i);
			if (c.points.size() >= minElements)
			{
				if (PlaneGeometry.distance(c.chord.start, c.chord.end) < minDistance)
				{
					continue;
				}
				result.add(c);
			}
		}
		return result;
	}

	public static List<Contour> simplifyAll(List<List<ShortPoint>> contours, TerminationCheck check)
	{
		return simplifyAll(contours, 5, 5, 2.6, check);
	}

	/**
	 * The termination check runs before each chain, so a stop request takes effect between chains
	 * and never midway through one.
	 */
	public static List<Contour> simplifyAll(List<List<ShortPoint>> lines, int window, int minWindow, double distTolerance, TerminationCheck tc)
	{
		List<Contour> result = new ArrayList<Contour>();
		for (int i = 0; i < lines.size(); i++)
		{
			tc.checkTerminated(true);
			List<ShortPoint> linePoints = lines.get(i);
			result.addAll(simplify(linePoints, window, minWindow, distTolerance));
		}
		return result;
	}

	public static List<Contour> simplify(List<ShortPoint> line, int window, int minWindow, double distTolerance)
	{
		// Defaults trace as window 5, minWindow 5 and tolerance 2.6: corners are kept at 2.6 and
		// an 80 degree angle, then re-tested at 5.2 and 160 degrees.
		List<ShortPoint> rotated = rotateToCorner(line, window);
		List<Integer> candidates = simplifyIndices(rotated, minWindow, distTolerance);
		List<Integer> reduced = reduceIndices(candidates, rotated, minWindow, distTolerance * 2, (160 / 180.0 * Math.PI));
		return buildSegments(rotated, reduced);
	}

	/**
	 * Each pair of neighbouring corners gives one contour whose point list includes both ends, so
	 * a shared corner point appears in two contours; n corners give n - 1 contours, and fewer than
	 * two give none.
	 */
	protected static List<Contour> buildSegments(List<ShortPoint> points, List<Integer> corners)
	{
		List<Contour> result = new ArrayList<Contour>();
		for (int i = 0; i < corners.size() - 1; i++)
		{
			int i1 = corners.get(i);
			int i2 = corners.get(i + 1);
			List<ShortPoint> subset = new ArrayList<>();
			for (int j = i1; j <= i2; j++)
			{
				subset.add(points.get(j).copy());
			}
			Chord c = new Chord(points.get(i1).toPoint(), points.get(i2).toPoint());
			Contour e = new Contour(c, subset);
			result.add(e);
		}
		return result;
	}

	/**
	 * Fewer than 3 corners are returned as the same list. Otherwise the first and last are always
	 * kept. be holds the point index of the last kept corner, so each test spans from it to the
	 * next candidate. Each side is widened to at least minWindow points and clamped to the chain:
	 * ii = 10, be = 8, minWindow 5 gives ib = 10 - max(2, 5) = 5. A corner is kept when it lies
	 * farther than distTolerance from the ib–ie line or its angle is sharper than minAngle.
	 */
	protected static List<Integer> reduceIndices(List<Integer> corners, List<ShortPoint> points, int minWindow, double distTolerance, double minAngle)
	{
		if (corners.size() < 3)
		{
			return corners;
		}
		int be = corners.get(0);
		List<Integer> result = new ArrayList<Integer>();
		result.add(corners.get(0));
		for (int i = 1; i < corners.size() - 1; i++)
		{
			int ib = be;
			int ii = corners.get(i);
			int ie = corners.get(i + 1);

			ib = ii - MathUtils.max((ii - ib), minWindow);
			ib = MathUtils.max(ib, 0);
			ie = ii + MathUtils.max((ie - ii), minWindow);
			ie = MathUtils.min(ie, points.size() - 1);

			double dist = PlaneGeometry.pointLineDistance(points.get(ib).toPoint().copy(),
					points.get(ii).toPoint().copy(), points.get(ie).toPoint().copy());
			double angle = PlaneGeometry.absAngleAtVertex(points.get(ii).toPoint(), points.get(ib).toPoint(),
					points.get(ie).toPoint());
			if (distTolerance < dist || angle < minAngle)
			{
				be = ii;
				result.add(ii);
			}
		}
		result.add(corners.get(corners.size() - 1));
		return result;
	}

	/**
	 * Returns a position in the corners list, not a point index. Each test spans to the
	 * neighbouring corners, widened as in reduceIndices. It returns 0 when no corner lies any
	 * distance off its span, for example with fewer than 3 corners.
	 */
	protected static int maxDeviationIndex(List<ShortPoint> points, List<Integer> corners, int minWindow)
	{
		double maxDist = 0;
		int maxIx = 0;
		for (int i = 1; i < corners.size() - 1; i++)
		{
			int ib = corners.get(i - 1);
			int ii = corners.get(i);
			int ie = corners.get(i + 1);

			ib = ii - MathUtils.max((ii - ib), minWindow);
			ib = MathUtils.max(ib, 0);
			ie = ii + MathUtils.max((ie - ii), minWindow);
			ie = MathUtils.min(ie, points.size() - 1);

			double dist = PlaneGeometry.pointLineDistance(points.get(ib).toPoint().copy(),
					points.get(ii).toPoint().copy(), points.get(ie).toPoint().copy());
			if (maxDist < dist)
			{
				maxDist = dist;
				maxIx = i;
			}
		}
		return maxIx;
	}

	/**
	 * A nonzero second difference marks a change of step. For a = (0,0), b = (1,0), c = (2,1), dy
	 * = 1 + 0 - 0 = 1, so b is a corner. Both ends are always added, so a one-point line gives [0,
	 * 0].
	 */
	protected static List<Integer> cornerIndices(List<ShortPoint> line)
	{
		List<Integer> corners = new ArrayList<Integer>();
		corners.add(0);
		for (int i = 1; i < line.size() - 1; i++)
		{
			ShortPoint a = line.get(i - 1);
			ShortPoint b = line.get(i);
			ShortPoint c = line.get(i + 1);
			int dx = (c.column + a.column - (2 * b.column));
			int dy = (c.row + a.row - (2 * b.row));
			if (0 != dx || dy != 0)
			{
				corners.add(i);
			}
		}
		corners.add(line.size() - 1);

		return corners;
	}

	/**
	 * Flags mark kept positions in the corner list. A closed chain is first split at its most
	 * deviating corner. Segments are taken from a stack and split at their farthest corner until
	 * that corner is an end or lies within minDist. Scanning the flags returns the kept corners in
	 * chain order.
	 */
	protected static List<Integer> recursiveSimplify(List<ShortPoint> line, int minLength, double minDist)
	{
		// initial corner points:
		List<Integer> cornerIndices = CurveSimplifier.cornerIndices(line);
		if (cornerIndices.size() < 3)
		{
			return cornerIndices;
		}
		// stuff to return:
		boolean[] flags = new boolean[cornerIndices.size()];
		for (int i = 0; i < flags.length; i++)
		{
			flags[i] = false;
		}
		flags[0] = true;
		flags[flags.length - 1] = true;
		// in case it's a closed curve,
		// find a corner point:
		List<CurveSimplifier.Segment> segments = new ArrayList<CurveSimplifier.Segment>();
		if (CurveSimplifier.isClosed(line))
		{
			int corner = CurveSimplifier.maxDeviationIndex(line, cornerIndices, minLength);
			flags[corner] = true;
			segments.add(new CurveSimplifier.Segment(0, corner));
			segments.add(new CurveSimplifier.Segment(corner, cornerIndices.size() - 1));
		} // on open curves,
		else
		{
			segments.add(new CurveSimplifier.Segment(0, cornerIndices.size() - 1));
		}

		// process segments on the stack:
		while (0 < segments.size())
		{
			// get the last element:
			CurveSimplifier.Segment s = segments.get(segments.size() - 1);
			segments.remove(segments.size() - 1);
			// find max deviation:
			CurveSimplifier.Split mix = farthestPoint(s, cornerIndices, line);
			// max deviation under threshold
			if (mix.index == s.start || mix.index == s.end || (mix.distance <= minDist))
			{
				continue;
			}
			flags[mix.index] = true;
			segments.add(new CurveSimplifier.Segment(s.start, mix.index));
			segments.add(new CurveSimplifier.Segment(mix.index, s.end));
		}
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < flags.length; i++)
		{
			if (flags[i])
			{
				result.add(cornerIndices.get(i));
			}
		}
		return result;
	}

	/**
	 * Positions s.start..s.end index cornerIndices, and each pixel is measured against the line
	 * through the segment's first and last pixel. Ties keep the earliest position. The returned
	 * index is a corner-list position.
	 */
	protected static CurveSimplifier.Split farthestPoint(CurveSimplifier.Segment s, List<Integer> cornerIndices,
			List<ShortPoint> line)
	{

		List<Integer> indices = new ArrayList<Integer>();
		List<IntPoint> pixels = new ArrayList<IntPoint>();
		for (int i = s.start; i <= s.end; i++)
		{
			indices.add(i);
			pixels.add(line.get(cornerIndices.get(i)).toPoint());
		}

		List<Double> ds = PlaneGeometry.projectPointsAbs(pixels,
				new Line(pixels.get(0), pixels.get(pixels.size() - 1)));
		int farI = indices.get(0);
		double maxDist = ds.get(0);
		for (int i = 0; i < ds.size(); i++)
		{
			if (maxDist < ds.get(i).doubleValue())
			{
				farI = indices.get(i);
				maxDist = ds.get(i);
			}
		}
		return new CurveSimplifier.Split(farI, maxDist);
	}

	protected static List<Integer> simplifyIndices(List<ShortPoint> line, int minWindow, double tolerance)
	{
		return simplifyIndices(line, minWindow, tolerance, (80 / 180.0 * Math.PI));
	}

	/**
	 * Unlike the soft variant, be is a position in cornerI, and the distance tested is the largest
	 * over every corner since the last kept one, so gradual drift builds up until it exceeds
	 * tolerance. The angle is measured only at the current corner.
	 */
	protected static List<Integer> simplifyIndices(List<ShortPoint> line, int minWindow, double tolerance, double minAngle)
	{
		List<Integer> cornerI = cornerIndices(line);
		if (cornerI.size() < 3)
		{
			return cornerI;
		}
		// position in cornerI of the last accepted point:
		int be = 0;
		// indices, possible acute points
		List<Integer> result = new ArrayList<Integer>();
		result.add(cornerI.get(0));
		for (int i = 1; i < cornerI.size() - 1; i++)
		{
			// _i begin
			int ib = cornerI.get(be);
			// new i
			int ii = cornerI.get(i);
			// _i end
			int ie = cornerI.get(i + 1);

			ib = ii - MathUtils.max((ii - ib), minWindow);
			ib = MathUtils.max(ib, 0);
			ie = ii + MathUtils.max((ie - ii), minWindow);
			ie = MathUtils.min(ie, line.size() - 1);
			double distSum = 0;
			for (int j = be + 1; j <= i; j++)
			{
				ii = cornerI.get(j);
				double dist = PlaneGeometry.pointLineDistance(line.get(ib).toPoint().copy(),
						line.get(ii).toPoint().copy(), line.get(ie).toPoint().copy());
				if (distSum < dist)
				{
					distSum = dist;
				}
			}
			ii = cornerI.get(i);
			double angle = PlaneGeometry.absAngleAtVertex(line.get(ii).toPoint(), line.get(ib).toPoint(),
					line.get(ie).toPoint());
			// we need to mark this point as acute:
			if (tolerance < distSum || angle < minAngle)
			{
				be = i;
				result.add(ii);
			}
		}
		result.add(cornerI.get(cornerI.size() - 1));

		return result;
	}


	protected static List<Integer> simplifyIndicesSoft(List<ShortPoint> line, int minWindow, double tolerance)
	{
		return simplifyIndicesSoft(line, minWindow, tolerance, (80 / 180.0 * Math.PI));
	}


	/**
	 * Same selection as simplifyIndices, except that be holds a point index and only the current
	 * corner's distance is tested, so slow drift across many small bends is not accumulated.
	 */
	protected static List<Integer> simplifyIndicesSoft(List<ShortPoint> line, int minWindow, double tolerance,
			double minAngle)
	{
		List<Integer> corners = CurveSimplifier.cornerIndices(line);
		if (corners.size() < 3)
		{
			return corners;
		}
		int be = corners.get(0);
		// indices, possible acute points
		List<Integer> result = new ArrayList<Integer>();
		result.add(corners.get(0));
		for (int i = 1; i < corners.size() - 1; i++)
		{
			// _i begin
			int ib = be;
			// new i
			int ii = corners.get(i);
			// _i end
			int ie = corners.get(i + 1);

			ib = ii - MathUtils.max((ii - ib), minWindow);
			ib = MathUtils.max(ib, 0);
			ie = ii + MathUtils.max((ie - ii), minWindow);
			ie = MathUtils.min(ie, line.size() - 1);
			double dist = PlaneGeometry.pointLineDistance(line.get(ib).toPoint().copy(),
					line.get(ii).toPoint().copy(), line.get(ie).toPoint().copy());

			double angle = PlaneGeometry.absAngleAtVertex(line.get(ii).toPoint(), line.get(ib).toPoint(),
					line.get(ie).toPoint());
			// we need to mark this point as acute:
			if (tolerance < dist || angle < minAngle)
			{
				be = ii;
				result.add(ii);
			}
		}
		result.add(corners.get(corners.size() - 1));

		return result;
	}


	/**
	 * Ends within one pixel on both axes, including diagonal neighbours, count as closed; fewer
	 * than two points also count as closed.
	 */
	protected static boolean isClosed(List<ShortPoint> line)
	{
		if (line.size() < 2)
		{
			return true;
		}
		ShortPoint f = line.get(0);
		ShortPoint l = line.get(line.size() - 1);
		int dx = MathUtils.abs(f.column - l.column);
		int dy = MathUtils.abs(f.row - l.row);

		return (dx < 2 && dy < 2);
	}


	protected static List<ShortPoint> rotateToCorner(List<ShortPoint> line)
	{
		return rotateToCorner(line, 5);
	}


	/**
	 * Open chains, or chains with at most 3 corners, come back as a new list holding the same
	 * point objects. Otherwise the points are copied starting at the most deviating corner, and
	 * that point is repeated at the end: with 10 points and the corner at 3, the result holds
	 * points 3..9 and then 0..3, 11 in all.
	 */
	protected static List<ShortPoint> rotateToCorner(List<ShortPoint> line, int minWindow)
	{
		List<ShortPoint> retVal = new ArrayList<ShortPoint>();
		if (!isClosed(line))
		{
			retVal.addAll(line);
			return retVal;
		}
		List<Integer> cornerIndices = cornerIndices(line);
		if (cornerIndices.size() <= 3)
		{
			retVal.addAll(line);
			return retVal;
		}

		int iii = maxDeviationIndex(line, cornerIndices, minWindow);
		int ii = cornerIndices.get(iii);
		retVal = new ArrayList<ShortPoint>(line.size() + 2);
		for (int i = ii; i < line.size(); i++)
		{
			retVal.add(line.get(i).copy());
		}
		for (int i = 0; i <= ii; i++)
		{
			retVal.add(line.get(i).copy());
		}

		return retVal;
	}


	/**
	 * start and end are inclusive positions in the corner-index list.
	 */
	protected static class Segment
	{
		public int start;

		public int end;


		public Segment(int si, int ei)
		{
			start = si;
			end = ei;
		}
	}


	/**
	 * index is a corner-list position and distance is the value found for it by farthestPoint.
	 */
	protected static class Split
	{
		public int index;

		public double distance;


		public Split(int i, double d)
		{
			index = i;
			distance = d;
		}
	}
}
