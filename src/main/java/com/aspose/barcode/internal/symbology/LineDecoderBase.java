/*
 * Shared base for line-based barcode decoders. It traces chains of region groups outward from a
 * seed group across the image and hands width patterns to a list of symbol decoders. Each tracing
 * step builds a search quad beyond the current group, samples scan lines from it, scans chords
 * into regions and sorts them along the quad's axis. finalizeEdge then filters and groups those
 * regions and picks the next group, which becomes the anchor for the following step. Stages are
 * separated by TerminationCheck.checkTerminated calls, and the task classes run one work item per
 * line through ParallelExecutor on a copy of the owner decoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.parallel.ChunkAction;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkContext;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The static helpers hold no state of their own; everything they need, including the termination
 * check, comes in as arguments.
 */
abstract class LineDecoderBase extends Decoder
{
    public LineDecoderBase(DecodeOptions options, ScanOptions settings)
    {
        super(options, settings);
    }

    public LineDecoderBase(LineDecoderBase other)
    {
        super(other);
    }

    /**
     * Supplies the list tryDecoders walks; because that walk runs from the end, later entries are
     * tried first.
     */
    protected abstract List<SymbolDecoder> createDecoders(BaseDecodeType type);

    protected static List<RegionGroup> buildCandidates(List<Region> regions, ByteBitmap img, Decoder dec, ScanOptions sett, TerminationCheck check)
    {
        return CandidateBuilder.buildCandidates(regions, img, dec, sett, check);
    }

    protected static SymbolDecoder.DecodeResult tryDecoders(List<SymbolDecoder> decoders, Integer[] patterns, BaseDecodeType type, DecodeOptions options)
    {
        // Walks backwards so the last decoder gets the first chance; the first non-null result
        // wins and the rest are not tried, and an empty list yields null.
        for (int i = decoders.size() - 1; 0 <= i; i--)
        {
            SymbolDecoder.DecodeResult res = decoders.get(i).decode(patterns, type, options);
            if (null != res) return res;
        }
        return null;
    }

    protected List<SymbolDecoder.DecodeResult> decodeAllSegments(List<CandidateSelector.DecodeResult> segments, List<SymbolDecoder> decoders, BaseDecodeType type, DecodeOptions options)
    {
        List<SymbolDecoder.DecodeResult> results = new ArrayList<SymbolDecoder.DecodeResult>();
        // Keeps segment order; segments no decoder accepts are dropped, so the result can be
        // shorter than segments.
        for (int i = 0; i < segments.size(); i++)
        {
            SymbolDecoder.DecodeResult decResult = this.decodeSegment(segments.get(i), decoders, type, options);
            if (null != decResult)
            {
                results.add(decResult);
            }
        }
        return results;
    }

    protected SymbolDecoder.DecodeResult decodeSegment(CandidateSelector.DecodeResult segment, List<SymbolDecoder> decoders, BaseDecodeType type, DecodeOptions options)
    {
        SymbolDecoder.DecodeResult decResult = tryDecoders(decoders, segment.values, type, options);
        if (null == decResult) return null;
        // The segment's scores are copied onto the result and scanMode is set to 1, overwriting
        // whatever the decoder put there.
        decResult.meanScore = segment.meanScore;
        decResult.combinedScore = segment.combinedScore;
        decResult.scanMode = 1;
        return decResult;
    }

    /**
     * Returns a new list in which the last group (atEnd) or the first group is swapped for group,
     * leaving the input list untouched. A null group gives a plain copy; otherwise groups must not
     * be empty, since removing from an empty ArrayList throws IndexOutOfBoundsException.
     */
    protected static List<RegionGroup> replaceEdge(List<RegionGroup> groups, RegionGroup group, boolean atEnd)
    {
        List<RegionGroup> newList = new ArrayList<RegionGroup>(groups.size());
        if (null == group)
        {
            newList.addAll(groups);
            return newList;
        }
        if (atEnd)
        {
            newList.addAll(groups);
            newList.remove(newList.size() - 1);
            newList.add(group);
        }
        else
        {
            newList.addAll(groups);
            newList.remove(0);
            newList.add(0, group);
        }
        return newList;
    }

    /**
     * Returns a new list with secondary placed before primary when prepend is true and after it
     * otherwise; a null secondary gives a copy of primary. The +1 capacity is only a sizing hint,
     * as the list grows as needed.
     */
    protected static List<RegionGroup> concatLists(List<RegionGroup> primary, List<RegionGroup> secondary, boolean prepend)
    {
        List<RegionGroup> combined = new ArrayList<RegionGroup>(primary.size() + 1);
        if (null == secondary)
        {
            combined.addAll(primary);
            return combined;
        }
        if (prepend)
        {
            combined.addAll(secondary);
            combined.addAll(primary);
        }
        else
        {
            combined.addAll(primary);
            combined.addAll(secondary);
        }
        return combined;
    }

    /**
     * Single-group form of concatLists: edge goes to the front when prepend is true and to the
     * back otherwise, and a null edge leaves a copy.
     */
    protected static List<RegionGroup> insertEdge(List<RegionGroup> groups, RegionGroup edge, boolean prepend)
    {
        List<RegionGroup> modified = new ArrayList<RegionGroup>(groups.size() + 1);
        if (null == edge)
        {
            modified.addAll(groups);
            return modified;
        }
        if (prepend)
        {
            modified.add(edge);
            modified.addAll(groups);
        }
        else
        {
            modified.addAll(groups);
            modified.add(edge);
        }
        return modified;
    }

    protected static RegionGroup refineStart(RegionGroup anchor, ByteBitmap img, Decoder dec, int thresh, boolean reverse, float gap, int retries, boolean broad, TerminationCheck check)
    {
        // Probe geometry from the anchor: with spacing 100, extent 2 and gap 3, halfHeight =
        // clamp(10, 5, 40) = 10, startOffset = max(6, 3) = 6 and endExtent = max(108, 108) = 108.
        float halfHeight = LineGeometry.clamp(anchor.spacing * 0.1F, 5.0F, 40.0F);
        float startOffset = MathUtils.max(anchor.extent * gap, gap);
        float endExtent = MathUtils.max(anchor.spacing + anchor.extent * 4.0F, anchor.spacing + 8.0F);
        float normY;
        float normX;
        // reverse only swaps which side gets the long negative reach and which gets the short
        // positive offset, so the probe extends on the other side of the anchor.
        if (reverse)
        {
            normY = -endExtent;
            normX = startOffset;
        }
        else
        {
            normY = startOffset;
            normX = -endExtent;
        }
        Quad probeQuad = ScanLineBuilder.createLine(anchor, reverse, halfHeight, normY, normX, 10.0F);
        List probeLines = LineGeometry.sampleLines(probeQuad, 1);
        // Scan, sort and refine are separated by termination checks, so cancellation is noticed
        // between stages rather than only at the end.
        check.checkTerminated(true);
        List<Region> probeRegions = ChordScanner.scanWithMode(img, probeLines, dec, thresh, check);
        check.checkTerminated(true);
        List<Region> sorted = RegionSorter.sortAlongAxis(probeRegions, probeQuad);
        check.checkTerminated(true);
        // Candidates are refined with a fixed spacing of 10, the same value passed as the last
        // argument when the probe quad was built.
        RegionGroup refined = refineCandidate(anchor, img, dec, reverse, sorted, 10.0F, retries, broad, check);
        check.checkTerminated(true);
        return refined;
    }

    protected static RegionGroup refineCandidate(RegionGroup anchor, ByteBitmap img, Decoder dec, boolean reverse, List<Region> sortedRegions, float spacing, int retries, boolean broad, TerminationCheck check)
    {
        List<Region> filtered = sortedRegions;
        // In broad mode regions are first thinned by filterByModulo, keyed on the anchor's pass
        // and the retry count.
        if (broad)
        {
            filtered = RegionFilter.filterByModulo(filtered, anchor.pass.intValue(), retries);
        }
        // Keeps regions whose edges fit a window around the anchor's spacing-to-extent ratio; the
        // 0.8 lower factor here is stricter than the 0.7 used in finalizeEdge.
        filtered = RegionFilter.filterByEdgeWindow(filtered, anchor.spacing / anchor.extent, anchor.spacing, 0.8F, 1.3F, 3.0F, MathUtils.max(anchor.extent * 3.0F, 15.0F));
        float stepScale = 0.25F;
        // A quarter of the anchor extent with a floor of 0.5: extent 1 gives 0.5 and extent 4
        // gives 1.
        float diagHalf = MathUtils.max(anchor.extent * stepScale, 0.5F);
        List<Region> narrowed = ScanLineBuilder.filterByProjection(anchor, filtered, !reverse, reverse, diagHalf, MathUtils.max(anchor.extent * 1.5F, 3.0F), spacing);
        List<RegionGroup> initialGroups = RegionGrouper.buildGroups(narrowed, new RegionGrouper.DefaultSettings(), check);
        List<RegionGroup> viable = RegionFilter.filterByMinPoints(initialGroups, new RegionFilter.FilterOptions());
        LineAligner.processRows(viable, img, 0, check);
        // processRows runs before the emptiness test; with no viable group the refinement fails
        // with null.
        if (viable.size() <= 0) return null;
        check.checkTerminated(true);
        // Direction flags go in as (!reverse, reverse), as in the projection filter above, and the
        // tolerance is fixed at 0.
        return ScanLineBuilder.findNextSegment(anchor, img, narrowed, viable, !reverse, reverse, diagHalf, spacing, 0.0F);
    }

    /**
     * Follows groups away from seed one step at a time and returns the found groups without the
     * seed itself. It stops when no next group is found, when a found group's pass is already in
     * seen, when a positive maxCount is reached, or when isSpacingValid reports true for the
     * collected list. Unlike extendChain, it scans with scanWithFlag rather than a threshold.
     */
    protected static List<RegionGroup> traceLine(RegionGroup seed, ByteBitmap img, Decoder dec, boolean reverse, float minGap, float maxGap, boolean broad, Dictionary<Integer, Integer> seen, int maxCount, TerminationCheck check)
    {
        List<RegionGroup> lines = new ArrayList<RegionGroup>();
        for (RegionGroup cur = seed; null != cur; )
        {
            check.checkTerminated(true);
            float margin = 10.0F;
            // Broad search uses a wider band: with extent 4, broad gives clamp(9.6, 5, 40) = 9.6,
            // while narrow gives clamp(6, 2, 15) = 6.
            float halfWidth = broad
                ? LineGeometry.clamp(cur.extent * 2.4F, 5.0F, 40.0F)
                : LineGeometry.clamp(cur.extent * 1.5F, 2.0F, 15.0F);
            // The first step uses minGap and every later step uses maxGap, so only the jump off
            // the seed is tuned separately.
            float gapVal = lines.size() <= 0 ? minGap : maxGap;
            // With extent 2, spacing 50 and gapVal 4, span = 58 and diagY = max(3, 2.5) = 3. The
            // far side then reaches max(58, 54) = 58, while the near side reaches back only 3
            // behind the current group.
            float span = cur.extent * gapVal + cur.spacing;
            float diagY = MathUtils.max(cur.extent * 1.5F, 2.5F);
            float startY;
            float endY;
            if (reverse)
            {
                startY = -diagY;
                endY = MathUtils.max(span, cur.spacing + gapVal);
            }
            else
            {
                endY = -diagY;
                startY = MathUtils.max(span, cur.spacing + gapVal);
            }
            Quad searchQuad = ScanLineBuilder.createAdjustedLine(cur, reverse, lines, halfWidth, startY, endY, margin, 0.8F, 3);
            List searchPts = LineGeometry.sampleLines(searchQuad, 1);
            check.checkTerminated(true);
            List<Region> searchRegs = ChordScanner.scanWithFlag(img, searchPts, dec, true, check);
            check.checkTerminated(true);
            List<Region> sortedRegs = RegionSorter.sortAlongAxis(searchRegs, searchQuad);
            check.checkTerminated(true);
            RegionGroup found = finalizeEdge(cur, img, dec, reverse, sortedRegs, margin, broad, 0.0F, check);
            if (null == found) break;
            // Appending for reverse and prepending otherwise keeps the newest group at the outer
            // end of the list in either direction.
            if (reverse)
                lines.add(found);
            else
                lines.add(0, found);
            // The found group becomes the anchor, so spacing and extent adapt from step to step.
            cur = found;
            // seen lets a trace stop where another trace already passed, and a null seen disables
            // the check; a maxCount of zero or less means there is no count limit.
            if (null != seen && seen.containsKey(cur.pass)) break;
            if (0 < maxCount && maxCount <= lines.size()) break;
            if (RegionFilter.isSpacingValid(10, lines)) break;
        }
        return lines;
    }

    /**
     * One step of the chain geometry, using gap for the reach, a plain createLine quad with no
     * adjustment from earlier lines, and the caller's tolerance. Returns the next group or null.
     */
    protected static RegionGroup extendOne(RegionGroup anchor, ByteBitmap img, Decoder dec, int thresh, boolean reverse, float gap, boolean broad, float tolerance, TerminationCheck check)
    {
        check.checkTerminated(true);
        float margin = 10.0F;
        float halfWidth = broad
            ? LineGeometry.clamp(anchor.extent * 2.4F, 5.0F, 40.0F)
            : LineGeometry.clamp(anchor.extent * 1.5F, 2.0F, 15.0F);
        float span = anchor.extent * gap + anchor.spacing;
        float diagY = MathUtils.max(anchor.extent * 1.5F, 2.5F);
        float startY;
        float endY;
        if (reverse)
        {
            startY = -diagY;
            endY = MathUtils.max(span, anchor.spacing + gap);
        }
        else
        {
            endY = -diagY;
            startY = MathUtils.max(span, anchor.spacing + gap);
        }
        Quad lineQuad = ScanLineBuilder.createLine(anchor, reverse, halfWidth, startY, endY, margin);
        List lineSpec = LineGeometry.sampleLines(lineQuad, 1);
        check.checkTerminated(true);
        List<Region> fetchedRegions = ChordScanner.scanWithMode(img, lineSpec, dec, thresh, check);
        List<Region> orderedRegions = RegionSorter.sortAlongAxis(fetchedRegions, lineQuad);
        check.checkTerminated(true);
        return finalizeEdge(anchor, img, dec, reverse, orderedRegions, margin, broad, tolerance, check);
    }

    /**
     * Threshold-based counterpart of traceLine, with the same stop rules and ordering. When
     * includeExtra is set, it also widens the band and adds neighbour regions from
     * collectNeighbors. On a miss it retries once with a much wider quad before giving up.
     */
    protected static List<RegionGroup> extendChain(RegionGroup seed, ByteBitmap img, Decoder dec, int thresh, boolean reverse, float minGap, float maxGap, boolean includeExtra, Dictionary<Integer, Integer> seen, int maxCount, float tolerance, TerminationCheck check)
    {
        List<RegionGroup> lines = new ArrayList<RegionGroup>();
        for (RegionGroup cur = seed; null != cur; )
        {
            check.checkTerminated(true);
            float margin = 10.0F;
            float halfWidth = includeExtra
                ? LineGeometry.clamp(cur.extent * 2.4F, 5.0F, 40.0F)
                : LineGeometry.clamp(cur.extent * 1.5F, 2.0F, 15.0F);
            float gapVal = lines.size() <= 0 ? minGap : maxGap;
            float span = cur.extent * gapVal + cur.spacing;
            float diagY = MathUtils.max(cur.extent * 1.5F, 2.5F);
            float startY;
            float endY;
            if (reverse)
            {
                startY = -diagY;
                endY = MathUtils.max(span, cur.spacing + gapVal);
            }
            else
            {
                endY = -diagY;
                startY = MathUtils.max(span, cur.spacing + gapVal);
            }
            Quad searchQuad = ScanLineBuilder.createAdjustedLine(cur, reverse, lines, halfWidth, startY, endY, margin, 0.8F, 3);
            List searchSpec = LineGeometry.sampleLines(searchQuad, 1);
            check.checkTerminated(true);
            List<Region> regs = ChordScanner.scanWithMode(img, searchSpec, dec, thresh, check);
            if (includeExtra)
            {
                check.checkTerminated(true);
                // Neighbour regions reuse this step's startY, endY and margin, so they cover the
                // same reach as the main search.
                List<Region> extra = collectNeighbors(seed, lines, img, cur, reverse, thresh, dec, 0.5F, 10.0F, 40.0F, startY, endY, margin, check);
                if (0 < extra.size())
                {
                    // Only what removeConflicts returns from the neighbour set, checked against
                    // regs with 2.1, is merged in; regs itself is extended in place.
                    List<Region> noise = CandidateFilter.removeConflicts(regs, extra, 2.1F);
                    regs.addAll(noise);
                }
            }
            List<Region> sorted = RegionSorter.sortAlongAxis(regs, searchQuad);
            check.checkTerminated(true);
            RegionGroup found = finalizeEdge(cur, img, dec, reverse, sorted, margin, includeExtra, tolerance, check);
            if (null == found)
            {
                // Without includeExtra a miss ends the chain at once; with it, one wider retry is
                // made.
                if (!includeExtra) break;
                check.checkTerminated(true);
                // Fallback band: extent 2 gives clamp(16, 10, 40) = 16, against the regular broad
                // width of clamp(4.8, 5, 40) = 5. The adjusted-line call also passes 2 instead of
                // 3 as its last argument.
                float extraHalf = LineGeometry.clamp(cur.extent * 8.0F, 10.0F, 40.0F);
                Quad fallbackQuad = ScanLineBuilder.createAdjustedLine(cur, reverse, lines, extraHalf, startY, endY, margin, 0.8F, 2);
                List fallbackSpec = LineGeometry.sampleLines(fallbackQuad, 1);
                check.checkTerminated(true);
                List<Region> fallbackRegs = ChordScanner.scanWithMode(img, fallbackSpec, dec, thresh, check);
                List<Region> fallbackSorted = RegionSorter.sortAlongAxis(fallbackRegs, fallbackQuad);
                check.checkTerminated(true);
                found = finalizeEdge(cur, img, dec, reverse, fallbackSorted, margin, includeExtra, tolerance, check);
                if (null == found) break;
            }
            if (reverse)
                lines.add(found);
            else
                lines.add(0, found);
            cur = found;
            if (null != seen && seen.containsKey(cur.pass)) break;
            if (0 < maxCount && maxCount <= lines.size()) break;
            if (RegionFilter.isSpacingValid(10, lines)) break;
        }
        return lines;
    }

    /**
     * Scans an extra band next to cur only when cur's leading edge is no more slanted than the
     * chain allows; otherwise it returns an empty list. The reference is the largest edge angle
     * over the seed's two edges and both edges of every chain group.
     */
    protected static List<Region> collectNeighbors(RegionGroup seed, List<RegionGroup> chain, ByteBitmap img, RegionGroup cur, boolean reverse, int thresh, Decoder dec, float tolA, float tolB, float tolC, float dx, float dy, float width, TerminationCheck check)
    {
        ArrayList<Region> neighbors = new ArrayList<Region>();
        double maxAngle = MathUtils.maxDouble(edgeAngle(seed, seed.leftEdge), edgeAngle(seed, seed.rightEdge));
        for (int i = 0; i < chain.size(); i++)
        {
            RegionGroup item = chain.get(i);
            double a = edgeAngle(item, item.leftEdge);
            maxAngle = MathUtils.maxDouble(maxAngle, a);
            a = edgeAngle(item, item.rightEdge);
            maxAngle = MathUtils.maxDouble(maxAngle, a);
        }
        double curAngle;
        // The leading edge is the right one when reverse is set and the left one otherwise.
        if (reverse)
            curAngle = edgeAngle(cur, cur.rightEdge);
        else
            curAngle = edgeAngle(cur, cur.leftEdge);
        // Skips when cur's angle exceeds tolA times the largest angle, or exceeds tolB outright.
        // As extendChain calls it, cur is the seed or a chain member, so the ratio is at most 1.
        if (tolA < curAngle / maxAngle || tolB < curAngle) return neighbors;
        // With tolC 40, as extendChain passes, and curAngle 1.5: max(38.5, 20) / 2 + 0.9 = 20.15;
        // the 20 floor keeps the half-width at 10.9 or more.
        float lineHalf = MathUtils.max(tolC - (float)curAngle, 20.0F) / 2.0F
                         + 0.9F;
        Quad adjQuad = ScanLineBuilder.createLine(cur, reverse, lineHalf, dx, dy, width);
        List specs = LineGeometry.sampleLines(adjQuad, 1);
        check.checkTerminated(true);
        List<Region> scanned = ChordScanner.scanWithMode(img, specs, dec, thresh, check);
        check.checkTerminated(true);
        return scanned;
    }

    /**
     * Angle between the edge and the group's scan lines, about pi/2 for an upright group whatever
     * the scan direction (measured from the image's x axis, a turned symbol's rows look sheared).
     */
    private static double edgeAngle(RegionGroup group, Chord edge)
    {
        // The first region's scan line is the reference, so the group must hold at least one
        // region.
        Region r = group.regions.get(0);
        return PlaneGeometry.absAngleBetween(new Line(r.startPoint, r.endPoint).getAngle(), new Line(edge.start, edge.end).getAngle());
    }

    /**
     * Turns sorted candidate regions beyond prev into the next group by filtering on an edge
     * window, filtering around prev and grouping. When broad is set, a second grouping with wide
     * settings is merged in and de-duplicated. Returns null when no group survives.
     */
    protected static RegionGroup finalizeEdge(RegionGroup prev, ByteBitmap img, Decoder dec, boolean reverse, List<Region> regions, float spacing, boolean broad, float tolerance, TerminationCheck check)
    {
        // The lower factor of 0.7 makes this window looser than the one in refineCandidate.
        List<Region> filtered = RegionFilter.filterByEdgeWindow(regions, prev.spacing / prev.extent, prev.spacing, 0.7F, 1.3F, 3.0F, MathUtils.max(prev.extent * 3.0F, 15.0F));
        float stepScale = 0.25F;
        float diagHalf = MathUtils.max(prev.extent * stepScale, 0.5F);
        List<Region> narrowed = ScanLineBuilder.filterCandidates(prev, filtered, reverse, diagHalf, MathUtils.max(prev.extent * 1.5F, 3.0F), spacing);
        List<RegionGroup> chosen = null;
        if (broad)
        {
            new RegionGrouper.DefaultSettings();
        }
        else
        {
            new RegionGrouper.TightSettings();
        }
        check.checkTerminated(true);
        // Grouping here always uses default settings; broad mode only adds the wide-settings pass
        // below.
        List<RegionGroup> baseGroups = RegionGrouper.buildGroups(narrowed, new RegionGrouper.DefaultSettings(), check);
        chosen = RegionFilter.filterByMinPoints(baseGroups, new RegionFilter.FilterOptions());
        if (broad)
        {
            check.checkTerminated(true);
            List<RegionGroup> additional = RegionGrouper.buildGroups(narrowed, new RegionGrouper.WideSettings(), check);
            additional = RegionFilter.filterByMinPoints(additional, new RegionFilter.FilterOptions());
            chosen.addAll(additional);
            // Duplicates from the two groupings are removed after merging.
            chosen = RegionFilter.removeDuplicates(chosen);
        }
        check.checkTerminated(true);
        LineAligner.processRows(chosen, img, 0, check);
        if (chosen.size() <= 0) return null;
        check.checkTerminated(true);
        // Unlike refineCandidate, reverse is passed for both direction flags and the caller's
        // tolerance is used.
        return ScanLineBuilder.findNextSegment(prev, img, narrowed, chosen, reverse, reverse, diagHalf, spacing, tolerance);
    }

    /**
     * Holds everything a parallel decode needs; subclasses implement execute for each work item.
     */
    protected abstract static class DecodeTaskBase implements WorkAction
    {
        protected LineDecoderBase owner;
        protected List<RegionGroup> lines;
        protected ByteBitmap image;
        protected BaseDecodeType type;
        protected DecodeOptions options;
        protected ScanOptions settings;

        public DecodeTaskBase(LineDecoderBase owner, List<RegionGroup> lines, ByteBitmap img, BaseDecodeType type, DecodeOptions options, ScanOptions settings)
        {
            // Each task works on its own copy of the owner decoder, so per-decode state is not
            // shared with the owner or with other tasks. The lines list is copied too, while
            // image, type, options and settings are shared references.
            this.owner = (LineDecoderBase)owner.copy();
            this.lines = new ArrayList<RegionGroup>();
            this.lines.addAll(lines);
            this.image = img;
            this.type = type;
            this.options = options;
            this.settings = settings;
        }

        /**
         * The number of work items collect schedules, one per line.
         */
        protected int lineCount()
        {
            return this.lines.size();
        }

        @Override
        public abstract void execute(WorkItem item);
    }

    protected abstract static class ParallelDecodeTask extends DecodeTaskBase
    {
        public List<RecognizedBarcode> collected = new ArrayList<RecognizedBarcode>();

        public ParallelDecodeTask(LineDecoderBase owner, List<RegionGroup> lines, ByteBitmap img, BaseDecodeType type, DecodeOptions options, ScanOptions settings)
        {
            super(owner, lines, img, type, options, settings);
        }

        public List<RecognizedBarcode> collect()
        {
            // A fresh list per call, so a list returned earlier is not altered by a later run;
            // with no lines, no parallel work is scheduled.
            this.collected = new ArrayList<RecognizedBarcode>();
            if (0 >= this.lines.size()) return this.collected;
            int count = this.lineCount();
            // Runs this task over count work items on the shared executor instance; the returned
            // list is whatever collected holds after the run.
            ParallelExecutor.instance.runParallel(count, this);
            return this.collected;
        }
    }

    /**
     * Adapts a ParallelDecodeTask to ChunkAction: invoke ignores its context, runs the task's
     * collect and keeps the list in results.
     */
    protected static class ResultCollector implements ChunkAction
    {
        protected ParallelDecodeTask task;
        public List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();

        public ResultCollector(ParallelDecodeTask task)
        {
            this.task = task;
        }

        @Override
        public void invoke(WorkContext context)
        {
            this.results = this.task.collect();
        }
    }
}
