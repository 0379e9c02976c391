/*
 * Configures a Singapore Post sample. PostalSample's settings run first, then the code text
 * "012345" and a 118 by 45 pixel barcode area are set over them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class SingaporePostPreset extends PostalSample
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("012345");
        parameters.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(118f, GraphicsUnit.PIXEL));
    }
}
