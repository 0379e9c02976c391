/*
 * Configures the UPC-A plus GS1-128 coupon sample. UpcAPreset runs first, then the coupon code
 * text is set and the supplement gap is derived from the X-dimension. Size, font ratio and detail
 * flags are set again with UpcAPreset's values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.UnitFactory;

class UpcaGs1Code128CouponPreset extends UpcAPreset
{
    @Override
    public void apply(BarcodeParameters parameters)
    {
        super.apply(parameters);

        parameters.setCodeText("514141100906(8102)03");
        // gap before the coupon supplement, in X-dimension modules
        int supplementModules = 6;
        // The X-dimension is read only after super.apply, so the gap follows whatever the preset
        // chain set. For example, 0.6 mm times 6 modules gives a 3.6 mm gap.
        parameters.getCoupon().setSupplementSpace(UnitFactory.create(parameters.getXDimension().getMillimeters() * supplementModules, GraphicsUnit.MILLIMETER));
        parameters.setBarCodeHeight(UnitFactory.create(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(UnitFactory.create(113f, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
