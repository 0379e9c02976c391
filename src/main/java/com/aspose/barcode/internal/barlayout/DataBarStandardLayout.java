/*
 * Returns five widths, wide, unit, unit, unit, wide, where the unit is barcode height. The wide
 * width comes from the DataBar aspect ratio or, in the nearest and interpolation modes, from the
 * base size.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

public class DataBarStandardLayout extends BarcodeTextLayout
{
    public DataBarStandardLayout(BarcodeParameters parameters, String data, String text,
                                 CodetextParameters textParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);
    }

    @Override
    protected int[] computeModuleWidths()
    {
        int x = barcode.getHeight();

        int ratioWidth = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(
                barcode.getHeight() * parameters.getDataBar().getAspectRatio()), 14);

        if (parameters.getAutoSizeMode() == AutoSizeMode.NEAREST)
        {
            // The two wide entries share what the three unit entries leave: base 100 and x 2 give
            // (100 - 6) / 2 = 47, totalling 100. Nearest mode reverts to the aspect width when 47
            // / 33 = 1 is under three units, while interpolation keeps 47.
            ratioWidth = (barcode.getBaseSize() - 3 * x) / (2);
            if ((ratioWidth / 33) < (barcode.getHeight() * 3)) { ratioWidth = ObjectConverter.toInt(
            MathUtils.roundAwayFromZero(
                    barcode.getHeight() * parameters.getDataBar().getAspectRatio()), 14); }
        }


        if (parameters.getAutoSizeMode() == AutoSizeMode.INTERPOLATION)
        {
            ratioWidth = (barcode.getBaseSize() - 3 * x) / (2);
        }

        int ratioWidthLast = ratioWidth;

        int[] wd = new int[5];
        wd[0] = ratioWidth;
        wd[1] = x;
        wd[2] = x;
        wd[3] = x;
        wd[4] = ratioWidthLast;


        return wd;
    }
}
