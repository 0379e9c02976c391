/*
 * Configures a UPC-E sample on top of Ean13Sample. It sets the seven-digit code text "0123456", a
 * 67 by 93 pixel area, a font-size ratio of 8 (against 9 in UpcAPreset), and left and right detail
 * text.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class UpcEPreset extends Ean13Sample
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("0123456");
        parameters.setBarCodeHeight(UnitFactory.create(93f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(67f, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(8);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
