/*
 * Holds a mutable pair of integer coordinates, set by the constructor and writable directly
 * afterwards.
 */
package com.aspose.barcode.internal.geometry;

/**
 * A pair of integer coordinates.
 */
public class Coordinate {
    public int xCoord;
    public int yCoord;

    public Coordinate(int xCoord, int yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }
}
