/*
 * Holds a mutable int width and height with value equality. equals compares both fields, and
 * areEqual goes through it. Instances come from constructors or from Android's Size, and are
 * copied by value with copy or copyTo.
 */
package com.aspose.barcode.internal.drawing;

import android.util.Size;

//android.util.Size
public class IntSize {
    /**
     * Fields are package-visible, so code in this package can write them without the setters.
     */
    int width;
    int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public IntSize() {
        this(0, 0);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public IntSize copy() {
        return new IntSize(width, height);
    }

    public void copyTo(IntSize target)
    {
        // Writes the target's fields directly instead of calling its setters, which has the same
        // effect here.
        target.width = this.width;
        target.height = this.height;
    }

    /**
     * Converts from an immutable android Size.
     */
    public static IntSize fromSize(Size size) {
        return new IntSize(size.getWidth(), size.getHeight());
    }

    private boolean isEqualTo(IntSize v)
    {
        // For example (3, 4) against (3, 4) gives true, and (3, 4) against (4, 3) gives false.
        return ((v.getWidth() == this.getWidth()) && (v.getHeight() == this.getHeight()));
    }

    /**
     * hashCode is not overridden, so equal sizes can hash differently.
     */
    @Override
    public boolean equals(Object object)
    {
        if (null == object)
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        if (!((object instanceof IntSize)))
        {
            return false;
        }
        return this.isEqualTo((IntSize)object);
    }

    public static boolean areEqual(IntSize l, IntSize r)
    {
        // l must not be null because equals is called on it; a null r gives false because equals
        // checks for null first.
        return l.equals(r);
    }
}
