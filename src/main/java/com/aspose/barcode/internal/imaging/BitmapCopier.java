package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/**
 * Copies Android bitmaps.
 */
public final class BitmapCopier {
    private BitmapCopier() {
    }

    /**
     * A mutable copy in the source's pixel configuration (ARGB_8888 when it has none). A null
     * source (data BitmapFactory could not decode) gives null, which the recognizer ignores, so
     * read() then refuses with its "No image found" exception.
     */
    public static Bitmap copy(Bitmap source) {
        if (null == source) {
            return null;
        }
        // getConfig() can return null, and ARGB_8888 is then used for the copy.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        // true asks for a mutable copy, so callers can draw on it without changing the source.
        return source.copy(config, true);
    }
}
