package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.pattern.RunSpan;

/**
 * Holds one module measurement: row and column runs, its deviation from a clear value in percent,
 * a weight, a size and the shift gathered from its neighbours.
 */
class ModuleInfo
{
	public RunSpan first;
	public RunSpan second;
	public int deviation;
	public double weight;
	public int width;
	public int height;

	public FloatPoint shift = new FloatPoint(0, 0);
	public boolean shifted = false;
}
