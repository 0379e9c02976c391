/*
 * Runs Data Matrix recognition on a page through several preprocessing passes, each switched on by
 * a quality setting, then merges all their results. Each pass fetches a page bitmap and feeds it
 * to the contour-based CandidateDecoder, the region-based BarcodeDecoder, or both. Contour results
 * are gathered as DecodedCandidate and converted to BarcodeResult only at the end. supportsType
 * sets gs1Mode, which later changes how text becomes a result, so it must run before decoding for
 * GS1 handling to apply. decode hands the work to MultiScanDecoder.ScanTask, and getRegions lists
 * the filter types the passes use.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.regions.BarcodeDecoder;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 Contains methods to perform Datamatrix code recognition.
 */
public class DataMatrixReader extends MultiScanDecoder {
    /**
     GS1 mode code recognition mode.

     The default value is <code>false</code>.
     */
    protected boolean gs1Mode = false;

    /**
     Reads barcode from the specified page.

     @param page Page to read barcode from.
     @return list of the barcodes.
     */
    @Override
    protected java.util.List<BarcodeResult> decodeAt(int page)
    {
        getScanContext().checkTerminated(true);

        java.util.List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        java.util.List<DecodedCandidate> recognized = new ArrayList<DecodedCandidate>();

        // Passes run in a fixed order: regular, industrial, decreased, inverted, complex
        // background, then median smoothing. Each is skipped when its setting is off, so with
        // every setting off an empty list is merged.
        if (getSettings().qualitySettings.getAllowRegularImage())
        {
            getScanContext().checkTerminated(true);

            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.Gray, false);

            getScanContext().checkTerminated(true);

            recognized.addAll(CandidateDecoder.recognizeAll(bitmap, getScanContext()));

            getScanContext().checkTerminated(true);

            // Region-based decoding yields BarcodeResult objects directly, while contour results
            // wait in recognized until conversion at the end.
            results.addAll(BarcodeDecoder.decodeCandidates(bitmap, getSettings().stripFnc1, gs1Mode, true, getScanContext()));
        }
        if (getSettings().qualitySettings.getAllowDatamatrixIndustrialBarcodes())
        {
            getScanContext().checkTerminated(true);

            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.Gray, false);

            getScanContext().checkTerminated(true);

            // The industrial pass uses only decodeBinarized and skips the contour pipeline.
            results.addAll(BarcodeDecoder.decodeBinarized(bitmap, getSettings().stripFnc1, gs1Mode, getScanContext()));
        }
        if (getSettings().qualitySettings.getAllowDecreasedImage())
        {
            getScanContext().checkTerminated(true);

            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.Gray, false);

            getScanContext().checkTerminated(true);

            // The contour pipeline runs on the bitmap shrunk by this factor, and offsetBlocks
            // multiplies coordinates by the same factor. For example, a corner at (25, 30) maps
            // back to (100, 120), so both uses must share one value. No region decoder runs in
            // this pass.
            int factor = 4;
            bitmap = ImageOps.downscaleSample(bitmap, factor);

            getScanContext().checkTerminated(true);

            java.util.List<DecodedCandidate> scaledResults = CandidateDecoder.recognizeAll(bitmap, getScanContext());
            getScanContext().checkTerminated(true);
            recognized.addAll(CandidateDecoder.offsetBlocks(scaledResults, 0, 0, factor));
        }
        if (getSettings().qualitySettings.getAllowInvertImage())
        {
            getScanContext().checkTerminated(true);

            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.Gray, false);

            getScanContext().checkTerminated(true);

            ByteBitmap byteBitmap = ImageOps.invert(bitmap);
            // Reassigning bitmap makes every decoder in this pass, including the optional
            // decodeBinarized, work on the inverted image.
            bitmap = byteBitmap;

            getScanContext().checkTerminated(true);
            java.util.List<DecodedCandidate> candidates = CandidateDecoder.recognizeAll(bitmap, getScanContext());
            recognized.addAll(candidates);

            getScanContext().checkTerminated(true);

            results.addAll(BarcodeDecoder.decodeCandidates(bitmap, getSettings().stripFnc1, gs1Mode, true, getScanContext()));

            getScanContext().checkTerminated(true);

            if (getSettings().qualitySettings.getAllowDatamatrixIndustrialBarcodes())
            {
                java.util.List<BarcodeResult> regionScanResults = BarcodeDecoder.decodeBinarized(bitmap, getSettings().stripFnc1, gs1Mode, getScanContext());
                results.addAll(regionScanResults);
            }
        }
        if (getSettings().qualitySettings.getAllowComplexBackground())
        {
            getScanContext().checkTerminated(true);

            // This pass differs from the regular one only in the ColorQuantization filter.
            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.ColorQuantization, false);

            getScanContext().checkTerminated(true);

            recognized.addAll(CandidateDecoder.recognizeAll(bitmap, getScanContext()));

            getScanContext().checkTerminated(true);

            results.addAll(BarcodeDecoder.decodeCandidates(bitmap, getSettings().stripFnc1, gs1Mode, true, getScanContext()));
        }
        if (getSettings().qualitySettings.getAllowMedianSmoothing())
        {
            getScanContext().checkTerminated(true);

            // This pass works like the inverted one but on the MedianSmoothing bitmap and without
            // inversion.
            ByteBitmap bitmap = getPageSource().getBarcodeData(page, FilterType.MedianSmoothing, false);

            getScanContext().checkTerminated(true);

            recognized.addAll(CandidateDecoder.recognizeAll(bitmap, getScanContext()));

            getScanContext().checkTerminated(true);

            results.addAll(BarcodeDecoder.decodeCandidates(bitmap, getSettings().stripFnc1, gs1Mode, true, getScanContext()));

            getScanContext().checkTerminated(true);

            if (getSettings().qualitySettings.getAllowDatamatrixIndustrialBarcodes())
            {
                results.addAll(BarcodeDecoder.decodeBinarized(bitmap, getSettings().stripFnc1, gs1Mode, getScanContext()));
            }
        }
        // Contour results are appended after all region-based results, and mergeResults then
        // combines the output of every pass.
        results.addAll(convertAll(recognized));

        getScanContext().checkTerminated(true);

        List<BarcodeResult> merged = mergeResults(results);

        getScanContext().checkTerminated(true);
        return merged;
    }

    /**
     * Produces one BarcodeResult per candidate, in the same order.
     */
    protected java.util.List<BarcodeResult> convertAll(java.util.List<DecodedCandidate> recognized)
    {
        java.util.List<BarcodeResult> dst = new ArrayList<BarcodeResult>();
        for (int i = 0; i < recognized.size(); i++)
        {
            DecodedCandidate res = recognized.get(i);
            dst.add(setScanContext(res));
        }
        return dst;
    }

    /**
     * In gs1Mode the text is parsed as GS1. Only a successful parse switches the type to GS1 Data
     * Matrix and replaces the text; otherwise the raw text stays typed as Data Matrix. With
     * stripFnc1, any remaining "<FNC1>" markers are then removed. The bounds use polygon points 0
     * to 3 in order, so points must hold at least four entries.
     */
    protected BarcodeResult setScanContext(DecodedCandidate rm)
    {
        boolean stripFnc1 = getSettings().stripFnc1;

        SingleDecodeType type = DecodeType.DATA_MATRIX;
        String text = rm.text;

        if (gs1Mode)
        {
            // "<FNC1>" markers become the character U+00E8 before parsing, and pair.first is used
            // only when pair.second is true.
            Pair<String, Boolean> pair = Gs1Table.parse(StringUtil.replace(text, "<FNC1>", CharHelper.charToString('\u00e8')));
            if (pair.second)
            {
                type = DecodeType.GS_1_DATA_MATRIX;
                text = pair.first;
            }
        }
        if (stripFnc1)
        {
            text = StringUtil.replace(text, "<FNC1>", "");
        }
        BarcodeResult result = new SimpleBarcodeResult(type, text);
        result.isInverted = rm.reversed;
        result.bounds = new Quad(rm.points.getPoint(0), rm.points.getPoint(1), rm.points.getPoint(2), rm.points.getPoint(3));
        // The rotation angle is computed from the bounds.
        result.rotationAngle = AngleCalculator.calculateAngle(result.bounds);
        if (!result.isInverted)
        {
            // A fixed quality of 100 is set only for non-inverted results; contour-path
            // candidates are never marked reversed here.
            result.quality = 100.0F;
        }

        return result;
    }

    /**
     Checks if specified recognition type is supported.

     @param decodeType Recognition type.
     @return {@code true} if specified recognition type is supported; otherwise, {@code false}.
     */
    @Override
    public boolean supportsType(BaseDecodeType decodeType)
    {
        // Both checks always run. Each call overwrites gs1Mode, so the most recent call decides
        // whether later decodeAt calls parse GS1 text: asking for GS1 Data Matrix turns it on, and
        // any other type turns it off.
        boolean supportsDatamatrix = DecodeTypeHelper.isDataMatrix(decodeType);
        boolean supportGS1Datamatrix = DecodeTypeHelper.isGs1DataMatrix(decodeType);
        gs1Mode = supportGS1Datamatrix;
        return supportsDatamatrix | supportGS1Datamatrix;
    }

    /**
     Reads barcodes.

     @return list of barcodes.
     */
    @Override
    public java.util.List<BarcodeResult> decode() {
        getScanContext().checkTerminated(true);

        java.util.List<BarcodeResult> results = new MultiScanDecoder.ScanTask(this).scan();

        getScanContext().checkTerminated(true);

        return results;
    }

    /**
     Gets the preprocessing modes to use.
     */
    @Override
    public java.util.List<FilterType> getRegions()
    {
        // Gray is always first, and the other two filters are added only when their settings allow
        // them. The decreased, inverted and industrial passes also read Gray, so they add no
        // entries.
        java.util.List<FilterType> regions = new ArrayList<FilterType>();
        regions.add(FilterType.Gray);

        if (getSettings().qualitySettings.getAllowComplexBackground())
        {
            regions.add(FilterType.ColorQuantization);
        }
        if (getSettings().qualitySettings.getAllowMedianSmoothing())
        {
            regions.add(FilterType.MedianSmoothing);
        }

        return regions;
    }
}
