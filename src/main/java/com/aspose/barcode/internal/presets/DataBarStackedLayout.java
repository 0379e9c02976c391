/*
 * Preset built on Gs1BaseLayout that keeps its sample code text, sets the DataBar aspect ratio to
 * 34 and sizes the barcode area at 204 by 165 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class DataBarStackedLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.getDataBar().setAspectRatio(34.0f);
        parameters.setBarCodeHeight(UnitFactory.create(165, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(204, GraphicsUnit.PIXEL));
    }
}
