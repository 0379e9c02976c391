/*
 * Computes row widths for a stacked layout whose row count is the number of lines in text rather
 * than data. The first row and every fourth row after it get a wide ratio width, and the rows
 * between get the unit x.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

class DataBarExpandedLayout extends SupplementTextLayout
{
    public DataBarExpandedLayout(BarcodeParameters parameters, String data, String text,
                                 CodetextParameters textParameters, TextMeasurer textMeasurer,
                                 BarcodeMetrics barcodeMetrics)
    {
        super(parameters, data, text, textParameters, textMeasurer, barcodeMetrics);
    }

    @Override
    protected int[] computeModuleWidths()
    {
        int x = barcode.getHeight();
        String[] dataGroups = StringUtil.splitLines(text);
        int k = dataGroups.length;

        int ratioWidth = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(
                barcode.getHeight() * parameters.getDataBar().getAspectRatio()), 14);

        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            // ki counts the wide rows (1 + (k - 1) / 4) and k - ki the unit rows. Auto-sizing
            // shares 80 percent of the base size among the wide rows after the unit rows. Example:
            // k 5, base 100 and x 2 give ki 2 and (80 - 6) / 2 = 37, so the widths are 37, 2, 2,
            // 2, 37.
            int ki = 1 + ((k - 1) / 4); //find few ki ((k - 1) / 4) ceil not bigger then k-1
            ratioWidth = (ObjectConverter.toInt(
            barcode.getBaseSize() * 0.8f, 13) - (k - ki) * x) / (ki);
        }

        int[] wd = new int[dataGroups.length];
        wd[0] = ratioWidth;

        for (int i = 1; i < dataGroups.length; i = i + 4)
        {
            wd[i] = x;
            wd[i + 1] = x;
            wd[i + 2] = x;
            wd[i + 3] = ratioWidth;
        }

        return wd;
    }
}
