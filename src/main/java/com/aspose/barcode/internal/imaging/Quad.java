/*
 * Stores a quadrilateral as four integer corners that can be addressed by index 0 to 3 in the same
 * order as the fields. Corner objects are created once, and the copy constructors and setPoint
 * copy coordinates into them rather than sharing the caller's points.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;

/**
* 네 개의 정수 꼭짓점으로 이루어진 사변형입니다.
*/
public class Quad
{
	
	public IntPoint topLeft = new IntPoint();
	
	public IntPoint topRight = new IntPoint();
	
	public IntPoint bottomLeft = new IntPoint();
	
	public IntPoint bottomRight = new IntPoint();
	
	/**
	 * Indices outside 0 to 3 return a fresh origin point that is not stored in the quad.
	 */
	public final IntPoint getPoint(int index)
	{
		switch (index)
		{
			case 0:
				return topLeft;
			case 1:
				return topRight;
			case 2:
				return bottomLeft;
			case 3:
				return bottomRight;
			default:
				return new IntPoint();
		}
	}
	/**
	 * Copies into the existing corner object, so a point obtained earlier from getPoint sees the
	 * change; out-of-range indices are ignored.
	 */
	public final void setPoint(int index, IntPoint value)
	{
		switch (index)
		{
			case 0:
				value.copyTo(topLeft);
				break;
			case 1:
				value.copyTo(topRight);
				break;
			case 2:
				value.copyTo(bottomLeft);
				break;
			case 3:
				value.copyTo(bottomRight);
				break;
		}
	}
	public final int size()
	{
		return 4;
	}
	
	public Quad()
	{
	
	}
	
	/**
	 * Rounds each float coordinate by adding 0.5 and truncating: 2.5 becomes 3 and 2.4 becomes 2,
	 * but -1.7 becomes -1 because truncation goes toward zero.
	 */
	public Quad(Quadrangle from)
	{
		topLeft = new IntPoint((int)(from.topLeft.getX() + 0.5f), (int)(from.topLeft.getY() + 0.5f));
		topRight = new IntPoint((int)(from.topRight.getX() + 0.5f), (int)(from.topRight.getY() + 0.5f));
		// Corners are copied by position (Quad's third corner is named bottomLeft, Quadrangle's
		// bottomRight): both hold their corners around the outline, and sampleLines relies on it.
		bottomLeft = new IntPoint((int)(from.bottomRight.getX() + 0.5f), (int)(from.bottomRight.getY() + 0.5f));
		bottomRight = new IntPoint((int)(from.bottomLeft.getX() + 0.5f), (int)(from.bottomLeft.getY() + 0.5f));
	}
	
	/**
	 * Copies coordinates, so the new quad shares no point objects with the other one.
	 */
	public Quad(Quad other)
	{
		other.topLeft.copyTo(topLeft);
		other.topRight.copyTo(topRight);
		other.bottomLeft.copyTo(bottomLeft);
		other.bottomRight.copyTo(bottomRight);
	}
	
	public Quad(IntPoint a, IntPoint b, IntPoint c, IntPoint d)
	{
		a.copyTo(topLeft);
		b.copyTo(topRight);
		c.copyTo(bottomLeft);
		d.copyTo(bottomRight);
	}
	
	public final IntRect getBounds()
	{
		return new QuadBounds(this).toRect();
	}
	
}
