/*
 * Gs1BaseSample with a 42 by 46 pixel size, width first; Gs1SmallSample is the same preset at 32
 * by 35 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1MediumSample extends Gs1BaseSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setBarCodeHeight(UnitFactory.create(46f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(42f, GraphicsUnit.PIXEL));
    }
}
