/*
 * Sets up a PDF417 symbol whose module height comes either from the Y dimension or from the X
 * dimension times a ratio. The ratio is read once in the constructor and used by
 * calculateModuleHeight.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PlainPdf417Barcode extends BarcodeImageBase {
	/**
	 * Read from barcode.getPadding(); a value under 1E-07, zero or negative included, makes the
	 * height come from the Y dimension instead.
	 */
	private final float aspectRatio;

	public PlainPdf417Barcode(BarCode barcode, BarcodeText text) {
		// A plain PDF417 symbol: the macro PDF417 encoder's steps with no control block.
		super(barcode, new com.aspose.barcode.internal.pdf417.Pdf417EncoderBase(text) {
			@Override
			protected boolean isValid() {
				return true;
			}

			@Override
			protected com.aspose.barcode.internal.numerics.IntList buildCodewords() {
				return new com.aspose.barcode.internal.numerics.IntList();
			}
		});
		aspectRatio = barcode.getPadding();
	}

	@Override
	protected void calculateModuleHeight() {
		if (aspectRatio < 1E-07F) {
			// Without a ratio, the Y dimension alone, converted to pixels at the vertical
			// resolution, becomes the layout mode.
			getLayout().setMode(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getYDimension())), 13));
		} else {
			// With a ratio, the X dimension times the ratio, converted at the vertical resolution,
			// becomes the mode. A result below 1 stops the build with an exception.
			getLayout().setMode(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getXDimension() * aspectRatio)), 13));
			if (getLayout().getMode() < 1) {
				throw new BarCodeException("AspectRatio of module is incorrected. Increase the value of AspectRatio or xDimension, please.");
			}
		}
	}
}
