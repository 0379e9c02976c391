/*
 * Holds a float rectangle by its origin and size, and works out right and bottom on each call. It
 * can be built from a FloatPoint and a FloatSize or converted from an IntRect, and it turns into
 * Android's edge-based RectF for drawing.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.RectF;

//android.graphics.RectF
public class FloatRect {

    /**
     * Stores width and height directly, unlike IntRect's edges.
     */
    private float left;
    private float top;
    private float width;
    private float height;

    public FloatRect() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public FloatRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public FloatRect(FloatPoint point, FloatSize size) {
        // Reads the size's fields directly; a null point or size throws NullPointerException.
        this(point.getX(), point.getY(), size.width, size.height);
    }

    public FloatRect copy() {
        return new FloatRect(this.left, this.top, this.width, this.height);
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Width and height have no setters, so after construction only copyFrom changes the size.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Derived on each call, so setTop moves the bottom and keeps the height; for example top 2 and
     * height 4 give 6.
     */
    public float getBottom() {
        return getTop() + getHeight();
    }

    public float getRight() {
        return getLeft() + getWidth();
    }

    /**
     * Converts to edge form; for example (1, 2, 3, 4) gives right 4 and bottom 6.
     */
    public RectF toRectF() {
        return new RectF(this.left, this.top, this.left + this.width, this.top + this.height);
    }

    /**
     * Copies the position and size of the given rectangle into this object.
     */
    public void copyFrom(FloatRect floatRect)
    {
        this.left = floatRect.left;
        this.top = floatRect.top;
        this.width = floatRect.width;
        this.height = floatRect.height;
    }

    public static FloatRect fromIntRect(IntRect rect) {
        // An int converts exactly to float only up to 2^24 in magnitude, so larger coordinates may
        // round.
        return  new FloatRect((float)rect.getLeft(), (float)rect.getTop(),
                (float)rect.getWidth(), (float)rect.getHeight());
    }
}
