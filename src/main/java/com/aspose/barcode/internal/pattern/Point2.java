package com.aspose.barcode.internal.pattern;

public class Point2 {
    public int xCoord;
    public int yCoord;

    /**
     * Both coordinates are stored as given, with no range check.
     */
    public Point2(int X, int Y) {
        this.xCoord = X;
        this.yCoord = Y;
    }

    /**
     * This copies the coordinates by value, so later changes to p do not affect the copy.
     */
    public Point2(Point2 p) {
        this.xCoord = p.xCoord;
        this.yCoord = p.yCoord;
    }
}
