/*
 * Abstraction for measuring text size with a paint, plus a release step.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.drawing.FloatSize;

public interface TextMeasurer {
    FloatSize measureText(final String str, float size, android.text.TextPaint paint);

    void release();
}
