/*
 * Creates blank Android bitmaps of the requested pixel size in the ARGB_8888 configuration.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;

public class BitmapHelper {
    private static final int DEFAULT_RESOLUTION = 96;

    public static Bitmap createBitmap(int width, int height){
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
