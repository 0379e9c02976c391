/*
 * Preset that runs the inherited settings first and then fixes the barcode area at 384 pixels wide
 * by 80 pixels high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class WideFrameLayout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(384, GraphicsUnit.PIXEL));
    }
}
