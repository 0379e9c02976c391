/*
 * Pairs an Android Bitmap with two scale factors. It either allocates a new ARGB_8888 bitmap of a
 * given size or wraps an existing one, and every size query reads the bitmap directly.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;

//android.graphics.Bitmap
public class ImageBuffer {

    private Bitmap bitmap;
    float scaleX;
    float scaleY;

    private ImageBuffer() {
        this(0.0f, 0.0f);
    }

    private ImageBuffer(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Chaining through this() leaves both scale factors at 0 until setScale is called.
     */
    public ImageBuffer(int width, int height) {
        this();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The given bitmap is kept, not copied, so drawing on either side changes both.
     */
    public ImageBuffer(Bitmap bitmap) {
        this();
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public void setWidth(int width) {
        bitmap.setWidth(width);
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setHeight(int height) {
        bitmap.setHeight(height);
    }

    public IntSize getSize()
    {
        return new IntSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
