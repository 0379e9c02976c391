/*
 * Area and count statistics for one window; getFillPercent gives filledCount as a percentage of
 * area, or 0 when area is not positive.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class Window {
    public int area = 0;
    public int hits = 0;

    public int minDim = 0;

    public int filledCount = 0;
    public ByteBitmap matrix;

    public float getFillPercent() {
        if (area > 0) {
            return 100f * filledCount / area;
        }
        return 0;
    }
}
