/*
 * Configures a PZN sample. AbstractPreset's bar height and X-dimension come first, then the code
 * text "012345" and a 320 by 80 pixel barcode area are set after them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PznPreset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("012345");
        parameters.setBarCodeHeight(UnitFactory.create(80f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(320f, GraphicsUnit.PIXEL));
    }
}
