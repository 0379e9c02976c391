/*
 * Configures an SSCC-18 sample and serves as the base of Scc14Preset. After AbstractPreset, it
 * sets the code text, a taller bar height, a 12-point monospace font and a 312 by 143 pixel area.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class Sscc18Preset extends AbstractPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("(00)00614141234567890");
        // This replaces the 15 mm bar height set by AbstractPreset. For example, 1.25 in is 31.75
        // mm, so the bars are about twice as tall.
        parameters.setBarHeight(UnitFactory.create(1.25f, GraphicsUnit.INCH));
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96.f, 0));
        parameters.setBarCodeHeight(UnitFactory.create(143f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(312f, GraphicsUnit.PIXEL));
    }
}
