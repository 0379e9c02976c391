package com.aspose.barcode;

import android.graphics.Bitmap;

/**
 * Represents image format for barcode images.
 */
public enum BarCodeImageFormat {
    BMP(0),
    GIF(1),
    JPEG(2),
    PNG(3),
    WEBP(4);

    /**
     * Stored but never read here; toCompressFormat matches on the constant, not on this number.
     */
    private final int value;

    BarCodeImageFormat(int value) {
        this.value = value;
    }

    /**
     * Converts a BarCodeImageFormat enum value to an Android Bitmap.CompressFormat value.
     *
     * @param format The BarCodeImageFormat enum value to be converted.
     * @return The corresponding Bitmap.CompressFormat value.
     *
     * @throws IllegalArgumentException If the input BarCodeImageFormat value is not supported.
     */
    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format) {
        // A null format makes the switch throw NullPointerException before any case is reached.
        switch (format) {
            case PNG:
                return Bitmap.CompressFormat.PNG;
            case JPEG:
                return Bitmap.CompressFormat.JPEG;
            case WEBP:
                return Bitmap.CompressFormat.WEBP;
            default:
                // BMP and GIF have no Android compress format, so they land here along with any
                // other unmapped value.
                throw new IllegalArgumentException();
        }
    }
}
