/*
 * Preset built on MatrixPresetBase that, after the base settings, sets a small barcode area 24
 * pixels wide and 27 pixels high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class SmallSquareLayout extends MatrixPresetBase {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(27, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(24, GraphicsUnit.PIXEL));
    }
}
