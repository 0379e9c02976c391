/*
 * Configures a UPC-A sample on top of Ean13Sample. It sets eleven-digit code text, a 113 by 95
 * pixel area, a font-size ratio of 9, and left and right detail text. Both coupon presets build on
 * it.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class UpcAPreset extends Ean13Sample
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("01234567890");
        parameters.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(113f, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
