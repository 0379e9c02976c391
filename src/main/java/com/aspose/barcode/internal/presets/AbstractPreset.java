/*
 * Base for the linear-symbology presets: apply sets a 15 mm bar height and a 0.6 mm X-dimension,
 * and each subclass calls super.apply before adding its own values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

abstract class AbstractPreset implements SampleConfigurator
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        parameters.setBarHeight(UnitFactory.create(15f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(UnitFactory.create(0.6f, GraphicsUnit.MILLIMETER));
    }
}
