/*
 * Preset built on Gs1BaseLayout: the parent sets the sample code text, then this class fixes the
 * barcode area at 192 by 80 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class MidFrameLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(192, GraphicsUnit.PIXEL));
    }
}
