/*
 * Draws the stacked DataBar through DataBarStackedBase with a DatabarRowEncoder, replacing the
 * base's fixed sizes. The constructor starts with a module width of 3 and 33-pixel borders.
 * scaleDimensions then recomputes them in pixels from X-dimension, resolution and bar height, and
 * keeps rowHeight equal to both borders plus the module width.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

/// <summary>
/// DataBarStacked (STACKED) image generator
/// </summary>
public class DataBarStacked extends DataBarStackedBase
{
	/// <summary>
	/// DataBarStacked constructor
	/// </summary>
	public DataBarStacked(BarCode barcode, BarcodeText text)
	{
		super(barcode, new com.aspose.barcode.internal.symbology3.DatabarRowEncoder(text));
		this.setModuleWidth(0X3);
		this.setLeftBorder(33);
		this.setRightBorder(33);
		this.setRowHeight(this.getLeftBorder() + this.getRightBorder() + this.getModuleWidth());
	}

	/// <summary>
	/// Scale barcode dimension - setup width of modules
	/// </summary>
	@Override
	protected void scaleDimensions()
	{
		float pixelsPerUnit = UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiX()
						, getSettings().getXDimension());
		int xdim = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(pixelsPerUnit + 0.5f, 13);
		this.setModuleWidth(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(getModuleWidth() * xdim + 0.5f), 13));
		float barHeightPixels = UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(),
						getSettings().getBarHeight());
		// Raises the height so it is never less than 69 X-dimensions in pixels.
		if (barHeightPixels < (69.0f * pixelsPerUnit))
		{
			barHeightPixels = (69.0f * pixelsPerUnit);
		}

		// Each border takes half of the bar height left after the module width, so both borders
		// plus the module width rebuild that height.
		xdim = com.aspose.barcode.internal.conversion.ObjectConverter.toInt((barHeightPixels - getModuleWidth()) / 2 + 0.5f, 13);
		this.setLeftBorder(xdim);
		this.setRightBorder(xdim);
		this.setRowHeight(this.getLeftBorder() + this.getRightBorder() + this.getModuleWidth());
	}
}
