/*
 * Preset that keeps the inherited defaults and then tunes Code16K output: aspect ratio 8, a left
 * quiet-zone coefficient of 10 against 1 on the right, and a 162 by 61 pixel barcode area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Code16KLayout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.getCode16K().setAspectRatio(8.0f);
        parameters.getCode16K().setQuietZoneLeftCoef(10);
        parameters.getCode16K().setQuietZoneRightCoef(1);
        parameters.setBarCodeHeight(UnitFactory.create(61, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(162, GraphicsUnit.PIXEL));
    }
}
