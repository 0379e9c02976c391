/*
 * Creates a BarCodeRegion by handing the given point array to its constructor.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.drawing.IntPoint;

public class BarCodeRegionFactory
{
	public static BarCodeRegion create(IntPoint[] points)
	{
		return new BarCodeRegion(points);
	}
}
