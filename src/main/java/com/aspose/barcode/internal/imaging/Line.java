/*
 * Holds a straight line as slope, intercept and angle. The two-point constructors fit slope and
 * intercept through PlaneGeometry and set angle to the arctangent of the slope, so it lies
 * strictly between -π/2 and π/2. The three-value constructor stores its arguments as given, with
 * no check that they agree.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;

public class Line
{

	protected double slope;

	protected double angle;

	protected double intercept = 0;


	/**
	 * The one-element arrays act as out parameters for PlaneGeometry and are seeded with the
	 * current field values.
	 */
	private void fitLine(IntPoint p, IntPoint q)
	{
		double[] s = { this.slope };
		double[] c = { this.intercept };
		PlaneGeometry.computeLineFromPoints(p, q, s, c);
		this.slope = s[0];
		this.intercept = c[0];
		this.angle = Math.atan(this.getSlope());
	}

	private void fitLine(FloatPoint p, FloatPoint q)
	{
		double[] s = { this.slope };
		double[] c = { this.intercept };
		PlaneGeometry.computeLineFromPointsF(p, q, s, c);
		this.slope = s[0];
		this.intercept = c[0];
		this.angle = Math.atan(this.getSlope());
	}

	public Line(IntPoint p1, IntPoint p2)
	{
		this.fitLine(p1, p2);
	}

	public Line(FloatPoint p1, FloatPoint p2)
	{
		this.fitLine(p1, p2);
	}

	public Line(double aSlope, double aIntercept, double anAngle)
	{
		this.slope = aSlope;
		this.intercept = aIntercept;
		this.angle = anAngle;
	}


	public double getSlope()
	{
		return this.slope;
	}


	public double getAngle()
	{
		return this.angle;
	}


	/**
	 * The line's own direction angle, in the sense lineFromNormalAngle takes it.
	 */
	public double normalAngle()
	{
		return this.angle;
	}


	public double getIntercept()
	{
		return this.intercept;
	}
}
