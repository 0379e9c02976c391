/*
 * Adds a fixed point list to a scan line and lazily derives the subset of points whose inverse
 * transform keeps their X coordinate.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.PointList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;

class PointScanLine extends ScanLine
{
	private final PointList points;
	private PointList filteredPoints;

	private PointScanLine(float slope, float intercept, PointList points)
	{
		super(slope, intercept);

		this.points = points;
	}

	public PointList getPoints()
	{
		return points;
	}

	private static boolean isInBounds(IntPoint p, IntRect bounds)
	{
		return (p.getX() >= 0) && (p.getY() >= 0) &&
			(p.getX() < bounds.getWidth()) && (p.getY() < bounds.getHeight());
	}

	/** Gets the inverse-transformed points that keep the X coordinate of their source point.
	 
	 <returns>A <c>List</c> of points</returns>*/
	public PointList getFilteredPoints()
	{
		// Computed on the first call and cached for later calls.
		if (filteredPoints == null)
		{
			filteredPoints = new PointList();

			IntPoint p;

			for (int i = 0; i < getPoints().size(); i++)
			{
				p = transformInverse(getPoints().get(i));
				// A point is kept only if mapping its Y back onto the line gives the same X; for
				// example, slope 2, intercept 1 and point (3,7) give x=(7-1)/2=3, so it is kept.
				if (p.getX() == getPoints().get(i).getX())
				{
					filteredPoints.add(p.copy());
				}
			}
			filteredPoints.complete();
		}
		return filteredPoints;
	}

}
