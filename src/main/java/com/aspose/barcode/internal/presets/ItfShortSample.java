/*
 * ItfSample with a 6-digit code text and the width cut from 620 to 332 pixels; the height stays
 * 166 and every bar, border and font setting is inherited.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class ItfShortSample extends ItfSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("123456");

        options.setBarCodeHeight(UnitFactory.create(166f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(332f, GraphicsUnit.PIXEL));
    }
}
