/*
 * Canvas-based barcode drawer whose target is a caller-supplied Android Bitmap. Its drawing
 * surface, width, height and render bounds all come from that bitmap.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.aspose.barcode.internal.drawing.IntSize;

public class BitmapCanvasDrawer extends CanvasDrawer implements BarCodeGraphics, BitmapRenderer {
    private final Bitmap bitmap;

    public BitmapCanvasDrawer(Bitmap bitmap, FloatPoint offset, ImageQualityMode imageQualityMode){
        super(offset, imageQualityMode);
        this.bitmap = bitmap;
    }

    /**
     * Each call wraps the same bitmap in a new Canvas, so drawing through any of them lands in
     * that bitmap.
     */
    @Override
    protected Canvas createCanvas(){
        return new Canvas(bitmap);
    }

    @Override
    public IntSize getRenderBounds(){
        return new IntSize(bitmap.getWidth(),
                bitmap.getHeight());
    }

    @Override
    protected int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected int getHeight() {
        return bitmap.getHeight();
    }
}
