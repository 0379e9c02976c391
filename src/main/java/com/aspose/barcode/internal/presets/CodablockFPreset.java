/*
 * Configures a Codablock F sample. After AbstractPreset's bar height and X-dimension, it sets the
 * Codablock aspect ratio to 10 and a barcode area of 202 by 69 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class CodablockFPreset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.getCodablock().setAspectRatio(10f);
        parameters.setBarCodeHeight(UnitFactory.create(69f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(202f, GraphicsUnit.PIXEL));
    }
}
