/*
 * Decodes Aztec symbols on a page by running the same region finder and two readers over several
 * renditions of the page, each enabled by a quality setting. The renditions are gray, inverted
 * gray, color-quantized and median-smoothed. A SharedState created per page lets regions selected
 * in one rendition be marked as selected in later ones before those are read. Results from all
 * renditions are converted to SimpleBarcodeResult objects and passed through mergeResults. decode
 * hands the work to a MultiScanDecoder.ScanTask built on this decoder.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.finder.BaseFinder;
import com.aspose.barcode.internal.finder.RegionResultFinder;
import com.aspose.barcode.internal.aztec.AztecBaseReader;
import com.aspose.barcode.internal.aztec.MatrixDetector;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.decoding.LineScanIterator;
import com.aspose.barcode.internal.detection.ScanOptions;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;

import java.util.ArrayList;

public class VariantDecoder extends com.aspose.barcode.internal.decoding3.MultiScanDecoder
{
    @Override
    protected java.util.List<BarcodeResult> decodeAt(int pageIndex)
    {
        // The result of checkInterrupted(true) is ignored here, while DecodeVariant uses
        // checkInterrupted(false) and returns partial results when it reports true.
        getScanContext().checkInterrupted(true);
        java.util.List<DecodeResult> results = new java.util.ArrayList<DecodeResult>();
        // One SharedState serves every rendition of this page, so the order of the blocks below
        // decides which pass can reuse selections from which.
        SharedState shared = new SharedState();
        com.aspose.barcode.internal.bitmap.ByteBitmap variant = null;
        // always check if need to stop
        if (getSettings().qualitySettings.getAllowRegularImage())
        {
            getScanContext().checkInterrupted(true);
            variant = this.getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            getScanContext().checkInterrupted(true);
            results.addAll(DecodeVariant(variant, shared));
        }
        // invert image
        if (getSettings().qualitySettings.getAllowInvertImage())
        {
            getScanContext().checkInterrupted(true);
            // The inverted pass fetches the gray data again and inverts that, rather than reusing
            // the earlier variant.
            variant = this.getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            getScanContext().checkInterrupted(true);
            variant = ImageOps.invert(variant);
            getScanContext().checkInterrupted(true);
            results.addAll(DecodeVariant(variant, shared));
        }
        // try processing image with complex background allowance
        if (getSettings().qualitySettings.getAllowComplexBackground())
        {
            getScanContext().checkInterrupted(true);
            variant = this.getPageSource().getBarcodeData(pageIndex, FilterType.ColorQuantization, false);
            getScanContext().checkInterrupted(true);
            results.addAll(DecodeVariant(variant, shared));
        }
        if (getSettings().qualitySettings.getAllowMedianSmoothing())
        {
            getScanContext().checkInterrupted(true);
            variant = this.getPageSource().getBarcodeData(pageIndex, FilterType.MedianSmoothing, false);
            getScanContext().checkInterrupted(true);
            results.addAll(DecodeVariant(variant, shared));
        }
        // convert all results into outer appearance
        java.util.List<BarcodeResult> converted = ConvertResults(results);
        getScanContext().checkInterrupted(true);
        converted = mergeResults(converted);
        getScanContext().checkInterrupted(true);
        return converted;
    }

    protected final java.util.List<DecodeResult> DecodeVariant(com.aspose.barcode.internal.bitmap.ByteBitmap variant, SharedState shared)
    {
        java.util.List<DecodeResult> results = new ArrayList<DecodeResult>();
        // Every early return yields whatever results were gathered so far, which at this point is
        // an empty list.
        if (getScanContext().checkInterrupted(false)) return results;
        LineScanIterator iterator = new LineScanIterator(variant, ScanOptions.DEFAULT);
        if (getScanContext().checkInterrupted(false)) return results;
        BaseFinder finder = new RegionResultFinder(variant, 128, getScanContext());
        if (getScanContext().checkInterrupted(false)) return results;
        java.util.List<LinePattern> locus = finder.findResults(iterator);
        if (getScanContext().checkInterrupted(false)) return results;
        // Marks a found region as selected when a shared candidate has the same x, y and rank and
        // is itself selected; the inner loop stops at the first match.
        synchronized (shared.lock)
        {
            for (int i = 0; i < locus.size(); i++)
            {
                if (getScanContext().checkInterrupted(false)) return results;
                for (int j = 0; j < shared.candidates.size(); j++)
                    if (locus.get(i).getX() == shared.candidates.get(j).getX() && locus.get(i).getY() == shared.candidates.get(j).getY() && locus.get(i).getRank() == shared.candidates.get(j).getRank()
                            && !locus.get(i).isSelected() && shared.candidates.get(j).isSelected())
                    {
                        locus.get(i).setSelected(true);
                        break;
                    }
            }
        }
        if (getScanContext().checkInterrupted(false)) return results;
        // Records the indices of regions that are still unselected before the readers run, so
        // regions that become selected during this pass can be told apart afterwards.
        java.util.List<Integer> unsuccessful = new ArrayList<Integer>();
        for (int i = 0; i < locus.size(); i++)
        {
            if (!locus.get(i).isSelected())
                unsuccessful.add(i);
        }
        if (getScanContext().checkInterrupted(false)) return results;
        AztecBaseReader baseReader = new AztecBaseReader
                (variant, getScanContext());
        // Both readers receive the same locus list: AztecBaseReader runs first, then
        // MatrixDetector, and their results are simply concatenated.
        results.addAll(baseReader.decodeRegions(locus));
        if (getScanContext().checkInterrupted(false)) return results;
        MatrixDetector extensionReader = new MatrixDetector
                (variant, getScanContext());
        results.addAll(extensionReader.decodeRegions(locus));
        if (getScanContext().checkInterrupted(false)) return results;
        // share regions that were selected during this pass
        synchronized (shared.lock)
        {
            for (int i = 0; i < locus.size(); i++)
            {
                if (locus.get(i).isSelected() && unsuccessful.contains(i))
                    shared.candidates.add(locus.get(i));
            }
        }
        return results;
    }

    /**
     * Copies type, text, bounds, rotation angle and quality of each DecodeResult into a
     * SimpleBarcodeResult, keeping the source order. An empty source gives an empty list.
     */
    protected static java.util.List<BarcodeResult> ConvertResults(java.util.List<DecodeResult> source)
    {
        java.util.List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        // collect all the results
        for (int i = 0; i < source.size(); i++)
        {
            DecodeResult result = source.get(i);
            SimpleBarcodeResult converted = new SimpleBarcodeResult(result.type, result.text);
            converted.bounds = new Quad(result.resultPoints);
            converted.rotationAngle = result.rotationAngle;
            converted.quality = result.quality;
            results.add(converted);
        }
        return results;
    }

    @Override
    public boolean supportsType(BaseDecodeType type)
    {
        // The decoder accepts exactly the types DecodeTypeHelper.isAztec accepts.
        return DecodeTypeHelper.isAztec(type);
    }

    @Override
    public java.util.List<BarcodeResult> decode()
    {
        getScanContext().checkInterrupted(true);
        MultiScanDecoder.ScanTask task = new MultiScanDecoder.ScanTask(this);
        java.util.List<BarcodeResult> result = task.scan();
        getScanContext().checkInterrupted(true);
        return result;
    }

    @Override
    public java.util.List<com.aspose.barcode.internal.decoding.FilterType> getRegions()
    {
        java.util.List<com.aspose.barcode.internal.decoding.FilterType> regions = new java.util.ArrayList
                <com.aspose.barcode.internal.decoding.FilterType>();
        regions.add(FilterType.Gray);
        if (getSettings().qualitySettings.getAllowComplexBackground())
            regions.add(FilterType.ColorQuantization);
        if (getSettings().qualitySettings.getAllowMedianSmoothing())
            regions.add(FilterType.MedianSmoothing);
        return regions;
    }

    /**
     * Both synchronized blocks in DecodeVariant lock on the lock field before they read or extend
     * candidates.
     */
    protected static class SharedState
    {
        public Object lock = new Object();
        public java.util.List<LinePattern> candidates = new ArrayList<LinePattern>();
    }
}
