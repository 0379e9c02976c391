/*
 * Preset built on Gs1BaseLayout that keeps its sample code text, sets the DataBar aspect ratio to
 * 33 and a narrow 100 by 148 pixel area, and passes 11 as the font auto ratio.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class DataBarTallLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.getDataBar().setAspectRatio(33.0f);
        parameters.setBarCodeHeight(UnitFactory.create(148, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(100, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(11);
    }
}
