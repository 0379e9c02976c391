/*
 * Configures a Codabar sample on top of AbstractPreset's 15 mm bar height and 0.6 mm X-dimension,
 * then fixes the barcode area at 244 by 80 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class CodabarPreset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(244f, GraphicsUnit.PIXEL));
    }
}
