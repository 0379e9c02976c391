/*
 * Recognizes expanded and stacked-expanded linear symbols. It finds finder patterns in row runs
 * and decodes the characters on either side of each finder into a pair candidate. It then chains
 * pairs into a complete symbol. decodeCandidates drives the flow: a ScanTask yields the pairs,
 * odd-index pairs also get flipped copies, and each pair of index 1 seeds a SearchState whose
 * column count and checksum come from its left character. extendSequence backtracks over pairs in
 * the same row or an adjacent stacked row until enough pairs are chained and isValidSequence
 * agrees. findCandidates must set the shared scanAction and segmentIndex fields before
 * scanBackward reads them.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

/**
 * Every table lookup (patterns, sequences, checksum weights, ratio bounds) goes through
 * getTableSet(), which returns a shared instance and can be overridden to supply another table
 * set.
 */
class DatabarExpandedProcessor extends LinearBarcodeProcessor {
    protected Databar14ExpandedTables getTableSet() {
        return Databar14ExpandedTables.INSTANCE;
    }

    /**
     * Finds finders of both orientations in one pass; see collectAllSegments.
     */
    @Override
    public List<Region> scanColumns(List<BitMatrixUtil.Run> runs) {
        return collectAllSegments(runs);
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> candidates, ByteBitmap bitmap, BaseDecodeType baseType, DecodeOptions options, ScanOptions scanOptions) {
        List<RecognizedBarcode> barcodes = new ArrayList<RecognizedBarcode>();
        // Resets the scan direction. findCandidates sets it to 1 or 2 before each character scan,
        // and scanBackward throws on any other value.
        scanAction = 0;
        options.analysisSettings.checkTerminated(true);
        // Groups the raw regions into start candidates. Termination is polled between each costly
        // stage.
        List<RegionGroup> groups = buildCandidates(candidates, bitmap, this, scanOptions, options.analysisSettings);
        new ArrayList<SegmentCandidate>();
        options.analysisSettings.checkTerminated(true);
        ScanTask scanTask = new ScanTask(this, groups, bitmap, baseType, options, scanOptions);
        List<SegmentCandidate> pairs = scanTask.runScan();
        options.analysisSettings.checkTerminated(true);
        // Only odd-index pairs are copied and flipped, so this list holds even indices with
        // swapped weights. The originals in pairs keep their values because flipPair edits the new
        // copies.
        List<SegmentCandidate> flippedPairs = copyPairs(pairs, true, options.analysisSettings);
        List<SegmentCandidate> allPairs = new ArrayList<SegmentCandidate>();
        allPairs.addAll(pairs);
        allPairs.addAll(flippedPairs);
        options.analysisSettings.checkTerminated(true);
        // Every chain must open with a pair of index 1. getPairsAtIndex returns them in descending
        // scaleX order, so wider candidates are tried first.
        List<SegmentCandidate> startPairs = getPairsAtIndex(1, pairs);
        for (int i = 0; i < startPairs.size(); ++i) {
            options.analysisSettings.checkTerminated(true);
            DatabarExpandedProcessor.SearchState state = toSequence(startPairs.get(i));
            if (null == state)
                continue;
            // The first search uses only the pairs as scanned. A failed search leaves state
            // holding just its start pair again, since extendSequence removes each pair it adds,
            // so the retry below starts from the same point.
            boolean completed = extendSequence(state, pairs, true, options.analysisSettings);
            // The retry, which also admits flipped copies, is attempted only for symbols needing
            // at most four pairs.
            if (!completed && state.pairsNeeded <= 4)
                completed = extendSequence(state, allPairs, true, options.analysisSettings);
            if (completed) {
                // createResult can still return null when a character's widths match no pattern.
                RecognizedBarcode barcode = createResult(state);
                if (null != barcode)
                    barcodes.add(barcode);
            }
        }
        options.analysisSettings.checkTerminated(true);
        return barcodes;
    }

    /**
     * Decodes the characters left and right of one finder. Without a left character it returns an
     * empty list; a missing right character is still passed on as null.
     */
    @Override
    protected List<SegmentCandidate> findCandidates(RegionGroup startPair, ByteBitmap image, TerminationCheck termCheck) {
        List<SegmentCandidate> result = new ArrayList<SegmentCandidate>();
        // scanBackward uses segmentIndex to keep only finders from this pass and scanAction to
        // pick the direction, so both must be set before each decodeSegment call.
        segmentIndex = startPair.pass;
        scanAction = 1;
        RegionGroup leftPair = decodeSegment(startPair, image, this, false, getTableSet().getScale(), termCheck);
        if (null == leftPair)
            return result;
        scanAction = 2;
        RegionGroup rightPair = decodeSegment(startPair, image, this, true, getTableSet().getScale(), termCheck);
        SegmentCandidate candidate = new SegmentCandidate(startPair, leftPair, rightPair);
        result.add(candidate);
        return result;
    }

    protected DatabarExpandedProcessor.SearchState toSequence(SegmentCandidate startPair) {
        // Only a pair of index 1 can seed a chain, and it needs its rightSegment because its left
        // weights supply the column count and checksum.
        if (1 != startPair.index)
            return null;
        if (null == startPair.rightSegment)
            return null;
        int codeSum;
        int leftCheck;
        int segmentTotal;
        // The value packs two numbers in base 211. For 1270, the remainder 4 becomes the expected
        // checksum and the quotient 6 gives 10 columns and 5 pairs needed; 7 columns would round
        // up to 4 pairs.
        leftCheck = computeChecksum(startPair.leftWeights);
        segmentTotal = leftCheck % 211;
        codeSum = leftCheck / 211;
        int columns = codeSum + 4;
        DatabarExpandedProcessor.SearchState state = new DatabarExpandedProcessor.SearchState();
        state.checksum = segmentTotal;
        state.columns = columns;
        state.pairsNeeded = (columns + 1) / 2;
        state.startRow(startPair);
        // Column counts outside 4 to 22 are rejected. Within range, the count selects the sequence
        // of pair indices the chain must follow.
        if (columns < 4 || 22 < columns)
            return null;
        state.codeTable = getTableSet().getSequence(columns);
        return state;
    }

    /**
     * Depth-first search that appends one pair per level. A same-row match joins the current row,
     * and an adjacent match opens a new row. After a dead end the pair is removed again, so state
     * is exactly restored whenever false is returned.
     */
    protected boolean extendSequence(DatabarExpandedProcessor.SearchState state, List<SegmentCandidate> candidates, boolean useAdjacency, TerminationCheck termCheck) {
        if (state.isComplete())
            return true;
        // isComplete was checked above, so pairs.size() is below pairsNeeded here and names the
        // position in codeTable of the index the next pair must carry.
        List<SegmentCandidate> nextPairs = getPairsAtIndex(state.codeTable[state.pairs.size()], candidates);
        nextPairs = filterCandidates(nextPairs, state.columns, state.codeTable);
        SegmentCandidate lastPair = state.pairs.get(state.pairs.size() - 1);
        DatabarExpandedProcessor.PairRow lastRow = state.rows.get(state.rows.size() - 1);
        for (int i = 0; i < nextPairs.size(); ++i) {
            termCheck.checkTerminated(true);
            SegmentCandidate nextPair = nextPairs.get(i);
            // Adjacency to the previous row is tested only when the pair does not continue the
            // current row and useAdjacency is set.
            boolean inferredTwoPairRow = isSameRow(lastPair, nextPair);
            boolean sameFrame = false;
            if (!inferredTwoPairRow && useAdjacency)
                sameFrame = matchesAnyPair(lastRow, nextPair);
            if (!sameFrame && !inferredTwoPairRow)
                continue;
            if (sameFrame)
                state.startRow(nextPair);
            else
                state.addPair(nextPair);
            if (state.isComplete()) {
                if (isValidSequence(state))
                    return true;
            } else {
                if (extendSequence(state, candidates, useAdjacency, termCheck))
                    return true;
            }
            // Undoes the addPair or startRow above. removeLastPair also drops the row once it is
            // empty.
            state.removeLastPair();
        }
        return false;
    }

    /**
     * Keeps candidates whose index occurs in codeSequence, using the position of its first
     * occurrence. Pairs before the last position need both rightSegment and centerSegment. At the
     * last position any candidate passes when code4Total is odd, and the same rule applies when it
     * is even. With 7 columns the final pair may be partial; with 8 it may not.
     */
    protected List<SegmentCandidate> filterCandidates(List<SegmentCandidate> unfiltered, int code4Total, Integer[] codeSequence) {
        List<SegmentCandidate> filtered = new ArrayList<SegmentCandidate>();
        for (int i = 0; i < unfiltered.size(); ++i) {
            SegmentCandidate pair = unfiltered.get(i);
            int group = NetArray.genericIndexOf(codeSequence, Integer.valueOf(pair.index));
            if (group < 0)
                continue;
            boolean complete = false;
            if (group < codeSequence.length - 1)
                complete = (null != pair.rightSegment && null != pair.centerSegment);
            else
                complete = (0 != code4Total % 2 || (null != pair.rightSegment && null != pair.centerSegment));
            if (complete)
                filtered.add(pair);
        }
        return filtered;
    }

    /**
     * Recomputes the checksum over every character present. A pair's left weights count when
     * rightSegment is set and its right weights when centerSegment is set, each weighted by a
     * table offset from the pair's index and side. The character count must equal state.columns,
     * and the sum modulo 211 must equal the remainder toSequence took from the first character.
     */
    protected boolean isValidSequence(DatabarExpandedProcessor.SearchState state) {
        int checksum = 0;
        int columnCount = 0;
        for (int i = 0; i < state.pairs.size(); ++i) {
            SegmentCandidate pair = state.pairs.get(i);
            if (null != pair.rightSegment) {
                int left4Group = getTableSet().getIndexOffset(pair.index, true);
                checksum += ChecksumHelper.weightedChecksum(pair.leftWeights, getTableSet().bitmap, left4Group);
                columnCount += 1;
            }
            if (null != pair.centerSegment) {
                int centerGroup = getTableSet().getIndexOffset(pair.index, false);
                checksum += ChecksumHelper.weightedChecksum(pair.rightWeights, getTableSet().bitmap, centerGroup);
                columnCount += 1;
            }
        }
        if (columnCount != state.columns)
            return false;
        int segmentTotal = checksum % 211;
        return state.checksum == segmentTotal;
    }

    protected boolean isSameRow(SegmentCandidate pair1, SegmentCandidate pair2) {
        // Scores may differ by at most 30 percent of the smaller. For 2.0 and 2.5, the ratio is
        // 0.5 / 2.0 = 0.25, which passes.
        double maxWidth = 0.3;
        if (maxWidth < MathUtils.abs(pair1.score - pair2.score) / MathUtils.min(pair1.score, pair2.score))
            return false;
        // The mean score is the unit. pair2's center must lie within 10 units of pair1's leftLine,
        // and the two centers within 55 units of each other.
        float modScale = (pair1.score + pair2.score) / 2;
        double maxDelta = modScale * 10;
        double topDelta = PlaneGeometry.absProjectedDistance(pair2.center, pair1.leftLine);
        if (maxDelta < topDelta)
            return false;
        maxDelta = modScale * 55;
        double distance = PlaneGeometry.distance(pair1.center, pair2.center);
        if (maxDelta < (float) distance)
            return false;
        // The top corners, seen from the origin, may differ in direction by at most 45 degrees.
        maxDelta = Math.PI / 4;
        IntPoint origin = new IntPoint(0, 0);
        double cornerAngle = PlaneGeometry.absAngleAtVertex(origin, pair1.topCorner, pair2.topCorner);
        if (maxDelta < cornerAngle)
            return false;
        return true;
    }

    protected boolean matchesAnyPair(DatabarExpandedProcessor.PairRow stackRow, SegmentCandidate nextPair) {
        for (int i = 0; i < stackRow.pairs.size(); ++i)
            if (isAdjacent(stackRow.pairs.get(i), nextPair))
                return true;
        return false;
    }

    /**
     * Looser than isSameRow: scores may differ by up to 50 percent of the smaller, and distances
     * are limited to 30 times the mean score.
     */
    protected boolean isAdjacent(SegmentCandidate stackPair, SegmentCandidate nextPair) {
        double maxWidth = 0.5;
        if (maxWidth < MathUtils.abs(stackPair.score - nextPair.score) / MathUtils.min(stackPair.score, nextPair.score))
            return false;
        float modScale = (stackPair.score + nextPair.score) / 2;
        float maxHeight = modScale * 30;
        // The next center must lie near the stacked pair's right line and near that pair's top or
        // bottom edge.
        double rightGap = PlaneGeometry.absProjectedDistance(nextPair.center, stackPair.rightLine);
        if (maxHeight < rightGap)
            return false;
        Line stackTop = new Line(stackPair.quad.topLeft, stackPair.quad.topRight);
        double topGap = PlaneGeometry.absProjectedDistance(nextPair.center, stackTop);
        Line stackBottom = new Line(stackPair.quad.bottomRight, stackPair.quad.bottomLeft);
        double bottomGap = PlaneGeometry.absProjectedDistance(nextPair.center, stackBottom);
        if (maxHeight < MathUtils.min(topGap, bottomGap))
            return false;
        // The next center must also be farther from the stacked pair's left line than from its own
        // nearer top or bottom edge. A tie is rejected.
        double leftGap = PlaneGeometry.absProjectedDistance(nextPair.center, stackPair.leftLine);
        Line nextTop = new Line(nextPair.quad.topLeft, nextPair.quad.topRight);
        topGap = PlaneGeometry.absProjectedDistance(nextPair.center, nextTop);
        Line nextBottom = new Line(nextPair.quad.bottomRight, nextPair.quad.bottomLeft);
        bottomGap = PlaneGeometry.absProjectedDistance(nextPair.center, nextBottom);
        if (leftGap <= MathUtils.min(topGap, bottomGap))
            return false;
        return true;
    }

    /**
     * Concatenates each character value as 12 binary digits, zero-padded on the left, so 5 becomes
     * 000000000101. The first pair's left character is skipped because toSequence already consumed
     * it as column count and checksum. Returns null if any character's widths match no pattern.
     */
    protected String buildDataString(DatabarExpandedProcessor.SearchState state) {
        DecodedText result = new DecodedText();
        for (int i = 0; i < state.pairs.size(); ++i) {
            SegmentCandidate pair = state.pairs.get(i);
            if (i != 0 && null != pair.rightSegment) {
                int leftCheck = computeChecksum(pair.leftWeights);
                if (-1 == leftCheck)
                    return null;
                String bits = StringUtil.padLeft(ObjectConverter.toTextBase(leftCheck, 2), 12, '0');
                result.append(bits);
            }
            if (null != pair.centerSegment) {
                int rightCheck = computeChecksum(pair.rightWeights);
                if (-1 == rightCheck)
                    return null;
                String bits = StringUtil.padLeft(ObjectConverter.toTextBase(rightCheck, 2), 12, '0');
                result.append(bits);
            }
        }
        return result.toString();
    }

    /**
     * An empty row list throws ArgumentException.
     */
    protected Quad getBoundingQuad(DatabarExpandedProcessor.SearchState state) {
        if (state.rows.size() <= 0)
            throw new ArgumentException("GetQuadProjectedFromDbExpCode: Rows must be one or more");
        DatabarExpandedProcessor.PairRow firstRow = null;
        Quad quad = null;
        // A single row spans from its first pair's left edge to its last pair's right edge.
        if (1 == state.rows.size()) {
            DatabarExpandedProcessor.PairRow row = state.rows.get(0);
            Chord left = row.pairs.get(0).leftEdge;
            Chord right = row.pairs.get((row.pairs.size() - 1)).rightEdge;
            quad = LineGeometry.alignLines(left, right);
        } else {
            DatabarExpandedProcessor.PairRow topRow = state.rows.get(0);
            DatabarExpandedProcessor.PairRow bottomRow = state.rows.get(state.rows.size() - 1);
            Chord topLeft = topRow.pairs.get(0).leftEdge;
            Chord topRight = topRow.pairs.get((topRow.pairs.size() - 1)).rightEdge;
            Quad topQuad = LineGeometry.alignLines(topLeft, topRight);
            Chord bottomLeft = bottomRow.pairs.get(0).leftEdge;
            Chord bottomRight = bottomRow.pairs.get((bottomRow.pairs.size() - 1)).rightEdge;
            IntPoint tr = refineCenter(topQuad.topRight.copy(), bottomLeft, bottomRight).copy();
            IntPoint tl = refineCenter(topQuad.topLeft.copy(), bottomLeft, bottomRight).copy();
            Chord topEdge = PlaneGeometry.supportingChordEndpoints(topQuad.topLeft.copy(), topQuad.topRight.copy(), new IntPoint[]{tl, tr});
            Chord bottomEdge = PlaneGeometry.supportingChordEndpoints(tl.copy(), tr.copy(), new IntPoint[]{topQuad.topLeft, topQuad.topRight});
            quad = new Quad(topEdge.start, topEdge.end, bottomEdge.end, bottomEdge.start);
        }
        return quad;
    }

    /**
     * Maps each char to its UTF-16 code, so the bit string "01" becomes {48, 49}.
     */
    protected Integer[] toCharCodes(String text) {
        Integer[] result = new Integer[text.length()];
        for (int i = 0; i < result.length; ++i)
            result[i] = (int)text.charAt(i);
        return result;
    }

    /**
     * Returns null for a null or empty bit string. Otherwise it decodes the text, locates the quad
     * and fills the result fields.
     */
    protected RecognizedBarcode createResult(DatabarExpandedProcessor.SearchState state) {
        String data = buildDataString(state);
        if (StringUtil.isNullOrEmpty(data))
            return null;
        String text = DatabarExpandedDecoder.decode(data);
        Quad quad = getBoundingQuad(state);
        // minQuality receives the smallest scaleX, averageQuality the mean scaleX, and moduleSize
        // the mean score over all pairs.
        float minWidth = state.pairs.get(0).scaleX;
        float widthSum = 0;
        float scoreSum = 0;
        for (int i = 0; i < state.pairs.size(); ++i) {
            minWidth = MathUtils.min(state.pairs.get(i).scaleX, minWidth);
            widthSum += state.pairs.get(i).scaleX;
            scoreSum += state.pairs.get(i).score;
        }
        float avgWidth = widthSum / state.pairs.size();
        float avgAngle = scoreSum / state.pairs.size();
        RecognizedBarcode result = new RecognizedBarcode();
        result.type = DecodeType.DATABAR_EXPANDED;
        // More than one row reports the stacked type.
        if (1 < state.rows.size())
            result.type = DecodeType.DATABAR_EXPANDED_STACKED;
        try {
            text = Gs1Element.normalizeData(text);
        } catch (RuntimeException e) {
            // keep the text as decoded
        }
        // symbols holds the codes of the binary digit string, not of the decoded text.
        result.symbols = toCharCodes(data);
        result.checksum = "";
        result.text = text;
        result.checksumLevel = 3;
        result.location = quad;
        result.rotationAngle = DecodeUtils.computeAngle(quad);
        result.averageQuality = avgWidth;
        result.minQuality = minWidth;
        result.moduleSize = avgAngle;
        return result;
    }

    /**
     * Returns flipped copies of the pairs. With onlyOdd set, even-index pairs are skipped.
     * Termination is polled for each pair.
     */
    protected List<SegmentCandidate> copyPairs(List<SegmentCandidate> pairs, boolean onlyOdd, TerminationCheck termCheck) {
        List<SegmentCandidate> result = new ArrayList<SegmentCandidate>();
        for (int i = 0; i < pairs.size(); ++i) {
            termCheck.checkTerminated(true);
            if (onlyOdd && !isOdd(pairs.get(i)))
                continue;
            SegmentCandidate copy = new SegmentCandidate(pairs.get(i));
            flipPair(copy);
            result.add(copy);
        }
        return result;
    }

    protected boolean isOdd(SegmentCandidate pair) {
        return 0 != pair.index % 2;
    }

    /**
     * Even indices step down and odd ones step up, so 1 and 2 swap, as do 3 and 4. The two weight
     * arrays are swapped as well.
     */
    protected void flipPair(SegmentCandidate pair) {
        if (0 == pair.index % 2)
            --pair.index;
        else
            ++pair.index;
        Byte[] tempPair = pair.leftWeights;
        pair.leftWeights = pair.rightWeights;
        pair.rightWeights = tempPair;
    }

    /**
     * Sorting ascending by scaleX and then reversing yields descending scaleX. Pairs with equal
     * scaleX end up in the reverse of their input order.
     */
    protected List<SegmentCandidate> getPairsAtIndex(int index, List<SegmentCandidate> pairs) {
        List<SegmentCandidate> result = new ArrayList<SegmentCandidate>();
        for (int i = 0; i < pairs.size(); ++i)
            if (pairs.get(i).index == index)
                result.add(pairs.get(i));
        Collections.sort(result, new DatabarExpandedProcessor.PairComparator());
        Collections.reverse(result);
        return result;
    }

    /**
     * Splits the widths into even and odd positions, read as unsigned bytes from 0 to 255, and
     * sums each half. The cached pattern is found by total, even sum and odd sum; no match gives
     * -1. Otherwise countCombinations ranks each half against the pattern's offset, and matchScore
     * combines the two ranks. Each half array holds length / 2 entries, so the width count is
     * expected to be even.
     */
    @Override
    protected int computeChecksum(Byte[] widths) {
        int[] subWidths;
        int subSum;
        subSum = 0;

        subWidths = new int[widths.length / 2];
        for (int i = 0; i < widths.length; i += 2) {
            subSum += widths[i] & 0xFF;
            subWidths[i / 2] = widths[i] & 0xFF;
        }
        int[] oddWidths = new int[widths.length / 2];
        int oddSum = 0;

        for (int i = 1; i < widths.length; i += 2) {
            oddSum += widths[i] & 0xFF;
            oddWidths[i / 2] = widths[i] & 0xFF;
        }

        BitmapRowProcessor.SymbolPattern allRule = getTableSet().cache.find(oddSum + subSum, subSum, oddSum);
        if (allRule == null) return -1;

        int left = ChecksumHelper.countCombinations(subWidths, allRule.leftOffset, false);
        int right = ChecksumHelper.countCombinations(oddWidths, allRule.rightOffset, true);
        return allRule.matchScore(left, right);
    }

    /**
     * Finds all finder regions and keeps those whose pass equals segmentIndex. It grows each one
     * toward the left character when scanAction is 1 and toward the right when it is 2, and drops
     * regions that cannot be extended. Any other scanAction, including the 0 set by
     * decodeCandidates, throws ArgumentException.
     */
    @Override
    protected List<Region> scanBackward(List<BitMatrixUtil.Run> runs) {
        List<Region> result = new ArrayList<Region>();
        List<Region> startGroups = scanForward(runs);
        for (int i = 0; i < startGroups.size(); ++i) {
            Region start = startGroups.get(i);
            if (start.pass != segmentIndex)
                continue;
            Region expanded = null;
            switch (scanAction) {
                case 1: {
                    expanded = extendBackward(getTableSet().decodeType, runs, start, 8, 17, false, 5, 15, 0.30f);
                    break;
                }
                case 2: {
                    expanded = extendForward(getTableSet().decodeType, runs, start, 8, 17, true, 5, 15, 0.30f);
                    break;
                }
                default: {
                    throw new ArgumentException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
                }
            }
            if (null != expanded)
                result.add(expanded);
        }
        return result;
    }

    /**
     * Gives the same result as collectAllSegments, with even regions listed first.
     */
    @Override
    protected List<Region> scanForward(List<BitMatrixUtil.Run> runs) {
        // Read left to right, an even (reversed) finder starts on a bar and an odd one on a space.
        List<Region> evenRegions = PatternDecoder.findAllPatterns(runs, getTableSet().rightTable.lengthGroups, 1, getTableSet().getMinRatio(), getTableSet().getMaxRatio(), 0.0f);
        List<Region> oddRegions = PatternDecoder.findAllPatterns(runs, getTableSet().leftTable.lengthGroups, 2, getTableSet().getMinRatio(), getTableSet().getMaxRatio(), 0.0f);
        List<Region> allRegions = new ArrayList<Region>(evenRegions.size() + oddRegions.size());
        allRegions.addAll(evenRegions);
        allRegions.addAll(oddRegions);
        return allRegions;
    }

    /**
     * Even finders are matched against rightTable's length groups and odd ones against
     * leftTable's, both within the table set's ratio bounds.
     */
    protected List<Region> collectAllSegments(List<BitMatrixUtil.Run> runs) {
        // Read left to right, an even (reversed) finder starts on a bar and an odd one on a space.
        List<Region> evenRegions = PatternDecoder.findAllPatterns(runs, getTableSet().rightTable.lengthGroups, 1, getTableSet().getMinRatio(), getTableSet().getMaxRatio(), 0.0f);
        List<Region> oddRegions = PatternDecoder.findAllPatterns(runs, getTableSet().leftTable.lengthGroups, 2, getTableSet().getMinRatio(), getTableSet().getMaxRatio(), 0.0f);
        List<Region> allRegions = new ArrayList<Region>(evenRegions.size() + oddRegions.size());
        allRegions.addAll(evenRegions);
        allRegions.addAll(oddRegions);
        return allRegions;
    }

    public DatabarExpandedProcessor(DecodeOptions options, ScanOptions scanOptions) {
        super(options, scanOptions);
    }

    /**
     * Used by copy().
     */
    public DatabarExpandedProcessor(DatabarExpandedProcessor other) {
        super(other);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getTableSet().decodeType;
    }

    /**
     * Accepts any decode type set containing either the expanded type or the stacked-expanded
     * type.
     */
    @Override
    public boolean supports(BaseDecodeType baseDecodeType) {
        return baseDecodeType.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED);
    }

    /**
     * No symbol decoders are created; decoding runs through decodeCandidates.
     */
    @Override
    protected List<SymbolDecoder> createDecoders(BaseDecodeType baseDecodeType) {
        return new ArrayList<SymbolDecoder>();
    }

    @Override
    public Decoder copy() {
        return new DatabarExpandedProcessor(this);
    }

    /**
     * The pairs of one row, in the order the search accepted them.
     */
    protected static class PairRow {
        public List<SegmentCandidate> pairs = new ArrayList<SegmentCandidate>();
    }

    /**
     * The partial chain built by extendSequence. pairs and rows hold the same pairs: pairs in
     * chain order, and rows split where a new stacked row began.
     */
    protected static class SearchState {
        public List<SegmentCandidate> pairs = new ArrayList<SegmentCandidate>();
        public List<DatabarExpandedProcessor.PairRow> rows = new ArrayList<DatabarExpandedProcessor.PairRow>();
        /**
         * checksum is the remainder isValidSequence must reproduce. columns is the character
         * count, pairsNeeded is half of it rounded up, and codeTable lists the index each
         * successive pair must carry.
         */
        public int checksum;
        public int columns;
        public int pairsNeeded;
        public Integer[] codeTable;

        public void addPair(SegmentCandidate pair) {
            pairs.add(pair);
            DatabarExpandedProcessor.PairRow lastRow = rows.get(rows.size() - 1);
            lastRow.pairs.add(pair);
        }

        /**
         * addPair appends to the last row, so startRow must come before the first addPair.
         */
        public void startRow(SegmentCandidate firstPair) {
            rows.add(new DatabarExpandedProcessor.PairRow());
            addPair(firstPair);
        }

        /**
         * Removes the newest pair from both lists and drops its row once that row is empty,
         * undoing startRow as well as addPair.
         */
        public void removeLastPair() {
            pairs.remove(pairs.size() - 1);
            DatabarExpandedProcessor.PairRow lastRow = rows.get(rows.size() - 1);
            lastRow.pairs.remove(lastRow.pairs.size() - 1);
            if (lastRow.pairs.size() <= 0)
                rows.remove(rows.size() - 1);
        }

        public boolean isComplete() {
            return pairsNeeded <= pairs.size();
        }
    }

    /**
     * Orders pairs by ascending scaleX using FloatHelper.compare.
     */
    protected static class PairComparator implements Comparator {
        public int comparePriority(SegmentCandidate object1, SegmentCandidate object2) {
            int result = FloatHelper.compare(object1.scaleX, object2.scaleX);
            return result;
        }

        @Override
        public int compare(Object object1, Object object2) {
            return comparePriority((SegmentCandidate)object1, (SegmentCandidate)object2);
        }
    }
}
