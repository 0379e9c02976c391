/*
 * Builds and caches per-region filters from a colour bitmap source. A request for type 0 or 3
 * yields an ImageFilter over the region's ARGB image. A request for type 1 or 2 derives a
 * grayscale ColorFilter and a PixelArrayFilter of counts from that image. Both derived filters
 * come from one toGrayscale pass and are cached together, so a later request for the other type
 * can be served from the cache. Termination is checked before and after each expensive step.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.filters.FilterType;
import com.aspose.barcode.internal.filters.ImageFilter;
import com.aspose.barcode.internal.filters.PixelArrayFilter;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnumFormatter;
import com.aspose.barcode.internal.runtime.StringExtensions;

class ARGBBitmapFilter extends PixelConverter {
    public ARGBBitmapFilter(BitmapRegions source, DecodeSettings settings, TerminationCheck progress) {
        super(source, settings, progress);
    }

    @Override
    protected Filter computeFilter(int region, int type) {
        // A region index above getRegionCount() is rejected before any termination check or image
        // work.
        if (source.getRegionCount() < region) {
            throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{"Incorrect region value:", BigIntegerConverter.format(region)}));
        }

        progress.checkTerminated(true);
        switch (type) {
            case 0:
            case 3: {
                // The ARGB image is cached under type 3
                ArgbBitmap bitmap = getRegionImage(region);
                ImageFilter filter = new ImageFilter(bitmap);
                putCached(region, 3, filter);
                progress.checkTerminated(true);
                return filter;
            }
            case 1:
            case 2: {
                // Reuses the ARGB image cached under type 3; when it is absent, the recursive call
                // with type 3 builds and caches it first.
                Filter src = getCached(region, 3);
                if (null == src) {
                    // Computation is required
                    src = computeFilter(region, 3);
                }

                // The cast relies on the type 3 entry being an ImageFilter, as stored by the
                // branch above.
                RowWithCounts data = toGrayscale(((ImageFilter) src).bitmap);
                ColorFilter gray = new ColorFilter(data.row);
                PixelArrayFilter array = new PixelArrayFilter(data.counts);
                putCached(region, 1, gray);
                putCached(region, 2, array);
                progress.checkTerminated(true);
                // Only types 1 and 2 reach this inner switch, so one of its cases always returns
                // and control never falls through to the throw below.
                switch (type) {
                    case 1:
                        return gray;
                    case 2:
                        return array;
                }
            }
        }

        // Types outside 0 to 3 end here, and the message names the type through its FilterType
        // constant.
        throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{EnumFormatter.formatName(FilterType.class, type), " entity is not supported by ARGBBitmapFilter."}));
    }
}
