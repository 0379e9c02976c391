/*
 * Holds one palette entry's name and 0–255 RGB channels in public fields, and measures how far
 * another colour lies from it.
 */
package com.aspose.barcode.internal.text;

public class NamedColor {
    public int red, green, blue;
    public String name;

    public NamedColor(String name, int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.name = name;

    }

    /**
     * Sums the squared channel differences and divides by 3 with truncation. For 13,24,30 against
     * 10,20,30 that is (9+16+0)/3 = 8.
     */
    public int distanceTo(int red, int green, int blue) {
        return ((red - this.red) * (red - this.red)
                + (green - this.green) * (green - this.green)
                + (blue - this.blue) * (blue - this.blue)) / 3;
    }

    public String getName() {
        return this.name;
    }
}
