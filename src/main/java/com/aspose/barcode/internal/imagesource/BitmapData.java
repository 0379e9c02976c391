/*
 * Holds one region's copied pixel bytes, its size and row stride, the bitmap pixel config and the
 * region index, as filled in by BitmapRegions.getBitmapData.
 */
package com.aspose.barcode.internal.imagesource;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.drawing.IntSize;

public class BitmapData {
    public byte[] pixels;
    public IntSize size;
    public int stride;
    public Bitmap.Config config;
    public int regionIndex;

    public BitmapData() {
        this.size = new IntSize();
    }
}
