/*
 * Tests whether two four-corner polygons overlap, and measures how much two axis-aligned
 * rectangles overlap. intersects first rejects empty input and accepts identical point sets, then
 * tests every edge of one polygon against every edge of the other with segmentsIntersect, and
 * finally uses pointInPolygon to catch one polygon lying wholly inside the other.
 * segmentsIntersect orders each segment's endpoints and handles degenerate and collinear
 * axis-parallel cases itself, leaving general positions to the cross-product test in
 * segmentsOverlap. overlapMetrics feeds isSimilar.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.collections.PointList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.MathUtils;

public class GeometryUtil
{
	public static boolean intersects(PointList polyA, PointList polyB)
	{
		if (polyA.size() == 0 || polyB.size() == 0)
			return false;
		
		if (samePoints(polyA, polyB))
			return true;
		
		// Only indices 0 to 3 are read, so each polygon is treated as a closed quadrilateral;
		// consecutive pairs in this list are the four edges, with the last edge closing back to
		// the first corner.
		PointList segA = new PointList(); // Segments from polyA
		segA.add(polyA.getItem(0));
		segA.add(polyA.getItem(1));
		segA.add(polyA.getItem(1));
		segA.add(polyA.getItem(2));
		segA.add(polyA.getItem(2));
		segA.add(polyA.getItem(3));
		segA.add(polyA.getItem(3));
		segA.add(polyA.getItem(0));
		
		PointList segB = new PointList(); // Segments from polyB
		segB.add(polyB.getItem(0));
		segB.add(polyB.getItem(1));
		segB.add(polyB.getItem(1));
		segB.add(polyB.getItem(2));
		segB.add(polyB.getItem(2));
		segB.add(polyB.getItem(3));
		segB.add(polyB.getItem(3));
		segB.add(polyB.getItem(0));
		
		// Copies are passed because segmentsIntersect reorders endpoints through copyTo, which
		// must not alter the callers' polygons.
		for (int i = 1; i < segA.size(); i += 2)
			for (int j = 1; j < segB.size(); j += 2)
				if (segmentsIntersect(segA.getItem(i - 1).copy(), segA.getItem(i).copy(), segB.getItem(j - 1).copy(), segB.getItem(j).copy()))
					return true;
		
		// No edge crossing but still overlapping means full containment, so testing one corner of
		// each polygon against the other is enough.
		if (pointInPolygon(polyA, polyB.getItem(0))) // If polyB is inside polyA
			return true;
		
		if (pointInPolygon(polyB, polyA.getItem(0))) // If polyA is inside polyB
			return true;
		
		return false;
	}
	
	/**
	 * Both ratios above 0.9 mean the overlap covers over 90% of the larger rectangle as well as
	 * the smaller one.
	 */
	public static boolean isSimilar(IntRect a, IntRect b)
	{
		float[] m = overlapMetrics(a.copy(), b.copy());
		return m[1] > 0.9 && m[2] > 0.9;
	}
	
	/**
	 * Returns {overlap area, overlap / larger area, overlap / smaller area}; e.g. one rectangle
	 * spanning x 0..10 and the other x 5..15, both spanning y 0..10, give l=5, r=10, t=0, bb=10,
	 * so {50, 0.5, 0.5}.
	 */
	public static float[] overlapMetrics(IntRect a, IntRect b)
	{
		int l = MathUtils.max(a.getX(), b.getX());
		int t = MathUtils.max(a.getY(), b.getY());
		int r = MathUtils.min(a.getRight(), b.getRight());
		int bb = MathUtils.min(a.getBottom(), b.getBottom());
		// Touching edges (r == l or bb == t) count as no overlap.
		if (r > l && bb > t)
		{
			float oa = (r - l) * (bb - t);
			float aa = a.getWidth() * a.getHeight();
			float ab = b.getWidth() * b.getHeight();
			float aMax = MathUtils.max(aa, ab);
			float aMin = MathUtils.min(aa, ab);
			return new float[] { oa, oa / aMax, oa / aMin };
		}
		else
			return new float[] { 0.0f, 0.0f };
	}
	
	/**
	 * Compares the two point sets ignoring order by sorting copies, so the same corners listed in
	 * a different sequence still match.
	 */
	private static boolean samePoints(PointList polyA, PointList polyB)
	{
		if (polyA.size() != polyB.size())
			return false;
		
		PointList pA = polyA.copy();
		PointList pB = polyB.copy();
		pA.sort();
		pB.sort();
		
		for (int i = 0; i < pA.size(); i++)
		{
			if (pA.get(i).getX() != pB.get(i).getX())
				return false;
			if (pA.get(i).getY() != pB.get(i).getY())
				return false;
		}
		return true;
	}
	
	/**
	 * The one-element arrays act as references, so the swap writes the exchanged coordinates back
	 * into the caller's point objects.
	 */
	private static void swapPoints(IntPoint[] pA, IntPoint[] pB)
	{
		IntPoint temp = pA[0].copy();
		pB[0].copyTo(pA[0]);
		temp.copyTo(pB[0]);
	}
	
	private static boolean segmentsIntersect(IntPoint a0, IntPoint a1, IntPoint b0, IntPoint b1)
	{
		IntPoint[] tempA0, tempA1;
		// Normalizes each segment so that its first endpoint has the smaller x, or the smaller y
		// when x is equal; the ordering tests below rely on this.
		if (a0.getX() > a1.getX())
		{
			tempA0 = new IntPoint[] { a0 };
			tempA1 = new IntPoint[] { a1 };
			swapPoints(tempA0, tempA1);
			a0 = tempA0[0];
			a1 = tempA1[0];
		}
		else if (a0.getX() == a1.getX() && a0.getY() > a1.getY())
		{
			tempA0 = new IntPoint[] { a0 };
			tempA1 = new IntPoint[] { a1 };
			swapPoints(tempA0, tempA1);
			a0 = tempA0[0];
			a1 = tempA1[0];
		}
		
		IntPoint[] tempB0, tempB1;
		if (b0.getX() > b1.getX())
		{
			tempB0 = new IntPoint[] { b0 };
			tempB1 = new IntPoint[] { b1 };
			swapPoints(tempB0, tempB1);
			b0 = tempB0[0];
			b1 = tempB1[0];
		}
		else if (b0.getX() == b1.getX() && b0.getY() > b1.getY())
		{
			tempB0 = new IntPoint[] { b0 };
			tempB1 = new IntPoint[] { b1 };
			swapPoints(tempB0, tempB1);
			b0 = tempB0[0];
			b1 = tempB1[0];
		}
		
		// A zero-length segment is never reported as intersecting.
		if (a0.getX() == a1.getX() && a0.getY() == a1.getY())
			return false; // A0=A1
			
		if (b0.getX() == b1.getX() && b0.getY() == b1.getY())
			return false; // B0=B1
			
		// When all four points lie on one horizontal line, true is returned only when the
		// endpoints interleave strictly; shared endpoints or one segment inside the other give
		// false.
		if (a0.getY() == b0.getY() && a0.getY() == b1.getY() && a0.getY() == a1.getY()) // Parallel horizontal segments
		{
			if (a0.getX() < b0.getX())
			{
				if (a0.getX() < b0.getX() && b0.getX() < a1.getX() && a1.getX() < b1.getX()) // a0, b0, a1, b1
				{
					return true;
				}
			}
			else
			{
				if (b0.getX() < a0.getX() && a0.getX() < b1.getX() && b1.getX() < a1.getX()) // b0, a0, b1, a1
				{
					return true;
				}
			}
			return false;
		}
		if (a0.getX() == b0.getX() && a0.getX() == b1.getX() && a0.getX() == a1.getX()) // Parallel vertical segments
		{
			if (a0.getY() < b0.getY())
			{
				if (a0.getY() < b0.getY() && b0.getY() < a1.getY() && a1.getY() < b1.getY()) // a0, b0, a1, b1
				{
					return true;
				}
			}
			else
			{
				if (b0.getY() < a0.getY() && a0.getY() < b1.getY() && b1.getY() < a1.getY()) // b0, a0, b1, a1
				{
					return true;
				}
			}
			return false;
		}
		
		// Example: A (0,0)-(4,0) and B (2,-1)-(2,1) give cross products -4 and 4 against A, then 4
		// and -4 against B; both products are negative, so the result is true.
		return segmentsOverlap(a0, a1, b0, b1);
	}
	
	/**
	 * Ray-casting test that counts edges crossing a vertical ray from the point, flipping inside
	 * on each crossing; fewer than three vertices never enclose anything.
	 */
	private static boolean pointInPolygon(PointList polygon, IntPoint point)
	{
		boolean inside = false;
		if (polygon.size() < 3)
		{
			return false;
		}
		
		IntPoint oldPoint = new IntPoint(polygon.getItem(polygon.size() - 1).getX(), polygon.getItem(polygon.size() - 1).getY());
		for (int i = 0; i < polygon.size(); i++)
		{
			IntPoint newPoint = new IntPoint(polygon.getItem(i).getX(), polygon.getItem(i).getY());
			IntPoint p1, p2;
			if (newPoint.getX() > oldPoint.getX())
			{
				p1 = oldPoint;
				p2 = newPoint;
			}
			else
			{
				p1 = newPoint;
				p2 = oldPoint;
			}
			
			// The first part holds when the point's x lies in the edge's half-open x-range, so
			// shared vertices are counted once; the second asks whether the point is below the
			// edge at that x. The long casts keep the products from overflowing int.
			if ((newPoint.getX() < point.getX()) == (point.getX() <= oldPoint.getX()) && ((long) point.getY() - p1.getY()) * (p2.getX() - p1.getX()) < ((long) p2.getY() - p1.getY()) * (point.getX() - p1.getX()))
			{
				inside = !inside;
			}
			oldPoint = newPoint.copy();
		}
		return inside;
	}
	
	/**
	 * Inclusive range check that expects a0 to hold the lower x and y bounds and a1 the upper
	 * ones.
	 */
	private static boolean pointInBox(IntPoint a0, IntPoint a1, IntPoint p)
	{
		if (a0.getX() <= p.getX() && a1.getX() >= p.getX())
		{
			if (a0.getY() <= p.getY() && a1.getY() >= p.getY())
			{
				return true;
			}
		}
		return false;
	}
	
	private static boolean segmentsOverlap(IntPoint a0, IntPoint a1, IntPoint b0, IntPoint b1)
	{
		// The endpoints arrive ordered, so identical segments are caught by comparing them
		// pairwise.
		if (IntPoint.areEqual(a0, b0) && IntPoint.areEqual(a1, b1))
		{
			return true;
		}
		
		// overlap check
		double v0x = a1.getX() - a0.getX();
		double v0y = a1.getY() - a0.getY();
		double v1x = b0.getX() - a0.getX();
		double v1y = b0.getY() - a0.getY();
		double v2x = b1.getX() - a0.getX();
		double v2y = b1.getY() - a0.getY();
		
		double angle1 = v0x * v1y - v0y * v1x;
		double angle2 = v0x * v2y - v0y * v2x;
		
		// the same sign means that both ends of segment B lie on the same side of segment A
		if (angle1 * angle2 > 0)
		{
			return false;
		}
		
		// an endpoint of B lies on the line through A
		if (MathUtils.abs(angle1 * angle2) < 0.000000001)
		{
			if (pointInBox(a0.copy(), a1.copy(), b0.copy()))
			{
				return true;
			}
			if (pointInBox(a0.copy(), a1.copy(), b1.copy()))
			{
				return true;
			}
			if (pointInBox(b0.copy(), b1.copy(), a0.copy()))
			{
				return true;
			}
			if (pointInBox(b0.copy(), b1.copy(), a1.copy()))
			{
				return true;
			}
		}
		
		// cross check
		v0x = b1.getX() - b0.getX();
		v0y = b1.getY() - b0.getY();
		v1x = a0.getX() - b0.getX();
		v1y = a0.getY() - b0.getY();
		v2x = a1.getX() - b0.getX();
		v2y = a1.getY() - b0.getY();
		
		angle1 = v0x * v1y - v0y * v1x;
		angle2 = v0x * v2y - v0y * v2x;
		double angle = angle1 * angle2;
		// Zero is rejected here, so only a strict crossing with A's endpoints on opposite sides of
		// B's line returns true.
		if (angle >= 0)
			return false;
		
		return true;
	}
	
}
