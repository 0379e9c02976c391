/*
 * PostalSample with a 20-digit code text and the width grown from 148 to 258 pixels; the 45 pixel
 * height and all bar heights are inherited.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PostalLongSample extends PostalSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("01234567094987654321");

        options.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(258f, GraphicsUnit.PIXEL));
    }
}
