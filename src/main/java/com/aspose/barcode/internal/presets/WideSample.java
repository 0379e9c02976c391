/*
 * Applies AbstractPreset defaults, then a 326 by 80 pixel size, wider than the 254 and 230 pixel
 * presets that share its height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class WideSample extends AbstractPreset {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setBarCodeHeight(UnitFactory.create(80f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(326f, GraphicsUnit.PIXEL));
    }
}
