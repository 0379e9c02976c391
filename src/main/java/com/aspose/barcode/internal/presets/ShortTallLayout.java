/*
 * Preset built on Gs1BaseLayout that keeps its sample code text, shrinks the area to 100 by 36
 * pixels and passes 4 as the font auto ratio.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class ShortTallLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(36, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(100, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(4);
    }
}
