package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.LongUtil;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

/**
 * Pairs finder segments into DataBar omni-directional and stacked symbols. Segments with index
 * 0..9 come from the left table and 10 and above from the secondary table, so each candidate pair
 * takes one of each kind.
 */
class Databar14Processor extends LinearBarcodeProcessor {
    /** Getter for the decoding tables */
    protected DataBarOmniTable getDecodeTables() {
        return DataBarOmniTable.INSTANCE;
    }


    @Override
    public List<Region> scanColumns(List<BitMatrixUtil.Run> runs) {
        return scanOmniAndStacked(runs);
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> phase2Candidates, ByteBitmap bitmap, BaseDecodeType hints, DecodeOptions barcodeProcessOptions, ScanOptions scanImageOptions) {
        List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();

        // scanAction 0 matches neither case in scanBackward, so segment extension must not run
        // until findCandidates sets it to 1 or 2.
        this.scanAction = 0;
        RecognizedBarcode newBarcode = null;

        barcodeProcessOptions.analysisSettings.checkTerminated(true);

        List<RegionGroup> groups = buildCandidates(phase2Candidates, bitmap, this, scanImageOptions, barcodeProcessOptions.analysisSettings);

        List<RecognizedBarcode> candidates2 = new ArrayList<RecognizedBarcode>();

        barcodeProcessOptions.analysisSettings.checkTerminated(true);

        // find candidates (pairs of segments)
        List<SegmentCandidate> phaseCandidates = new ScanTask(this, groups, bitmap, hints, barcodeProcessOptions, scanImageOptions).runScan();

        barcodeProcessOptions.analysisSettings.checkTerminated(true);

        boolean searchStacked = true;
        boolean searchOmni = true;

        for (int i = 0; i < phaseCandidates.size(); i++) {
            barcodeProcessOptions.analysisSettings.checkTerminated(true);

            SegmentCandidate s0 = phaseCandidates.get(i);

            // A pair needs one segment below 10 and one at 10 or above. Keeping s0 in the low
            // range visits each mixed pair once, in that order.
            if (9 >= s0.index) {
                // s0 has an index of 0..9, so pair it with every other candidate of index 10 or above
                for (int j = 0; j < phaseCandidates.size(); j++) {
                    SegmentCandidate s1 = phaseCandidates.get(j);
                    // The s0 != s1 test is redundant given the index ranges, but it keeps a
                    // segment from pairing with itself.
                    if (s1.index >= 10 && s0 != s1) {
                        newBarcode = null;

                        // Both builders are tried on the same pair, so one pair can add an omni
                        // result and a stacked result.
                        if (searchOmni) {
                            newBarcode = buildOmniDirectional(s0, s1, DecodeType.DATABAR_OMNI_DIRECTIONAL);
                            if (null != newBarcode) {
                                results.add(newBarcode);
                            }
                        }

                        if (searchStacked) {
                            newBarcode = buildStackedOmniDirectional(s0, s1, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
                            if (null != newBarcode) {
                                results.add(newBarcode);
                            }
                        }
                    }
                }
            }
        }

        // The builders only tell omni from stacked. This picks the exact variant from the types
        // the caller asked for.
        markDecodeTypes(results, hints);

        barcodeProcessOptions.analysisSettings.checkTerminated(true);

        return results;
    }


    protected void markDecodeTypes(List<RecognizedBarcode> results, BaseDecodeType requestedTypes) {
        for (int i = 0; i < results.size(); i++) {
            RecognizedBarcode bc = results.get(i);
            // A stacked result takes the stacked omni type if it was requested, otherwise plain
            // stacked. If neither was requested, the type set by the builder stays.
            if (bc.type.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED)) {
                if (requestedTypes.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
                    bc.type = DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL;
                }
                else if (requestedTypes.containsAny(DecodeType.DATABAR_STACKED)) {
                    bc.type = DecodeType.DATABAR_STACKED;
                }
            }
            else {
                if (requestedTypes.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL)) {
                    bc.type = DecodeType.DATABAR_OMNI_DIRECTIONAL;
                }
                else if (requestedTypes.containsAny(DecodeType.DATABAR_TRUNCATED)) {
                    bc.type = DecodeType.DATABAR_TRUNCATED;
                }
            }
        }
    }


    @Override
    protected List<SegmentCandidate> findCandidates(RegionGroup group, ByteBitmap bitmap, TerminationCheck progress) {
        List<SegmentCandidate> candidates = new ArrayList<SegmentCandidate>();
        // scanBackward compares each region's pass with segmentIndex, so this must be set before
        // decodeSegment calls back into it.
        segmentIndex = group.pass;
        scanAction = 1;

        // Decodes the right part first, with scanAction 1 (extend backward). If that fails, the
        // left part is never tried.
        RegionGroup rightPart = decodeSegment(group, bitmap, this, false, getDecodeTables().getScale(), progress);

        if (null == rightPart) {
            return candidates;
        }

        scanAction = 2;
        RegionGroup leftPart = decodeSegment(group, bitmap, this, true, getDecodeTables().getScale(), progress);

        if (null == leftPart) {
            return candidates;
        }

        // Only a group where both halves decode becomes a candidate, so the returned list holds
        // zero or one entries.
        candidates.add(new SegmentCandidate(group, rightPart, leftPart));
        return candidates;
    }


    /**
     * Determine whether two given segments form an omni-directional barcode and if yes, decode it.
     *
     * @param s0 Any segment with index in the range [0..9]
     * @param s1 Any segment with index 10 or above
     * @param decodeType Barcode type of the result
     * @return A RecognizedBarcode object or null if not found
     */
    protected RecognizedBarcode buildOmniDirectional(SegmentCandidate s0, SegmentCandidate s1, SingleDecodeType decodeType) {
        // *** run tests on the input segments to quickly eliminate rejects ***
        // compare segment widths
        if (0.5 < MathUtils.abs(s0.score - s1.score) / MathUtils.min(s0.score, s1.score)) {
            // Rejects when the widths differ by more than half of the smaller one. Example: scores
            // 10 and 16 give 6/10 = 0.6, which is rejected.
            return null;
        }

        // w is the mean segment score. len = 10w caps how far s1's center may sit from s0's left
        // line.
        float w = (s0.score + s1.score) / 2.0f;
        float len = 10f * w;
        if (len < PlaneGeometry.absProjectedDistance(s1.center, s0.leftLine)) {
            return null;
        }

        // compare compound (= sum of 2 symbols) data characters width
        float width = 46f * w;
        float width1 = (float) PlaneGeometry.distance(s0.center, s1.center);
        if (0.3 < MathUtils.abs(width - width1) / width) {
            return null;
        }

        //  test segment angles
        if (PlaneGeometry.absAngleAtVertex(new IntPoint(0, 0), s0.topCorner, s1.topCorner) < Math.PI*2/3) {
            return null;
        }

        // test F = (cW + cX + cY + cZ) % 79 against the segment indices
        if (!isValidPair(s0, s1)) {
            return null;
        }

        // align the left edges of both segments to get the location
        return createResult(s0, s1, LineGeometry.alignLines(s0.leftEdge, s1.leftEdge), decodeType);
    }


    /**
     * Determine whether two given segments form an omni-directional stacked barcode and if yes, decode it.
     *
     * @param s0 Any segment with index in the range [0..9]
     * @param s1 Any segment with index 10 or above
     * @param decodeType Barcode type of the result
     * @return A RecognizedBarcode object or null if not found
     */
    protected RecognizedBarcode buildStackedOmniDirectional(SegmentCandidate s0, SegmentCandidate s1, SingleDecodeType decodeType) {
        // *** run tests on the input segments to quickly eliminate rejects ***
        // compare segment widths
        if (0.5 < MathUtils.abs(s0.score - s1.score) / MathUtils.min(s0.score, s1.score)) {
            return null;
        }

        float w = (s0.score + s1.score) / 2.0f;
        float len = 10f * w;

        // The stacked test measures against s0's right line instead of the left one.
        if (len < PlaneGeometry.absProjectedDistance(s1.center, s0.rightLine)) {
            return null;
        }

        // compare compound (= sum of 2 symbols) data characters width
        float width = 35f * w;
        float width1 = (float) PlaneGeometry.distance(s0.center, s1.center);
        if (1.0 < MathUtils.abs(width - width1) / width) {
            return null;
        }

        // check segment angles
        if (PlaneGeometry.absAngleAtVertex(new IntPoint(0, 0), s0.topCorner, s1.topCorner) < 2 * Math.PI / 3) {
            return null;
        }

        // check F = (cW + cX + cY + cZ) % 79
        if (!isValidPair(s0, s1)) {
            return null;
        }

        // fit lines through the outer edges of both rows (s1 is read reversed), and align them
        List<IntPoint> points = new ArrayList<IntPoint>();
        points.add(s0.leftEdge.start);
        points.add(s0.leftEdge.end);
        points.add(s1.rightEdge.start);
        points.add(s1.rightEdge.end);
        Chord L0 = LineGeometry.fitLine(points);

        List<IntPoint> points1 = new ArrayList<IntPoint>();
        points1.add(s0.rightEdge.start);
        points1.add(s0.rightEdge.end);
        points1.add(s1.leftEdge.start);
        points1.add(s1.leftEdge.end);
        Chord L1 = LineGeometry.fitLine(points1);

        Quad location = LineGeometry.alignLines(L0, L1);

        return createResult(s0, s1, location, decodeType);
    }


    /**
     * Create a common output from an omni-directional or omni-directional stacked symbol.
     *
     * @param s0 - First segment
     * @param s1 - Second segment
     * @param L0 - Location of the symbol
     * @param decodeType - Barcode type (omni or stacked omni)
     */
    protected RecognizedBarcode createResult(SegmentCandidate s0, SegmentCandidate s1, Quad L0, SingleDecodeType decodeType) {
        // compute the check values
        int cW = computeChecksum(s0.leftWeights);
        int cX = computeChecksum(s0.rightWeights);
        int cY = computeChecksum(s1.leftWeights);
        int cZ = computeChecksum(s1.rightWeights);

        // -1 means a character's widths matched no table row. Every one of the four characters
        // must decode.
        if ((cW == -1) || (cX == -1) || (cY == -1) || (cZ == -1)) {
            return null;
        }

        // compute the decimal value
        // 4537077 * (1597 * cW + cX) + (1597 * cY + cZ)
        long value = (4537077L * (long) ((cW * 1597) + cX) + (long) ((cY * 1597) + cZ));
        // Padded to 13 digits so the text keeps a fixed width whatever the size of the value.
        String dataChars = StringUtil.padLeft(LongUtil.toDecimal(value), 13, '0');

        // compute the check digit
        String checksum = "";
        // A check digit is produced only when the decoder and its result are not null. Otherwise
        // the checksum is left as "".
        Checksum checksumDecoder = new ChecksumFactory().createDecoder(DecodeType.DATABAR_OMNI_DIRECTIONAL, dataChars);
        if (checksumDecoder != null) {
            String temp = checksumDecoder.calculate();
            if (temp != null) {
                checksum = temp;
            }
        }

        RecognizedBarcode result = new RecognizedBarcode();
        result.type = decodeType;
        result.symbols = new Integer[]{cW, cX, cY, cZ};
        result.checksum = checksum;

        result.text = StringUtil.concat(new String[]{"(01)", dataChars});
        // Covers the "(01)" prefix the text gets, so the check length counts those characters.
        result.checksumLevel = 3;
        result.location = L0;
        result.rotationAngle = DecodeUtils.computeAngle(L0);
        result.averageQuality = (s0.scaleX + s1.scaleX) / 2.0f;
        // minQuality takes the smaller of the two scaleX values, while averageQuality takes their
        // mean.
        result.minQuality = MathUtils.min(s0.scaleX, s1.scaleX);
        result.moduleSize = s0.score;

        return result;
    }


    @Override
    protected int computeChecksum(Byte[] weights) {
        // 1. Sum up the odd element widths
        int n1 = 0;
        // Elements at even positions (1st, 3rd, ...) are odd elements and the rest are even ones.
        // weights.length / 2 assumes an even length; an odd length would overflow o1.
        int[] o1 = new int[weights.length / 2];
        for (int i = 0; i < weights.length; i += 2) {
            // & 0xFF reads each byte as unsigned, 0..255.
            n1 += weights[i] & 0xFF;
            o1[i / 2] = weights[i] & 0xFF;
        }
        // 2. Sum up the even element widths
        int n2 = 0;
        int[] o2 = new int[weights.length / 2];
        for (int i = 1; i < weights.length; i += 2) {
            n2 += weights[i] & 0xFF;
            o2[i / 2] = weights[i] & 0xFF;
        }

        // 3. Look up the row matching the total and the odd and even sums
        BitmapRowProcessor.SymbolCache expectedRow = getDecodeTables().cache;

        BitmapRowProcessor.SymbolPattern patt = expectedRow.find(n1 + n2, n1, n2);
        if (patt == null) {
            return -1;
        }

        // The total width decides which group has its combinations counted with the flag set. At
        // total 16 it is the odd group, otherwise the even group.
        boolean inFinderSubpattern = (n1 + n2) == 16;

        int g1Value = 0;
        int g2Value = 0;
        // 4. Value of the odd elements
        int leftGroup = ChecksumHelper.countCombinations(o1, patt.leftOffset, inFinderSubpattern);
        g1Value = leftGroup;

        // 5. Value of the even elements
        int rightGroup = ChecksumHelper.countCombinations(o2, patt.rightOffset, !inFinderSubpattern);
        g2Value = rightGroup;

        // 6. Combine both values within the row
        return patt.matchScore(g1Value, g2Value);
    }


    /**
     * Determine whether a given pair of symbols conforms to the (F1|F2) symbol
     * rule regarding left segment and right segment symbol correspondence.
     *
     * @param s0 First segment to test
     * @param s1 Second segment to test
     * @return true if valid, false if not
     */
    protected boolean isValidPair(SegmentCandidate s0, SegmentCandidate s1) {
        int cW = ChecksumHelper.weightedChecksum(s0.leftWeights, getDecodeTables().bitmap, 1);
        int cX = ChecksumHelper.weightedChecksum(s0.rightWeights, getDecodeTables().bitmap, 2);
        int cY = ChecksumHelper.weightedChecksum(s1.leftWeights, getDecodeTables().bitmap, 3);
        int cZ = ChecksumHelper.weightedChecksum(s1.rightWeights, getDecodeTables().bitmap, 4);

        // F is a residue mod 79. Steps at 8 and 72 skip two values, so the result runs 0..80.
        // Example: a sum of 85 gives 6, and 6 stays below 8.
        int F = (cW + cX + cY + cZ) % 79;
        if (F >= 8) {
            F++;
        }
        if (F >= 72) {
            F++;
        }

        // split F into the expected left and right segment indices
        int L = F / 9;
        int R = F % 9;

        // Taking % 10 removes the +10 marker so both indices can be compared on the 0..9 scale.
        int x0 = s0.index % 10;
        int x1 = s1.index % 10;

        return (x0 == L && x1 == R);
    }


    /**
     * Extend the forward region of the current segment index in the direction
     * given by the scan action.
     *
     * @param runs List of runs
     * @return List holding the extended region, or an empty list
     */
    @Override
    protected List<Region> scanBackward(List<BitMatrixUtil.Run> runs) {
        List<Region> resultList = new ArrayList<Region>();

        List<Region> forwardRegions = scanForward(runs);

        Region newRegion = null;
        Region focusSetter = null;

        for (int i = 0; i < forwardRegions.size(); i++) {
            // Only regions from the pass under decoding are extended. The loop ends at the first
            // one that extends.
            if (forwardRegions.get(i).pass == segmentIndex) {
                focusSetter = forwardRegions.get(i);
                switch (scanAction) {
                    case 1:
                        newRegion = extendBackward(getDecodeTables().decodeType, runs, focusSetter, 8, 16, false, 5, 15, 0.3f);
                        break;

                    case 2:
                        newRegion = extendForward(getDecodeTables().decodeType, runs, focusSetter, 8, 15, true, 5, 15, 0.3f);
                        break;

                    default:
                        // This throws for scanAction 0, the value decode sets, whenever a region
                        // of the current pass is found.
                        throw new ArgumentException("Unknown scanAction in Databar14Processor.ScanDataSegments");
                }
            }
            if (null != newRegion) {
                break;
            }
        }

        if (null != newRegion) {
            resultList.add(newRegion);
        }

        return resultList;
    }


    @Override
    protected List<Region> scanForward(List<BitMatrixUtil.Run> runs) {
        List<Region> resultList = PatternDecoder.findPatterns(runs, getDecodeTables().context.profile, 0, getDecodeTables().getMinRatio(), getDecodeTables().getMaxRatio(), 0.0f);
        for (int i = 0; i < resultList.size(); i++) {
            Region r = resultList.get(i);
            // A region that starts on a run of color 0 is moved to the upper index range.
            if ((runs.get(r.index).color & 0xFF) <= 0) {
                r.pass += 10;
            }
        }
        return resultList;
    }


    protected List<Region> scanOmniAndStacked(List<BitMatrixUtil.Run> runs) {
        // find the patterns of both tables; the second ones are marked by pass + 10
        List<Region> resultList = PatternDecoder.findPatterns(runs, getDecodeTables().context.profile, 2, getDecodeTables().getMinRatio(), getDecodeTables().getMaxRatio(), 0.0f);
        List<Region> resultList1 = PatternDecoder.findPatterns(runs, getDecodeTables().secondaryTable.profile, 1, getDecodeTables().getMinRatio(), getDecodeTables().getMaxRatio(), 0.0f);

        // swap points
        for (int i = 0; i < resultList1.size(); i++) {
            Region r = resultList1.get(i);
            IntPoint p = r.startPoint.copy();
            r.endPoint.copyTo(r.startPoint);
            p.copyTo(r.endPoint);
            r.pass += 10;
        }

        List<Region> all = new ArrayList<Region>(resultList.size() + resultList1.size());
        all.addAll(resultList);
        all.addAll(resultList1);
        return all;
    }


    @Override
    protected SingleDecodeType computeDecodeType() {
        return getDecodeTables().decodeType;
    }


    /// <summary>Test whether a given type is a supported symbology</summary>
    /// <param name="requestedType">Requested barcode types</param>
    /// <returns>True if the requested types contain a DataBar omni-directional, truncated or stacked type</returns>
    @Override
    public boolean supports(BaseDecodeType requestedType) {
        return requestedType.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED);
    }


    @Override
    protected List<SymbolDecoder> createDecoders(BaseDecodeType decodeType) {
        return new ArrayList<SymbolDecoder>();
    }

    @Override
    public Decoder copy() {
        // Returns a copy made by the copy constructor.
        return new Databar14Processor(this);
    }

    public Databar14Processor(DecodeOptions barcodeProcessOptions, ScanOptions scanImageOptions) {
        super(barcodeProcessOptions, scanImageOptions);
    }

    public Databar14Processor(Databar14Processor source) {
        super(source);
    }
}
