/*
 * Wraps another bitmap filter and smooths its grayscale image with a median filter whose window
 * size comes from the quality settings. Requests for type 0 or 1 return the smoothed ColorFilter
 * and cache it under type 1. Type 2 is delegated to computeHistogram, and every other type throws.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.filters.FilterType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.MedianFilter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnumFormatter;
import com.aspose.barcode.internal.runtime.StringExtensions;

class MedianSmoothingFilter extends DecoderWrapper {
    public MedianSmoothingFilter(AbstractBitmapFilter inner, DecodeSettings settings, TerminationCheck progress) {
        super(inner, settings, progress);
    }

    @Override
    protected Filter computeFilter(int region, int type) {
        // Rejects any region greater than the value getType() returns, before the termination
        // check.
        if (getType() < region) {
            throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{"Incorrect region value:", BigIntegerConverter.format(region)}));
        }

        progress.checkTerminated(true);
        switch (type) {
            case 0:
            case 1: {
                // The smoothed bitmap is cached under type 1
                Filter src = inner.filter(region, 1);
                if (null == src) {
                    throw new BarCodeRecognitionException("Cannot extract bitmap from parent filter");
                }

                // The progress object is handed to the median filter, so termination can be
                // checked during smoothing and not only around it.
                ByteBitmap bmp = MedianFilter.medianFilterWithProgress(((ColorFilter) src).colorBitmap, settings.qualitySettings.getMedianSmoothingWindowSize(), progress);
                ColorFilter result = new ColorFilter(bmp);
                putCached(region, 1, result);
                progress.checkTerminated(true);
                return result;
            }
            case 2: {
                // Type 2 is not built in this class but handed to the inherited computeHistogram.
                return computeHistogram(region);
            }
            default: {
                throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{EnumFormatter.formatName(FilterType.class, type), " entity is not supported by MedianSmoothingFilter."}));
            }
        }
    }
}
