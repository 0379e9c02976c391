/*
 * Configures the Planet and Postnet samples. PostalSample's settings apply first, then the barcode
 * area is set to 226 pixels wide by 45 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PlanetPreset extends PostalSample
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(226f, GraphicsUnit.PIXEL));
    }
}
