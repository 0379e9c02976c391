/*
 * Configures the UPC-A plus GS1 DataBar coupon sample by running the Code 128 coupon preset, which
 * keeps its code text and supplement gap. It then sets a DataBar aspect ratio of 34 and two
 * DataBar rows.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class UpcaGs1DataBarCouponPreset extends UpcaGs1Code128CouponPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.getDataBar().setAspectRatio(34f);
        parameters.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(113f, GraphicsUnit.PIXEL));
        parameters.getDataBar().setRows(2);
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
