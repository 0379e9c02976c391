/*
 * CodeSample with a 9-digit code text; the size lines repeat CodeSample's 198 by 144 pixels, so
 * its bar height and font are inherited unchanged.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class UpcSample extends CodeSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("012345678");

        options.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(198f, GraphicsUnit.PIXEL));
    }
}
