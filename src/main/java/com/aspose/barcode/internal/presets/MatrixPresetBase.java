/*
 * Base shared by AztecPreset and QrPreset. apply sets the same 15 mm bar height and 0.6 mm
 * X-dimension as AbstractPreset, and a 1:1 aspect ratio for each symbology group, so subclasses
 * only add a size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

abstract class MatrixPresetBase implements SampleConfigurator
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        parameters.setBarHeight(UnitFactory.create(15f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(UnitFactory.create(0.6f, GraphicsUnit.MILLIMETER));
        // Every aspect-ratio group gets 1, whatever symbology is drawn later, so a subclass that
        // needs another ratio must set it after super.apply.
        parameters.getAztec().setAspectRatio(1.f);
        parameters.getMaxiCode().setAspectRatio(1.f);
        parameters.getQR().setAspectRatio(1.f);
        parameters.getPdf417().setAspectRatio(1.f);
        parameters.getDotCode().setAspectRatio(1.f);
        parameters.getCode16K().setAspectRatio(1.f);
        parameters.getDataMatrix().setAspectRatio(1.f);
        parameters.getCodablock().setAspectRatio(1.f);
        parameters.getDataBar().setAspectRatio(1.f);
    }
}
