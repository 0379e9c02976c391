/*
 * Draws onto a caller-supplied Android Bitmap by giving CanvasRenderer a Canvas over that bitmap
 * and reporting the bitmap's dimensions as the drawing size. The single-argument constructor
 * builds its destination from the same bitmap and turns on anti-aliasing for both shapes and text.
 */
package com.aspose.barcode.internal.render;

import android.graphics.Bitmap;

import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.TextRenderingHint;
import com.aspose.barcode.internal.drawing.ImageBuffer;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.system.Debug;

/**
 * <p>
 * Render to in-memory bitmap.
 */
public class BitmapRenderer extends CanvasRenderer {
    private final Bitmap _bitmap;

    public BitmapRenderer(Bitmap bitmap, FloatPoint barcode, AntiAliasMode aliasMode, TextRenderingHint hinting) {
        super(barcode, aliasMode, hinting);
        Debug.assertCondition(bitmap != null);
        _bitmap = bitmap;
    }

    public BitmapRenderer(Bitmap bitmap) {
        super(new FloatPoint(new ImageBuffer(bitmap)), AntiAliasMode.ANTI_ALIAS, TextRenderingHint.ANTI_ALIAS);
        Debug.assertCondition(bitmap != null);
        _bitmap = bitmap;
    }

    @Override
    protected android.graphics.Canvas createCanvas() {
        // The base class calls this on first drawing and again after dispose; each call wraps the
        // same bitmap, so pixels drawn earlier stay.
        return new android.graphics.Canvas(_bitmap);
    }

    @Override
    public com.aspose.barcode.internal.drawing.IntSize getSize() {
        return new IntSize(_bitmap.getWidth(), _bitmap.getHeight());
    }

    @Override
    protected int getWidth() {
        return _bitmap.getWidth();
    }

    @Override
    protected int getHeight() {
        return _bitmap.getHeight();
    }

}
