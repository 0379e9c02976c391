package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an implementation of the invert colors strategy.
 */
public class InvertingDecoder extends MultiScanDecoder {
    /**
     * We have two image versions: the normal image and inverted.
     * This method will decode the enabled versions and merge the results.
     */
    @Override
    protected List<BarcodeResult> decodeAt(int pageID) {
        // The checkpoints between the steps let the scan context stop or check the scan before
        // each costly load, invert, decode or merge.
        getScanContext().checkpoint(true);

        // Process all results at once
        List<BarcodeResult> allResults = new ArrayList<BarcodeResult>();

        ByteBitmap currImage;

        // The two passes are independent. With both flags off, nothing is decoded and the merge
        // gets an empty list.
        if (this.getSettings().qualitySettings.getAllowRegularImage()) {
            getScanContext().checkpoint(true);

            // Get the normal (non-inverted) version
            currImage = getPageSource().getBarcodeData(pageID, FilterType.Gray, false);

            getScanContext().checkpoint(true);

            // Add all the results
            allResults.addAll(ImageDecoder.decode(currImage, getScanContext()));
        }

        if (this.getSettings().qualitySettings.getAllowInvertImage()) {
            getScanContext().checkpoint(true);
            // The gray image is fetched again rather than reused from the regular pass, because
            // that pass may not have run.
            currImage = getPageSource().getBarcodeData(pageID, FilterType.Gray, false);
            getScanContext().checkpoint(true);
            // Invert the image
            currImage = ImageOps.invert(currImage);

            getScanContext().checkpoint(true);

            // Add all the results
            allResults.addAll(ImageDecoder.decode(currImage, getScanContext()));
        }

        // Results from both passes are pooled first, so one barcode found in both images reaches
        // the merge twice.
        getScanContext().checkpoint(true);

        // Merge the collected results
        List<BarcodeResult> filteredResults = mergeResults(allResults);

        getScanContext().checkpoint(true);

        return filteredResults;
    }

    /**
     * Which barcode decode types this decoder can handle.
     *
     * @param type The type to check.
     * @return True if the type is supported by this decoder.
     */
    @Override
    public boolean supportsType(BaseDecodeType type) {
        // Only types that DecodeTypeHelper.isMicr accepts are handled.
        return DecodeTypeHelper.isMicr(type);
    }

    @Override
    public List<BarcodeResult> decode() {
        getScanContext().checkpoint(true);

        // The scan runs through ScanTask, which receives this decoder.
        List<BarcodeResult> result = new ScanTask(this).scan();

        getScanContext().checkpoint(true);

        return result;
    }

    /**
     * @return the filter types used by this decoder.
     */
    @Override
    public List<FilterType> getRegions() {
        // This is a single gray filter, matching the FilterType.Gray image that decodeAt requests.
        List<FilterType> results = new ArrayList<FilterType>();
        results.add(FilterType.Gray);
        return results;
    }
}
