/*
 * Configures a Patch Code sample without a base preset. It sets an inch-based bar height and
 * X-dimension, a wide-to-narrow ratio, the code text "Patch I", a 12-point monospace font and a
 * tall 88 by 202 pixel area.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class PatchCodePreset implements SampleConfigurator
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        parameters.setBarHeight(UnitFactory.create(2f, GraphicsUnit.INCH));
        parameters.setXDimension(UnitFactory.create(0.08f, GraphicsUnit.INCH));
        // Wide elements are 2.5 times the narrow width; with the 0.08 in X-dimension above, that
        // is 0.2 in.
        parameters.setWideNarrowRatio(2.5f);
        parameters.setCodeText("Patch I");
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96.f, 0));
        parameters.setBarCodeHeight(UnitFactory.create(202.f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(88.f, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
