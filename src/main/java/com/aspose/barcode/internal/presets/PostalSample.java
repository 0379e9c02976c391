/*
 * Configures the options from scratch with no base preset: a 10-digit code text, 5.8 mm bars with
 * a 0.6 mm X dimension and a 148 by 45 pixel size. PostalLongSample and PostalSampleWide run this
 * first and then change the width.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PostalSample implements SampleConfigurator {
    @Override
    public void apply(BarcodeParameters options) {
        options.setCodeText("1139546554");

        options.setBarHeight(UnitFactory.create(5.8f, GraphicsUnit.MILLIMETER));
        options.setXDimension(UnitFactory.create(0.6f, GraphicsUnit.MILLIMETER));

        // The same 3.6540003 mm short bar height is written to both the AustralianPost and Postal
        // groups, so either group reads the same value from this preset.
        options.getAustralianPost().setAustralianPostShortBarHeight(UnitFactory.create(3.6540003f, GraphicsUnit.MILLIMETER));
        options.getPostal().setPostalShortBarHeight(UnitFactory.create(3.6540003f, GraphicsUnit.MILLIMETER));

        options.setBarCodeWidth(UnitFactory.create(148f, GraphicsUnit.PIXEL));
        options.setBarCodeHeight(UnitFactory.create(45f, GraphicsUnit.PIXEL));
    }
}
