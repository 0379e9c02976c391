/*
 * PostalSample with the width raised from 148 to 158 pixels; the height line repeats the inherited
 * 45 pixels and nothing else changes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PostalSampleWide extends PostalSample {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(158f, GraphicsUnit.PIXEL));
    }
}
