/*
 * Configures PDF417 samples (the factory also uses it for Macro PDF417). It applies
 * AbstractPreset's bar height and X-dimension, a PDF417 aspect ratio of 3 and a 172 by 101 pixel
 * area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Pdf417Preset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.getPdf417().setAspectRatio(3f);
        parameters.setBarCodeHeight(UnitFactory.create(101f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(172f, GraphicsUnit.PIXEL));
    }
}
