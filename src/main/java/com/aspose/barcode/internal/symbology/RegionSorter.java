package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.imaging.Quad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders regions in scan order.
 */
class RegionSorter
{
	/**
	 * Returns a new list sorted top to bottom, then left to right, by start point.
	 */
	public static List<Region> sortRegions(List<Region> regions)
	{
		// The input list is copied, so the caller's order is unchanged.
		List<Region> result = new ArrayList<Region>(regions);
		Collections.sort(result, new Comparator<Region>()
		{
			@Override
			public int compare(Region a, Region b)
			{
				// Integer.compare avoids the overflow a subtraction could hit. Collections.sort is
				// stable, so regions with equal start points keep their input order.
				if (a.startPoint.getY() != b.startPoint.getY())
				{
					return Integer.compare(a.startPoint.getY(), b.startPoint.getY());
				}
				return Integer.compare(a.startPoint.getX(), b.startPoint.getX());
			}
		});
		return result;
	}

	/**
	 * Returns a new list sorted along the axis the scan lines of the quad are sampled on (from
	 * topLeft towards bottomRight, see LineGeometry.sampleLines), then along the lines.
	 */
	public static List<Region> sortAlongAxis(List<Region> regions, Quad quad)
	{
		// The primary key is the projection onto the topLeft→bottomRight diagonal. It is not
		// normalised, which is fine because only the order matters.
		final double ax = quad.bottomRight.getX() - quad.topLeft.getX();
		final double ay = quad.bottomRight.getY() - quad.topLeft.getY();
		final double lx = quad.topRight.getX() - quad.topLeft.getX();
		final double ly = quad.topRight.getY() - quad.topLeft.getY();
		final int ox = quad.topLeft.getX();
		final int oy = quad.topLeft.getY();
		List<Region> result = new ArrayList<Region>(regions);
		Collections.sort(result, new Comparator<Region>()
		{
			@Override
			public int compare(Region a, Region b)
			{
				double pa = (a.startPoint.getX() - ox) * ax + (a.startPoint.getY() - oy) * ay;
				double pb = (b.startPoint.getX() - ox) * ax + (b.startPoint.getY() - oy) * ay;
				if (pa != pb)
				{
					return Double.compare(pa, pb);
				}
				// On a tie, the projection onto the top edge direction orders regions along the
				// line.
				double qa = (a.startPoint.getX() - ox) * lx + (a.startPoint.getY() - oy) * ly;
				double qb = (b.startPoint.getX() - ox) * lx + (b.startPoint.getY() - oy) * ly;
				return Double.compare(qa, qb);
			}
		});
		return result;
	}
}
