package com.aspose.barcode;

import android.graphics.Rect;
import android.text.TextPaint;

public class eg implements com.aspose.barcode.internal.ck.g, com.aspose.barcode.internal.dl.bx {
    private final float a;
    private final float b;

    public eg(float imageWidth, float imageHeight) {
        a = imageWidth;
        b = imageHeight;
    }

    @Override
    public void j() {
    }

    @Override
    public com.aspose.barcode.internal.dt.i a(String text, float maxWidth, TextPaint textPaint) {
        com.aspose.barcode.internal.dt.c measurer = a();
        // The height of 10000 lets wrapping depend on maxWidth alone.
        com.aspose.barcode.internal.dt.i fs = measurer.a(text, textPaint, new Rect(0, 0, (int) maxWidth, 10000));
        return new com.aspose.barcode.internal.dt.i(fs.a(), fs.b());
    }

    private com.aspose.barcode.internal.dt.c a() {
        final int DefaultDpiX = 96;
        final int DefaultDpiY = 96;

        com.aspose.barcode.internal.dt.a image = new com.aspose.barcode.internal.dt.a(1, 1);
        try {
            // Resolution is applied only when the values differ from 96, rounded to integers
            // first.
            if (DefaultDpiX != com.aspose.barcode.internal.fv.e.e(Float.valueOf(a), 13)
                    || DefaultDpiY != com.aspose.barcode.internal.fv.e.e(Float.valueOf(b), 13))
                image.a(a, b);

            // The measurer is built from a 1x1 image that only carries resolution.
            return com.aspose.barcode.internal.dt.c.a(image);
        } finally {
            if (image != null) {
                Object released = null;
            }
        }
    }
}
