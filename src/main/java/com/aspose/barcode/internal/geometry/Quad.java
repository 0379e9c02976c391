/*
 * Holds four corner points, a center point and a count as public mutable fields, and the top-left
 * accessors read and write that corner's coordinates directly.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * Four corner points with a center point and a counter.
 */
public class Quad {

    public IntPoint topLeft = new IntPoint();

    public IntPoint topRight = new IntPoint();

    public IntPoint bottomRight = new IntPoint();

    public IntPoint bottomLeft = new IntPoint();

    public IntPoint center = new IntPoint();

    public int count = 0;

    public int getTopLeftX() {
        return topLeft.getX();
    }

    public void setTopLeftX(final int value) {
        // Values outside the short range wrap, so 40000 is stored as -25536.
        topLeft.setX((short)value);
    }

    public int getTopLeftY() {
        return topLeft.getY();
    }

    public void setTopLeftY(final int value) {
        topLeft.setY((short)value);
    }
}
