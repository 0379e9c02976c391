/*
 * A package-private point whose integer x and y can be changed in place; one constructor copies
 * another point.
 */
package com.aspose.barcode.internal.geometry;

class MutablePoint {

    public int x;
    public int y;

    public MutablePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Clone ctor
     * @param p
     * copied object
     */
    public MutablePoint(MutablePoint p) {
        this.x = p.x;
        this.y = p.y;
    }
}
