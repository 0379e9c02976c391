/*
 * Configures a Standard 2 of 5 sample on top of AbstractPreset's 15 mm bar height and 0.6 mm
 * X-dimension, with a 312 by 80 pixel area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Standard2Of5Preset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(312f, GraphicsUnit.PIXEL));
    }
}
