/*
 * Configures an Aztec sample. MatrixPresetBase sets the shared sizes and square aspect ratios
 * first, then the barcode area is fixed at 30 pixels wide by 35 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class AztecPreset extends MatrixPresetBase
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(35f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(30f, GraphicsUnit.PIXEL));
    }
}
