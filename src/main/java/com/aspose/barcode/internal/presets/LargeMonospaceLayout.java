/*
 * Preset built on MatrixPresetBase that sets a 4 mm X-dimension, a 12-point monospace code-text
 * font, a 285 by 225 pixel barcode area and a font auto ratio of 1.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class LargeMonospaceLayout extends MatrixPresetBase {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setXDimension(UnitFactory.create(4, GraphicsUnit.MILLIMETER));
        // The font comes from the Android Typeface class, so this preset relies on the Android
        // graphics API being present.
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96f, 0));
        parameters.setBarCodeHeight(UnitFactory.create(225, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(285, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
