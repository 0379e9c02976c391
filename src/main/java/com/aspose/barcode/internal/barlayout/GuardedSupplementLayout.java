/*
 * Supplies the same three bar segments as the full-guard layout: start, centre and end, scaled by
 * the layout builder's height and line spacing. It also replaces the content layout with
 * DataBarExpandedLayout, built from the base class's parameters, bar text, alternative text,
 * secondary parameters and measurer. That layout is given the same layoutBuilder, so the bars and
 * the segments share one height and line spacing.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.BarLayoutElement;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Layout with bar segments at the start, the centre and the end, and its own content layout.
 */
public class GuardedSupplementLayout extends AbstractBarcodeLayout {
    public GuardedSupplementLayout(BarcodeParameters _parameters, String text, String codetext, String detailsText,
            CodetextParameters detailsParameters, String mainBarcodeText, String mainBarcodeCodetext,
            CodetextParameters mainBarcodeParameters, TextMeasurer measurer)
    {
        super(_parameters, text, codetext, detailsText, detailsParameters, mainBarcodeText, mainBarcodeCodetext, mainBarcodeParameters, measurer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Segment[] createBarSegments() {
        // The division by 2f keeps half units. moduleCount 96 gives 45.5 * height * spacing before
        // rounding up, so with height 1 and spacing 1 the centre runs from 46 to 50.
        int centralGuardsFillStart = ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * (moduleCount - 5) / 2f * layoutBuilder.getLineSpacing()), 14);
        int centralGuardsFillEnd = centralGuardsFillStart + ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 4 * layoutBuilder.getLineSpacing()), 14);

        // The start segment is 10 units long. The end segment is 11 units and ends exactly at
        // barsSize width.
        return new Segment[] {new Segment(0, ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 10 * layoutBuilder.getLineSpacing()), 14)), new Segment(centralGuardsFillStart, centralGuardsFillEnd), new Segment(barsSize.getWidth() - ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 11 * layoutBuilder.getLineSpacing()), 14), barsSize.getWidth())};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BarLayoutElement createContentLayout() {
        // The supplement (the DataBar rows and their text) is laid out by the expanded layout,
        // which receives the shared layout builder.
        return new DataBarExpandedLayout(parameters, barText, altText, secondaryParameters, graphics, layoutBuilder);
    }
}
