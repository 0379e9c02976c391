/*
 * Preset built on Gs1BaseLayout that keeps its sample code text and only adds a 266 by 80 pixel
 * barcode area on top of it.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1WideLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(266, GraphicsUnit.PIXEL));
    }
}
