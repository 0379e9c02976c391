/*
 * Preset that, after the inherited defaults, sets a 32 mm bar height, a 12-point monospace
 * code-text font and a 180 by 144 pixel barcode area.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class MonospaceTextLayout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        // Bar height is given in millimetres, while the overall barcode height below is a separate
        // setting in pixels.
        parameters.setBarHeight(UnitFactory.create(32, GraphicsUnit.MILLIMETER));
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96f, 0));
        parameters.setBarCodeHeight(UnitFactory.create(144, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(180, GraphicsUnit.PIXEL));
    }
}
