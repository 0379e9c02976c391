/*
 * Sizes the modules of a Singapore Post barcode image built on SingaporePostEncoder: bar width and
 * height come from the settings when they fall within fixed millimeter ranges, otherwise fixed
 * defaults are used.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class SingaporePostLayout extends BarcodeImageBase {

    public SingaporePostLayout(BarCode barCode, BarcodeText barcodeText) {
        super(barCode, new SingaporePostEncoder(barcodeText));
    }

    @Override
    protected void calculateModuleWidth() {
        // Width is accepted between 0.4 and 0.6 mm inclusive, else 0.5 mm; the pixel value plus
        // 0.5 is converted with type code 14 and stored as the layout flags.
        float xLength = UnitConverter.toMillimeters(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getXDimension());
        if (!(xLength < 0.4F) && !(xLength > 0.6F)) {
            this.getLayout().setFlags(ObjectConverter.changeType(Double.valueOf(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, this.getSettings().getResolution().getDpiX(), xLength) + (double) 1 / 2.0D), 14));
        } else {
            // default bar width, in millimeters
            this.getLayout().setFlags(ObjectConverter.changeType(Double.valueOf(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, this.getSettings().getResolution().getDpiX(), 0.5) + (double) 1 / 2.0D), 14));
        }
    }

    @Override
    protected void calculateModuleHeight() {
        float yLength = UnitConverter.toMillimeters(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), this.getSettings().getBarHeight());
        // Height is accepted between 4.2 and 5.8 mm inclusive, else 5.0 mm, and stored as the
        // layout mode the same way.
        if (!(yLength < 4.2F) && !(yLength > 5.8F)) {
            this.getLayout().setMode(ObjectConverter.changeType(Double.valueOf(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, this.getSettings().getResolution().getDpiY(), yLength) + (double) 1 / 2.0D), 14));
        } else {
            this.getLayout().setMode(ObjectConverter.changeType(Double.valueOf(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, this.getSettings().getResolution().getDpiY(), 5.0) + (double) 1 / 2.0D), 14));
        }

        // Level is the mode minus 3.15/5 of it, e.g. mode 59 subtracts the conversion of 37.17
        // plus 0.5.
        this.getLayout().setLevel(this.getLayout().getMode() - ObjectConverter.changeType(Double.valueOf(this.getLayout().getMode() * 3.15F / 5.0F + (double) 1 / 2.0D), 14));
    }

}
