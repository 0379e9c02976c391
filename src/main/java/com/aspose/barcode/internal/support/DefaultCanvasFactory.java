package com.aspose.barcode.internal.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws straight into the bitmap with Android's Canvas.
 */
public class DefaultCanvasFactory implements CanvasFactory {

    @Override
    public Canvas createCanvas(Bitmap bitmap) {
        // Android's Canvas needs a mutable bitmap; an immutable one makes this constructor throw
        // IllegalStateException.
        return new Canvas(bitmap);
    }
}
