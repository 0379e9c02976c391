package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.drawing2.FloatPoint;
import com.aspose.barcode.internal.pattern.Point2;

/**
 * Holds one module measurement: two points, a count, a weight, a size and a centre.
 */
class ModuleInfo
{
	public Point2 first;
	public Point2 second;
	public int count;
	public double weight;
	public int width;
	public int height;

	public FloatPoint origin = new FloatPoint(0, 0);
	public boolean found = false;
}
