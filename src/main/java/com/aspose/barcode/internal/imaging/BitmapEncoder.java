package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a stream in one of the platform's compressed formats.
 */
public class BitmapEncoder {
    private final Bitmap.CompressFormat format;

    public BitmapEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    /**
     * Encodes at full quality; lossless formats ignore the quality.
     */
    public void encode(Bitmap image, OutputStream stream) throws IOException {
        // compress reports failure by returning false rather than throwing, so the failure is
        // raised here as an IOException.
        if (!image.compress(this.format, 100, stream)) {
            throw new IOException("The bitmap could not be encoded as " + this.format);
        }
        // Flushes but does not close; the caller owns the stream.
        stream.flush();
    }
}
