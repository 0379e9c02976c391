/*
 * Marks three spans of the bar area as separate segments, sized from layoutBuilder's height and
 * line spacing: one at the left edge, one starting at half of (moduleCount - 5) height units, and
 * one flush with the right edge of barsSize. All other layout work is inherited from
 * AbstractBarcodeLayout.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

public class AlternateGuardBarLayout extends AbstractBarcodeLayout
{
    public AlternateGuardBarLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                                   String aiText, String supplement,
                                   CodetextParameters supplementTextParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, "", textParameters, aiText, supplement,
              supplementTextParameters, textMeasurer);
    }

    @Override
    protected Segment[] createBarSegments()
    {
        // Worked example: with height 1, line spacing 1 and moduleCount 95, the start is ceiling(1
        // * 90 / 2 * 1) = 45, so the middle segment, four units wide, spans 45 to 49.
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
            MathUtils.ceiling((double) (3 * layoutBuilder.getHeight() * layoutBuilder.getLineSpacing())), 14), barsSize.getWidth()),
        };
    }
}
