/*
 * Clips points and segments to an inclusive rectangle running from (min, min2) to
 * (min+candiateWidth-1, min2+candiateHeight-1). A point is clamped one coordinate at a time. A
 * chord or segment with an endpoint outside is shortened by moving that endpoint to the nearest
 * point, inside the rectangle, where its line crosses a rectangle edge. When no such crossing
 * exists, the chord and segment methods return null.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class RectClipper
{
	/**
	 * Each coordinate is clamped on its own: with min=0, min2=0, width 10 and height 20, the point
	 * (-5,50) becomes (0,19).
	 */
	public static IntPoint clampPoint(IntPoint pt, int min, int min2, int candiateWidth, int candiateHeight)
	{
		int xClamped = pt.getX();
		int yClamped = pt.getY();
		int maxX = min + candiateWidth - 1;
		int maxY = min2 + candiateHeight - 1;

		if (xClamped < min)
		{
			xClamped = min;
		}
		if (maxX < xClamped)
		{
			xClamped = maxX;
		}

		if (yClamped < min2)
		{
			yClamped = min2;
		}
		if (maxY < yClamped)
		{
			yClamped = maxY;
		}

		IntPoint result = new IntPoint(xClamped, yClamped);
		return result;
	}

	public static Chord clampChordFromPoints(IntPoint pt0, IntPoint pt1, int min, int min2, int candiateWidth, int candiateHeight)
	{
		return clampChord(new Chord(pt0, pt1), min, min2, candiateWidth, candiateHeight);
	}

	public static Chord clampChord(Chord chord, int min, int min2, int candiateWidth, int candiateHeight)
	{
		int maxX = min + candiateWidth - 1;
		int maxY = min2 + candiateHeight - 1;

		IntPoint p0clamped = chord.start;
		boolean b0 = (min <= p0clamped.getX()) &
				(min2 <= p0clamped.getY()) &
				(p0clamped.getX() <= maxX) &
				(p0clamped.getY() <= maxY);

		IntPoint p1clamped = chord.end;
		boolean b1 = (min <= p1clamped.getX()) &
				(min2 <= p1clamped.getY()) &
				(p1clamped.getX() <= maxX) &
				(p1clamped.getY() <= maxY);

		// A chord lying fully inside is returned as the same object; otherwise a copy is changed,
		// so the caller's chord stays as it was.
		if (b0 && b1)
		{
			return chord;
		}

		Chord result = new Chord(chord);
		ItemList<IntPoint> crossingPoints = findEdgeCrossings(new Line(chord.start, chord.end), min, min2, candiateWidth, candiateHeight);

		// Only endpoints found outside are moved, each to its own nearest crossing.
		if (crossingPoints.size() > 0)
		{
			if (!b0)
			{
				nearestPoint(result.start, crossingPoints).copyTo(result.start);
			}
			if (!b1)
			{
				nearestPoint(result.end, crossingPoints).copyTo(result.end);
			}
		}
		else
		{
			result = null;
		}
		return result;
	}

	protected static ItemList<IntPoint> findEdgeCrossings(Line line, int min, int min2, int candiateWidth, int candiateHeight)
	{
		int maxX = min + candiateWidth - 1;
		int maxY = min2 + candiateHeight - 1;
		ItemList<Line> edges = new ItemList<>();
		// Each edge is a line through one side of the rectangle; its second point only sets the
		// direction and lies at least 1000 pixels along.
		edges.addItem(new Line(new IntPoint(min, min2), new IntPoint(min, min2 + MathUtils.max(candiateHeight, 1000))));
		edges.addItem(new Line(new IntPoint(min, min2), new IntPoint(min + MathUtils.max(candiateWidth, 1000), min2)));
		edges.addItem(new Line(new IntPoint(maxX, min2), new IntPoint(maxX, min2 + MathUtils.max(candiateHeight, 1000))));
		edges.addItem(new Line(new IntPoint(min, maxY), new IntPoint(min + MathUtils.max(candiateWidth, 1000), maxY)));

		ItemList<IntPoint> points = new ItemList<>();

		for (int i = 0; i < edges.size(); i++)
		{
			/* Evaluate edge intersections. Only intersections inside the
			candiate rectangle are kept. */

			PointPair intersection = PlaneGeometry.intersectLines(line, edges.getItem(i));

			if (null != intersection)
			{
				IntPoint point = intersection.getRoundedPoint();

				// Rounded crossings outside the rectangle are dropped, and a crossing at a corner
				// can be kept once for each edge through it.
				if ((min <= point.getX()) &
						(min2 <= point.getY()) &
						(point.getX() <= maxX) &
						(point.getY() <= maxY))
				{
					points.addItem(point.copy());
				}
			}
		}
		return points;
	}

	protected static FloatPoint nearestFloatPoint(FloatPoint pt, ItemList<IntPoint> points)
	{
		// The casts to int truncate toward zero, so the returned point always has whole-number
		// coordinates.
		IntPoint p = new IntPoint((int) pt.getX(), (int) pt.getY());
		IntPoint b = nearestPoint(p, points);
		return new FloatPoint(b.getX(), b.getY());
	}

	protected static IntPoint nearestPoint(IntPoint pt, ItemList<IntPoint> points)
	{
		// work on a copy so the candidate list is left unchanged for later searches
		IntPoint b = points.getItem(0).copy();
		// The list must not be empty.
		double minor = PlaneGeometry.distance(pt, b);

		int i = 0;
		while (i < points.size())
		{
			double dist = PlaneGeometry.distance(pt, points.getItem(i));
			// Only a strictly smaller distance replaces the best, so on ties the earliest point in
			// the list wins.
			if (minor <= dist)
			{
			}
			else
			{
				points.getItem(i).copyTo(b);
				minor = dist;
			}
			i += 1;
		}
		return b;
	}

	public static FloatChord clampSegment(FloatChord segment, int min, int min2, int candiateWidth, int candiateHeight)
	{
		int maxX = min + candiateWidth - 1;
		int maxY = min2 + candiateHeight - 1;

		// One scratch copy is tested for both endpoints, so the checks alter neither endpoint of
		// the segment.
		FloatPoint p0clamped = segment.start.copy();
		boolean b0 = (min <= p0clamped.getX()) &
				(min2 <= p0clamped.getY()) &
				(p0clamped.getX() <= maxX) &
				(p0clamped.getY() <= maxY);

		FloatPoint p1clamped = segment.end;
		// The end point is copied into the scratch point, overwriting the start that was just
		// tested.
		p1clamped.copyTo(p0clamped);
		boolean b1 = (min <= p0clamped.getX()) &
				(min2 <= p0clamped.getY()) &
				(p0clamped.getX() <= maxX) &
				(p0clamped.getY() <= maxY);

		if (b0 && b1)
		{
			return segment;
		}

		FloatChord result = new FloatChord(segment);
		ItemList<IntPoint> crossingPoints = findEdgeCrossings(new Line(segment.start, segment.end), min, min2, candiateWidth, candiateHeight);

		if (crossingPoints.size() > 0)
		{
			if (!b0)
			{
				// The new endpoints are fresh objects from nearestFloatPoint, so the segment
				// passed in is left as it was.
				result.start = nearestFloatPoint(result.start, crossingPoints);
			}
			if (!b1)
			{
				result.end = nearestFloatPoint(result.end, crossingPoints);
			}
		}
		else
		{
			result = null;
		}
		return result;
	}
}
