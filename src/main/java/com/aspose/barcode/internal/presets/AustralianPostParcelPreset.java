/*
 * Fills the parameters with an Australian Post parcel sample. MonospaceTextLayout's settings are
 * applied first, then a fixed 29-digit code text and a 422 by 144 pixel barcode area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class AustralianPostParcelPreset extends MonospaceTextLayout
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        // Runs first so that the values set below take effect over any the base chose.
        super.apply(parameters);

        parameters.setCodeText("99712345678901234567890103456");
        parameters.setBarCodeWidth(UnitFactory.create(422f, GraphicsUnit.PIXEL));
        parameters.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
    }
}
