/*
 * Configures an SCC-14 sample by running Sscc18Preset in full. It then replaces the code text with
 * "(01)1234567890123" and the width with 268 pixels, while the 143-pixel height stays the same.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Scc14Preset extends Sscc18Preset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("(01)1234567890123");
        parameters.setBarCodeHeight(UnitFactory.create(143f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(268f, GraphicsUnit.PIXEL));
    }
}
