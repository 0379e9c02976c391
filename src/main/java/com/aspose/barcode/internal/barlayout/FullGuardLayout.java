/*
 * Supplies three bar segments to AbstractBarcodeLayout: one at the start of the bars, one near the
 * centre and one at the end. Every length is the layout builder's height times a module count
 * times the line spacing, rounded up to whole pixels.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Layout with bar segments at the start, the centre and the end.
 */
public class FullGuardLayout extends AbstractBarcodeLayout {
    public FullGuardLayout(BarcodeParameters _parameters, String text, String codetext, String detailsText,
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
        // The centre segment starts at (moduleCount - 5) / 2 units. With moduleCount 95, height 1
        // and spacing 1, it runs from 45 to 49.
        int centralGuardsFillStart = ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * (moduleCount - 5) / 2f * layoutBuilder.getLineSpacing()), 14);
        int centralGuardsFillEnd = centralGuardsFillStart + ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 4 * layoutBuilder.getLineSpacing()), 14);
        // The start segment covers 10 units from 0. The end segment covers the last 11 units,
        // ending at barsSize width.
        return new Segment[] {new Segment(0, ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 10 * layoutBuilder.getLineSpacing()), 14)), new Segment(centralGuardsFillStart, centralGuardsFillEnd), new Segment(barsSize.getWidth() - ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 11 * layoutBuilder.getLineSpacing()), 14), barsSize.getWidth())};
    }
}
