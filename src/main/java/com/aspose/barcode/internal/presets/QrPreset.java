/*
 * Configures a QR sample on MatrixPresetBase's sizes and square aspect ratios, then fixes the
 * barcode area at 42 pixels wide by 49 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class QrPreset extends MatrixPresetBase
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setBarCodeHeight(UnitFactory.create(49f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(42f, GraphicsUnit.PIXEL));
    }
}
