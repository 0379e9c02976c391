/*
 * Preset that applies the AbstractPreset defaults and then sets a 32 mm bar height, a 12-point
 * monospace code text font and a 198 by 144 pixel barcode size.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class CodeSample extends AbstractPreset {
    @Override
    public void apply(BarcodeParameters options) {
        // Runs first so the settings below replace any the base preset sets for the same options.
        super.apply(options);

        options.setBarHeight(UnitFactory.create(32f, GraphicsUnit.MILLIMETER));

        FontUnit font = new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0);
        options.getCodeTextParameters().setFont(font);

        options.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(198f, GraphicsUnit.PIXEL));
    }
}
