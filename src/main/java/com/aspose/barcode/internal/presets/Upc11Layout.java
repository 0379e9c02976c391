/*
 * Preset on CodeSample that sets an 11-digit sample code text and a 234 by 144 pixel area;
 * Ean13Layout builds on it and then overrides the text and width.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Upc11Layout extends CodeSample {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("01234567890");
        parameters.setBarCodeHeight(UnitFactory.create(144, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(234, GraphicsUnit.PIXEL));
    }
}
