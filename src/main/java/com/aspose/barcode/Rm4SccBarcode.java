/*
 * Sizes RM4SCC bars for rendering: a layout built from the encoding settings goes to the base
 * class, and the two overrides convert the X dimension and bar height to millimetres, replace
 * values below a threshold with fixed sizes, and write the pixel results into the layout.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ValueConverter;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Represents RM4SCC barcode.
 */
public class Rm4SccBarcode extends BarcodeImageBase {
    /**
     * Represents RM4SCC barcode.
     *
     * @param settings The BarCode class instance.
     * @param barcodeText The encoding settings.
     */
    public Rm4SccBarcode(final BarCode settings, final BarcodeText barcodeText) {
        super(settings, new Rm4SccLayout(barcodeText));
    }

    /**
     * Calculates module width for RM4SCC barcode.
     */
    @Override
    protected void calculateModuleWidth() {
        // Below 0.38 mm the width is replaced by 0.55 mm rather than clamped to 0.38; for example
        // 0.30 mm becomes 0.55 mm, while 0.40 mm is kept.
        float barcodeXDim = UnitConverter.toMillimeters(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getXDimension());
        GraphicsUnit units = GraphicsUnit.MILLIMETER;

        // 0.28-0.50 lets choose mid of this range -> 0.38
        if (barcodeXDim < 0.38f) {
            this.getLayout().setFlags(ValueConverter.toInt(Double.valueOf(UnitConverter.toPixels(units, this.getSettings().getResolution().getDpiX(), 0.55f) + 0.5), 14));
        } else {
            this.getLayout().setFlags(ValueConverter.toInt(Double.valueOf(UnitConverter.toPixels(units, this.getSettings().getResolution().getDpiX(), barcodeXDim) + 0.5), 14));
        }
    }

    /**
     * Calculates module height for RM4SCC barcode.
     */
    @Override
    protected void calculateModuleHeight() {
        // Only a third of the requested bar height is used; a 12 mm request gives 4.0 mm, which is
        // below 4.22 and so becomes 5.03 mm.
        float barcodeHeight = 0.33333334f * UnitConverter.toMillimeters(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), this.getSettings().getBarHeight());
        GraphicsUnit units = GraphicsUnit.MILLIMETER;

        // 4.04-5.03
        if (barcodeHeight < 4.22f) {
            this.getLayout().setMode(ValueConverter.toInt(Double.valueOf(UnitConverter.toPixels(units, this.getSettings().getResolution().getDpiY(), 5.03f) + 0.5), 14));
        } else {
            this.getLayout().setMode(ValueConverter.toInt(Double.valueOf(UnitConverter.toPixels(units, this.getSettings().getResolution().getDpiY(), barcodeHeight) + 0.5), 14));
        }

        // Must follow setMode because it reads the mode back: level is mode minus the converted
        // mode × 3.15 / 5.03 + 0.5, so mode 19 gives about 12.40 before conversion.
        this.getLayout().setLevel(this.getLayout().getMode() - ValueConverter.toInt(Double.valueOf(((float)this.getLayout().getMode() * 3.15f / 5.03f) + 0.5), 14));
    }
}
