package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.FloatHelper;

/**
 * A line in slope-intercept form. The vertical and horizontal flags, with x or y, take priority
 * over slope and intercept in the transforms.
 */
class ScanLine
{
	/** Slope of the line; may be NaN.
	 
	*/
	private float slope;

	/** Vertical intersection (aka Y-intercept) of the line.
	 
	*/
	private float intercept;

	boolean vertical;

	private int x;

	private int y;

	private boolean horizontal;

	public boolean isVertical()
	{
		return vertical;
	}

	public void setVertical(boolean Vertical)
	{
		vertical = Vertical;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int X)
	{
		x = X;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int Y)
	{
		y = Y;
	}

	public boolean isHorizontal()
	{
		return horizontal;
	}

	public void setHorizontal(boolean Horizontal)
	{
		horizontal = Horizontal;
	}

	/** Initializes a new instance of the {@link ScanLine} class.
	 
	 <param name="slope">The slope.</param>
	 <param name="intercept">The intercept.</param>*/
	public ScanLine(float slope, float intercept)
	{
		this.slope = slope;
		this.intercept = intercept;
	}

	/** Slope of the line; may be NaN.
	 
	*/
	public float getSlope()
	{
		return slope;
	}

	/** Vertical intersection (aka Y-intercept) of the line.
	 
	*/
	public float getIntercept()
	{
		return intercept;
	}

	/** Transforms <c>point</c> onto the line, keeping its X coordinate.
	 
	 <param name="aPoint">Point to transform</param>
	 <returns>Calculated point</returns>*/
	public IntPoint transformForward(IntPoint aPoint)
	{
		if (isVertical())
		{
			return new IntPoint(getX(), aPoint.getY());
		}
		if (isHorizontal())
		{
			return new IntPoint(aPoint.getX(), getY());
		}
		// Adding 0.5 before the int cast rounds non-negative results. Example: slope 0.5,
		// intercept 1, x 3 gives 2.5 + 0.5, which becomes 3.
		return new IntPoint(aPoint.getX(), (int)(slope * aPoint.getX() + intercept + 0.5f));
	}

	/** Transforms <c>point</c> onto the line, keeping its Y coordinate.
	 
	 <param name="aPoint">Point to transform</param>
	 <returns>Calculated point</returns>*/
	public IntPoint transformInverse(IntPoint aPoint)
	{
		if (isVertical())
		{
			return new IntPoint(getX(), aPoint.getY());
		}
		else if (isHorizontal())
		{
			return new IntPoint(aPoint.getX(), getY());
		}
		int x;
		int y;
		int pointY = aPoint.getY();

		// A slope of zero without a flag divides by zero, which gives an infinite or NaN float.
		// The cast then yields an extreme int or 0.
		x = (int)((aPoint.getY() - intercept) / slope + 0.5);
		y = pointY;

		return new IntPoint(x, y);
	}

	/** Returns perpendicular line to the current one passing through specified <c>pt</c>.
	 
	 <param name="pt">Point to build line through.</param>
	 <returns>Calculated line.</returns>*/
	public ScanLine getPerpendicular(IntPoint pt)
	{
		ScanLine perpendicular;
		// A NaN slope is treated as a vertical line, so the perpendicular is horizontal through
		// pt.
		if (FloatHelper.isNaN(slope))
		{
			perpendicular = new ScanLine(0, pt.getY());
			perpendicular.setHorizontal(true);
			perpendicular.setY(pt.getY());
			return perpendicular;
		}
		// With a zero slope, only the flags tell which way the line runs. If neither flag is set,
		// the result is an undefined NaN line.
		if (slope == 0)
		{
			if (isVertical())
			{
				perpendicular = new ScanLine(0, pt.getY());
				perpendicular.setHorizontal(true);
				perpendicular.setY(pt.getY());
				return perpendicular;
			}
			if (isHorizontal())
			{
				perpendicular = new ScanLine(0, pt.getX());
				perpendicular.setVertical(true);
				perpendicular.x = pt.getX();
				return perpendicular;
			}
			return new ScanLine(Float.NaN, Float.NaN);
		}

		// Perpendicular slopes multiply to -1. Example: slope 2 gives -0.5, and through (4, 3) the
		// intercept is 3 + 2 = 5.
		float newSlope = -1.0f / slope;
		float newIntercept = pt.getY() - (newSlope * pt.getX());

		return new ScanLine(newSlope, newIntercept);
	}

}
