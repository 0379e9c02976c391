package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.ArgbColor;

/**
 * One pixel's channels as read from an ARGB_8888 bitmap. Such pixels are in the sRGB profile the
 * readers work in, so the profile conversion keeps the channels as they are.
 */
public class PixelColor {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    /**
     * Arguments come in the order red, green, blue, alpha, while toArgbColor passes alpha first.
     */
    public PixelColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** The pixel in the working colour profile. */
    public PixelColor getProfile() {
        // This returns the same instance; no channel is changed.
        return this;
    }

    public ArgbColor toArgbColor() {
        return ArgbColor.fromArgb(alpha, red, green, blue);
    }
}
