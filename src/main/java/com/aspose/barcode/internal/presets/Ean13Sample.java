/*
 * Configures the options from scratch with no base preset: a 12-digit code text, 22.85 mm bars
 * with a 0.33 mm X dimension, an 8-point monospace font, a 104 by 95 pixel size and a font auto
 * ratio of 9. Isbn13Sample, Ismn13Sample, IssnSample and Ean8Sample run this first and then
 * replace the code text and size.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class Ean13Sample implements SampleConfigurator {
    @Override
    public void apply(BarcodeParameters options) {
        options.setCodeText("590123412345");

        options.setBarHeight(UnitFactory.create(22.85f, GraphicsUnit.MILLIMETER));
        options.setXDimension(UnitFactory.create(0.33f, GraphicsUnit.MILLIMETER));

        FontUnit font = new FontUnit(Typeface.MONOSPACE, 8, GraphicsUnit.POINT, 96, 0);
        options.getCodeTextParameters().setFont(font);

        options.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(104f, GraphicsUnit.PIXEL));

        options.getCodeTextParameters().setFontSizeXDimAutoRatio(9);

        // Left detail on and right detail off; Ean8Sample runs this and then turns the left one
        // off as well.
        options.getCodeTextParameters().setLeftDetail(true);
        options.getCodeTextParameters().setRightDetail(false);
    }
}
