/*
 * Preset that, after the inherited defaults, sets an eight-digit sample code text and a wide,
 * short barcode area of 256 by 80 pixels, with no other changes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Ean8Layout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("01234567");
        parameters.setBarCodeHeight(UnitFactory.create(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(256, GraphicsUnit.PIXEL));
    }
}
