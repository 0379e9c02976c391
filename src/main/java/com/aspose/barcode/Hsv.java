/*
 * Converts an 8-bit ARGB colour to hue, saturation and value once in the constructor, and converts
 * back on request in toArgbColor. The instance never changes, and alpha passes through both ways
 * untouched.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.ArgbColor;

/**
 * A colour as hue (0 to 360), saturation and value (0 to 1), with its alpha.
 */
public class Hsv {
    private final int alpha;
    private final float hue;
    private final float saturation;
    private final float value;

    public Hsv(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        float r = red / 255f, g = green / 255f, b = blue / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float h = 0;
        if (delta > 0) {
            if (max == r) {
                // With red largest, (g - b) / delta lies in -1..1, so h lies in -60..60. For
                // example, for red 255, green 0, blue 255, red wins the tie: (0 - 1) / 1 % 6 = -1,
                // so h = -60.
                h = 60 * (((g - b) / delta) % 6);
            } else if (max == g) {
                h = 60 * (((b - r) / delta) + 2);
            } else {
                h = 60 * (((r - g) / delta) + 4);
            }
        }
        // Java's % keeps a negative sign, so negative hues wrap here, for example -60 to 300.
        this.hue = h < 0 ? h + 360 : h;
        // Black has max 0, so this test avoids dividing by zero.
        this.saturation = max == 0 ? 0 : delta / max;
        this.value = max;
    }

    /** The colour itself, in HSV form. */
    public Hsv getColor() {
        return this;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getValue() {
        return value;
    }

    /** Converts back to ARGB, each channel rounded to the nearest integer. */
    public ArgbColor toArgbColor() {
        float c = value * saturation;
        float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
        float m = value - c;
        float r, g, b;
        // For hue 300 with s = v = 1: c = 1, x = 1, the sector is 5, and the default case gives r
        // = 1, g = 0, b = 1.
        int sector = (int) (hue / 60f) % 6;
        switch (sector) {
            case 0: r = c; g = x; b = 0; break;
            case 1: r = x; g = c; b = 0; break;
            case 2: r = 0; g = c; b = x; break;
            case 3: r = 0; g = x; b = c; break;
            case 4: r = x; g = 0; b = c; break;
            default: r = c; g = 0; b = x; break;
        }
        return ArgbColor.fromArgb(alpha, Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }
}
