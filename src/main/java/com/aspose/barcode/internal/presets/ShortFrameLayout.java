/*
 * Preset that runs the inherited settings first and then sets the barcode area to 218 by 80 pixels
 * as the last values written.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class ShortFrameLayout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(218, GraphicsUnit.PIXEL));
    }
}
