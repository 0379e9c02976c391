package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.pdf417.MaxiCodeEncoder;

/**
 * Draws the MaxiCode symbol with a fixed aspect ratio and row-based module height.
 */
public class ScaledRenderer extends BarcodeImageBase
{
	public ScaledRenderer(BarCode settings, BarcodeText barcodeText)
	{
		super(settings, new MaxiCodeEncoder(barcodeText));
	}

	@Override
	protected void calculateLayout()
	{
		// Set before the base layout runs so that the base calculation uses it.
		getLayout().setAngle(1.1547f);
		super.calculateLayout();
	}

	@Override
	protected void calculateModuleWidth()
	{
		// default X dimension of 5 mm when none was set
		if (!getSettings().isXDimensionSet())
		{
			getSettings().setXDimension( UnitConverter.fromMillimeters (getSettings().getUnit(), getSettings().getResolution().getDpiX(), 5F));
		}
		super.calculateModuleWidth();
	}

	@Override
	protected void calculateModuleHeight()
	{
		// Row pitch of the hexagon rows: the module width divided by the aspect ratio, rounded to
		// the nearest integer; for example 8 px modules give 8/1.1547 = 6.93, so 7 px rows.
		final int moduleHeight = ObjectConverter.toInt(0.5f + (1f * getLayout().getFlags() / getLayout().getAngle()), 13);
		getLayout().setMode(moduleHeight);
	}
}
