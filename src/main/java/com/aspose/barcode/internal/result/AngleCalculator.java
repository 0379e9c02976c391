/*
 * Computes a barcode's rotation in degrees from the direction of its top edge, topLeft to
 * topRight, measured against a horizontal reference ray. calculateAngleRounded can snap that angle
 * to a multiple of a given step.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;

public class AngleCalculator
{
	public static double calculateAngle(Quad bounds)
	{
		FloatPoint center = new FloatPoint(bounds.topLeft.getX(), bounds.topLeft.getY());
		FloatPoint point = new FloatPoint(bounds.topRight.getX(), bounds.topRight.getY());
		// basePoint lies 100 units to the right of topLeft, which gives the horizontal reference
		// ray the top edge is measured against.
		FloatPoint basePoint = new FloatPoint(center.getX() + 100, center.getY());

		boolean isCCW = PlaneGeometry.isCounterClockwiseF(center, basePoint, point);
		double angle = PlaneGeometry.absAngleAtVertexF(center, basePoint, point);

		// Clockwise turns beyond about five degrees are measured as the full-circle complement.
		if (0.087266462599716474 < angle && !isCCW)
		{
			// For example, a clockwise angle of 0.5 rad becomes 2π − 0.5 ≈ 5.78 rad, which is
			// about 331.4 degrees.
			angle = 6.2831853071795862 - angle;
		}

		// The result is converted to degrees and cast through float, so it carries only float
		// precision.
		angle = (float) (angle / 3.1415926535897931 * 180.0);

		return angle;
	}

	public static double calculateAngleRounded(Quad bounds, int roundBy)
	{
		double initAngle = AngleCalculator.calculateAngle(bounds);

		if (0 == roundBy)
		{
			return initAngle;
		}

		// Rounds half to even in units of roundBy. With roundBy 5, 47 gives 9.4, which rounds to
		// 9, so 45; 42.5 gives 8.5, which rounds to 8, so 40. A roundBy of 0 returns the angle
		// unrounded instead of dividing by zero.
		return MathUtils.roundHalfEven(initAngle / roundBy) * roundBy;
	}
}
