/*
 * Finds and decodes Code 39 family symbols: Code 39 Standard and Extended, Code 32, VIN and PZN.
 * buildDecoders picks the decoders for the requested types, and decodeCandidates builds candidate
 * regions with Code39Settings, filters them, and scans them twice with opposite flags. The two
 * region sets are decoded by two DecodeTask instances run through ParallelExecutor. Each result
 * list is filtered on its own, the lists are merged, and BarcodeFilter then takes a filter built
 * from the first list. checkAborted is called between stages so a cancelled analysis stops early.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.ParallelExecutor;

import java.util.List;

/**
 * Reader for Code 39 and the symbologies built on it (Code 32, VIN, PZN).
 * Candidate regions are decoded in two passes that run in parallel.
 */
class CompositeReader extends LinearScanDecoder
{
    /**
     * Every parameter this class reads comes from the shared Code39Settings instance.
     */
    @Override
    protected DecodeParameters getConfig()
    {
        return Code39Settings.INSTANCE;
    }

    /**
     * Code39Reader is always added first, and the other decoders follow in a fixed order that
     * depends only on t.
     */
    protected ItemList<SymbolDecoder> buildDecoders(BaseDecodeType t)
    {
        ItemList<SymbolDecoder> list = new ItemList<SymbolDecoder>();

        list.addItem(new Code39Reader());

        // True when t includes PZN, VIN, Code 32 or Code 39 Extended, so Code93ExtendedHelper is
        // added for those types.
        boolean needsExtended = needsExtendedDecoder(t);

        if (needsExtended)
        {
            list.addItem(new Code93ExtendedHelper());
        }

        // Code 32 is only tried when plain Code 39 is not requested
        if(t.containsAny(DecodeType.CODE_32) && !t.containsAny(DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED))
        {
            // For example, a request for CODE_32 and CODE_39_STANDARD does not add this decoder.
            list.addItem(new Code32Reader());
        }

        if (t.containsAny(DecodeType.VIN))
        {
            list.addItem(new VinDecoder());
        }

        if (t.containsAny(DecodeType.PZN))
        {
            list.addItem(new PznDecoder());
        }

        return list;
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> image, ByteBitmap input, BaseDecodeType sequence, DecodeOptions region, ScanOptions settings)
    {
        List<RecognizedBarcode> barcodes = new ItemList<RecognizedBarcode>();

        ItemList<SymbolDecoder> decoders = buildDecoders(sequence);

        // These fields are set before buildCandidates, which receives this.
        this.region = getConfig().context;
        this.offset = getConfig().getStep();
        this.startOffset = getConfig().getEndIndex();

        // Throws or stops when the analysis has been cancelled; it is repeated between stages so
        // that no long step starts after cancellation.
        region.analysisSettings.checkAborted(true);
        List<RegionGroup> filteredA = buildCandidates(image, input, this, settings, region.analysisSettings);
        region.analysisSettings.checkAborted(true);
        // Keeps only groups that pass the extent thresholds, then only those whose center passes
        // the left margin.
        filteredA = RegionFilter.filterByExtent(filteredA, 0.96f, 0.9f);
        region.analysisSettings.checkAborted(true);
        filteredA = RegionFilter.filterByMinCenter(filteredA, getConfig().getLeftMargin());
        region.analysisSettings.checkAborted(true);

        // Both scans start from the same filteredA. With isEnabled true, this first scan runs with
        // the flag false.
        List<RegionGroup> regionsA = RegionFilter.runScanFilteredDefault(filteredA, input, !getConfig().isEnabled(), getConfig().getBarCount(), region.analysisSettings);
        region.analysisSettings.checkAborted(true);

        // The second scan always runs with the flag true, and its groups are then filtered by the
        // right margin.
        List<RegionGroup> regionsB = RegionFilter.filterByMinCenter(RegionFilter.runScanFilteredDefault(filteredA, input, true, getConfig().getBarCount(), region.analysisSettings), getConfig().getRightMargin());
        region.analysisSettings.checkAborted(true);

        // The two index arrays are passed unchanged to the tasks below: seven entries for the
        // first and two for the second.
        int[] threadIndicesA = new int[] { 1, 2, 4, 3, 6, 5, 7 };
        int[] threadIndicesB = new int[] { 1, 2 };

        // Reset only after both scans, so the getEndIndex value applies to candidate search and
        // scanning while the decode tasks see 0.
        startOffset = 0;

        // Both tasks share this instance and the same decoders list while they run, and they
        // receive opposite flags.
        LinearScanDecoder.DecodeTask taskA = new LinearScanDecoder.DecodeTask(this, regionsA, input, sequence, region, settings, decoders, threadIndicesA, getConfig().isEnabled());
        ResultCollector resultA = new ResultCollector(taskA);

        LinearScanDecoder.DecodeTask taskB = new LinearScanDecoder.DecodeTask(this, regionsB, input, sequence, region, settings, decoders, threadIndicesB, !getConfig().isEnabled());
        ResultCollector resultB = new ResultCollector(taskB);

        ParallelExecutor.defaultInstance.runActions(resultA, resultB);

        // The collectors' results are read only after runActions has been called with both of
        // them.
        List<RecognizedBarcode> resultsA = resultA.results;
        List<RecognizedBarcode> resultsB = resultB.results;

        region.analysisSettings.checkAborted(true);

        // Each pass is filtered separately, and the first pass's results are added to barcodes
        // first.
        List<RecognizedBarcode> filteredResultsA = filterResults(resultsA);
        List<RecognizedBarcode> filteredResultsB = filterResults(resultsB);

        region.analysisSettings.checkAborted(true);

        barcodes.addAll(filteredResultsA);
        barcodes.addAll(filteredResultsB);

        // The ResultFilter is built from the first pass's filtered results only, while barcodes
        // holds both passes.
        BarcodeFilter.filter(barcodes, new LinearScanDecoder.ResultFilter(filteredResultsA), region.analysisSettings);

        region.analysisSettings.checkAborted(true);

        return barcodes;
    }

    /**
     * Selects the types for which buildDecoders adds Code93ExtendedHelper.
     */
    protected boolean needsExtendedDecoder(BaseDecodeType t)
    {
        return t.containsAny(DecodeType.PZN, DecodeType.VIN, DecodeType.CODE_32, DecodeType.CODE_39_EXTENDED);
    }

    @Override
    public boolean supports(BaseDecodeType t)
    {
        // Accepts a request that includes any of the five Code 39 family types.
        return t.containsAny(DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.CODE_32, DecodeType.VIN, DecodeType.PZN);
    }

    @Override
    public Decoder copy()
    {
        // Uses the copy constructor, so the new reader starts from this reader's base-class state.
        return new CompositeReader(this);
    }

    public CompositeReader(DecodeOptions region, ScanOptions settings)
    {
        super(region, settings);
    }

    public CompositeReader(CompositeReader o)
    {
        super(o);
    }

    /**
     * Delegates to buildDecoders, so both entry points build the same decoder list for t.
     */
    @Override
    protected List createDecoders(BaseDecodeType t)
    {
        return buildDecoders(t);
    }
}
