/*
 * Configures a Pharmacode sample without a base preset. It therefore sets its own smaller 6 mm bar
 * height and 0.5 mm X-dimension, plus the code text "123456" and a 116 by 46 pixel area.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class PharmacodePreset implements SampleConfigurator
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        parameters.setCodeText("123456");
        parameters.setBarHeight(UnitFactory.create(6f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(UnitFactory.create(0.5f, GraphicsUnit.MILLIMETER));
        parameters.setBarCodeHeight(UnitFactory.create(46f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(116f, GraphicsUnit.PIXEL));
    }
}
