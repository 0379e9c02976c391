/*
 * Overrides the per-cell read to return a binarised local average for cells at least 3 pixels wide
 * and high.
 */
package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class AdaptiveGridSampler extends BinaryGridSampler {
    @Override
    protected byte sampleValue(ByteBitmap image, int sizeX, int sizeY, int x, int y, boolean threshold) {
        // Border cells flagged by the caller, small cells and pixels on the image edge return the
        // raw pixel. Otherwise the pixel and its four direct neighbours are averaged, giving 0
        // below 50 and 255 otherwise; e.g. 40, 40, 40, 60 and 60 average 48 and give 0.
        if (sizeX < 3 || sizeY < 3 || threshold) {
            return image.getValue(x, y);
        }
        if (x == 0 || y == 0 || x == (image.width - 1) || y == (image.height - 1)) {
            return image.getValue(x, y);
        }
        // average of the pixel and its four direct neighbours
        float averageThreshold = image.getValue(x, y) & 255;
        averageThreshold += image.getValue(x + 1, y) & 255;
        averageThreshold += image.getValue(x - 1, y) & 255;
        averageThreshold += image.getValue(x, y + 1) & 255;
        averageThreshold += image.getValue(x, y - 1) & 255;
        averageThreshold /= 5.0f;
        if (averageThreshold < 50.0f) {
            return (byte)0;
        } else {
            return (byte)255;
        }
    }
}
