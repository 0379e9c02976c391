/*
 * Supplies two bar segments to AbstractBarcodeLayout: one starting at the left edge of the bars
 * and one ending at their right edge. Both lengths scale with the layout builder's height and line
 * spacing and are rounded up.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Layout with bar segments at the start and the end.
 */
public class CompactGuardLayout extends AbstractBarcodeLayout {
    public CompactGuardLayout(BarcodeParameters _parameters, String text, String codetext, String detailsText,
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
        // With height 2 and line spacing 1.5, the first segment runs from 0 to 9 (2*3*1.5) and the
        // last covers the final 15 pixels (2*5*1.5) of barsSize width.
        return new Segment[] {new Segment(0, ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 3 * layoutBuilder.getLineSpacing()), 14)), new Segment(barsSize.getWidth() - ObjectConverter.convertToInt(MathUtils.ceiling(layoutBuilder.getHeight() * 5 * layoutBuilder.getLineSpacing()), 14), barsSize.getWidth())};
    }
}
