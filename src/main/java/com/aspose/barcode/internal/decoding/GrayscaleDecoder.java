/*
 * Reads postal barcodes from the gray version of a page region. decode runs a ScanTask between two
 * termination checks. decodeAt copies the settings and scan context into DecodeOptions and runs
 * PostalBarcodeDecoder.detectSymbols on the gray image. It can also run it on up to two cleaned-up
 * copies, depending on the quality flags, and then merges every candidate. getRegions offers only
 * the gray filter, and supportsType accepts only postal types.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class GrayscaleDecoder extends MultiScanDecoder
{
    @Override
    protected List<BarcodeResult> decodeAt(int index)
    {
        // Cancellation is checked between every costly step so that a terminated scan stops
        // promptly.
        getScanContext().checkTerminated(true);

        // A new options object is built on each call, so nothing carries over between indexes.
        final DecodeOptions options = new DecodeOptions();
        options.type = getSettings().decodeTypes;
        options.checksumValidation = getSettings().checksum;
        options.customerInformationType = getSettings().customerInfoType;
        options.allowIncorrectBarcodes = getSettings().qualitySettings.getAllowIncorrectBarcodes();
        // The scan context also serves as the termination check that detectSymbols receives.
        options.binarizer = getScanContext();

        final List<BarcodeResult> result = new ArrayList<BarcodeResult>();
        // The plain gray image is always tried first, and each cleanup pass below only adds
        // candidates. Duplicates are left for mergeResults.
        result.addAll(PostalBarcodeDecoder.detectSymbols(getPageSource().getBarcodeData(index, FilterType.Gray, false), options));

        if (getSettings().qualitySettings.getAllowMicroWhiteSpotsRemoving())
        {
            getScanContext().checkTerminated(true);
            // Each cleanup pass fetches the gray data afresh, rather than working on the output of
            // an earlier pass.
            final ByteBitmap src = getPageSource().getBarcodeData(index, FilterType.Gray, false);
            getScanContext().checkTerminated(true);
            // The image is binarized with Otsu first, and sparse pixels are filled only on that
            // binary result.
            final ByteBitmap binary = ThresholdBinarizer.binarizeOtsu(src);
            getScanContext().checkTerminated(true);
            final ByteBitmap cleared = BlobProcessor.fillSparsePixels(binary, getScanContext());
            getScanContext().checkTerminated(true);
            result.addAll(PostalBarcodeDecoder.detectSymbols(cleared, options));
        }

        if (getSettings().qualitySettings.getAllowWhiteSpotsRemoving())
        {
            getScanContext().checkTerminated(true);
            ByteBitmap bmp = getPageSource().getBarcodeData(index, FilterType.Gray, false);
            getScanContext().checkTerminated(true);
            // The byte is compared unsigned below through & 0xFF, so a raw negative value is not
            // treated as zero.
            byte threshold = ThresholdBinarizer.otsuThreshold(bmp);
            getScanContext().checkTerminated(true);
            float fraction = Binarizer.dominantFraction(bmp);
            // Marker clearing runs only on a mostly uniform image with an Otsu threshold of zero
            // and a dominant fraction above 0.92. The middle band is ANDed with the last test, so
            // it can never pass on its own.
            if (((fraction > 0.2 && fraction < 0.5) || (fraction > 0.8)) && ((threshold & 0xFF) == 0) && (MathUtils.abs(fraction - 1) < 0.08))
            {
                getScanContext().checkTerminated(true);
                // A one-element array used as an out parameter: clearMarkers writes the number of
                // markers it removed into slot 0.
                int[] removed = {0};
                bmp = BlobProcessor.clearMarkers(bmp, removed, getScanContext());
                // A rescan happens only when more than 10 markers were removed.
                if (removed[0] > 10)
                {
                    getScanContext().checkTerminated(true);
                    // The cleared bitmap is box-blurred with argument 1 before it is scanned
                    // again.
                    bmp = ImageOps.boxBlur(bmp, 1);
                    getScanContext().checkTerminated(true);
                    result.addAll(PostalBarcodeDecoder.detectSymbols(bmp, options));
                }
            }
        }

        getScanContext().checkTerminated(true);
        // Candidates from the plain pass and both cleanup passes are combined here.
        final List<BarcodeResult> allResult = mergeResults(result);
        getScanContext().checkTerminated(true);

        return allResult;
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return DecodeTypeHelper.isPostal(type);
    }

    @Override
    public List<BarcodeResult> decode()
    {
        getScanContext().checkTerminated(true);
        ScanTask task = new ScanTask(this);
        final List<BarcodeResult> result = task.scan();
        getScanContext().checkTerminated(true);
        return result;
    }

    @Override
    public List<FilterType> getRegions()
    {
        List<FilterType> filters = new ArrayList<FilterType>();
        // This matches the FilterType.Gray requested in every getBarcodeData call in decodeAt.
        filters.add(FilterType.Gray);
        return filters;
    }

}
