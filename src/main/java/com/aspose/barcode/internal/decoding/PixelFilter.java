/*
 * Classifies one ByteBitmap pixel as dark when its unsigned 8-bit value is below a threshold;
 * points outside the bitmap count as not dark.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;

public class PixelFilter
{
    public static boolean isDarkPixel(IntPoint p, ByteBitmap bitmap, int binThreshold)
    {
        // A threshold of 0 or less falls back to 128, so 127 is dark and 128 is not.
        if (binThreshold <= 0)
            binThreshold = 128;

        if (p.getX() < 0 || p.getY() < 0 || p.getX() >= bitmap.width ||
                p.getY() >= bitmap.height)
            return false;
        return (bitmap.getValue(p) & 0xff) < binThreshold;
    }
}
