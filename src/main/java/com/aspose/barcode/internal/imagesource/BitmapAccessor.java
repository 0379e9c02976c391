/*
 * Declares indexed access to an image source: a count of indices, overall dimensions, per-index
 * region info, and per-index outputs selected by a FilterType and flags. FormatOrdering walks
 * indices from zero up to getCount and calls getDecodeResult for each filter type.
 */
package com.aspose.barcode.internal.imagesource;

import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.drawing.IntSize;

public interface BitmapAccessor {
    int getCount();

    IntSize getDimensions();

    RegionInfo getRegionInfo(int index);

    Filter getDecodeResult(int index, FilterType filterType, int mode, boolean flag);

    ByteBitmap getBarcodeData(int index, FilterType filterType, boolean flag);

    int[] getPixelValues(int index, FilterType filterType, boolean flag);

    ArgbBitmap getBinarizedRow(int index, FilterType filterType, boolean flag);
}
