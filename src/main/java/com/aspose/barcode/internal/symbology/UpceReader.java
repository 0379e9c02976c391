/*
 * Reads one UPC-E symbol from a region group using UpceLayout's tables. decodeSingle extends the
 * group into a chain of regions, adds the edge, trims the chain to six and refines it with
 * findSegment. The values are tried on the decoders directly; on failure, candidate value sets
 * screened by UpceDecoder.isValid are decoded and one entry is selected. Results with a low
 * checksum level or low minimum quality must also pass edge scans and a height check.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.PlaneGeometry;

import java.util.ArrayList;
import java.util.List;

class UpceReader extends MultiPassDecoder
{
    @Override
    protected MultiPassParams getParams() {
        return UpceLayout.INSTANCE;
    }

    @Override
    protected RecognizedBarcode decodeSingle(RegionGroup group, ByteBitmap bitmap, BaseDecodeType specific, DecodeOptions options, ScanOptions scanOptions, List<SymbolDecoder> decoders, int lineCount)
    {
        boolean isInverted = getParams().isEnabled();
        this.region = getParams().primary;
        this.step = getParams().getBorder();
        options.analysisSettings.checkTerminated(true);
        // The chain starts from the primary digit patterns with the border as step; an empty chain
        // means no symbol.
        List<RegionGroup> subset = extendChain(group, bitmap, this, lineCount, isInverted, getParams().getMinCount(), getParams().getModuleCount(), true, null, 6, 0, options.analysisSettings);

        if (subset.size() <= 0)
            return null;

        options.analysisSettings.checkTerminated(true);
        subset = trimList(insertEdge(subset, group, isInverted), 6, isInverted);
        options.analysisSettings.checkTerminated(true);
        subset = findSegment(subset, bitmap, lineCount, true, options.analysisSettings);
        SymbolDecoder.DecodeResult result = tryDecoders(decoders, DecodeUtils.toValues(subset), specific, options);
        if (null == result)
        {
            options.analysisSettings.checkTerminated(true);
            // Fallback: decodeAll is given 64 and a UpceCandidateFilter, so only value sets that
            // pass isValid, including its checksum check, go on to decodeAllSegments.
            List<SymbolDecoder.DecodeResult> results = decodeAllSegments(CandidateSelector.<Integer[], Integer>decodeAll(subset, 64, null, new UpceReader.UpceCandidateFilter()), decoders, specific, options);
            if (0 < results.size())
            {
                result = CandidateSelector.selectEntry(results);
            }
        }

        if (null == result)
            return null;

        RecognizedBarcode barcode = new RecognizedBarcode(result);
        DecodeUtils.fillResult(barcode, subset);
        // The decoder's quality figures replace the filled ones only at checksum level 1 or below,
        // and only when both are positive.
        if (result.checksumLevel <= 1 && 0 < result.averageQuality && 0 < result.minQuality)
        {
            barcode.averageQuality = result.averageQuality;
            barcode.minQuality = result.minQuality;
        }

        // Weak results, with checksum level at most 1 or minimum quality under 0.78, need both
        // edge scans to pass; the non-short-circuit & always runs both scans.
        if (null != barcode && (barcode.checksumLevel <= 1 || barcode.minQuality < 0.78))
        {
            options.analysisSettings.checkTerminated(true);
            boolean valid = RegionFilter.passesDirectionalScan(subset.get(0), bitmap, false, getParams().getMaxModules(), 0)
                    & RegionFilter.passesDirectionalScan(subset.get(subset.size()- 1), bitmap, true, getParams().getMinModules(), 0);
            if (!valid)
                return null;

            // The mean of the left and right edge lengths, in module units, must be at least 6.
            // For example, edges of 30 and 32 pixels with module size 5 give 6.2 and pass, while
            // module size 6 gives about 5.17 and fails.
            double average = (PlaneGeometry.distance(barcode.location.topLeft, barcode.location.bottomLeft) + PlaneGeometry.distance(barcode.location.topRight, barcode.location.bottomRight)) / 2.0;
            average = average / barcode.moduleSize;
            if (average < 6)
                return null;
        }

        options.analysisSettings.checkTerminated(true);
        return barcode;
    }

    @Override
    public boolean supports(BaseDecodeType specific) {
        return specific.containsAny(DecodeType.UPCE);
    }

    @Override
    protected List<SymbolDecoder> createDecoders(BaseDecodeType specific)
    {
        List<SymbolDecoder> decoders = new ArrayList<SymbolDecoder>();
        if (specific.containsAny(DecodeType.UPCE))
            decoders.add(new UpceDecoder());
        return decoders;
    }

    @Override
    public Decoder copy() {
        return new UpceReader(this);
    }

    public UpceReader(DecodeOptions options, ScanOptions scanOptions)
    {
        super(options, scanOptions);
    }

    public UpceReader(UpceReader parent)
    {
        super(parent);
    }

    protected static class UpceCandidateFilter implements CandidateSelector.ResultValidator
    {
        public UpceDecoder decoder = new UpceDecoder();

        @Override
        public boolean validate(Integer[] values)
        {
            return decoder.isValid(values);
        }
    }
}
