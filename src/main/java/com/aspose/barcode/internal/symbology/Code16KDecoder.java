/*
 * Locates Code 16K symbols in a bitmap and reads their row values. decodeCandidates first finds
 * candidate regions with the context table at pass 1 and filters them by contrast. It then decodes
 * each surviving line group in parallel through DecodeTask. Each worker traces further rows with
 * decodeCandidate, and only exactly seven rows are handed to Code16KTranslator. scanRows reads the
 * mutable pass and currentTable fields, so each stage sets them before it passes this decoder to
 * the candidate-building or tracing helpers.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.symbology.Code16KTranslator.ScanGroup;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

/**
 * Finds Code 16K stacked rows and passes the collected row values to Code16KTranslator. The pass and
 * currentTable fields change between stages, so each worker thread uses its own copy.
 */
class Code16KDecoder extends LineDecoderBase {

    /**
     * The pattern table that scanRows matches against. decodeCandidates sets it to context, and
     * decodeCandidate switches it to valueTable and then rowTableB.
     */
    private PatternSet currentTable = null;

    /**
     * Pass number that scanRows gives to PatternDecoder.findAllPatterns: 1 while finding
     * candidates and 2 while tracing rows.
     */
    private int pass = 1;

    protected Code16KTables getSymbology() {
        return Code16KTables.instance;
    }

    @Override
    public List<Region> scanRows(List<BitMatrixUtil.Run> runs) {
        return PatternDecoder.findAllPatterns(runs, currentTable.lengthGroups,
                this.pass, getSymbology().getFirstRatio(), getSymbology().getSecondRatio(), 0.0f);
    }

    @Override
    public List<Region> scanColumns(List<BitMatrixUtil.Run> runs) {
        // Column scans always use the context table at pass 1, whatever the pass and currentTable
        // fields hold.
        List<Region> stopCandidates = PatternDecoder.findAllPatterns(runs, getSymbology().context.lengthGroups,
                1, getSymbology().getFirstRatio(), getSymbology().getSecondRatio(), 0.0f);
        return filterCandidates(stopCandidates, runs);
    }

    /**
     * Keeps a candidate only when two checks pass: the contrast check using the separator width
     * and third ratio, and a search at pass 2 that finds a valueTable pattern at run index
     * candidate.index + candidate.rank. An empty input list is returned as it is.
     */
    protected List<Region> filterCandidates(List<Region> candidates, List<BitMatrixUtil.Run> runs) {
        if (candidates.size() <= 0) {
            return candidates;
        }

        List<Region> filtered = new ArrayList<Region>();
        for (int i = 0; i < candidates.size(); i++) {
            Region candidate = candidates.get(i);
            if (!RegionFilter.hasSufficientContrast(candidate, runs, false, getSymbology().getSeparatorWidth(),
                    getSymbology().getThirdRatio())) {
                continue;
            }

            List<Region> patterns = PatternDecoder.findPatternsAt(runs, candidate.index + candidate.rank,
                    getSymbology().valueTable.lengthGroups, 2, getSymbology().getFirstRatio(),
                    getSymbology().getSecondRatio(), 0.0f);
            if (patterns.size() <= 0) {
                continue;
            }

            filtered.add(candidate);
        }

        return filtered;
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> candidates, ByteBitmap image, BaseDecodeType types,
                                          DecodeOptions parameters, ScanOptions settings) {
        List<ScanGroup> groups;
        List<RecognizedBarcode> barcodes = new ArrayList<RecognizedBarcode>();
        Code16KTranslator decoder2 = new Code16KTranslator();

        // Resets the stage fields, because decodeCandidate leaves pass 2 and rowTableB on the
        // instance it runs on.
        this.pass = 1;
        this.currentTable = getSymbology().context;

        // isStopped(true) is called between each stage here, while the worker threads poll
        // isStopped(false) instead.
        parameters.analysisSettings.isStopped(true);

        List<RegionGroup> lines = buildCandidates(candidates, image, this, settings, parameters.analysisSettings);

        parameters.analysisSettings.isStopped(true);

        List<RegionGroup> filtered = RegionFilter.runScanFiltered(lines, image,
                false, getSymbology().getSeparatorWidth(), parameters.analysisSettings);

        parameters.analysisSettings.isStopped(true);

        // Each entry in groups pairs one seven-row match with its translator result; buildResults
        // then turns the groups into barcodes.
        DecodeTask task = new DecodeTask(this, filtered, image, types, parameters, settings);
        groups = task.collect();

        parameters.analysisSettings.isStopped(true);

        barcodes.addAll(decoder2.buildResults(groups, parameters, parameters.analysisSettings));

        parameters.analysisSettings.isStopped(true);

        return barcodes;
    }

    /**
     * Runs decodeCandidate over the filtered line groups on ParallelExecutor workers and gathers
     * every row group they find.
     */
    protected static class DecodeTask extends DecodeTaskBase {

        public List<ScanGroup> results = new ArrayList<ScanGroup>();

        public DecodeTask(LineDecoderBase engine, List<RegionGroup> lines, ByteBitmap image,
                BaseDecodeType types, DecodeOptions parameters, ScanOptions settings) {
            super(engine, lines, image, types, parameters, settings);
        }

        /**
         * results is replaced on each call, so groups from an earlier collect are not returned
         * again. With no lines, no work is scheduled.
         */
        public List<ScanGroup> collect() {
            this.results = new ArrayList<ScanGroup>();
            if (lines.size() <= 0) {
                return this.results;
            }

            int count = this.lineCount();
            ParallelExecutor.defaultInstance.runParallel(count, this);

            return results;
        }

        // do the decode computation
        @Override
        public void execute(WorkItem item) {
            // Each worker takes its own copy of the owner because decodeCandidate rewrites pass
            // and currentTable. The copy is made while holding the item.state lock.
            if (options.analysisSettings.isStopped(false)) {
                return;
            }

            Code16KDecoder engine;
            synchronized (item.state) {
                engine = (Code16KDecoder) this.owner.copy();
            }

            List<ScanGroup> items = new ArrayList<ScanGroup>();
            for (int i = item.index; i < lines.size(); i += item.count) {
                if (options.analysisSettings.isStopped(false)) {
                    return;
                }
                List<ScanGroup> list = engine.decodeCandidate(lines.get(i), image, type, options, settings);
                items.addAll(list);
            }

            // if analysis is stopped return no result
            if (options.analysisSettings.isStopped(false)) {
                return;
            }

            // we have finished our work, set results
            synchronized (item.state) {
                // Groups are merged only after the worker has finished all its lines and analysis
                // was not stopped, so a stopped worker adds nothing.
                for (ScanGroup g : items) {
                    this.results.add(g);
                }
            }
        }
    }

    /**
     * Builds the rows of one symbol in order. First comes the candidate itself. Next are rows
     * traced with valueTable, using the module count, the start module width and a limit argument
     * of 5. Then, if any row was traced, rows are traced from the last one with rowTableB, using
     * the stop module width and a limit of 1. lines is in this row order when it is converted to
     * codes for the translator.
     */
    protected List<ScanGroup> decodeCandidate(RegionGroup candidate, ByteBitmap image,
            BaseDecodeType types, DecodeOptions parameters, ScanOptions settings) {
        List<ScanGroup> results = new ArrayList<ScanGroup>();

        float moduleCount = getSymbology().getModuleCount();
        float separationWidth = getSymbology().getStartModules();
        float separationWidth2 = getSymbology().getStopModules();

        Code16KTranslator decoder2 = new Code16KTranslator();

        pass = 2;
        currentTable = getSymbology().valueTable;
        parameters.analysisSettings.isStopped(true);

        List<RegionGroup> lines = new ArrayList<RegionGroup>();
        lines.add(candidate);
        lines.addAll(traceLine(candidate, image, this, true, moduleCount, separationWidth, false, null,
                5, parameters.analysisSettings));

        // pass is already 2 at this point; only the table changes for the final trace.
        pass = 2;
        this.currentTable = getSymbology().rowTableB;
        if (1 < lines.size()) {
            parameters.analysisSettings.isStopped(true);
            lines.addAll(traceLine(lines.get(lines.size() - 1), image, this, true,
                    separationWidth2, separationWidth2, false, null, 1, parameters.analysisSettings));
        }

        // 7 rows required
        if (lines.size() != 7) {
            return results;
        }

        // decode using Code16KTranslator
        Integer[] codes = DecodeUtils.toValues(lines);
        // A null translator result drops the candidate, and an empty list is returned.
        SymbolDecoder.DecodeResult decoded = decoder2.decode(codes, types, parameters);
        if (null == decoded) {
            return results;
        }

        results.add(new ScanGroup(lines, decoded));
        parameters.analysisSettings.isStopped(true);

        return results;
    }

    @Override
    protected List<SymbolDecoder> createDecoders(BaseDecodeType types) {
        List<SymbolDecoder> list = new ArrayList<SymbolDecoder>();
        if (types.containsAny(DecodeType.CODE_16_K)) {
            list.add(new Code16KTranslator());
        }
        return list;
    }

    @Override
    public boolean supports(BaseDecodeType types) {
        return types.containsAny(DecodeType.CODE_16_K);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getSymbology().decodeType;
    }

    @Override
    public Decoder copy() {
        // The copy constructor carries over the stage fields, so the copy scans with the same
        // table and pass as its source.
        Code16KDecoder decoder = new Code16KDecoder(this);
        return decoder;
    }

    public Code16KDecoder(DecodeOptions parameters, ScanOptions settings) {
        super(parameters, settings);
    }

    public Code16KDecoder(Code16KDecoder decoder) {
        super(decoder);
        currentTable = decoder.currentTable;
        pass = decoder.pass;
    }
}
