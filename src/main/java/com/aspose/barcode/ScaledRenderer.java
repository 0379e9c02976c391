package com.aspose.barcode;

import com.aspose.barcode.internal.codetext.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.pdf4172.MaxiCodeEncoder;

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
		getLayout().setAspectRatio(1.1547f);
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
		// Rounds the symbol height divided by the row count to the nearest integer, for example
		// 130/33 is about 3.94 and gives 4.
		final int moduleHeight = ObjectConverter.toInt(0.5f + (1f * getLayout().getSymbolHeight() / getLayout().getRowCount()), 13);
		getLayout().setModuleHeight(moduleHeight);
	}
}
