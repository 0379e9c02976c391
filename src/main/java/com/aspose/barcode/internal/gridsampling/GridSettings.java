/*
 * Holds per-axis cell scales and cell counts for a grid; PatternValidator reads originX and
 * originY as column and row counts and scaleX and scaleY as pixels per cell. Both constructors
 * overwrite their 1.0 and 1 defaults straight away.
 */
package com.aspose.barcode.internal.gridsampling;

public class GridSettings {
    public double scaleX;
    public double scaleY;
    public int originX;
    public int originY;

    public GridSettings(double scaleX, double scaleY, int originX, int originY) {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.originX = 1;
        this.originY = 1;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.originX = originX;
        this.originY = originY;
    }

    public GridSettings(GridSettings other) {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.originX = 1;
        this.originY = 1;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.originX = other.originX;
        this.originY = other.originY;
    }
}
