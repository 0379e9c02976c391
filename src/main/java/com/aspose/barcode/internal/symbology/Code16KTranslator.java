/*
 * Decodes Code 16K stacked barcodes from rows that were already scanned. decode checks a
 * seven-value row pattern, where the first and last values must form a valid pair index, and keeps
 * the inner values as the row text. ScanGroup wraps each decoded row and computes its pair index
 * and geometry in its constructor, so that must happen before chaining. buildResults links groups
 * into chains that start at pair index 1 and climb by one. Each chain's texts are joined, checked
 * against the row count and checksum, decoded through a stack of modes, and packed into a
 * RecognizedBarcode with location and quality figures.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Holds no instance state; every method works only on its arguments, so one instance can be reused
 * for many decodes.
 */
class Code16KTranslator extends SymbolDecoder {
    /**
     * Decoding modes pushed onto the mode stack in decodeData; convertChar maps the same data code
     * differently in each of them.
     */
    protected static final int MODE_1 = 1;
    protected static final int MODE_2 = 2;
    protected static final int MODE_3 = 3;
    /**
     * Marker characters written into the decoded text for function codes; formatFncMarkers later
     * strips them or replaces them with tags.
     */
    protected static final char FNC1_CHAR = (char) 0xcf;
    protected static final char FNC2_CHAR = (char) 0xca;
    protected static final char FNC3_CHAR = (char) 0xc9;
    protected static final char FNC4_CHAR = (char) 0xcd;
    /**
     * Code values that decodeData compares with data codes; 0x66 always emits FNC1 and 0x67 emits
     * nothing, both checked before the current mode is used.
     */
    protected static final char FNC1_CODE_CHAR = 0x66;
    protected static final char LATCH_A_CHAR = 0x61;
    protected static final char LATCH_B_CHAR = 0x60;
    protected static final char PAD_CHAR = 0x67;

    /**
     * Maps a row's first value a and last value b to an index from 1 to 16 using their offsets c =
     * a - 220 and d = b - 240; an offset outside 0..7 gives -1, and an in-range pair not listed
     * below gives 0.
     */
    protected static int getPairIndex(int a, int b) {
        int result = -1;
        int c = a - 220;
        int d = b - 240;
        if (0 > c || 7 < c)
        {
            return -1;
        }
        if (0 > d || 7 < d)
        {
            return -1;
        }
        // Equal offsets give 0..7; the eight cross pairs (c, c ± 4) give 8..15; any other in-range
        // pair leaves -1, which the increment turns into 0, so callers treat any result below 1 as
        // no match.
        if (c == d) {
            result = c;
        }
        else
        {
            if (0 == c && 4 == d) {
                result = 8;
            }
            if (1 == c && 5 == d) {
                result = 9;
            }
            if (2 == c && 6 == d) {
                result = 10;
            }
            if (3 == c && 7 == d) {
                result = 11;
            }
            if (4 == c && 0 == d) {
                result = 12;
            }
            if (5 == c && 1 == d) {
                result = 13;
            }
            if (6 == c && 2 == d) {
                result = 14;
            }
            if (7 == c && 3 == d) {
                result = 15;
            }
        }
        // Shifts the result to be 1-based: a = 220, b = 240 gives c = d = 0 and returns 1, while a
        // = 221, b = 245 gives c = 1, d = 5, hence 9, and returns 10.
        result++;
        return result;
    }

    @Override
    public SymbolDecoder copy() {
        return new Code16KTranslator();
    }

    @Override
    public DecodeResult decode(Integer[] pattern, BaseDecodeType hint, DecodeOptions settings) {
        DecodeResult result = new DecodeResult(DecodeType.CODE_16_K, pattern);
        // Only seven-value patterns are rows; the outer two values are checked as a pair and the
        // five inner values become the row text.
        if (7 != pattern.length) {
            return null;
        }
        String data = BarTextUtils.sliceToText(pattern, 1, pattern.length - 2);
        // The pair index is only checked here and not stored; ScanGroup works it out again from
        // its segments' pass values.
        int pairIndex = getPairIndex(pattern[0], pattern[pattern.length - 1]);
        if (1 > pairIndex) {
            return null;
        }
        result.text = data;
        return result;
    }

    /**
     * Chains the row groups, then decodes each chain on its own; chains that fail any check are
     * dropped, so the list may be empty.
     */
    public java.util.List<RecognizedBarcode> buildResults(java.util.List<ScanGroup> groups, DecodeOptions settings, TerminationCheck analysisSettings) {
        java.util.List<RecognizedBarcode> out = new java.util.ArrayList<RecognizedBarcode>();
        java.util.List<java.util.List<ScanGroup>> chains = buildChains(groups, analysisSettings);
        for (int i=0; i<chains.size(); i++) {
            RecognizedBarcode obj = buildResult(chains.get(i), settings);
            if (null != obj) {
                out.add(obj);
            }
        }
        return out;
    }

    /**
     * Returns null when the text does not decode; otherwise adds the fitted location, its top-edge
     * angle and quality statistics taken over every segment of every row.
     */
    protected RecognizedBarcode buildResult(java.util.List<ScanGroup> group, DecodeOptions settings) {
        DecodeResult decode = decodeText(group, settings);
        if (null == decode) {
            return null;
        }
        RecognizedBarcode result = new RecognizedBarcode(decode);
        Quad location = computeRegion(group);
        double angle = DecodeUtils.computeAngle(location);
        // A segment's angle is used as its quality and its extent as the module size; both are
        // averaged over the whole symbol, not per row.
        double averageQuality = 0.0f;
        double averageHeight = 0.0f;
        int segmentCount = 0;
        // Seeds the minimum with the first segment of the first row, so the group and its first
        // row must not be empty.
        double minQuality = group.get(0).segments.get(0).angle;
        for (int i=0; i<group.size(); i++) {
            for (int j=0; j<group.get(i).segments.size(); j++) {
                double quality = group.get(i).segments.get(j).angle;
                averageQuality += quality;
                averageHeight += group.get(i).segments.get(j).extent;
                minQuality = MathUtils.min(minQuality, quality);
                segmentCount += 1;
            }
        }
        // Divides by the total segment count: rows with 3 and 4 segments give a divisor of 7.
        averageQuality /= segmentCount;
        averageHeight /= segmentCount;
        result.location = location;
        result.rotationAngle = angle;
        result.averageQuality = (float) averageQuality;
        result.minQuality = (float) minQuality;
        result.moduleSize = (float) averageHeight;
        return result;
    }

    /**
     * Collects both end points of the left edge of each row's first segment and of the right edge
     * of each row's last segment. It then fits one straight line through each side, so the quad
     * spans all rows.
     */
    protected Quad computeRegion(java.util.List<ScanGroup> group) {
        java.util.List<IntPoint> left = new java.util.ArrayList<IntPoint>();
        java.util.List<IntPoint> right = new java.util.ArrayList<IntPoint>();
        for (int i=0; i<group.size(); i++) {
            ScanGroup curSeg = group.get(i);
            left.add(curSeg.segments.get(0).leftEdge.start.copy());
            left.add(curSeg.segments.get(0).leftEdge.end.copy());
            right.add(curSeg.segments.get(curSeg.segments.size() - 1).rightEdge.start.copy());
            right.add(curSeg.segments.get(curSeg.segments.size() - 1).rightEdge.end.copy());
        }
        Chord leftLine = LineGeometry.fitLine(left);
        Chord rightLine = LineGeometry.fitLine(right);
        // Builds the four-corner region from the two fitted side lines.
        Quad region = LineGeometry.alignLines(leftLine, rightLine);
        return region;
    }

    /**
     * Joins the row texts in chain order and treats each character's code as one symbol. The first
     * symbol must state the right row count, the last two must match the checksum, and the rest is
     * decoded by mode.
     */
    protected DecodeResult decodeText(java.util.List<ScanGroup> group, DecodeOptions settings) {
        DecodeResult result = new DecodeResult();
        result.type = DecodeType.CODE_16_K;
        DecodedText full = new DecodedText();
        for (int i=0; i<group.size(); i++) {
            full.append(group.get(i).result.text);
        }
        String fullText = full.toString();
        // Needs at least the first code and the two checksum codes.
        if (3 > fullText.length()) {
            return null;
        }
        Integer[] dataVals = new Integer[fullText.length()];
        for (int i=0; i<fullText.length(); i++) {
            dataVals[i] = (int) fullText.charAt(i);
        }
        result.symbols = dataVals;
        // The first code states the row count, so a chain that missed a row or picked up an extra
        // one is rejected.
        int rows = getRowCount(dataVals[0]);
        if (rows != group.size()) {
            return null;
        }
        // check valid checksum
        ChecksumResult checksum = verifyChecksum(fullText);
        if (null == checksum) {
            return null;
        }
        result.checksum = checksum.checksum;
        // checksum.text is the joined text without its last two codes, so decodeData never sees
        // the checksum.
        String decodedData = decodeData(checksum.text);
        if (null == decodedData) {
            return null;
        }
        // convert special characters
        String text = formatFncMarkers(settings.allowFallback, decodedData);
        result.text = text;
        return result;
    }

    /**
     * Each 7 steps of the first code add one row above the minimum of two: code0 = 15 gives 2 + 2
     * = 4 rows, code0 = 6 gives 2.
     */
    protected int getRowCount(int code0) {
        return 2 + (code0 / 7);
    }

    /**
     * Replaces FNC4, FNC3, FNC2 and FNC1 markers in that order, either with nothing or with their
     * tag text.
     */
    protected String formatFncMarkers(boolean remove, String input) {
        String out;
        if (remove) {
            out = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(input, CharHelper.toString(FNC4_CHAR), ""), CharHelper.toString(FNC3_CHAR), ""), CharHelper.toString(FNC2_CHAR), ""), CharHelper.toString(FNC1_CHAR), "");
        }
        else {
            out = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(input, CharHelper.toString(FNC4_CHAR), "<FNC4>"), CharHelper.toString(FNC3_CHAR), "<FNC3>"), CharHelper.toString(FNC2_CHAR), "<FNC2>"), CharHelper.toString(FNC1_CHAR), "<FNC1>");
        }
        return out;
    }

    /**
     * The first code sets the starting mode and may add a leading FNC1. Each following code is
     * read in the mode at the top of the stack, and may emit text, push one-code shifts or latch a
     * new mode.
     */
    protected String decodeData(String input) {
        if (StringUtil.isNullOrEmpty(input)) {
            return null;
        }
        if (1 > input.length()) {
            return null;
        }
        char startChar = input.charAt(0);
        // Data codes follow the first code, which is used only for the starting mode.
        char[] data = StringUtil.toCharArray(StringUtil.substring(input, 1, input.length() - 1));
        DecodedText result = new DecodedText();
        // Mode stack: the bottom entry is the latched mode and each entry above it is a shift
        // lasting one code.
        java.util.List<Integer> mode = new java.util.ArrayList<Integer>();
        // initial mode (and leading FNC1) taken from the first code
        switch(startChar % 7) {
            case 0:
                mode.add(MODE_1);
                break;
            case 1:
                mode.add(MODE_2);
                break;
            case 2:
                mode.add(MODE_3);
                break;
            case 3:
                mode.add(MODE_2);
                result.append(FNC1_CHAR);
                break;
            case 4:
                mode.add(MODE_3);
                result.append(FNC1_CHAR);
                break;
            case 5:
                mode.add(MODE_3);
                // For remainder 5 the stack is [3, 2]: the first data code is read in MODE_2, then
                // the shift is popped and MODE_3 resumes.
                appendRepeated(mode, MODE_2, 1);
                break;
            case 6:
                mode.add(MODE_3);
                appendRepeated(mode, MODE_2, 2);
                break;
            default:
                return null;
        }
        for (int i=0; i<data.length; i++) {
            char c = data[i];
            int curMode = mode.get(mode.size() - 1);
            // Pops the top entry unless it is the last one, so a shift is used up by exactly one
            // code while the latched mode stays.
            if (1 < mode.size()) {
                mode.remove(mode.size() - 1);
            }
            if (c == FNC1_CODE_CHAR) {
                result.append(FNC1_CHAR);
            }
            else if (c == PAD_CHAR)  {
                // padding, nothing to output
            }
            else {
                // Each mode emits characters for its data range, FNC markers for its special
                // codes, and latches or shifts for its switch codes; an unknown mode aborts with
                // null.
                switch (curMode) {
                    case MODE_1:
                        // Codes below 0x60 are data in MODE_1 and MODE_2; the letters checked
                        // below are all at or above 0x60, so they are never also emitted as data.
                        if (c < LATCH_B_CHAR) {
                            result.append(convertChar(c, MODE_1));
                        }
                        // special characters
                        if (c == LATCH_A_CHAR) {
                            result.append(FNC2_CHAR);
                        }
                        if (c == LATCH_B_CHAR) {
                            result.append(FNC3_CHAR);
                        }
                        if (c == (char) 0x65) {
                            result.append(FNC4_CHAR);
                        }
                        // switch modes
                        if ('c' == c) {
                            resetTo(mode, MODE_3);
                        }
                        if ('d' == c) {
                            resetTo(mode, MODE_2);
                        }
                        if ('b' == c) {
                            mode.add(MODE_2);
                        }
                        if ('h' == c) {
                            appendRepeated(mode, MODE_2, 2);
                        }
                        if ('i' == c) {
                            appendRepeated(mode, MODE_3, 2);
                        }
                        if ('j' == c) {
                            appendRepeated(mode, MODE_3, 3);
                        }
                        break;
                    case MODE_2:
                        if (c < LATCH_B_CHAR) {
                            result.append(convertChar(c, MODE_2));
                        }
                        // special characters
                        if (c == LATCH_A_CHAR) {
                            result.append(FNC2_CHAR);
                        }
                        if (c == LATCH_B_CHAR) {
                            result.append(FNC3_CHAR);
                        }
                        if (c == (char) 0x64) {
                            result.append(FNC4_CHAR);
                        }
                        // switch modes
                        if ('c' == c) {
                            resetTo(mode, MODE_3);
                        }
                        if ('e' == c) {
                            resetTo(mode, MODE_1);
                        }
                        if ('b' == c) {
                            mode.add(MODE_1);
                        }
                        if ('h' == c) {
                            appendRepeated(mode, MODE_1, 2);
                        }
                        if ('i' == c) {
                            appendRepeated(mode, MODE_3, 2);
                        }
                        if ('j' == c) {
                            appendRepeated(mode, MODE_3, 3);
                        }
                        break;
                    case MODE_3:
                        // MODE_3 data is 0..99, each code giving two digits; 'd' (0x64) and above
                        // are control codes.
                        if (c < (char) 0x64) {
                            result.append(convertChar(c, MODE_3));
                        }
                        // switch modes
                        if ('d' == c) {
                            resetTo(mode, MODE_2);
                        }
                        if ('e' == c) {
                            resetTo(mode, MODE_1);
                        }
                        if ('h' == c) {
                            // In MODE_3, 'h' shifts only one code into MODE_1, unlike the two-code
                            // 'h' shifts of the other modes.
                            appendRepeated(mode, MODE_1, 1);
                        }
                        if ('i' == c) {
                            appendRepeated(mode, MODE_2, 2);
                        }
                        if ('j' == c) {
                            appendRepeated(mode, MODE_2, 3);
                        }
                        break;
                    default:
                        return null;
                }
            }
        }
        return result.toString();
    }

    /**
     * Latch: clears all pending shifts and leaves val as the only entry.
     */
    protected void resetTo(java.util.List<Integer> mode, int val) {
        mode.clear();
        mode.add(val);
    }

    /**
     * Shift: pushes val count times so the next count codes are read in that mode.
     */
    protected void appendRepeated(java.util.List<Integer> mode, int val, int count) {
        for (int i=0; i<count; i++) {
            mode.add(val);
        }
    }

    /**
     * MODE_1 maps 0x00..0x3f to 0x20..0x5f and 0x40..0x5f to 0x00..0x1f, so 0x21 gives 'A' and
     * 0x41 gives 0x01. MODE_2 adds 0x20, so 0x41 gives 'a'. MODE_3 gives two decimal digits, so 7
     * gives "07" and 42 gives "42".
     */
    private String convertChar(char c, int mode) {
        char val;
        switch(mode) {
            case MODE_1:
                if (c <= 0x3f) {
                    return CharHelper.toString((char) (c + 0x20));
                }
                return CharHelper.toString((char) (c - 0x40));
            case MODE_2:
                return CharHelper.toString((char) (c + 0x20));
            case MODE_3:
                val = c;
                if (0x0a > val) {
                    return StringUtil.concat(new String[] { "0", BigIntegerConverter.format(val) });
                }
                return BigIntegerConverter.format(val);
            default:
                return "";
        }
    }

    /**
     * Splits off the last two codes as the checksum and rebuilds them as "first;second" in
     * decimal: codes 12 and 5 give "12;5". That string must equal the value calculated over the
     * remaining content.
     */
    protected ChecksumResult verifyChecksum(String text) {
        ChecksumResult result = new ChecksumResult();
        if (3 > text.length()) {
            return null;
        }
        String content = StringUtil.substring(text, 0, text.length() - 2);
        String checksum = StringUtil.concat(new String[] { BigIntegerConverter.format(text.charAt(text.length() - 2)), ";", BigIntegerConverter.format(text.charAt(text.length() - 1)) });
        String computed = null;
        // search for decoder
        ChecksumFactory factory = new ChecksumFactory();
        // A missing checksum decoder or a null calculation rejects the text just like a mismatch.
        Checksum obj = factory.createDecoder(DecodeType.CODE_16_K, content);
        if (null != obj) {
            String value = obj.calculate();
            if (null != value) {
                computed = value;
            }
        }
        if (null == computed) {
            return null;
        }
        if (false == StringUtil.areEqual(computed, checksum)) {
            return null;
        }
        result.checksum = checksum;
        result.text = content;
        return result;
    }

    /**
     * Each group with pair index 1 starts one chain, extended by the best next group until none
     * fits. Pair indices rise by one per step and cannot pass 16, so every chain ends and holds at
     * most 16 groups.
     */
    protected java.util.List<java.util.List<ScanGroup>> buildChains(java.util.List<ScanGroup> segments, TerminationCheck analysisSettings) {
        java.util.List<java.util.List<ScanGroup>> result = new java.util.ArrayList<java.util.List<ScanGroup>>();
        // Polls the termination check once before collecting origins and again before each chain.
        analysisSettings.checkTerminated(true);
        java.util.List<ScanGroup> origins = new java.util.ArrayList<ScanGroup>();
        for (int i=0; i<segments.size(); i++) {
            if (1 == segments.get(i).pairIndex) {
                origins.add(segments.get(i));
            }
        }
        ScanGroup cur;
        for (int i=0; i<origins.size(); i++) {
            analysisSettings.checkTerminated(true);
            java.util.List<ScanGroup> path = new java.util.ArrayList<ScanGroup>();
            cur = origins.get(i);
            path.add(cur);
            while (null != cur) {
                cur = findNextSegment(cur, segments);
                if (null != cur) {
                    path.add(cur);
                }
            }
            result.add(path);
        }
        return result;
    }

    /**
     * Looks for a candidate whose pair index is exactly one higher and whose center lies
     * counter-clockwise of the current center-to-end direction. Its center must be within the
     * distance tolerance, and the one with the highest average quality wins.
     */
    public ScanGroup findNextSegment(ScanGroup cur, java.util.List<ScanGroup> segments) {
        ScanGroup best = null;
        int destIndex = cur.pairIndex + 1;
        for (int i=0; i<segments.size(); i++) {
            ScanGroup c = segments.get(i);
            int index = c.pairIndex;
            if (index != destIndex) {
                continue;
            }
            if (false == PlaneGeometry.isCounterClockwise(cur.centerPoint, cur.endPoint, c.centerPoint)) {
                continue;
            }
            double dist = PlaneGeometry.distance(cur.centerPoint, c.centerPoint);
            // Allows centers up to twice the larger edge length of the two groups: skews 20 and 15
            // give a tolerance of 40.
            double tolerance = 2.0 * MathUtils.max(cur.maxSkew, c.maxSkew);
            if (tolerance < dist) {
                continue;
            }
            if (null == best) {
                best = c;
            }
            // The comparison is strict, so among equal qualities the earliest candidate in the
            // list is kept.
            if (best.averageQuality < c.averageQuality) {
                best = c;
            }
        }
        return best;
    }

    /**
     * One decoded row: its segments, its decode result, and geometry and quality derived from them
     * when it is constructed.
     */
    static class ScanGroup {
        /**
         * Stays -1 until computeGeometry runs and may end as -1 or 0, neither of which can start
         * or join a chain.
         */
        public int pairIndex = -1;
        public DecodeResult result;
        public IntPoint startPoint = new IntPoint();
        public IntPoint endPoint = new IntPoint();
        public IntPoint centerPoint = new IntPoint();
        /**
         * Length of the longest left or right edge chord among the segments; findNextSegment uses
         * it to scale its distance tolerance.
         */
        public double maxSkew;
        public java.util.List<RegionGroup> segments;
        public float averageQuality;

        public ScanGroup(java.util.List<RegionGroup> input, DecodeResult decode) {
            segments = input;
            result = decode;
            computeGeometry();
        }

        protected static IntPoint midpoint(IntPoint a, IntPoint b) {
            return new IntPoint((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
        }

        /**
         * Takes the pair index from the first and last segments' pass values. Start and end points
         * are the midpoints of the first left edge and the last right edge, and the center is the
         * midpoint between them.
         */
        protected void computeGeometry() {
            int startIndex = segments.get(0).pass;
            int endIndex = segments.get(segments.size() - 1).pass;
            pairIndex = getPairIndex(segments.get(0).pass, segments.get(segments.size() - 1).pass);
            Chord start = segments.get(0).leftEdge;
            // Integer division truncates, so a midpoint may sit half a pixel off.
            this.startPoint = new IntPoint((start.start.getX() + start.end.getX()) / 2, (start.start.getY() + start.end.getY()) / 2);
            Chord end = segments.get(segments.size() - 1).rightEdge;
            this.endPoint = new IntPoint((end.start.getX() + end.end.getX()) / 2, (end.start.getY() + end.end.getY()) / 2);
            this.centerPoint = new IntPoint((this.startPoint.getX() + this.endPoint.getX()) / 2, (this.startPoint.getY() + this.endPoint.getY()) / 2);
            maxSkew = 0.0;
            float quality = 0.0f;
            Chord curr;
            for (int i=0; i<segments.size(); i++) {
                curr = segments.get(i).leftEdge;
                // Keeps the longest edge chord seen on either side of any segment.
                maxSkew = MathUtils.max(maxSkew, PlaneGeometry.distance(curr.start, curr.end));
                curr = segments.get(i).rightEdge;
                maxSkew = MathUtils.max(maxSkew, PlaneGeometry.distance(curr.start, curr.end));
                quality += segments.get(i).angle;
            }
            // Mean of the segments' angle values, which findNextSegment compares when several
            // candidates fit.
            averageQuality = quality / segments.size();
        }
    }

}
