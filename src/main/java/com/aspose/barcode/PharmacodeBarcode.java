/*
 * Sizes bars for the NumericEncoder output and raises the module height so bars are at least 6 mm
 * tall.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PharmacodeBarcode extends BarcodeImageBase {
	public PharmacodeBarcode(BarCode barcode, BarcodeText text) {
		super(barcode, new NumericEncoder(text));
	}
	
	@Override
	protected void calculateModuleHeight() {
		// Runs the base sizing first; the layout mode it sets stays when the bar height already
		// reaches 6 mm.
		super.calculateModuleHeight();
	
		double minHeightInMM = 6.0;
	
		float height;
		if (getSettings().getUnit() == GraphicsUnit.MILLIMETER) {
			height = getSettings().getBarHeight();
		} else {
			height = UnitConverter.toMillimeters(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight());
		}
	
		if (height < minHeightInMM) {
			// Converts 6 mm to pixels at the vertical resolution and adds 0.5 before the int
			// conversion.
			getLayout().setMode(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, getSettings().getResolution().getDpiY(), minHeightInMM) + 0.5F), 13));
		}
	}
}
