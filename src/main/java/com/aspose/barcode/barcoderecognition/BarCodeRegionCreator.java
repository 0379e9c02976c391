/*
 * Wraps an integer point array in a new BarCodeRegion, passed unchanged.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.drawing.IntPoint;

public class BarCodeRegionCreator
{
	public static BarCodeRegion create(IntPoint[] path)
	{
		return new BarCodeRegion(path);
	}
}
