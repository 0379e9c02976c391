/*
 * Holds a mutable float width and height. It is copied by value through copy and copyTo, and it
 * turns into an Android SizeF.
 */
package com.aspose.barcode.internal.drawing;

import android.util.SizeF;

//android.util.SizeF
public class FloatSize {
    /**
     * Fields are package-visible and FloatRect reads them directly.
     */
    float width;
    float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize() {
        this(0.0f, 0.0f);
    }


        public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public FloatSize copy() {
        return new FloatSize(this.width, this.height);
    }

    public void copyTo(FloatSize target)
    {
        // Overwrites the target through its setters rather than replacing it, so the target must
        // not be null.
        target.setWidth(this.getWidth());
        target.setHeight(this.getHeight());
    }

    /**
     * Returns an immutable android SizeF snapshot.
     */
    public static SizeF toSizeF(FloatSize floatSize) {
        return new SizeF(floatSize.width, floatSize.height);
    }
}
