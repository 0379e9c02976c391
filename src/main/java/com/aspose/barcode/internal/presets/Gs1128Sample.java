/*
 * Builds on Gs1ExpandedSample, keeping its MonospaceTextLayout settings but replacing the code
 * text with a single (01) element string and the size with 268 by 144 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1128Sample extends Gs1ExpandedSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("(01)12345678901231");

        options.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(268f, GraphicsUnit.PIXEL));
    }
}
