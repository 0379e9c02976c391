/*
 * Configures a VIN sample. It applies AbstractPreset's bar height and X-dimension, the
 * 17-character code text "I1234567890123456" and a wide 640 by 80 pixel area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class VinPreset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("I1234567890123456");
        parameters.setBarCodeHeight(UnitFactory.create(80f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(640f, GraphicsUnit.PIXEL));
    }
}
