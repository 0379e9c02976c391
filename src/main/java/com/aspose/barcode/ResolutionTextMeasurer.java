/*
 * Measures wrapped text on an ImageCanvas built over a 1x1 image scaled to the stored resolution.
 * Each measureText call builds a fresh canvas through createMeasurer.
 */
package com.aspose.barcode;

import android.graphics.Rect;
import android.text.TextPaint;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.ImageBuffer;
import com.aspose.barcode.internal.drawing.ImageCanvas;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * Measures text at a resolution, on a 1x1 image that carries it.
 */
public class ResolutionTextMeasurer implements TextMeasurer, ResourceHandle {
    private final float dpiX;
    private final float dpiY;

    /**
     * The two arguments are kept as the horizontal and vertical resolution that createMeasurer
     * passes to setScale.
     */
    public ResolutionTextMeasurer(float imageWidth, float imageHeight) {
        dpiX = imageWidth;
        dpiY = imageHeight;
    }

    @Override
    public void release() {
    }

    @Override
    public FloatSize measureText(String text, float maxWidth, TextPaint textPaint) {
        ImageCanvas measurer = createMeasurer();
        // The 10000-pixel rectangle height leaves the text room to wrap, so only maxWidth limits
        // the result.
        FloatSize fs = measurer.measureWrappedText(text, textPaint, new Rect(0, 0, (int) maxWidth, 10000));
        return new FloatSize(fs.getWidth(), fs.getHeight());
    }

    private ImageCanvas createMeasurer() {
        final int DefaultDpiX = 96;
        final int DefaultDpiY = 96;

        ImageBuffer image = new ImageBuffer(1, 1);
        try {
            // Scale is set only when either resolution differs from 96 after conversion. For
            // example, 300 by 96 calls setScale(300, 96), while 96 by 96 leaves the image at its
            // default.
            if (DefaultDpiX != ObjectConverter.toInt(Float.valueOf(dpiX), 13)
                    || DefaultDpiY != ObjectConverter.toInt(Float.valueOf(dpiY), 13))
                image.setScale(dpiX, dpiY);

            return ImageCanvas.create(image);
        } finally {
            if (image != null) {
                Object released = null;
            }
        }
    }
}
