/*
 * Applies CodablockFPreset defaults, then a (01) code text and a 224 by 91 pixel size; the code
 * text equals the one Gs1BaseSample sets, though this class does not inherit from it.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1DataBarSample extends CodablockFPreset {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("(01)12345678901234");

        options.setBarCodeHeight(UnitFactory.create(91f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(224f, GraphicsUnit.PIXEL));
    }
}
