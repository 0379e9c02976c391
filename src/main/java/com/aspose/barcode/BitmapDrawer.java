package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A drawing surface that can copy bitmaps onto itself.
 */
public interface BitmapDrawer {
    /** Draws the srcRect part of the bitmap into destRect. */
    void drawBitmap(Bitmap bitmap, Rect destRect, Rect srcRect);
}
