package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * The region of a recognized barcode: its corner points in the image.
 */
public class BarCodeRegion
{
	private final Point[] points;

	public BarCodeRegion(IntPoint[] points)
	{
		// New Point objects are built, so later changes to the IntPoint array do not reach this
		// region.
		this.points = new Point[points.length];
		for (int i = 0; i < points.length; i++)
		{
			this.points[i] = new Point(points[i].getX(), points[i].getY());
		}
	}

	/**
	 * Gets the corner points of the barcode, as copies.
	 */
	public Point[] getPoints()
	{
		Point[] copy = new Point[points.length];
		for (int i = 0; i < points.length; i++)
		{
			copy[i] = new Point(points[i]);
		}
		return copy;
	}

	/**
	 * Gets the bounding rectangle of the corner points.
	 */
	public Rect getRectangle()
	{
		// An empty array gives an empty Rect. Otherwise the bounds start at the first point, so a
		// single point yields a zero-size rectangle.
		if (points.length == 0)
		{
			return new Rect();
		}
		Rect rect = new Rect(points[0].x, points[0].y, points[0].x, points[0].y);
		for (Point p : points)
		{
			rect.union(p.x, p.y);
		}
		return rect;
	}
}
