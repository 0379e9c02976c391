/*
 * Preset built on Gs1BaseLayout, which supplies the sample code text; this class then sets a 158
 * by 72 pixel barcode area and passes 6 to setFontSizeXDimAutoRatio.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class CompactTextLayout extends Gs1BaseLayout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(72, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(158, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(6);
    }
}
