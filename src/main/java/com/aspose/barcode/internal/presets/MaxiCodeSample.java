/*
 * Applies MatrixPresetBase defaults, then a 5 mm X dimension, an aspect ratio and encode mode set
 * on the getMaxiCode() group, a 12-point monospace font with 10 pixels of text space, a 579 by 639
 * pixel size and a font auto ratio of 1.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.UnitFactory;

class MaxiCodeSample extends MatrixPresetBase {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setXDimension(UnitFactory.create(5f, GraphicsUnit.MILLIMETER));
        options.getMaxiCode().setAspectRatio(0.8660258f);
        options.getMaxiCode().setMaxiCodeEncodeMode(4);

        FontUnit font = new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0);
        options.getCodeTextParameters().setFont(font);
        // Changes the space object held by the code text parameters in place rather than assigning
        // a new unit as the other lines do.
        options.getCodeTextParameters().getSpace().setPixels(10);

        options.setBarCodeHeight(UnitFactory.create(639f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(579f, GraphicsUnit.PIXEL));
        options.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
