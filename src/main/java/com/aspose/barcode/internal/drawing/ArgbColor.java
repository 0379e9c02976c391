/*
 * Holds one packed ARGB int and converts between it and separate channels through
 * android.graphics.Color. The factories build instances from channels or from an int, and copy or
 * clone gives an independent instance with the same int.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Color;

//android.graphics.Color
public class ArgbColor {
    private int argb;

    public int getArgb() {
        return argb;
    }

    public ArgbColor() {
        this(Color.BLACK);
    }

    public ArgbColor(int argb) {
        this.argb = argb;
    }

    public void copyTo(ArgbColor color)
    {
        color.argb = argb;
    }

    public ArgbColor copy() {
        ArgbColor color = new ArgbColor();
        copyTo(color);
        return color;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Casting to byte makes channel values above 127 negative, so 200 comes back as -56. Callers
     * needing 0 to 255 mask with & 0xFF, as withAlpha does.
     */
    public byte getRed() {
        return (byte)Color.red(this.argb);
    }

    public byte getGreen() {
        return (byte)Color.green(this.argb);
    }

    public byte getBlue() {
        return (byte)Color.blue(this.argb);
    }

    public static ArgbColor fromArgb(int alpha, int red, int green, int blue) {
        return new ArgbColor(Color.argb(alpha, red, green, blue));
    }

    public static ArgbColor fromRgb(int red, int green, int blue) {
        return new ArgbColor(Color.argb(255, red, green, blue));
    }

    /**
     * Keeps the red, green and blue of argb and replaces only its alpha.
     */
    public static ArgbColor withAlpha(int alpha, int argb) {
        return ArgbColor.fromArgb(alpha, ArgbColor.fromInt(argb).getRed() & 0xFF,
                ArgbColor.fromInt(argb).getGreen() & 0xFF,
                ArgbColor.fromInt(argb).getBlue() & 0xFF);
    }

    public static ArgbColor fromInt(int argb) {
        return new ArgbColor(argb);
    }

    public byte getAlpha() {
        return (byte)Color.alpha(this.argb);
    }
}
