/*
 * Integer helpers that write their results into one-element arrays. roundPoint maps a grid
 * coordinate through a ClampedTransform to a pixel, and swapIfGreater orders two such values.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class PointUtil
{
	public static void roundPoint(ClampedTransform transform, float x0, float y0, int[] x, int[] y)
	{
		FloatPoint point01 = transform.transformPoint(x0, y0);
		x[0] = (int)point01.getX();
		// Coordinates are truncated unless the half-even rounded value lies above them by at most
		// 0.4999. So 4.6 becomes 5, while 5.5 rounds to 6, which is 0.5 away, and stays 5.
		int x0Floor = (int)MathUtils.roundHalfEven(point01.getX());
		y[0] = (int)point01.getY();
		int y0Floor = (int)MathUtils.roundHalfEven(point01.getY());
		if (x0Floor > point01.getX() && (double)((float)x0Floor - point01.getX()) <= 0.4999)
		{
			x[0] = x0Floor;
		}
		if (y0Floor > point01.getY() && (double)((float)y0Floor - point01.getY()) <= 0.4999)
		{
			y[0] = y0Floor;
		}
	}

	public static void swapIfGreater(int[] x1, int[] x2)
	{
		if (x1[0] > x2[0])
		{
			int x1m = x1[0];
			x1[0] = x2[0];
			x2[0] = x1m;
		}
	}
}
