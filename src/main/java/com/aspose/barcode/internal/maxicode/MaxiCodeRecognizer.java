/*
 * Recognizes MaxiCode symbols on one page by running MaxiCodeDetector on the page's gray bitmap.
 * The quality settings control the passes: one on the image as it is and one on its inverted copy,
 * so light-on-dark symbols are also found. Results from both passes are combined with
 * mergeResults. decode hands page iteration to a ScanTask built from this recognizer.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class MaxiCodeRecognizer extends MultiScanDecoder {

    @Override
    protected List<BarcodeResult> decodeAt(int pageIndex) {
        getScanContext().checkTerminated(true);

        List<BarcodeResult> res = new ArrayList<BarcodeResult>();
        ByteBitmap sub = null;
        // With both flags off, no detection runs and only the empty list goes through merging.
        if (getSettings().qualitySettings.getAllowRegularImage()) {
            sub = getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            getScanContext().checkTerminated(true);

            res.addAll(MaxiCodeDetector.detectCodes(sub, getScanContext()));
        }

        if (getSettings().qualitySettings.getAllowInvertImage()) {
            // The page is fetched again instead of reusing sub, so the inverted pass starts from
            // fresh gray data.
            sub = getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            getScanContext().checkTerminated(true);

            sub = ImageOps.invert(sub);
            getScanContext().checkTerminated(true);

            res.addAll(MaxiCodeDetector.detectCodes(sub, getScanContext()));
        }

        getScanContext().checkTerminated(true);
        // Both passes can report the same symbol, so their results go through mergeResults
        // together.
        res = this.mergeResults(res);
        getScanContext().checkTerminated(true);
        return res;
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return DecodeTypeHelper.isMaxiCode(type);
    }

    @Override
    public List<BarcodeResult> decode() {
        getScanContext().checkTerminated(true);

        List<BarcodeResult> res;

        res = new ScanTask(this).scan();

        getScanContext().checkTerminated(true);
        return res;
    }

    @Override
    public List<FilterType> getRegions() {
        List<FilterType> res = new ArrayList<FilterType>();
        // Gray is the only filter listed, matching the one decodeAt requests.
        res.add(FilterType.Gray);
        return res;
    }
}
