/*
 * Produces three widths in the fixed proportion 5 : 1 : 7, held in the three ratio fields, which
 * this class only reads.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

public class RatioBarLayout extends BarcodeTextLayout
{
    private float firstRatio = 5;
    private float secondRatio = 1;
    private float thirdRatio = 7;

    public RatioBarLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                          TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);
    }

    @Override
    protected int[] computeModuleWidths()
    {
        int x = barcode.getHeight();
        // Without auto-sizing, each width is the unit x times its ratio, so x 2 gives 10, 2, 14.
        int barWidthA = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(x * firstRatio), 14);
        int barWidthB = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(x * secondRatio), 14);
        int barWidthC = ObjectConverter.toInt(
        MathUtils.roundAwayFromZero(x * thirdRatio), 14);

        // Auto-sizing divides the base size by the ratio sum 13, rounds half to even and
        // multiplies back. Example: base 95 gives 7.31, rounded to 7, and widths 35, 7, 49
        // totalling 91; the missing 4 go to the middle width, making it 11. A sum above the base
        // size, as with base 100 (40, 8, 56), is left as is.
        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            int barrWidth = ObjectConverter.toInt(
            MathUtils.roundHalfEven(
                        barcode.getBaseSize() / (firstRatio + thirdRatio + secondRatio)), 14);

            barWidthA = ObjectConverter.toInt(
            MathUtils.roundAwayFromZero(
                        barrWidth * firstRatio), 14);
            barWidthB = ObjectConverter.toInt(
            MathUtils.roundAwayFromZero(
                        barrWidth * secondRatio), 14);
            barWidthC = ObjectConverter.toInt(
            MathUtils.roundAwayFromZero(
                        barrWidth * thirdRatio), 14);

            if (barWidthA + barWidthC + barWidthB < barcode.getBaseSize())
            {
                barWidthB += (barcode.getBaseSize() - (barWidthA + barWidthC + barWidthB));
            }
        }

        int[] wd = new int[3];
        wd[0] = barWidthA;
        wd[1] = barWidthB;
        wd[2] = barWidthC;

        return wd;
    }
}
