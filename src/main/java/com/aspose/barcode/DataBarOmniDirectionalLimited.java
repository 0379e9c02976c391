/*
 * Draws the omnidirectional DataBar symbol through BarcodeImageBase with a
 * DataBarOmniDirectionalBasic generator, limiting the bar height to 13 X-dimensions first.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

/// <summary>
/// DataBarOmniDirectional image Generator
/// </summary>
public class DataBarOmniDirectionalLimited extends BarcodeImageBase
{
	/// <summary>
	/// DataBarOmniDirectionalLimited constructor
	/// </summary>
	public DataBarOmniDirectionalLimited(BarCode barcode, BarcodeText text)
	{
		super(barcode, new DataBarOmniDirectionalBasic(text));
	}

	@Override
	protected void calculateModuleHeight()
	{
		if (this.getSettings().getBarHeight() > (this.getSettings().getXDimension() * 13))
		{
			this.getSettings().setBarHeight(this.getSettings().getXDimension() * 13);
		}

		// The cap is applied before this call so the base height calculation works from the
		// limited height.
		super.calculateModuleHeight();
	}
}
