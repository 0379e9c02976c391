/*
 * Holds the column count x and row count y that GridLocator found.
 */
package com.aspose.barcode.internal.detection;

public class GridSize {
    public int x;
    public int y;

    public GridSize(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
