/*
 * Sets module sizes for a barcode drawn by TextDimensionGenerator: the module width goes into
 * flags, the bar height into mode and level, each converted from settings to millimeters and
 * raised to a minimum before becoming pixels.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * Barcode image that keeps the module width and the bar height above fixed minimums in millimeters.
 */
public class TextDimensionLayout extends BarcodeImageBase {

    public TextDimensionLayout(final BarCode barCode, final BarcodeText barcodeText) {
        super(barCode, new TextDimensionGenerator(barcodeText));
    }

    /* (non-Javadoc)
    * @see com.aspose.barcode.BarcodeImageBase#calculateModuleWidth()
    */
    @Override
    protected void calculateModuleWidth() {
        final float w = UnitConverter.toMillimeters(getSettings().getUnit(), getSettings().getResolution().getDpiX(), getSettings().getXDimension());
        GraphicsUnit unit = GraphicsUnit.MILLIMETER;
        // Widths under 0.4 mm are replaced by 0.5 mm, so 0.3 mm becomes 0.5 mm while 0.45 mm is
        // kept; 0.5 is added to the pixel value before the int conversion.
        if (w < 0.4f)
            getLayout().setFlags(ObjectConverter.toInt(0.5 + UnitConverter.toPixels(unit, getSettings().getResolution().getDpiX(), 0.5), 14));
        else
            getLayout().setFlags(ObjectConverter.toInt(0.5 + UnitConverter.toPixels(unit, getSettings().getResolution().getDpiX(), w), 14));
    }

    /* (non-Javadoc)
     * @see com.aspose.barcode.BarcodeImageBase#calculateModuleHeight()
     */
    @Override
    protected void calculateModuleHeight() {
        // A third of the bar height is used, so 15 mm gives 5 mm, kept because it reaches 4.2 mm,
        // while 12 mm gives 4 mm and falls back to 5 mm.
        float h = UnitConverter.toMillimeters(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight()) * (1.0f / 3.0f);
        GraphicsUnit unit = GraphicsUnit.MILLIMETER;
        if (h < 4.2f)
            getLayout().setMode(ObjectConverter.toInt(0.5 + UnitConverter.toPixels(unit, getSettings().getResolution().getDpiY(), 5.0), 14));
        else
            getLayout().setMode(ObjectConverter.toInt(0.5 + UnitConverter.toPixels(unit, getSettings().getResolution().getDpiY(), h), 14));

        // Level is mode minus the rounded 3.15/5 share of it, leaving roughly 37 percent; with a
        // mode of 60 the subtracted part is the conversion of 38.3.
        getLayout().setLevel(getLayout().getMode()
                - ObjectConverter.toInt(0.5 + getLayout().getMode() * 3.15f / 5.0f, 14));
    }
}
