/*
 * Gives every non-empty data group an equal width, where the groups are the lines of data or, when
 * data has a single line, its ';'-separated parts.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class CompositeSegmentLayout extends BarcodeTextLayout
{
    public CompositeSegmentLayout(BarcodeParameters parameters, String data, String text,
                                  CodetextParameters textParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);
    }

    @Override
    protected int[] computeModuleWidths()
    {
        int barWidth = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(barcode.getHeight() * parameters.getAspectRatio()), 14);

        String[] dataGroups = StringUtil.splitLines(data);
        if (dataGroups.length == 1)
        {
            dataGroups = StringUtil.split(data,';');
        }

        // Empty groups are not counted, and the returned array has one entry per counted group.
        // Example: "A;B;;C" splits into four parts, one of them empty, so k = 3.
        int k = dataGroups.length;

        for (int i = 0; i < dataGroups.length; i++)
        {
            if (StringUtil.isNullOrEmpty(dataGroups[i]))
            {
                k--;
            }
        }

        // Interpolation divides the base size evenly among the k groups, rounding half to even, so
        // base size 100 with k = 3 gives 33. Other modes keep height times the aspect ratio.
        if (parameters.getAutoSizeMode() == AutoSizeMode.INTERPOLATION)
        {
            barWidth = ObjectConverter.toInt(
            MathUtils.roundHalfEven(
                        (float)barcode.getBaseSize() / k), 14);
        }

        int[] wd = new int[k];
        for (int i = 0; i < k; i++)
        {
            wd[i] = barWidth;
        }

        return wd;
    }
}
