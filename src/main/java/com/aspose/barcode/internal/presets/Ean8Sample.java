/*
 * Reuses every Ean13Sample setting, then swaps in a 7-digit code text, narrows the width to 67
 * pixels and turns off the left detail, so neither detail is shown.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Ean8Sample extends Ean13Sample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("9638507");

        // The height and the auto ratio repeat the values the parent already set; only the width
        // actually changes.
        options.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(67f, GraphicsUnit.PIXEL));

        options.getCodeTextParameters().setFontSizeXDimAutoRatio(9);

        options.getCodeTextParameters().setLeftDetail(false);
        options.getCodeTextParameters().setRightDetail(false);
    }
}
