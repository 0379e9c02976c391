package com.aspose.barcode.internal.geometry;

/**
 * Mutable integer point with public coordinates.
 */
class Point2 {

    public int x;
    public int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Clone ctor
     * @param p
     * copied object
     */
    public Point2(Point2 p) {
        this.x = p.x;
        this.y = p.y;
    }
}
