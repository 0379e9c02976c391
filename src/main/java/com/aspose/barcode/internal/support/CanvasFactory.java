package com.aspose.barcode.internal.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Makes the canvas that draws into a bitmap.
 */
public interface CanvasFactory {

    /**
     * The returned canvas must draw into the given bitmap.
     */
    Canvas createCanvas(Bitmap bitmap);
}
