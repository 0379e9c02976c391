/*
 * Adds nothing of its own: the constructor hands every argument straight to BarcodeTextLayout, so
 * module widths, sizing and drawing all come from that superclass.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.render.TextMeasurer;

public class BasicLayout extends BarcodeTextLayout
{
    public BasicLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                       TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);
    }
}
