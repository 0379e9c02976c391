/*
 * Configures a Swiss Post parcel sample. MonospaceTextLayout's settings apply first, then the
 * dotted code text "12.34.567890.12345678" and a 268 by 144 pixel area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class SwissPostParcelPreset extends MonospaceTextLayout
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("12.34.567890.12345678");
        parameters.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(268f, GraphicsUnit.PIXEL));
    }
}
