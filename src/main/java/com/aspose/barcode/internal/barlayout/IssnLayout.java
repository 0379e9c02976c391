/*
 * Only forwards its constructor arguments to GuardBarLayout; the segment placement, measurement
 * and rendering are all inherited from that class without any change.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.render.TextMeasurer;

public class IssnLayout extends GuardBarLayout
{
    public IssnLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                                  String aiText, String supplement,
                                   CodetextParameters supplementTextParameters, TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, aiText, supplement,
              supplementTextParameters, textMeasurer);
    }
}
