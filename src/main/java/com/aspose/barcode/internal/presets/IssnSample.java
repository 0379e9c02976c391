/*
 * Ean13Sample with only the code text changed to a 977-prefixed 12-digit value; the size lines
 * repeat the parent's 104 by 95 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class IssnSample extends Ean13Sample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("977012345678");

        options.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(104f, GraphicsUnit.PIXEL));
    }
}
