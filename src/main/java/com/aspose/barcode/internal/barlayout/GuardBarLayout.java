/*
 * Marks three spans of the bar area as segments, sized from layoutBuilder's height and line
 * spacing. They are three units at the left edge, four units starting at half of (moduleCount - 5)
 * units, and four units ending at the right edge of barsSize. Everything else comes from
 * AbstractBarcodeLayout, and IsbnLayout, IsmnLayout and IssnLayout reuse these segments unchanged.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Barcode layout for guard bar strategy.
 */
public class GuardBarLayout extends AbstractBarcodeLayout
{
    public GuardBarLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                          String aiText, String supplement,
                          CodetextParameters supplementTextParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, "", textParameters, aiText, supplement,
              supplementTextParameters, textMeasurer);
    }

    @Override
    protected Segment[] createBarSegments()
    {
        // Example: height 1, spacing 1 and moduleCount 95 give a start of 45, so the segments are
        // 0 to 3, 45 to 49, and width - 4 to width.
        int trailGuardBarStart =
            ObjectConverter.toInt(
            MathUtils.ceiling(
                        (double) (layoutBuilder.getHeight() * (moduleCount - 5) / 2 * layoutBuilder.getLineSpacing())), 14);

        return new Segment[]{
            new Segment(0, ObjectConverter.toInt(
            MathUtils.ceiling((double) (3 * layoutBuilder.getHeight() * layoutBuilder.getLineSpacing())), 14)),
            new Segment(trailGuardBarStart, trailGuardBarStart + ObjectConverter.toInt(
            MathUtils.ceiling((double) (4 * layoutBuilder.getHeight() * layoutBuilder.getLineSpacing())), 14)),
            new Segment(barsSize.getWidth() - ObjectConverter.toInt(
            MathUtils.roundHalfEven(4 * layoutBuilder.getHeight() * layoutBuilder.getLineSpacing()), 14), barsSize.getWidth()),
        };
    }
}
