/*
 * Orders scan candidates. Each method builds new lists and leaves the input list's order alone.
 * Sorting uses one of two comparators: one compares X then Y, the other Y then X, checking centers
 * first, then start points, then end points. The comparator is chosen by comparing a reference
 * line's angle with one fixed threshold. That line is each candidate's own line in splitByAngle, a
 * chord across the centers in sortAlongLine, or the line between the quad's diagonal midpoints in
 * sortByRegion.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ScanSorter 
{
	/**
	 * Candidates whose start-to-end angle is within the threshold in absolute value go to first,
	 * and the rest go to second; each group keeps input order.
	 */
	protected static Pair<List<ScanCandidate>,List<ScanCandidate>> splitByAngle(List<ScanCandidate> src)
	{
		Pair<List<ScanCandidate>,List<ScanCandidate>> groups = new Pair<List<ScanCandidate>,List<ScanCandidate>>(new ArrayList<ScanCandidate>(), new ArrayList<ScanCandidate>());
		for (int i = 0; i < src.size(); i++)
		{
			ScanCandidate c = src.get(i);
			Line l = new Line(c.startPoint, c.endPoint);
			if (MathUtils.abs(l.getAngle()) <= 0.78539816339744828933902574926546)
			{
				groups.first.add(c);
			}
			else
			{
				groups.second.add(c);
			}
		}
		return groups;
	}

	public static List<ScanCandidate> sortAlongLine(List<ScanCandidate> candidates)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>();
		matches.addAll(candidates);
		// An empty input returns the empty copy before diameterEndpoints could be called with no
		// centers.
		if (candidates.size() <= 0)
		{
			return matches;
		}

		List<IntPoint> centers = new ArrayList<IntPoint>(matches.size());
		for (int i = 0; i < matches.size(); i++)
		{
			centers.add(matches.get(i).center.copy());
		}

		// A chord within the threshold selects X order, and a steeper one selects Y order.
		Chord diameter = PlaneGeometry.diameterEndpoints(centers);
		if (MathUtils.abs(new Line(diameter.start, diameter.end).getAngle()) <= 0.78539816339744828933902574926546)
		{
			java.util.Collections.sort(matches, new XOrderComparator());
		}
		else
		{
			java.util.Collections.sort(matches, new YOrderComparator());
		}
		return matches;
	}

	public static List<ScanCandidate> splitAndSort(List<ScanCandidate> candidates)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>(candidates.size());

		Pair<List<ScanCandidate>,List<ScanCandidate>> groups = splitByAngle(candidates);

		// Lines within the threshold are ordered by Y and the others by X, and the first group
		// precedes the second in the result.
		java.util.Collections.sort(groups.first, new YOrderComparator());
		java.util.Collections.sort(groups.second, new XOrderComparator());

		matches.addAll(groups.first);
		matches.addAll(groups.second);
		return matches;
	}

	public static List<ScanCandidate> sortByRows(List<ScanCandidate> candidates)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>();
		matches.addAll(candidates);
		java.util.Collections.sort(matches, new YOrderComparator());
		return matches;
	}

	public static List<ScanCandidate> sortByColumns(List<ScanCandidate> candidates)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>();
		matches.addAll(candidates);
		java.util.Collections.sort(matches, new XOrderComparator());
		return matches;
	}

	public static List<ScanCandidate> sortByRegion(List<ScanCandidate> candidates, Quad quad)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>();
		matches.addAll(candidates);
		// Diagonal midpoints use integer division, e.g. topLeft (0,0) and bottomRight (5,3) give
		// (2,1).
		com.aspose.barcode.internal.drawing.IntPoint tl = new com.aspose.barcode.internal.drawing.IntPoint(
			(quad.topLeft.getX() + quad.bottomRight.getX()) / 2,
			(quad.topLeft.getY() + quad.bottomRight.getY()) / 2);
		com.aspose.barcode.internal.drawing.IntPoint br = new com.aspose.barcode.internal.drawing.IntPoint(
			(quad.topRight.getX() + quad.bottomLeft.getX()) / 2,
			(quad.topRight.getY() + quad.bottomLeft.getY()) / 2);

		// Unlike sortAlongLine, a line within the threshold here selects Y order.
		if (MathUtils.abs(new Line(tl, br).getAngle()) <= 0.78539816339744828933902574926546)
		{
			java.util.Collections.sort(matches, new YOrderComparator());
		}
		else
		{
			java.util.Collections.sort(matches, new XOrderComparator());
		}
		return matches;
	}

	/**
	 * Raw Comparator: the casts in compare throw ClassCastException for anything that is not a
	 * ScanCandidate.
	 */
	protected static class XOrderComparator implements Comparator
	{
		private static int compareXFirst(com.aspose.barcode.internal.drawing.IntPoint a, com.aspose.barcode.internal.drawing.IntPoint b)
		{
			if (a.getX() < b.getX())
			{
				return -1;
			}
			if (a.getX() > b.getX())
			{
				return 1;
			}
			if (a.getY() < b.getY())
			{
				return -1;
			}
			if (a.getY() > b.getY())
			{
				return 1;
			}
			return 0;
		}

		/**
		 * Ties on center fall through to start points, then end points. For example, centers (3,5)
		 * and (3,2) tie on X, so the one with Y 2 sorts first. A full tie returns 0, and
		 * Collections.sort keeps such candidates in input order.
		 */
		public int compareLinesByX(ScanCandidate a, ScanCandidate b)
		{
			int r = 0;
			r = compareXFirst(a.center.copy(), b.center.copy());
			if (0 == r)
			{
				r = compareXFirst(a.startPoint.copy(), b.startPoint.copy());
				if (0 == r)
				{
					r = compareXFirst(a.endPoint.copy(), b.endPoint.copy());
				}
			}
			return r;
		}

		@Override
		public int compare(Object obj1, Object obj2) {
			
			return compareLinesByX((ScanCandidate)obj1, (ScanCandidate)obj2);
		}
	}

	protected static class YOrderComparator implements Comparator
	{
		private static int compareYFirst(com.aspose.barcode.internal.drawing.IntPoint a, com.aspose.barcode.internal.drawing.IntPoint b)
		{
			if (a.getY() < b.getY())
			{
				return -1;
			}
			if (a.getY() > b.getY())
			{
				return 1;
			}
			if (a.getX() < b.getX())
			{
				return -1;
			}
			if (a.getX() > b.getX())
			{
				return 1;
			}
			return 0;
		}

		/**
		 * Uses the same cascade as the X comparator, with Y compared before X at each point.
		 */
		public int compareLinesByY(ScanCandidate a, ScanCandidate b)
		{
			int r = 0;
			r = compareYFirst(a.center.copy(), b.center.copy());
			if (0 == r)
			{
				r = compareYFirst(a.startPoint.copy(), b.startPoint.copy());
				if (0 == r)
				{
					r = compareYFirst(a.endPoint.copy(), b.endPoint.copy());
				}
			}
			return r;
		}

		@Override
		public int compare(Object obj1, Object obj2) {			
			return compareLinesByY((ScanCandidate)obj1, (ScanCandidate)obj2);
		}
	}
}
