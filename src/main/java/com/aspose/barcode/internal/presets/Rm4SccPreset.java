/*
 * Configures an RM4SCC sample. PostalSample's settings come first, then the code text "0123456789"
 * and a 182 by 45 pixel area are set over them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Rm4SccPreset extends PostalSample
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("0123456789");
        parameters.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(182f, GraphicsUnit.PIXEL));
    }
}
