/*
 * Configures the options from scratch with no base preset: a 13-digit code text, 32 mm bars with a
 * 1.02 mm X dimension, a 4.8 mm border thickness set on the getITF() group, a 12-point monospace
 * font and a 620 by 166 pixel size. ItfShortSample runs this first and then replaces the code text
 * and width.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class ItfSample implements SampleConfigurator {
    @Override
    public void apply(BarcodeParameters options) {
        options.setCodeText("9876543210921");

        options.setBarHeight(UnitFactory.create(32f, GraphicsUnit.MILLIMETER));
        options.setXDimension(UnitFactory.create(1.02f, GraphicsUnit.MILLIMETER));
        options.getITF().setItfBorderThickness(UnitFactory.create(4.8f, GraphicsUnit.MILLIMETER));

        FontUnit font = new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0);
        options.getCodeTextParameters().setFont(font);

        options.setBarCodeHeight(UnitFactory.create(166f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(620f, GraphicsUnit.PIXEL));
    }
}
