/*
 * Finds bar chains in scanned runs, extends each chain from its start in several directions,
 * decodes the chain widths with the supported symbol decoders, and drops weak results.
 * decodeCandidates drives the flow. It builds and filters region groups, and DecodeTask then
 * spreads the groups over workers, each of which uses its own copy of the decoder. The fields
 * region, offset and startOffset are scan parameters that scanRows reads, and decodeCandidates and
 * decodeStart reassign them before each chain build. Subclasses supply every parameter through
 * getConfig.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Linear decoder that groups scanned runs into bar chains and decodes them with the symbol decoders.
/// </summary>
abstract class LinearScanDecoder extends LineDecoderBase {
    /**
     * The pattern set whose groups scanRows matches. decodeCandidates sets it to the config
     * context, and decodeStart sets it to the config table.
     */
    protected PatternSet region = null;
    /**
     * The step that scanRows passes to decodeAll. It is set from getStep before candidates are
     * built and from getMinBars before each chain extension.
     */
    protected int offset = 1;
    /**
     * The start index that scanRows passes to decodeAll. Each code path that raises it to the end
     * index resets it to 0 afterwards.
     */
    protected int startOffset = 0;
    /// <summary>
    /// Extract chains of segment by simple linear grouping.
    /// </summary>
    @Override public List<Region> scanRows(List<Run> runs) {
        // apply linear scan, find narrow and wide segment patterns
        List<Region> candidates = LinearDecoder.<Region>decodeAll(runs, region.groups,
                offset, getConfig().getMaxRatio(), getConfig().getNarrowRatio(), getConfig().getMinRatio(), startOffset);
        // scan for extended bars
        if (getConfig().isStacked()) {
            // Stacked configs rerun the scan with getTolerance in place of getMaxRatio. Only the
            // regions that removeConflicts returns, using 2.1, are appended after the first-pass
            // results.
            List<Region> invert = LinearDecoder.<Region>decodeAll(runs, region.groups,
                    offset, getConfig().getTolerance(), getConfig().getNarrowRatio(), getConfig().getMinRatio(), startOffset);
            List<Region> good = CandidateFilter.removeConflicts(candidates, invert, 2.1f);
            candidates.addAll(good);
        }

        // return results
        return candidates;
    }
    /// <summary>
    /// Extract chains of segment by simple linear grouping, using the context pattern set.
    /// </summary>
    @Override public List<Region> scanColumns(List<Run> runs) {
        // apply linear scan, find narrow and wide segment patterns
        List<Region> candidates = LinearDecoder.<Region>decodeAll(runs, getConfig().context.groups,
                getConfig().getStep(), getConfig().getMaxRatio(), getConfig().getNarrowRatio(), getConfig().getMinRatio(), getConfig().getStartIndex());
        // scan for extended bars
        if (getConfig().isStacked()) {
            // Unlike scanRows, this method reads the context set, step and start index straight
            // from the config, so the mutable fields have no effect on it.
            List<Region> invert = LinearDecoder.<Region>decodeAll(runs, getConfig().context.groups,
                    getConfig().getStep(), getConfig().getTolerance(), getConfig().getNarrowRatio(), getConfig().getMinRatio(), getConfig().getStartIndex());
            List<Region> good = CandidateFilter.removeConflicts(candidates, invert, 2.1f);
            candidates.addAll(good);
        }

        // return results
        return candidates;
    }
    /// <summary>
    /// Builds and filters the candidate chains, decodes them in parallel and filters the results.
    /// </summary>
    @Override public List<RecognizedBarcode> decodeCandidates(List<Region> candidates,
                                                    ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings) {
        List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();
        List<SymbolDecoder> patterns = createDecoders(type);

        // Set before buildCandidates, which is handed this decoder. Any scanRows call made from
        // there then uses the context set, the step, and the end index as its start index.
        region = getConfig().context;
        offset = getConfig().getStep();
        startOffset = getConfig().getEndIndex();

        options.analysisSettings.checkTerminated(true);
        List<RegionGroup> segments = buildCandidates(candidates, image, this, settings, options.analysisSettings);

        // filter by extent
        options.analysisSettings.checkTerminated(true);
        // The groups pass three filters in turn: the extent filter with factors 0.96 and 0.9, the
        // minimum-center filter against the left margin, and the default run scan filter with the
        // negated isEnabled flag and the bar count.
        List<RegionGroup> extended = RegionFilter.filterByExtent(segments, 0.96f, 0.9f);

        options.analysisSettings.checkTerminated(true);
        extended = RegionFilter.filterByMinCenter(extended, getConfig().getLeftMargin());

        options.analysisSettings.checkTerminated(true);
        segments = RegionFilter.runScanFilteredDefault(extended, image, !getConfig().isEnabled(), getConfig().getBarCount(), options.analysisSettings);

        // Reset so that chain extension in the workers starts from index 0 unless decodeStart
        // changes it.
        startOffset = 0;

        // scan directions, tried in this order
        int[] order = new int[] { 1, 2, 4, 3 };

        options.analysisSettings.checkTerminated(true);
        // isEnabled becomes the task's reverse flag. It reaches every decodeStart call and from
        // there extendChain and tryDecodeEdge.
        List<RecognizedBarcode> detected = (new DecodeTask(this, segments, image, type, options, settings, patterns, order, getConfig().isEnabled())).collect();
        options.analysisSettings.checkTerminated(true);
        List<RecognizedBarcode> filtered = filterResults(detected);

        options.analysisSettings.checkTerminated(true);
        return filtered;
    }

    /// <summary>
    /// Drops short, weak or implausible results.
    /// </summary>
    protected List<RecognizedBarcode> filterResults(List<RecognizedBarcode> detected) {
        List<RecognizedBarcode> filtered = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < detected.size(); i++) {
            // The rules below run in order, and the first one that matches drops the item. Here
            // letter is the longer of the box's left and right edges, and relativeLength is that
            // height divided by moduleSize.
            RecognizedBarcode item = detected.get(i);

            // short results without checksum
            if (1 > item.checksumLevel && 4 > item.text.length())
                continue;

            // skip suspicious barcodes
            double letter = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.bottomLeft),
                    PlaneGeometry.distance(item.location.topRight, item.location.bottomRight));
            // Height of the located box, measured in units of item.angle. Example: letter 30 and
            // angle 2 give 15, so a two-character result with averageQuality below 0.9 is dropped.
            double relativeLength = letter / item.moduleSize;
            // A one-character text with averageQuality 0.85 is dropped here. With 0.95 it moves on
            // to the next rules.
            if (2 > item.text.length() && item.averageQuality < 0.9) {
                continue;
            }
            // Two-character results with averageQuality below 0.9 survive only if relativeLength
            // reaches 20. For example, letter 40 with moduleSize 2 gives exactly 20 and passes.
            if (3 > item.text.length() && item.averageQuality < 0.9 && relativeLength < 20) {
                continue;
            }
            // Texts under 4 characters need a height of at least 4 module sizes. For example,
            // moduleSize 3 requires letter 12 or more.
            if (4 > item.text.length() && letter < 4 * item.moduleSize) {
                continue;
            }
            // A minQuality below 0.7 drops the result for every type and text length.
            if (item.minQuality < 0.7) {
                // remove bad bars
                continue;
            }

            // The 0.7 rule above already removed lower minQuality values, and the height rule
            // already removed texts of 1 to 3 characters with this height. So in practice this
            // drops 4- and 5-character results without a checksum, with minQuality from 0.7 up to
            // 0.75.
            if (item.minQuality < 0.75 && 6 > item.text.length() && 1 > item.checksumLevel
                    && letter < 4 * item.moduleSize) {
                continue;
            }

            // Short results of these two types face stricter floors: fewer than 3 characters need
            // minQuality 0.9, and exactly 3 characters need 0.85.
            if (item.type.containsAny(DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11)) {
                if (0.9 > item.minQuality && 3 > item.text.length()) {
                    continue;
                }
                if (0.85 > item.minQuality && 4 > item.text.length()) {
                    continue;
                }
            }

            if (item.type.containsAny(DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED)
                    && 1 > item.checksumLevel) {
                // Letters count toward digits as well, so the ratio covers all letters and digits
                // in the text.
                int digits = countAlphanumeric(item.text);
                // For example, 4 letters or digits out of 10 characters give 0.4, which is below
                // 0.45, so the result is dropped.
                double partial = (double)digits / item.text.length();
                // remove sparse results
                if (0.45 > partial) {
                    continue;
                }
                // remove dense results with weak bars
                if ((0.7 > partial) && (0.75 > item.minQuality) && (0.8 > item.averageQuality)) {
                    // A ratio between 0.45 and 0.7 survives if any one quality value clears its
                    // bound. For example, minQuality 0.8 keeps the result.
                    continue;
                }
            }
            // Only items that matched no rule reach this point.
            filtered.add(item);
        }

        return filtered;
    }

    /**
     * Checks each UTF-16 char with Character.isLetterOrDigit, so a supplementary character counts
     * as two non-matching surrogates. Empty text gives 0.
     */
    protected int countAlphanumeric(String text) {
        int count = 0;
        // NOTE: Accepts unicode characters
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i)))
                ++count;
        }
        return count;
    }

    protected RecognizedBarcode tryDecodeRun(List<RegionGroup> run, BaseDecodeType type, DecodeOptions options, List<SymbolDecoder> patterns, boolean reverse) {
        // Keeps only the groups from the first start key to the last stop key. Fewer than
        // 3 such groups cannot be decoded.
        // lengthMap holds the start keys, patternMap the stop keys (Code 11, Matrix 2 of 5).
        List<RegionGroup> steps = LineGeometry.selectRange(run, getConfig().lengthMap, getConfig().patternMap, false);
        if (3 > steps.size()) {
            return null;
        }

        // In the reverse pass, a value list that still holds any key of patternMap or lengthMap is
        // rejected.
        Integer[] pattern = DecodeUtils.toValues(steps);
        if (reverse && DecodeUtils.containsAnyKey(pattern, getConfig().patternMap,
                getConfig().lengthMap)) {
            return null;
        }
        // Reversed configs strip those keys from the values before they reach the decoders.
        if (getConfig().isReversed()) {
            pattern = DecodeUtils.removeKeys(pattern, getConfig().patternMap,
                    getConfig().lengthMap);
        }
        SymbolDecoder.DecodeResult result = tryDecoders(patterns, pattern, type, options);
        if (null == result)
            return null;
        // Only the reverse pass lowers a count of 0 or 1 to 0. Counts of 2 or more pass through
        // unchanged.
        if (reverse && 1 >= result.count)
            result.count = 0; // trial decoding
        RecognizedBarcode candidate = new RecognizedBarcode(result);
        // fillResult receives only the steps selected above, not the whole run.
        DecodeUtils.fillResult(candidate, steps);
        return candidate;
    }

    protected RecognizedBarcode tryDecodeEdge(List<RegionGroup> run, boolean reverse, BaseDecodeType type, DecodeOptions options, List<SymbolDecoder> patterns) {
        // Strict configs never try the edge variant.
        if (getConfig().isStrict())
            return null;
        // The run needs 6 or more groups, average quality of at least 0.85, an average segment
        // count of at least 15, and an average module size of at least 1.5. Any failure returns
        // null; for example, quality 0.9 with a count of 14 fails on the count.
        if (6 > run.size())
            return null;

        float clean = DecodeUtils.averageQuality(run);
        float longSignal = DecodeUtils.averageSegmentCount(run);
        float minimalWidth = DecodeUtils.averageModuleSize(run);
        if (clean < 0.85 || longSignal < 15)
            return null;
        if (1.5f > minimalWidth)
            return null;
        // The values come from withExtraValue, using the reverse flag and the config offset. Any
        // patternMap or lengthMap key among them rejects the run.
        Integer[] pattern = DecodeUtils.withExtraValue(run, reverse, getConfig().getOffset());
        if (DecodeUtils.containsAnyKey(pattern, getConfig().patternMap, getConfig().lengthMap))
            return null;
        SymbolDecoder.DecodeResult result = tryDecoders(patterns, pattern, type, options);
        if (null == result)
            return null;
        // Unlike tryDecodeRun, this zeros a count of 1 or less whatever the reverse flag is.
        if (1 >= result.count)
            result.count = 0; // trial decoding
        RecognizedBarcode candidate = new RecognizedBarcode(result);
        DecodeUtils.fillResult(candidate, run);
        return candidate;
    }

    protected RecognizedBarcode decodeStart(RegionGroup start, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, int direction, List<SymbolDecoder> patterns, boolean reverse) {
        // The module scale serves as both width limits passed to extendChain.
        final float minWidth = getConfig().getModuleScale();
        final float minStart = minWidth;
        // Set before extendChain, which is handed this decoder, so any scan it runs uses the table
        // set and the minimum bar step from index 0.
        region = getConfig().table;
        offset = getConfig().getMinBars();
        this.startOffset = 0;
        options.analysisSettings.checkTerminated(true);
        // insertEdge combines the extended chain with start, using the reverse flag.
        List<RegionGroup> run = insertEdge(extendChain(start, image, this, direction, reverse,
                minWidth, minStart, true, null, -1, 0.0f, options.analysisSettings),
                start, reverse);
        List<RegionGroup> merged = new ArrayList<RegionGroup>();
        merged.addAll(run);

        options.analysisSettings.checkTerminated(true);
        // default bar width
        RecognizedBarcode candidate = tryDecodeRun(run, type, options, patterns, false);
        if (null != candidate)
            return candidate;

        // edged bar widths, with offsets

        options.analysisSettings.checkTerminated(true);
        List<RecognizedBarcode> candidates = new ArrayList<RecognizedBarcode>();
        // The edge result and the second-pass result are gathered, and selectRowByLength picks
        // between them.
        candidate = tryDecodeEdge(run, reverse, type, options, patterns);
        if (null != candidate)
            candidates.add(candidate);

        // second pass with the end index as start offset

        options.analysisSettings.checkTerminated(true);
        // The chain is rebuilt from the end index. The later tryDecodeRun call with reverse true
        // rejects values that still hold keys and zeros low counts.
        this.startOffset = getConfig().getEndIndex();
        region = getConfig().table;
        offset = getConfig().getMinBars();
        run = insertEdge(extendChain(start, image, this, direction, reverse,
                minWidth, minStart, true, null, -1, 0.0f, options.analysisSettings),
                start, reverse);
        // Reset right after the build so that later scans on this decoder start at 0 again.
        this.startOffset = 0;
        options.analysisSettings.checkTerminated(true);
        candidate = tryDecodeRun(run, type, options, patterns, true);
        if (null != candidate)
            candidates.add(candidate);

        RecognizedBarcode rev = CandidateSelector.selectRowByLength(candidates);
        options.analysisSettings.checkTerminated(true);
        return rev;
    }

    protected List<RecognizedBarcode> decodeAllStarts(RegionGroup run, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, int[] order, List<SymbolDecoder> patterns, boolean reverse) {
        List<RecognizedBarcode> stacked = new ArrayList<RecognizedBarcode>();

        RecognizedBarcode best = null;
        List<RecognizedBarcode> shortlist = new ArrayList<RecognizedBarcode>();
        // Directions are tried in order. The first result with checksumLevel above 0 ends the loop
        // and is returned alone, while results without a checksum are shortlisted. For example,
        // with order {1, 2, 4, 3}, if 1 gives no checksum and 2 gives one, directions 4 and 3 are
        // never tried.
        for (int z = 0; z < order.length; z++) {
            options.analysisSettings.checkTerminated(true);
            best = decodeStart(run, image, type, options, settings, order[z], patterns, reverse);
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
            // Reached only when no direction produced a checksum, and selectRowByLength then picks
            // among the shortlisted results.
            RecognizedBarcode rev = CandidateSelector.selectRowByLength(shortlist);
            best = rev;
        }

        if (null != best) {
            stacked.add(best);
        }
        // Holds at most one result.
        return stacked;
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getConfig().decodeType;
    }
    /**
     * Adds each of the four readers whose supports accepts the type, in a fixed order. The list is
     * empty when none do.
     */
    public static List<Decoder> createDecoders(BaseDecodeType type, DecodeOptions options, ScanOptions settings) {
        List<Decoder> decoders = new ArrayList<Decoder>();
        Decoder barReader = null;
        barReader = new CompositeReader(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new CodabarRecognizer(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new Code11Recognizer(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        barReader = new Matrix2of5Decoder(options, settings);
        if (barReader.supports(type))
            decoders.add(barReader);

        return decoders;
    }

    public LinearScanDecoder(DecodeOptions options, ScanOptions settings) {
        super(options, settings);
    }

    /**
     * Carries over the three scan fields, so a copy starts from the source's current scan state.
     */
    public LinearScanDecoder(LinearScanDecoder decoder) {
        super(decoder);

        region = decoder.region;
        offset = decoder.offset;
        startOffset = decoder.startOffset;
    }
    protected abstract DecodeParameters getConfig();

    protected static class ResultFilter implements BarcodeFilter.ResultProcessor {
        protected CountMap<RecognizedBarcode, RecognizedBarcode> index;

        /**
         * Adds each item once; an item the map already contains is skipped.
         */
        protected CountMap<RecognizedBarcode, RecognizedBarcode> buildIndex(List<RecognizedBarcode> stacked) {
            // build index
            CountMap<RecognizedBarcode, RecognizedBarcode> candidates = new CountMap<RecognizedBarcode, RecognizedBarcode>();
            for (int i = 0; i < stacked.size(); i++) {
                RecognizedBarcode item = stacked.get(i);
                if (!candidates.contains(item))
                    candidates.add(item, item);
            }
            return candidates;
        }

        public ResultFilter(List<RecognizedBarcode> detected) {
            index = buildIndex(detected);
        };

        /**
         * Lists of 0 or 1 items come back as a new list. Otherwise the items present in the index
         * are returned if there are any, else the items that are not, so a non-empty input never
         * yields an empty result.
         */
        @Override public List<RecognizedBarcode> process(List<RecognizedBarcode> stacked) {
            List<RecognizedBarcode> shortList = new ArrayList<RecognizedBarcode>();
            if (stacked.size() <= 1) {
                shortList.addAll(stacked);
                return shortList;
            }

            List<RecognizedBarcode> additional = new ArrayList<RecognizedBarcode>();
            List<RecognizedBarcode> dropped = new ArrayList<RecognizedBarcode>();
            for (int i = 0; i < stacked.size(); i++) {
                RecognizedBarcode item = stacked.get(i);
                if (index.contains(item))
                    additional.add(item);
                else
                    dropped.add(item);
            }

            // prefer indexed results
            if (0 < additional.size()) {
                shortList = additional;
                return shortList;
            }

            shortList = dropped;
            return shortList;
        }
    }

    protected static class DecodeTask extends ParallelDecodeTask {
        protected List<SymbolDecoder> patterns;
        protected int[] order;
        protected boolean reverse;

        public DecodeTask(LineDecoderBase source, List<RegionGroup> segments, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, List<SymbolDecoder> patterns, int[] order, boolean reverse) {
            super(source, segments, image, type, options, settings);
            this.patterns = SymbolDecoder.copyList(patterns);
            // order is cloned and adapted to int[] before the task stores it.
            this.order = ObjectConverter.<int[]>adaptTo(NetArray.wrap(order).cloneArray(), int[].class);
            this.reverse = reverse;
        }

        @Override public void execute(WorkItem zone) {
            // terminated
            if (options.analysisSettings.checkTerminated(false))
                return;
            // local variables for each flow
            LinearScanDecoder decoder;
            List<SymbolDecoder> copyPatterns;
            // The decoder and patterns are copied under the zone state lock. Each worker then uses
            // its own decoder, whose region, offset and startOffset fields change during decoding.
            synchronized (zone.state) {
                decoder = (LinearScanDecoder)owner.copy();
                copyPatterns = SymbolDecoder.copyList(this.patterns);
            }
            //  final results
            List<RecognizedBarcode> stacked = new ArrayList<RecognizedBarcode>();
            for (int i = zone.index; i < lines.size(); i += zone.count) {
                // terminated
                if (options.analysisSettings.checkTerminated(false))
                    return;
                List<RecognizedBarcode> candidates = decoder.decodeAllStarts(lines.get(i), image,
                        type, options, settings, order, copyPatterns, reverse);
                stacked.addAll(candidates);
            }
            // terminated
            if (options.analysisSettings.checkTerminated(false))
                return;
            // capture final results
            synchronized (zone.state) {
                // Results merge under the same lock once per worker. A termination seen earlier
                // discards everything this worker has gathered.
                collected.addAll(stacked);
            }
        }
    }
}
