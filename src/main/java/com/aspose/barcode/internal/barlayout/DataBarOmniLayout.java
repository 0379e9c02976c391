/*
 * Row widths for a stacked layout with one row per line of data: rows 0, 4, 8 and so on get
 * ratioWidth, and the others get the unit x. Without auto-sizing, ratioWidth is height times the
 * DataBar aspect ratio.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class DataBarOmniLayout extends BarcodeTextLayout
{
    public DataBarOmniLayout(BarcodeParameters parameters, String data, String text,
                             CodetextParameters textParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);
    }

    @Override
    protected int[] computeModuleWidths()
    {
        int x = barcode.getHeight();
        int k = StringUtil.splitLines(data).length;
        int ratioWidth = ObjectConverter.toInt(
                MathUtils.roundAwayFromZero(
                        barcode.getHeight() * parameters.getDataBar().getAspectRatio()), 14);

        if (parameters.getAutoSizeMode() == AutoSizeMode.NEAREST)
        {
            // Nearest mode spreads the base size over the ki wide rows after the k - ki unit rows.
            // It keeps the aspect-ratio width when the result divided by 34 falls below three
            // units. Example: k 5, base 100 and x 2 give (100 - 6) / 2 = 47, and 47 / 34 = 1 < 6,
            // so the fallback applies.
            int ki = 1 + ((k - 1) / 4); //find few ki ((k - 1) / 4) ceil not bigger then k-1

            ratioWidth = (barcode.getBaseSize() - (k - ki) * x) / (ki);
            if ((ratioWidth / 34) < (barcode.getHeight() * 3))
            {
                ratioWidth = ObjectConverter.toInt(
                        MathUtils.roundAwayFromZero(
                                barcode.getHeight() * parameters.getDataBar().getAspectRatio()), 14);
            }
        }


        if (parameters.getAutoSizeMode() == AutoSizeMode.INTERPOLATION)
        {
            int ki = 1 + ((k - 1) / 4); //find few ki ((k - 1) / 4) ceil not bigger then k-1

            // Interpolation uses the same split with no lower limit, so 47 is kept in that
            // example.
            ratioWidth = (barcode.getBaseSize() - (k - ki) * x) / (ki);
        }


        int[] wd = new int[k];
        wd[0] = ratioWidth;

        for (int i = 1; i < k; i = i + 4)
        {
            wd[i] = x;
            wd[i + 1] = x;
            wd[i + 2] = x;
            wd[i + 3] = ratioWidth;
        }

        return wd;
    }


}
