/*
 * Applies MonospaceTextLayout defaults, then a code text of two element strings, (01) and (3103),
 * and a 378 by 144 pixel size; Gs1128Sample runs this first and overrides both.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class Gs1ExpandedSample extends MonospaceTextLayout {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("(01)95012345678903(3103)000123");

        options.setBarCodeHeight(UnitFactory.create(144f, GraphicsUnit.PIXEL));
        options.setBarCodeWidth(UnitFactory.create(378f, GraphicsUnit.PIXEL));
    }
}
