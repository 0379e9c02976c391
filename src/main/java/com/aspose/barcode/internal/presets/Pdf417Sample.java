/*
 * Applies Pdf417Preset defaults, then sets the Pdf417 aspect ratio to 2 and a 76 by 68 pixel size,
 * replacing any ratio and size the base preset sets.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Pdf417Sample extends Pdf417Preset {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.getPdf417().setAspectRatio(2f);

        options.setBarCodeHeight(UnitFactory.create(68f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(76f, GraphicsUnit.PIXEL));
    }
}
