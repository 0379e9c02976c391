/*
 * Gs1BaseSample with a 32 by 35 pixel size, width first; Gs1MediumSample is the same preset at 42
 * by 46.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1SmallSample extends Gs1BaseSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setBarCodeHeight(UnitFactory.create(35f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(32f, GraphicsUnit.PIXEL));
    }
}
