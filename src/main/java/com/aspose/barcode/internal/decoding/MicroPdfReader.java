/*
 * Reads MicroPDF417 symbols from one region index. decodeAt fetches the region once for each image
 * variant that the quality settings enable, runs MicroPdfScanner on each variant and merges
 * everything found. decode passes the work to MultiScanDecoder.ScanTask, which is built with this
 * reader, and getRegions reports which filtered images that scan needs. One DecodeContext wrapping
 * the reader's scan context is shared by every pass. Termination is checked before and after each
 * costly step, so a stop request is seen between passes.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfReader extends MultiScanDecoder {
    @Override
    protected List<BarcodeResult> decodeAt(int index) {
        ArrayList results = new ArrayList();
        DecodeContext context = new DecodeContext();
        // Using the reader's scan context as the sampler lets stop requests reach the scanner's
        // inner loops as well.
        context.sampler = this.getScanContext();
        Object unusedState = null;
        // The passes add to one list independently, so a symbol found in several variants is
        // listed once per pass until mergeResults runs at the end.
        if (this.getSettings().qualitySettings.getAllowRegularImage()) {
            this.getScanContext().checkTerminated(true);
            ByteBitmap gray = this.getPageSource().getBarcodeData(index, FilterType.Gray, false);
            this.getScanContext().checkTerminated(true);
            results.addAll(MicroPdfScanner.decode(gray, context));
        }

        if (this.getSettings().qualitySettings.getAllowInvertImage()) {
            this.getScanContext().checkTerminated(true);
            ByteBitmap gray = this.getPageSource().getBarcodeData(index, FilterType.Gray, false);
            this.getScanContext().checkTerminated(true);
            // The inverted pass reuses the same gray data as the regular pass and flips it, which
            // lets light-on-dark symbols be read.
            ByteBitmap inverted = ImageOps.invert(gray);
            this.getScanContext().checkTerminated(true);
            results.addAll(MicroPdfScanner.decode(inverted, context));
        }

        if (this.getSettings().qualitySettings.getAllowComplexBackground()) {
            this.getScanContext().checkTerminated(true);
            ByteBitmap quantized = this.getPageSource().getBarcodeData(index, FilterType.ColorQuantization, false);
            this.getScanContext().checkTerminated(true);
            results.addAll(MicroPdfScanner.decode(quantized, context));
        }

        if (this.getSettings().qualitySettings.getAllowMedianSmoothing()) {
            this.getScanContext().checkTerminated(true);
            ByteBitmap smoothed = this.getPageSource().getBarcodeData(index, FilterType.MedianSmoothing, false);
            this.getScanContext().checkTerminated(true);
            results.addAll(MicroPdfScanner.decode(smoothed, context));
        }

        this.getScanContext().checkTerminated(true);
        // Results from all passes are merged only after every enabled pass has run.
        List merged = this.mergeResults(results);
        this.getScanContext().checkTerminated(true);
        return merged;
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return DecodeTypeHelper.isMicroPdf417(type);
    }

    @Override
    public List<BarcodeResult> decode() {
        this.getScanContext().checkTerminated(true);
        List results = (new MultiScanDecoder.ScanTask(this)).scan();
        this.getScanContext().checkTerminated(true);
        return results;
    }

    @Override
    public List<FilterType> getRegions() {
        ArrayList filters = new ArrayList();
        filters.add(FilterType.Gray);
        if (this.getSettings().qualitySettings.getAllowComplexBackground()) {
            filters.add(FilterType.ColorQuantization);
        }

        if (this.getSettings().qualitySettings.getAllowMedianSmoothing()) {
            filters.add(FilterType.MedianSmoothing);
        }
        return filters;
    }
}
