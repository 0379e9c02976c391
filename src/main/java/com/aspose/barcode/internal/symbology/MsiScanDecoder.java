/*
 * Decodes chains whose data is read from the start and then confirmed by a closing group found
 * beyond the chain's last group. decodeCandidates builds and filters region groups, MsiDecodeTask
 * has each worker decode them with its own decoder copy in directions 1 and 2, and filterResults
 * drops weak results. For each direction, decodeStart extends the chain with the right guard set
 * and decodes it. It then searches for the closing group with the left guard set, and if either
 * step fails it retries once with corrected start offsets. The fields region and startOffset are
 * scan parameters read by scanRows and reassigned before each step.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Linear decoder that decodes a chain from its start and then looks for the closing group.
/// </summary>
abstract class MsiScanDecoder extends LineDecoderBase {
    protected PatternSet region = null;
    protected int startOffset = 0;
    /**
     * Result of the closing-group search: candidate is the group that refineStart returned,
     * possibly null, and found tells whether it passed the reverse scan check.
     */
    protected static class ScanOutcome {
        public boolean found = false;
        public RegionGroup candidate = null;

        public ScanOutcome(boolean found, RegionGroup candidate) {
            this.found = found;
            this.candidate = candidate;
        }
    }
    /// <summary>
    /// Extract chains of segment by simple linear grouping.
    /// </summary>
    @Override public List<Region> scanRows(List<Run> runs) {
        // apply linear scan, find narrow and wide segment patterns
        List<Region> candidates = LinearDecoder.<Region>decodeAll(runs, region.groups, 1, getConfig().getSpacingRatio(),
                getConfig().getMaxRatio(), getConfig().getMinRatio(), startOffset);
        // scan for extended bars
        if (getConfig().hasExtended()) {
            // The extended pass uses getTolerance in place of getSpacingRatio. Unlike
            // LinearScanDecoder, the step here is always 1.
            List<Region> invert = LinearDecoder.<Region>decodeAll(runs, region.groups, 1, getConfig().getTolerance(),
                    getConfig().getMaxRatio(), getConfig().getMinRatio(), startOffset);
            List<Region> good = CandidateFilter.removeConflicts(candidates, invert, 2.1f);
            candidates.addAll(good);
        }

        return candidates;
    }
    /// <summary>
    /// Extract chains of segment by simple linear grouping, using the context pattern set.
    /// </summary>
    @Override public List<Region> scanColumns(List<Run> runs) {
        // apply linear scan, find narrow and wide segment patterns
        List<Region> candidates = LinearDecoder.<Region>decodeAll(runs, getConfig().context.groups, 1, getConfig().getSpacingRatio(),
                getConfig().getMaxRatio(), getConfig().getThreshold(), getConfig().getOffset());
        // scan for extended bars
        if (getConfig().hasExtended()) {
            // Unlike scanRows, this reads the context set and getOffset from the config, and it
            // uses getThreshold where scanRows uses getMinRatio.
            List<Region> invert = LinearDecoder.<Region>decodeAll(runs, getConfig().context.groups, 1, getConfig().getTolerance(),
                    getConfig().getMaxRatio(), getConfig().getThreshold(), getConfig().getOffset());
            List<Region> good = CandidateFilter.removeConflicts(candidates, invert, 2.1f);
            candidates.addAll(good);
        }

        return candidates;
    }
    @Override protected SingleDecodeType computeDecodeType() {
        return getConfig().decodeType;
    }
    @Override public List<RecognizedBarcode> decodeCandidates(
            List<Region> candidates, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings) {
        List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();
        List<SymbolDecoder> patterns = createDecoders(type);

        // Set before buildCandidates, which is handed this decoder, so any scan it runs uses the
        // context set from getOffset.
        region = getConfig().context;
        startOffset = getConfig().getOffset();
        options.analysisSettings.checkTerminated(true);
        // Candidates pass the default run scan filter with false and the minimum length.
        List<RegionGroup> segments = RegionFilter.runScanFilteredDefault(
                buildCandidates(candidates, image, this, settings, options.analysisSettings),
                image, false, getConfig().getMinLength(), options.analysisSettings);

        // findCandidate and buildCandidate set their own start offsets, so this reset affects only
        // scans made outside them.
        startOffset = 0;
        // scan directions, tried in this order
        int[] order = new int[] { 1, 2 };

        options.analysisSettings.checkTerminated(true);
        // Only two directions are tried, while LinearScanDecoder tries four.
        List<RecognizedBarcode> detected = (new MsiDecodeTask(this, segments, image, type, options, settings, patterns, order)).collect();

        options.analysisSettings.checkTerminated(true);
        List<RecognizedBarcode> filtered = filterResults(detected, settings, image);
        options.analysisSettings.checkTerminated(true);
        return filtered;
    }

    protected List<RecognizedBarcode> filterResults(List<RecognizedBarcode> detected, ScanOptions settings, ByteBitmap image) {
        List<RecognizedBarcode> filtered = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < detected.size(); i++) {
            RecognizedBarcode item = detected.get(i);
            // short results without checksum
            if (1 > item.checksumLevel && 4 > item.text.length())
                continue;
            // A single-character text is kept only when checksumLevel is exactly 3.
            if (2 > item.text.length() && 3 != item.checksumLevel)
                continue;

            // skip short barcodes
            if (3 > item.text.length() && (item.minQuality < 0.8 || item.averageQuality < 0.85)) {
                continue;
            }

            // MSI results with checksumLevel 0 or 1 get extra height and density checks. Empty
            // text skips them, which also avoids dividing by zero.
            if (item.type.containsAny(DecodeType.MSI)) {
                // skip narrow scans
                if (0 < item.text.length() && 1 >= item.checksumLevel) {
                    // dense is the share of '0' characters. For example, 5 zeros in 10 characters
                    // give 0.5, which is at or above 0.49.
                    double dense = (double)countChar(item.text, '0') / item.text.length();
                    double taken = (PlaneGeometry.distance(item.location.topLeft, item.location.bottomLeft)
                            + PlaneGeometry.distance(item.location.topRight, item.location.bottomRight)) / 2.0;
                    // Example: a height of 12 with angle 2 gives 6. That is below 8, so the result
                    // is kept only if minQuality is at least 0.9.
                    double wideScale = taken / item.moduleSize;
                    // taken is the mean of the left and right edge lengths. Heights under 5 module
                    // sizes always drop the result.
                    if (5 > wideScale)
                        continue;
                    if (8 > wideScale && 0.9 > item.minQuality)
                        continue;

                    // Thin modules after scaling, or dense zeros, drop the result unless
                    // estimateModuleSize returns 20 or more. For example, moduleSize 1 and scale
                    // 1.2 give 1.2, which is below 1.5.
                    if ((1.5f > item.moduleSize * settings.scale || 0.49 <= dense)
                            && 20 > DecodeUtils.estimateModuleSize(item.location, image).value)
                        continue;
                }
            }

            filtered.add(item);
        }

        return filtered;
    }

    /**
     * Counts exact UTF-16 char matches. Empty text gives 0.
     */
    protected int countChar(String text, char character) {
        int count = 0;
        // NOTE: Accepts unicode characters
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == character)
                ++count;
        }
        return count;
    }

    protected MsiScanDecoder.ScanOutcome findCandidate(List<RegionGroup> signals, ByteBitmap image, int direction, boolean reverse, boolean corrected, TerminationCheck terminated) {
        // Corrected searches start from getPadding, and others start from 0.
        if (corrected)
            startOffset = getConfig().getPadding();
        else
            startOffset = 0;

        // terminated
        terminated.checkTerminated(true);
        // Callers pass at least one segment, which signals.get(size - 1) needs. refineStart is
        // handed this decoder while region is the left guard set, together with getStartIndex and
        // 10000.
        region = getConfig().leftGuard;
        // extend from the last segment of the chain
        RegionGroup candidate = refineStart(signals.get(signals.size() - 1), image, this, direction, reverse,
                getConfig().getStartIndex(), 10000, true, terminated);

        // terminated
        terminated.checkTerminated(true);

        boolean found = false;
        // found stays false when refineStart returns null. Otherwise passesReverseScan decides,
        // using the minimum length and 0.
        if (null != candidate)
            found = RegionFilter.passesReverseScan(candidate, image, reverse, getConfig().getMinLength(), 0);

        return new ScanOutcome(found, candidate);
    }

    /**
     * Pairs a chain with its decode result. The constructor copies the list into a new ArrayList,
     * so later changes to the caller's list don't reach it.
     */
    protected static class Candidate {
        public List<RegionGroup> segments = new ArrayList<RegionGroup>();
        public SymbolDecoder.DecodeResult pattern = null;

        public Candidate(List<RegionGroup> segments, SymbolDecoder.DecodeResult pattern) {
            this.segments = new ArrayList<RegionGroup>();
            this.segments.addAll(segments);
            this.pattern = pattern;
        }
    }

    protected MsiScanDecoder.Candidate buildCandidate(RegionGroup start, ByteBitmap image, BaseDecodeType type, DecodeOptions options, int direction, List<SymbolDecoder> patterns, boolean reverse, boolean corrected) {
        // Corrected attempts use getBaseOffset, and others use 0.
        if (corrected)
            startOffset = getConfig().getBaseOffset();
        else
            startOffset = 0;

        // extendChain runs with the right guard set, getMinWidth and getMaxGap, and insertEdge
        // then joins start to the extended groups.
        region = getConfig().rightGuard;
        List<RegionGroup> drop = extendChain(start, image, this, direction, reverse,
                getConfig().getMinWidth(), getConfig().getMaxGap(), true, null, -1, 0.0f, options.analysisSettings);

        List<RegionGroup> segments = insertEdge(drop, start, reverse);

        // match pattern
        SymbolDecoder.DecodeResult pattern = tryDecoders(patterns, DecodeUtils.toValues(segments), type, options);
        // Only corrected attempts lower a count of 0 or 1 to 0.
        if (corrected && null != pattern && 1 >= pattern.count)
            pattern.count = 0; // trial decoding
        Candidate candidate = new Candidate(segments, pattern);
        return candidate;
    }

    protected RecognizedBarcode decodeStart(RegionGroup start, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, int direction, List<SymbolDecoder> patterns) {
        RecognizedBarcode candidate = null;

        // basic recognition
        boolean reverse = true;
        startOffset = 0;
        options.analysisSettings.checkTerminated(true);// terminated
        Candidate chain = buildCandidate(start, image, type, options, direction, patterns, reverse, false);
        ScanOutcome rightSide = null;
        // pattern found, sufficient sequence length
        if (null != chain.pattern && 1 <= chain.segments.size()) {
            // locate end symbol
            options.analysisSettings.checkTerminated(true);
            // A decoded chain counts only if its closing group passes the reverse scan check.
            // Otherwise the pattern is cleared, which triggers the corrected retry below.
            rightSide = findCandidate(chain.segments, image, direction, reverse, false, options.analysisSettings);
            if (!rightSide.found) {
                // search fail
                chain.pattern = null;
            }
        }

        // retry with corrected offsets
        if (null == chain.pattern) {
            options.analysisSettings.checkTerminated(true);
            // The retry uses getBaseOffset for the chain and getPadding for the closing search.
            chain = buildCandidate(start, image, type, options, direction, patterns, reverse, true);
            if (null != chain.pattern && 1 <= chain.segments.size()) {
                // locate end symbol
                options.analysisSettings.checkTerminated(true);
                rightSide = findCandidate(chain.segments, image, direction, reverse, true, options.analysisSettings);
                if (!rightSide.found) {
                    // search fail
                    chain.pattern = null;
                }
            }
        }

        // both attempts failed
        if (null == chain.pattern)
            return candidate;
        options.analysisSettings.checkTerminated(true);

        // full barcode
        List<RegionGroup> segments = new ArrayList<RegionGroup>();
        segments.addAll(chain.segments);
        // The closing group, when found, is appended after the chain groups, so fillResult
        // receives both.
        if (null != rightSide.candidate)
            segments.add(rightSide.candidate);
        candidate = new RecognizedBarcode(chain.pattern);

        // fill final boundaries
        DecodeUtils.fillResult(candidate, segments);
        // overwrite metrics (for filtering)
        candidate.averageQuality = DecodeUtils.averageQuality(chain.segments);
        candidate.minQuality = DecodeUtils.maxQuality(chain.segments);
        candidate.moduleSize = DecodeUtils.averageModuleSize(chain.segments);
        options.analysisSettings.checkTerminated(true);
        return candidate;
    }

    protected List<RecognizedBarcode> decodeAllStarts(RegionGroup start, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, int[] order, List<SymbolDecoder> patterns) {
        List<RecognizedBarcode> stacked = new ArrayList<RecognizedBarcode>();

        RecognizedBarcode best = null;
        List<RecognizedBarcode> shortlist = new ArrayList<RecognizedBarcode>();
        // Directions are tried in order, and the first result with checksumLevel above 0 wins at
        // once. Results without a checksum are shortlisted and go through selectRow rather than
        // selectRowByLength.
        for (int z = 0; z < order.length; z++) {
            options.analysisSettings.checkTerminated(true);
            best = decodeStart(start, image, type, options, settings, order[z], patterns);
            if (null == best)
                continue;
            // if no check - not final
            if (0 >= best.checksumLevel) {
                //not final result, candidate
                shortlist.add(best);
                best = null;
                continue;
            }

            // good check, final result
            break;
        }

        // non-perfect results - select best
        if (null == best && 0 < shortlist.size()) {
            RecognizedBarcode rev = CandidateSelector.selectRow(shortlist);
            best = rev;
        }

        if (null != best) {
            stacked.add(best);
        }
        // Holds at most one result.
        return stacked;
    }

    /**
     * Adds each of the five readers whose supports accepts the type, in a fixed order. The list is
     * empty when none do.
     */
    public static List<Decoder> createDecoders(BaseDecodeType type, DecodeOptions options, ScanOptions settings) {
        List<Decoder> decoders = new ArrayList<Decoder>();
        Decoder barReader = null;
        barReader = new MsiDecoder(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new Standard2of5Scanner(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new Iata2Of5Scanner(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new DataLogic2Of5Reader(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new Interleaved2Of5Scanner(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        return decoders;
    }

    public MsiScanDecoder(DecodeOptions options, ScanOptions settings) {
        super(options, settings);
    }

    public MsiScanDecoder(MsiScanDecoder decoder) {
        super(decoder);

        // Carries over both scan fields, so a copy starts from the source's current state.
        this.region = decoder.region;
        this.startOffset = decoder.startOffset;
    }
    /**
     * Subclasses supply DecoderSettings, whose getters and guard sets drive the scans and chain
     * steps here.
     */
    protected abstract DecoderSettings getConfig();

    protected static class MsiDecodeTask extends ParallelDecodeTask {
        protected List<SymbolDecoder> patterns;
        protected int[] order;

        public MsiDecodeTask(LineDecoderBase source, List<RegionGroup> segments, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, List<SymbolDecoder> patterns, int[] order) {
            super(source, segments, image, type, options, settings);
            this.patterns = SymbolDecoder.copyList(patterns);
            // order is cloned and adapted to int[] before the task stores it.
            this.order = ObjectConverter.<int[]>adaptTo(NetArray.wrap(order).cloneArray(), int[].class);
        }

        @Override public void execute(WorkItem zone) {
            // terminated
            if (options.analysisSettings.checkTerminated(false))
                return;
            // local variables for each flow
            MsiScanDecoder decoder;
            List<SymbolDecoder> copyPatterns;
            // The decoder and patterns are copied under the zone state lock, because region and
            // startOffset change while a decoder works.
            synchronized (zone.state) {
                decoder = (MsiScanDecoder)owner.copy();
                copyPatterns = SymbolDecoder.copyList(this.patterns);
            }
            //  final results
            List<RecognizedBarcode> stacked = new ArrayList<RecognizedBarcode>();
            for (int i = zone.index; i < lines.size(); i += zone.count) {
                // terminated
                if (options.analysisSettings.checkTerminated(false))
                    return;
                List<RecognizedBarcode> candidates = decoder.decodeAllStarts(lines.get(i), image,
                        type, options, settings, order, copyPatterns);
                stacked.addAll(candidates);
            }
            // terminated
            if (options.analysisSettings.checkTerminated(false))
                return;
            // capture final results
            synchronized (zone.state) {
                // Results merge under the same lock once per worker. A termination seen earlier
                // discards this worker's results.
                collected.addAll(stacked);
            }
        }
    }
}
