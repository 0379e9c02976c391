/*
 * Preset layered on Upc11Layout, which first sets an 11-digit text and a 234 by 144 pixel area;
 * this class then replaces the text with 13 digits and widens the area to 270 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Ean13Layout extends Upc11Layout {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("0123456789012");
        parameters.setBarCodeHeight(UnitFactory.create(144, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(270, GraphicsUnit.PIXEL));
    }
}
